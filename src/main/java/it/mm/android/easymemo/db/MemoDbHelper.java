/*
 * Creates the easymemo SQLite schema of three tables, memo, filter and colors, linked through a
 * column named categoria, and seeds colors for categories 0 and 1. The name constants are shared
 * with MemoDatabase, which builds its queries from them.
 */
package it.mm.android.easymemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class MemoDbHelper extends SQLiteOpenHelper {

    public static final String MEMO_TABLE_NAME = "memo";
    /**
     * CursorAdapter subclasses such as the list adapter need a column named _id.
     */
    public static final String COLUMN_NAME_KEY_ID = "_id";
    public static final String COLUMN_NAME_KEY_CATEGORIA = "categoria";
    public static final String COLUMN_NAME_KEY_TITOLO = "titolo";
    public static final String COLUMN_NAME_KEY_TESTO = "testo";

    public static final String FILTER_TABLE_NAME = "filter";
    /**
     * Same name as the memo column, so joins and filters compare categoria on both sides.
     */
    public static final String COLUMN_NAME_KEY_FILTER_CAT_ID = "categoria";

    public static final String COLORS_TABLE_NAME = "colors";
    public static final String COLUMN_NAME_KEY_COLORS_CAT_ID = "categoria";
    public static final String COLUMN_NAME_KEY_COLOR = "color";
    public static final String COLUMN_NAME_KEY_BGCOLOR = "bgcolor";

    public MemoDbHelper(Context context) {
        super(context, "easymemo", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Creazione tabella memo
        db.execSQL("CREATE TABLE " + MEMO_TABLE_NAME + " ("
                + COLUMN_NAME_KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "

                + COLUMN_NAME_KEY_CATEGORIA + " INTEGER NOT NULL, "
                + COLUMN_NAME_KEY_TITOLO + " TEXT NOT NULL, "
                + COLUMN_NAME_KEY_TESTO + " TEXT);");

        // Creazione tabella filtri
        db.execSQL("CREATE TABLE " + FILTER_TABLE_NAME + " ("
                + COLUMN_NAME_KEY_FILTER_CAT_ID + " INTEGER PRIMARY KEY);");

        // Creazione tabella colori
        db.execSQL("CREATE TABLE " + COLORS_TABLE_NAME + " ("
                + COLUMN_NAME_KEY_COLORS_CAT_ID + " INTEGER PRIMARY KEY, "
                + COLUMN_NAME_KEY_COLOR + " TEXT NOT NULL,"
                + COLUMN_NAME_KEY_BGCOLOR + " TEXT NOT NULL);");

        // Default CAT 0
        ContentValues valuesColors = new ContentValues();
        // Category 0 starts as white text on black.
        valuesColors.put(COLUMN_NAME_KEY_COLORS_CAT_ID, 0);
        valuesColors.put(COLUMN_NAME_KEY_COLOR, "#FFFFFF");
        valuesColors.put(COLUMN_NAME_KEY_BGCOLOR, "#000000");
        db.insert(COLORS_TABLE_NAME, null, valuesColors);

        // Default CAT 1
        ContentValues valuesColors2 = new ContentValues();
        // Category 1 starts as red text on yellow; memos of any other category have no colors row
        // and drop out of the joined lists.
        valuesColors2.put(COLUMN_NAME_KEY_COLORS_CAT_ID, 1);
        valuesColors2.put(COLUMN_NAME_KEY_COLOR, "#FF0000");
        valuesColors2.put(COLUMN_NAME_KEY_BGCOLOR, "#FFFF00");
        db.insert(COLORS_TABLE_NAME, null, valuesColors2);
    }

    /**
     * onUpgrade does nothing, so raising the version given to the constructor leaves an existing
     * schema as it is.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Nessuna migrazione dello schema
    }
}
