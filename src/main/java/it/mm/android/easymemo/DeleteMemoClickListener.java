/*
 * Handles the editor's delete button, asking for confirmation only for a stored memo.
 */
package it.mm.android.easymemo;

import android.view.View;

final class DeleteMemoClickListener implements View.OnClickListener {

    private InserisciMemoActivity activity;

    DeleteMemoClickListener(InserisciMemoActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        // An id of 0 or less means no row exists yet, so the editor just closes.
        if (activity.memoId > 0) {
            // Richiedo se eliminare realmente il memo
            InserisciMemoActivity.confirmDelete(activity, activity.memoId);
        } else {
            activity.finish();
        }
    }
}
