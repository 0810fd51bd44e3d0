/*
 * Wraps the app's SQLite database for memos, their per-category colors and the category filter.
 * open must run before any other method, since it creates the helper and writable database that
 * the queries and writes use, and close releases them through the helper. The list queries join
 * each memo with the colors row of its category and sort by category then id, both descending, so
 * category 1 memos come before category 0 and higher ids come first within each. Those cursors
 * carry titolo, testo, color and bgcolor for the list adapter.
 */
package it.mm.android.easymemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class MemoDatabase {

    /**
     * Used only to build the helper in open.
     */
    private Context context;
    private MemoDbHelper helper;
    /**
     * Null until open runs; every method except close dereferences it.
     */
    private SQLiteDatabase database;

    public MemoDatabase(Context c) {
        context = c;
    }

    /**
     * Inserisce un memo e restituisce l'id della riga inserita
     * (-1 in caso di errore).
     */
    public final long insertMemo(String category, String title, String note) {
        ContentValues values = new ContentValues();
        values.put(MemoDbHelper.COLUMN_NAME_KEY_CATEGORIA, category);
        values.put(MemoDbHelper.COLUMN_NAME_KEY_TITOLO, title);
        values.put(MemoDbHelper.COLUMN_NAME_KEY_TESTO, note);

        // A null title breaks the column's NOT NULL rule and yields -1.
        return database.insert(MemoDbHelper.MEMO_TABLE_NAME, null, values);
    }

    /**
     * Restituisce un Cursore con tutti i record della categoria indicata.
     */
    public final Cursor findByCategory(long category) {
        // Placeholders {0} to {7} are swapped for column names before the query runs; {4} is not
        // used. The category is a long concatenated into the SQL, e.g. 1 gives memo.categoria = 1,
        // and the inner join drops memos whose category has no colors row.
        Cursor cursor = database.rawQuery(("SELECT memo.{0}, memo.{1}, memo.{2}, memo.{3}, color.{5}, color.{6} FROM " + MemoDbHelper.MEMO_TABLE_NAME + " memo, " + MemoDbHelper.COLORS_TABLE_NAME + " color WHERE memo.{1} = color.{7} AND memo.{1} = " + category + " ORDER BY memo.{1} DESC, memo.{0} DESC").
                replace("{0}", MemoDbHelper.COLUMN_NAME_KEY_ID).
                replace("{1}", MemoDbHelper.COLUMN_NAME_KEY_CATEGORIA).
                replace("{2}", MemoDbHelper.COLUMN_NAME_KEY_TITOLO).
                replace("{3}", MemoDbHelper.COLUMN_NAME_KEY_TESTO).
                replace("{5}", MemoDbHelper.COLUMN_NAME_KEY_COLOR).
                replace("{6}", MemoDbHelper.COLUMN_NAME_KEY_BGCOLOR).
                replace("{7}", MemoDbHelper.COLUMN_NAME_KEY_COLORS_CAT_ID), new String[]{});

        return cursor;
    }

    /**
     * Restituisce un Cursore con i memo il cui titolo o testo contiene la chiave.
     */
    public final Cursor searchMemos(String sk) {
        // A key of "abc" becomes "%abc%", bound to both placeholders so a match in title or body
        // is enough; a % or _ in the key acts as a LIKE wildcard.
        String pattern = "%" + sk + "%";

        Cursor cursor = database.rawQuery(("SELECT memo.{0}, memo.{1}, memo.{2}, memo.{3}, color.{5}, color.{6} FROM " + MemoDbHelper.MEMO_TABLE_NAME + " memo, " + MemoDbHelper.COLORS_TABLE_NAME + " color WHERE memo.{1} = color.{7} AND (memo.{2} LIKE ? OR  memo.{3} LIKE ?) ORDER BY memo.{1} DESC, memo.{0} DESC").
                replace("{0}", MemoDbHelper.COLUMN_NAME_KEY_ID).
                replace("{1}", MemoDbHelper.COLUMN_NAME_KEY_CATEGORIA).
                replace("{2}", MemoDbHelper.COLUMN_NAME_KEY_TITOLO).
                replace("{3}", MemoDbHelper.COLUMN_NAME_KEY_TESTO).
                replace("{5}", MemoDbHelper.COLUMN_NAME_KEY_COLOR).
                replace("{6}", MemoDbHelper.COLUMN_NAME_KEY_BGCOLOR).
                replace("{7}", MemoDbHelper.COLUMN_NAME_KEY_COLORS_CAT_ID), new String[]{pattern, pattern});

        return cursor;
    }

    /**
     * Apre una connessione al database.
     */
    public final void open() {
        // Each call makes a new helper; getWritableDatabase runs the helper's onCreate the first
        // time the database file is created.
        helper = new MemoDbHelper(context);
        database = helper.getWritableDatabase();
    }

    /**
     * Aggiorna un memo.
     */
    public final boolean updateMemo(long idMemo, String category, String title, String note) {
        ContentValues values = new ContentValues();

        values.put(MemoDbHelper.COLUMN_NAME_KEY_CATEGORIA, category);
        values.put(MemoDbHelper.COLUMN_NAME_KEY_TITOLO, title);
        values.put(MemoDbHelper.COLUMN_NAME_KEY_TESTO, note);

        int effectedRecords = database.update(MemoDbHelper.MEMO_TABLE_NAME, values, MemoDbHelper.COLUMN_NAME_KEY_ID + " = ?", new String[]{"" + idMemo});

        // True only when exactly one row changed; an unknown id changes none and gives false.
        return effectedRecords == 1;
    }

    /**
     * Inserts one filter row; categoria is the filter table's primary key, so inserting an
     * existing category fails with -1, and FilterClickListener clears the table before inserting.
     */
    public final long insertFilter(String category) {
        ContentValues values = new ContentValues();
        values.put(MemoDbHelper.COLUMN_NAME_KEY_FILTER_CAT_ID, category);

        return database.insert(MemoDbHelper.FILTER_TABLE_NAME, null, values);
    }

    /**
     * Chiude la connessione al database.
     */
    public final void close() {
        // Closing the helper closes the database it handed out; open is needed again afterwards.
        helper.close();
    }

    /**
     * Elimina un record dal DB
     */
    public final void deleteMemo(long idMemo) {
        database.delete(MemoDbHelper.MEMO_TABLE_NAME, MemoDbHelper.COLUMN_NAME_KEY_ID + " = ?", new String[]{"" + idMemo});
    }

    /**
     * Changes the text and background colors of one category, given as its text id such as "0";
     * true only if exactly that one row matched.
     */
    public final boolean updateColors(String category, String color, String bgcolor) {
        ContentValues values = new ContentValues();

        values.put(MemoDbHelper.COLUMN_NAME_KEY_COLOR, color);
        values.put(MemoDbHelper.COLUMN_NAME_KEY_BGCOLOR, bgcolor);

        int effectedRecords = database.update(MemoDbHelper.COLORS_TABLE_NAME, values, MemoDbHelper.COLUMN_NAME_KEY_COLORS_CAT_ID + " = ?", new String[]{category});

        return effectedRecords == 1;
    }

    /**
     * Restituisce un Cursore con tutti i record memo.
     */
    public final Cursor getAllMemos() {
        // Same join and order as findByCategory without the category condition; colors is keyed on
        // category, so each memo appears at most once.
        Cursor cursor = database.rawQuery(("SELECT memo.{0}, memo.{1}, memo.{2}, memo.{3}, color.{5}, color.{6} FROM " + MemoDbHelper.MEMO_TABLE_NAME + " memo, " + MemoDbHelper.COLORS_TABLE_NAME + " color WHERE memo.{1} = color.{7} ORDER BY memo.{1} DESC, memo.{0} DESC").
                replace("{0}", MemoDbHelper.COLUMN_NAME_KEY_ID).
                replace("{1}", MemoDbHelper.COLUMN_NAME_KEY_CATEGORIA).
                replace("{2}", MemoDbHelper.COLUMN_NAME_KEY_TITOLO).
                replace("{3}", MemoDbHelper.COLUMN_NAME_KEY_TESTO).
                replace("{5}", MemoDbHelper.COLUMN_NAME_KEY_COLOR).
                replace("{6}", MemoDbHelper.COLUMN_NAME_KEY_BGCOLOR).
                replace("{7}", MemoDbHelper.COLUMN_NAME_KEY_COLORS_CAT_ID), new String[]{});

        return cursor;
    }

    public final Cursor getMemo(long idMemo) {
        // Reads the plain memo row without colors; the cursor is empty for an unknown id.
        return database.query(MemoDbHelper.MEMO_TABLE_NAME, new String[]{"_id", "categoria", "titolo", "testo"}, "_id = ?", new String[]{"" + idMemo}, null, null, null);
    }

    /**
     * Elimina tutti i record dal DB
     */
    public final void deleteAllMemos() {
        // Only the memo table is emptied; filters and colors are kept.
        database.delete(MemoDbHelper.MEMO_TABLE_NAME, null, null);
    }

    public final Cursor getFilterCategories() {
        // After FilterClickListener runs this cursor has zero or one row.
        Cursor cursor = database.rawQuery("SELECT categoria FROM filter", new String[]{});

        return cursor;
    }

    public final void clearFilters() {
        database.delete(MemoDbHelper.FILTER_TABLE_NAME, null, null);
    }

    /**
     * Restituisce tutti i memo come stringhe "timestamp$categoria$titolo e testo cifrati".
     */
    public final List getEncryptedMemos() throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        ArrayList list = new ArrayList();

        // Rows are read in ascending id order.
        Cursor cursor = database.query(MemoDbHelper.MEMO_TABLE_NAME, new String[]{"_id", "categoria", "titolo", "testo"}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            String message = cursor.getString(cursor.getColumnIndex("titolo")) + "\n\n" + cursor.getString(cursor.getColumnIndex("testo"));
            message = android.support.v4.app.a.a("ENCRYPTION_KEY_PLACEHOLDER", message);
            // The timestamp is taken per row during this call, not when the memo was written, so
            // all rows carry almost the same value.
            long date = System.currentTimeMillis();

            // A row in category 1 yields the current millis, then "$1$", then the string returned
            // for its title and body joined by a blank line.
            list.add(date + "$" + cursor.getString(cursor.getColumnIndex("categoria")) + "$" + message);
        }

        // This cursor is closed here, unlike the cursors returned by the query methods, which
        // their callers own.
        cursor.close();

        return list;
    }
}
