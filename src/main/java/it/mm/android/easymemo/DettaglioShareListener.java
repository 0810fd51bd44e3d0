package it.mm.android.easymemo;

import android.content.Intent;
import android.view.View;

/**
 * Sends the shown memo as plain text: the title as subject, the text as body.
 */
final class DettaglioShareListener implements View.OnClickListener {

    private DettaglioActivity activity;

    DettaglioShareListener(DettaglioActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "" + activity.titleView.getText());
        share.putExtra(Intent.EXTRA_TEXT, "" + activity.textView.getText());
        activity.startActivity(share);
    }
}
