/*
 * Runs a text search over memos and shows either the result list with its count or a no-results
 * view. Each search closes and replaces the activity's previous cursor, which the new adapter then
 * reads from.
 */
package it.mm.android.easymemo;

import android.view.View;
import android.widget.Toast;

final class SearchClickListener implements View.OnClickListener {

    private RicercaActivity activity;

    SearchClickListener(RicercaActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        // An empty key shows a toast and leaves the previous results and cursor untouched.
        if (activity.searchText.getText().length() == 0) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.label_check_chiave), Toast.LENGTH_LONG).show();
        } else {
            // The previous search's cursor is closed before it is replaced.
            if (activity.cursor != null) {
                activity.cursor.close();
            }
            // Eseguo la ricerca
            activity.cursor = activity.database.searchMemos("" + activity.searchText.getText());
            // The views swap visibility so only the list or the no-results message is seen.
            if (activity.cursor.getCount() > 0) {
                // Rende visibile la ListView
                activity.resultList.setVisibility(View.VISIBLE);
                activity.noResultsView.setVisibility(View.GONE);
                activity.resultsLabel.setVisibility(View.VISIBLE);
                activity.resultCountText.setText("" + activity.cursor.getCount());
                // No activity is passed to the adapter; its from/to arrays map titolo and testo
                // onto the two item text views.
                MemoListAdapter sra = new MemoListAdapter(null, activity.getApplicationContext(), R.layout.item, activity.cursor, new String[]{"titolo", "testo"}, new int[]{R.id.itemMemo, R.id.itemMemoDett});
                activity.resultList.setAdapter(sra);
            } else { // Nessun risultato
                activity.noResultsView.setVisibility(View.VISIBLE);
                activity.resultList.setVisibility(View.GONE);
                activity.resultsLabel.setVisibility(View.GONE);
            }
        }
    }
}
