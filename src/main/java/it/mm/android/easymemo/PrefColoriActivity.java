/*
 * Loads the colour preferences and gives each of the six colour keys its own change listener. The
 * keys set text and background colours for normal memos, urgent memos and the detail screen.
 */
package it.mm.android.easymemo;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class PrefColoriActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because findPreference finds these keys only after the resource is
        // loaded.
        addPreferencesFromResource(R.xml.pref_colori);

        findPreference("txtColNorm").setOnPreferenceChangeListener(new ColorPrefListener1(this));
        findPreference("bgColNorm").setOnPreferenceChangeListener(new ColorPrefListener2(this));
        findPreference("txtColUrg").setOnPreferenceChangeListener(new ColorPrefListener3(this));
        findPreference("bgColUrg").setOnPreferenceChangeListener(new ColorPrefListener4(this));
        findPreference("txtColDett").setOnPreferenceChangeListener(new ColorPrefListener5(this));
        findPreference("bgColDett").setOnPreferenceChangeListener(new ColorPrefListener6(this));
    }
}
