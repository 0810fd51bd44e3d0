/*
 * Shows one memo's title and text in a title-less window that fills the width and wraps its
 * height. Colors come from the default shared preferences, and the memo comes from the database by
 * the "id" intent extra. The database is opened in onCreate and closed in onDestroy. The close and
 * share buttons get listeners that receive this activity.
 */
package it.mm.android.easymemo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.mm.android.easymemo.db.MemoDatabase;

public class DettaglioActivity extends Activity {

	private MemoDatabase database;
    TextView titleView;
    TextView textView;
	private LinearLayout layout;
	private ImageView closeButton;
    private ImageView shareButton;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dettaglio);
        // Sets the window size after the content view, so the window spans the full width but only
        // grows as tall as its content.
        this.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layout = (LinearLayout) this.findViewById(R.id.layoutDettaglio);
		titleView = (TextView) this.findViewById(R.id.titolo);
		textView = (TextView) this.findViewById(R.id.testo);
		closeButton = (ImageView) this.findViewById(R.id.chiudi);
        shareButton = (ImageView) this.findViewById(R.id.condividi);

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		boolean usaColoriPers = sharedPref.getBoolean("checkCustomColors", false);
		String txtColDett = sharedPref.getString("txtColDett", "#FFFFFF");
		String bgColDett = sharedPref.getString("bgColDett", "#000000");
		// Custom colors apply only when the switch is on and both color strings are non-empty;
		// otherwise the layout keeps its own colors.
		if (usaColoriPers) {
			if (!txtColDett.equals("") && !bgColDett.equals("")) {
				layout.setBackgroundColor(Color.parseColor(bgColDett));
                titleView.setTextColor(Color.parseColor(txtColDett));
                textView.setTextColor(Color.parseColor(txtColDett));
			}
		}

        /* open database */
        database = new MemoDatabase(this);
        database.open();

		// A missing extra yields -1, and only positive ids are looked up, so 0 or a missing id
		// leaves the views with their layout text.
		long id = this.getIntent().getLongExtra("id", -1);

		if (id > 0) {
			Cursor memo = database.getMemo(id);

			// With no matching row moveToFirst returns false and the views stay unchanged; the
			// cursor is closed in both cases.
			if (memo.moveToFirst()) {
				String title = memo.getString(memo.getColumnIndex("titolo"));
				String text = memo.getString(memo.getColumnIndex("testo"));

				titleView.setText(title);
                textView.setText(text);
			}

			memo.close();
		}
		
        closeButton.setOnClickListener(new DettaglioCloseListener(DettaglioActivity.this));
        shareButton.setOnClickListener(new DettaglioShareListener(DettaglioActivity.this));
    }

	@Override
    protected void onDestroy() {
        super.onDestroy();
        // database is assigned in onCreate; the null check covers a destroy before that
        // assignment.
        if (database != null) {
			database.close();
		}
    }
}
