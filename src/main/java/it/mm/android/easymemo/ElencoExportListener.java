/*
 * Export button handler. It takes memos already encrypted by the database, writes each on its own
 * line, then toasts the file path. Any failure, including on read or write, toasts the exception
 * message instead.
 */
package it.mm.android.easymemo;

import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

/**
 * Writes the encrypted memos, one a line, to a text file in the app's external files folder.
 */
final class ElencoExportListener implements View.OnClickListener {

    private ElencoMemoActivity activity;

    ElencoExportListener(ElencoMemoActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        try {
            List memos = activity.database.getEncryptedMemos();
            // The app's own external files folder. The fixed name means each export overwrites
            // memo.txt.
            File file = new File(activity.getExternalFilesDir(null), "memo.txt");
            FileWriter writer = new FileWriter(file);
            try {
                for (Object memo : memos) {
                    writer.write(memo + "\n");
                }
            } finally {
                // Closed in finally even when a write fails. The exception still reaches the catch
                // below.
                writer.close();
            }
            // The path is shown only after the writer has closed.
            Toast.makeText(activity, file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
