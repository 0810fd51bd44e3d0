/*
 * Confirm handler for the list's delete-all dialog. which is ignored, so the button is chosen
 * where this listener is attached.
 */
package it.mm.android.easymemo;

import android.content.DialogInterface;

/**
 * Deletes every memo, then refreshes the list.
 */
final class ElencoDeleteConfirmListener implements DialogInterface.OnClickListener {

    private ElencoMemoActivity activity;

    ElencoDeleteConfirmListener(ElencoMemoActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.database.deleteAllMemos();
        // Refreshing re-reads the list, so the count and the empty image reflect the deletion.
        activity.refreshList();
    }
}
