/*
 * Turns the checked radio button into a single category filter row, or into no row for all memos,
 * then closes the filter screen.
 */
package it.mm.android.easymemo;

import android.view.View;

final class FilterClickListener implements View.OnClickListener {

    private FiltroActivity activity;

    FilterClickListener(FiltroActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        int id = activity.filterGroup.getCheckedRadioButtonId();

        String category = "";
        // Any other id, such as none checked, leaves category empty and so behaves like the all
        // option.
        switch (id) {
            case R.id.radioTutti:
                category = "";
                break;
            case R.id.radioNormali:
                category = "0";
                break;
            case R.id.radioUrgenti:
                category = "1";
                break;
        }

        // Both branches clear first; the filter table is keyed on category, so it ends with at
        // most one row.
        if (category.equals("")) { // Tutti
            activity.database.clearFilters();
        } else { // Normali oppure Urgenti
            activity.database.clearFilters();
            activity.database.insertFilter(category);
        }

        activity.finish();
    }
}
