/*
 * Deletes one memo when a dialog's confirming button is pressed, then closes the memo editor that
 * asked for it.
 */
package it.mm.android.easymemo;

import android.content.DialogInterface;

final class ConfirmDeleteDialogListener implements DialogInterface.OnClickListener {

    private InserisciMemoActivity activity;
    private long memoId;

    ConfirmDeleteDialogListener(InserisciMemoActivity a, long id) {
        activity = a;
        memoId = id;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The delete runs before finish, so the memo is already gone when the editor closes.
        activity.database.deleteMemo(memoId);
        activity.finish();
    }
}
