/*
 * Closes a dialog by cancelling it when the button this listener is attached to is pressed.
 */
package it.mm.android.easymemo;

import android.app.Activity;
import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    CancelDialogListener(Activity a) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
