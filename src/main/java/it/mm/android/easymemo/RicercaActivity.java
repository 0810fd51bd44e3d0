/*
 * Search screen. onCreate binds the views, opens a database held for the activity's lifetime, and
 * wires the search button to SearchClickListener. onDestroy releases any result cursor and then
 * the database.
 */
package it.mm.android.easymemo;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import it.mm.android.easymemo.db.MemoDatabase;

public class RicercaActivity extends Activity {

    /**
     * Package-private so the search listener and tests can reach the database, the current result
     * cursor and the views. Nothing here assigns cursor.
     */
    MemoDatabase database;
    Cursor cursor;
    EditText searchText;
    ListView resultList;
    TextView noResultsView;
    View resultsLabel;
    TextView resultCountText;
    private Button searchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ricerca);

        searchText = (EditText) this.findViewById(R.id.chiave);
        searchButton = (Button) this.findViewById(R.id.buttonRicerca);
        resultList = (ListView) this.findViewById(R.id.elencoRisultati);
        noResultsView = (TextView) this.findViewById(R.id.nessunRisultato);
        resultsLabel = this.findViewById(R.id.labelRisultati);
        resultCountText = (TextView) this.findViewById(R.id.numeroRisultati);

        /* open database */
        database = new MemoDatabase(this);
        // Opened before the button is wired, so the database is already open when any click
        // arrives.
        database.open();

        searchButton.setOnClickListener(new SearchClickListener(RicercaActivity.this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null and closed checks let destroy run whether or not a search left a cursor, and
        // whether or not it was already closed.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        if (database != null) {
            database.close();
        }
    }
}
