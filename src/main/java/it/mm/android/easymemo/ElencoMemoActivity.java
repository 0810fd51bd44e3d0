/*
 * Main memo list screen. onCreate binds the views, starts loading an interstitial ad, opens the
 * database, gives each button and the list click and long-click listeners that receive this
 * activity, fills the list and loads a banner ad. refreshList rebuilds the list from either a
 * category filter or all memos, and it is called again whenever a child activity returns. On that
 * return the category colors are written from the preferences first. The two cursors follow the
 * lifecycle: they are deactivated in onStop, requeried in onRestart and closed in onDestroy
 * together with the database.
 */
package it.mm.android.easymemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import it.mm.android.easymemo.db.MemoDatabase;

public class ElencoMemoActivity extends Activity {

	MemoDatabase database;
    private Cursor memoCursor, filterCursor;
    private Button insertButton;
    private ImageButton searchButton, exportButton;
    private TextView memoCountView;
	private TextView filterLabel;
	private ImageView emptyView;
	private ListView listView;
	LinearLayout adContainer;
	AdView adView;
	InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
       	setContentView(R.layout.elenco);

        insertButton = (Button) this.findViewById(R.id.insertMemo);
        searchButton = (ImageButton) this.findViewById(R.id.buttonCerca);
		exportButton = (ImageButton) this.findViewById(R.id.buttonExport);
        memoCountView = (TextView) this.findViewById(R.id.numeroMemo);
		filterLabel = (TextView) this.findViewById(R.id.filtroAttivo);
		emptyView = (ImageView) this.findViewById(R.id.nomemo);
		listView = (ListView) this.findViewById(R.id.elencoMemo);
		adContainer = (LinearLayout) this.findViewById(R.id.admob);
		filterLabel.setTextColor(Color.CYAN);
		filterLabel.setVisibility(View.GONE);
		// The interstitial is requested before anything else so it can finish loading while the
		// user works with the list.
		this.loadInterstitial();

		/* open database */
        database = new MemoDatabase(this);
        database.open();

        /* set insert button behaviour */
        insertButton.setOnClickListener(new ElencoInsertListener(ElencoMemoActivity.this));

        /* set search button behaviour */
        searchButton.setOnClickListener(new ElencoSearchListener(ElencoMemoActivity.this));

		/* set export button behaviour */
		exportButton.setOnClickListener(new ElencoExportListener(ElencoMemoActivity.this));

		listView.setOnItemClickListener(new ElencoItemClickListener(ElencoMemoActivity.this));

		listView.setOnItemLongClickListener(new ElencoItemLongClickListener(ElencoMemoActivity.this));

        /* load memo in list view */
        this.refreshList();

