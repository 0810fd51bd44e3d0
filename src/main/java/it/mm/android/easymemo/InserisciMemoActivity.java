/*
 * One screen both inserts and edits memos; the "id" intent extra chooses the mode. A positive id
 * relabels the buttons and fills the title, text and category from the database. The save and
 * cancel/delete buttons get listeners that receive this activity, and confirmDelete asks for
 * confirmation before a delete with the given id. The database is opened in onCreate and closed in
 * onDestroy.
 */
package it.mm.android.easymemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import it.mm.android.easymemo.db.MemoDatabase;

public class InserisciMemoActivity extends Activity {

	Spinner categorySpinner;
    EditText titleEdit;
    EditText textEdit;
	MemoDatabase database;
    private Button saveButton;
    private Button cancelButton;

    /**
     * -1 marks insert mode; onCreate overwrites it with the intent extra, which is also -1 when
     * absent.
     */
    long memoId = -1;

    /* chiede conferma prima di cancellare il memo */
    static void confirmDelete(InserisciMemoActivity activity, long id) {
        // Static and given the activity, so listeners can call it; the dialog can't be cancelled,
        // yes hands the id to ConfirmDeleteDialogListener and no goes to CancelDialogListener.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(activity.getResources().getText(R.string.label_confirm_delete))
                .setCancelable(false)
                .setPositiveButton(activity.getResources().getText(R.string.label_yes), new ConfirmDeleteDialogListener(activity, id))
                .setNegativeButton(activity.getResources().getText(R.string.label_no), new CancelDialogListener(activity));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inserisci);

        categorySpinner = (Spinner) this.findViewById(R.id.spinnerCategoria);
        titleEdit = (EditText) this.findViewById(R.id.titolo);
        textEdit = (EditText) this.findViewById(R.id.testo);
        saveButton = (Button) this.findViewById(R.id.buttonSalva);
        cancelButton = (Button) this.findViewById(R.id.buttonAnnulla);

        /* open database */
        database = new MemoDatabase(this);
        database.open();

        /* verifica tipo di operazione, inserimento o modifica memo */
        memoId = this.getIntent().getLongExtra("id", -1);

        // Only a positive id counts as editing; 0 or -1 keeps the insert labels.
        if (memoId > 0) {
			saveButton.setText(getResources().getString(R.string.label_aggiorna));
			cancelButton.setText(getResources().getString(R.string.label_cancella));
        }

        /* salvataggio/aggiornamento del memo */
        saveButton.setOnClickListener(new SaveMemoClickListener(InserisciMemoActivity.this));

        /* bottone annulla/cancella */
        cancelButton.setOnClickListener(new DeleteMemoClickListener(InserisciMemoActivity.this));

        if (memoId > 0) {
            /* l'utente ha scelto la modifica del memo, recupero le informazioni */
            Cursor memo = database.getMemo(memoId);

            if (memo.moveToFirst()) {
                long category = memo.getLong(memo.getColumnIndex("categoria"));
                String title = memo.getString(memo.getColumnIndex("titolo"));
                String text = memo.getString(memo.getColumnIndex("testo"));

                titleEdit.setText(title);
                textEdit.setText(text);

                // Selects the position whose item id equals the stored category; for example,
                // category 1 selects the entry with item id 1. The loop doesn't stop at a match,
                // so the last matching position wins, and with no match the default selection
                // stays.
                for (int i = 0; i < categorySpinner.getCount(); i++) {
                    if (categorySpinner.getItemIdAtPosition(i) == category) {
                        categorySpinner.setSelection(i);
                    }
                }
            }

			// Closed whether or not a row was found.
			memo.close();
		}
    }

	@Override
	protected void onDestroy() {
        super.onDestroy();
        // database is assigned in onCreate; the check covers a destroy before that point.
        if (database != null) {
			database.close();
		}
    }
}
