/*
 * Saves the editor's memo, updating an existing row or inserting a new one, and refuses to save
 * without a title.
 */
package it.mm.android.easymemo;

import android.view.View;
import android.widget.Toast;

final class SaveMemoClickListener implements View.OnClickListener {

    private InserisciMemoActivity activity;

    SaveMemoClickListener(InserisciMemoActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        // With an empty title a toast is shown and the editor stays open.
        if (activity.titleEdit.getText().length() > 0) {
            if (activity.memoId > 0) { // Modifica nota
                // The category is the spinner position as text, so position 1 is stored as "1",
                // which needs a matching colors row for the memo to appear in the joined lists.
                activity.database.updateMemo(activity.memoId, "" + activity.categorySpinner.getSelectedItemPosition(), "" + activity.titleEdit.getText(), "" + activity.textEdit.getText());
            } else { // Salva nota
                activity.database.insertMemo("" + activity.categorySpinner.getSelectedItemPosition(), "" + activity.titleEdit.getText(), "" + activity.textEdit.getText());
            }
            // finish runs after either write without checking its result.
            activity.finish();
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.label_obbligatorio), Toast.LENGTH_LONG).show();
        }
    }
}