		/* admob banner */
		adView = new AdView(this);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.SMART_BANNER);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new ElencoAdListener(ElencoMemoActivity.this));
    }

    /**
     * Rebuilds the list from scratch on each call; it must run after the database is opened,
     * because it reads both cursors from it.
     */
    final void refreshList() {
        // The cursors of the previous refresh are closed before new ones replace them.
        if (memoCursor != null) {
            memoCursor.close();
        }
        if (filterCursor != null) {
            filterCursor.close();
        }
        /* if there's a category filter, get only those memos */
		filterCursor = database.getFilterCategories();

        // A row in the filter cursor means a filter is active. Its "categoria" value chooses the
        // label: 0 gives the normal-category text and any other value the urgent one. For example,
        // categoria 1 shows the urgent label and loads findByCategory(1).
        if (filterCursor.moveToFirst()) {
            long filterCategory = filterCursor.getLong(filterCursor.getColumnIndex("categoria"));
            String filterText = filterCategory == 0L ? getResources().getString(R.string.label_cat_normali) : getResources().getString(R.string.label_cat_urgenti);
            memoCursor = database.findByCategory(filterCategory);
			filterLabel.setVisibility(TextView.VISIBLE);
			filterLabel.setText(getResources().getText(R.string.label_filtro) + ": " + filterText);
        } else {
			filterLabel.setVisibility(TextView.GONE);
            memoCursor = database.getAllMemos();
        }

        // The count is concatenated with an empty string to turn the int into text; the empty-list
        // image is shown only when it is 0.
        memoCountView.setText("" + memoCursor.getCount());

		if (memoCursor.getCount() != 0) {
			emptyView.setVisibility(ImageView.GONE);
		} else {
			emptyView.setVisibility(ImageView.VISIBLE);
        }

        // A new adapter is created each time, mapping the "titolo" and "testo" columns to the two
        // text views of each item.
        MemoListAdapter adapter = new MemoListAdapter(ElencoMemoActivity.this, this.getApplicationContext(), R.layout.item, memoCursor, new String[] {"titolo", "testo"}, new int[] {R.id.itemMemo, R.id.itemMemoDett});
        listView.setAdapter(adapter);
    }

	/* show the interstitial ad if it has been loaded */
	static void showInterstitial(ElencoMemoActivity activity) {
		// Shows the ad only when one has been created and has finished loading; otherwise nothing
		// happens.
		if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		}
	}

	/**
	 * Each call replaces the previous ad object with a new one and starts a fresh request, so a
	 * new ad is loading after every use.
	 */
	private void loadInterstitial() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
		// requestCode, resultCode and data are not checked, so a return from any of the three
		// child screens started with code 0 runs the same color update and refresh.
		super.onActivityResult(requestCode, resultCode, data);

		loadInterstitial();

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		boolean usaColoriPers = sharedPref.getBoolean("checkCustomColors", false);
		String txtColUrg = sharedPref.getString("txtColUrg", "#FF0000");
		String bgColUrg = sharedPref.getString("bgColUrg", "#FFFF00");
		String txtColNorm = sharedPref.getString("txtColNorm", "#FFFFFF");
		String bgColNorm = sharedPref.getString("bgColNorm", "#000000");

		// With custom colors on, an empty preference falls back to the default for that slot; for
		// example, an empty txtColUrg becomes "#FF0000" before it is stored. Category "1" gets the
		// urgent colors and "0" the normal ones. With custom colors off, the defaults are written
		// back.
		if (usaColoriPers) {
			txtColUrg = txtColUrg.equals("") ? "#FF0000" : txtColUrg;
			bgColUrg = bgColUrg.equals("") ? "#FFFF00" : bgColUrg;
			txtColNorm = txtColNorm.equals("") ? "#FFFFFF" : txtColNorm;
			bgColNorm = bgColNorm.equals("") ? "#000000" : bgColNorm;

			database.updateColors("1", txtColUrg, bgColUrg);
			database.updateColors("0", txtColNorm, bgColNorm);
		} else {
			database.updateColors("1", "#FF0000", "#FFFF00");
			database.updateColors("0", "#FFFFFF", "#000000");
		}

		/* refresh the list */
		this.refreshList();
    }
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Unmatched item ids fall through the switch, and the method still returns true for every
		// item.
		switch(item.getItemId()) {
			case R.id.menuSicurezza:
                this.startActivityForResult(new Intent(this, PrefPasswordActivity.class), 0);
				break;
			case R.id.menuColori:
                this.startActivityForResult(new Intent(this, PrefColoriActivity.class), 0);
				break;
			case R.id.menuFiltra:
                this.startActivityForResult(new Intent(this, FiltroActivity.class), 0);
				break;
			case R.id.menuVoto:
				try {
					Intent rate = new Intent(Intent.ACTION_VIEW);
					// Opens the store page through a market URI; when no app handles it,
					// startActivity throws ActivityNotFoundException and a short toast is shown
					// instead.
					rate.setData(Uri.parse("market://details?id=it.mm.android.easymemo"));
					startActivity(rate);
				} catch(ActivityNotFoundException e) {
					Toast.makeText(this, getResources().getString(R.string.label_error_voto), Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.menuCancellaTutto:
                // The dialog can't be dismissed with back; deletion runs only through the positive
                // listener.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setMessage(getResources().getText(R.string.label_confirm_delete_all))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getText(R.string.label_yes), new ElencoDeleteConfirmListener(ElencoMemoActivity.this))
                        .setNegativeButton(getResources().getText(R.string.label_no), new CancelDialogListener(ElencoMemoActivity.this));
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
				break;
			case R.id.menuHelp:
				this.startActivity(new Intent(this, AiutoActivity.class));
				break;
		}
		
		return true;
	}

	@Override
	public void onPause() {
		// The banner is paused before the superclass call and resumed after it in onResume, so it
		// stops while the screen is not in the foreground.
		adView.pause();
		super.onPause();
	}

    @Override
    protected void onRestart() {
        super.onRestart();
        // Undoes the deactivate calls from onStop so both cursors hold current data again after
        // the activity returns.
        memoCursor.requery();
        filterCursor.requery();
    }

    @Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}

    @Override
    protected void onStop() {
        super.onStop();
        memoCursor.deactivate();
        filterCursor.deactivate();
    }

    @Override
	protected void onDestroy() {
        // Releases in order: the banner, then every cursor still open, then the database, and only
        // then the superclass.
        adView.destroy();
        if (memoCursor != null && !memoCursor.isClosed()) {
            memoCursor.close();
        }
        if (filterCursor != null && !filterCursor.isClosed()) {
            filterCursor.close();
        }
        if (database != null) {
			database.close();
		}

		super.onDestroy();
	}
}
