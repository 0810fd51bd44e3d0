package it.mm.android.easymemo;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Binds memo rows from a cursor to list items, shortening long titles and bodies and coloring each
 * title with its category's stored text and background colors. The cursor must carry titolo,
 * testo, color and bgcolor columns, as the joined queries in MemoDatabase do.
 */
final class MemoListAdapter extends SimpleCursorAdapter {

    /**
     * The layout argument is not passed on; R.layout.item is always used.
     */
    MemoListAdapter(ElencoMemoActivity elencoMemoActivity, Context context, int resource, Cursor cursor, String[] from, int[] to) {
        super(context, R.layout.item, cursor, from, to);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The base class binds the from/to columns first; the lines below then overwrite those
        // texts.
        View v = super.getView(position, convertView, parent);
        TextView txtItem = (TextView) v.findViewById(R.id.itemMemo);
        TextView txtItemDett = (TextView) v.findViewById(R.id.itemMemoDett);

        Cursor cursor = (Cursor) getItem(position);

        String item = cursor.getString(cursor.getColumnIndex("titolo"));
        // A 100-character title keeps its first 70 characters plus "...", 73 in all; 70 or fewer
        // pass unchanged.
        if (item.length() > 70) item = item.substring(0, 70) + "...";
        txtItem.setText(item);

        item = cursor.getString(cursor.getColumnIndex("testo"));
        if (item.length() > 70) item = item.substring(0, 70) + "...";
        txtItemDett.setText(item);

        String textColor = cursor.getString(cursor.getColumnIndex("color"));
        String bgColor = cursor.getString(cursor.getColumnIndex("bgcolor"));

        // Color.parseColor expects strings like "#FFFF00", as stored in the colors table.
        txtItem.setBackgroundColor(Color.parseColor(bgColor));
        txtItem.setTextColor(Color.parseColor(textColor));

        return v;
    }
}
