/*
 * Closes the memo detail screen by finishing the activity that created this listener.
 */
package it.mm.android.easymemo;

import android.view.View;

final class DettaglioCloseListener implements View.OnClickListener {

    private DettaglioActivity activity;

    DettaglioCloseListener(DettaglioActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
