/*
 * Shows the filter layout with a radio group and an apply button. It opens the database for the
 * activity's lifetime and gives the button a listener that receives this activity. The database
 * and radio group fields are package-private, so classes in the same package can reach them.
 */
package it.mm.android.easymemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;

import it.mm.android.easymemo.db.MemoDatabase;

public class FiltroActivity extends Activity {

	MemoDatabase database;
    RadioGroup filterGroup;
    private Button applyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filtro);

        /* open database */
        database = new MemoDatabase(this);
        database.open();

        applyButton = (Button) this.findViewById(R.id.impostaFiltro);
        filterGroup = (RadioGroup) this.findViewById(R.id.filtro);

        applyButton.setOnClickListener(new FilterClickListener(FiltroActivity.this));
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
