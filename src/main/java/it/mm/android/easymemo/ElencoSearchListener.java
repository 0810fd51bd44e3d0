/*
 * Opens the search screen from the list's button. It uses a plain start, so no result comes back
 * to the list.
 */
package it.mm.android.easymemo;

import android.content.Intent;
import android.view.View;

final class ElencoSearchListener implements View.OnClickListener {

    private ElencoMemoActivity activity;

    ElencoSearchListener(ElencoMemoActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, RicercaActivity.class));
    }
}
