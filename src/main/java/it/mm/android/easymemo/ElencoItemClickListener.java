package it.mm.android.easymemo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a row shows that memo's detail; the row id is the memo's _id.
 */
final class ElencoItemClickListener implements AdapterView.OnItemClickListener {

    private ElencoMemoActivity activity;

    ElencoItemClickListener(ElencoMemoActivity a) {
        activity = a;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, DettaglioActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
