/*
 * Loads the password preferences and hooks one summary listener to the on/off switch and another
 * to the password value itself.
 */
package it.mm.android.easymemo;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class PrefPasswordActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_password);

        findPreference("checkPassword").setOnPreferenceChangeListener(new PasswordActiveSummaryListener(this));
        findPreference("password").setOnPreferenceChangeListener(new PasswordEnabledSummaryListener(this));
    }
}
