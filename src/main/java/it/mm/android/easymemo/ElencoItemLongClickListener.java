package it.mm.android.easymemo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a row opens that memo for editing, for a result so the list is refreshed on
 * return.
 */
final class ElencoItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private ElencoMemoActivity activity;

    ElencoItemLongClickListener(ElencoMemoActivity a) {
        activity = a;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, InserisciMemoActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 0);
        return true;
    }
}
