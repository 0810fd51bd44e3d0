package it.mm.android.easymemo;

import android.content.Intent;
import android.view.View;

final class ElencoInsertListener implements View.OnClickListener {

    private ElencoMemoActivity activity;

    ElencoInsertListener(ElencoMemoActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        ElencoMemoActivity.showInterstitial(activity);
        // For a result, so that the list is refreshed on return.
        activity.startActivityForResult(new Intent(activity, InserisciMemoActivity.class), 0);
    }
}
