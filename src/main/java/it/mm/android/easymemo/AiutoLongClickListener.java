/*
 * Long-press handler for the help screen. It keeps that activity to reach the clipboard service.
 */
package it.mm.android.easymemo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Copies the pressed contact text to the clipboard.
 */
final class AiutoLongClickListener implements View.OnLongClickListener {

    private AiutoActivity activity;

    AiutoLongClickListener(AiutoActivity a) {
        activity = a;
    }

    @Override
    public final boolean onLongClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The pressed view must be a TextView or the cast throws. "contact" is only the clip's
        // label, and the view's text is what gets copied.
        clipboard.setPrimaryClip(ClipData.newPlainText("contact", ((TextView) v).getText()));
        // Returning true consumes the long press.
        return true;
    }
}
