/*
 * Updates a password switch's summary to the active or inactive text whenever its value changes.
 */
package it.mm.android.easymemo;

import android.preference.Preference;

final class PasswordActiveSummaryListener implements Preference.OnPreferenceChangeListener {

    private PrefPasswordActivity activity;

    PasswordActiveSummaryListener(PrefPasswordActivity a) {
        activity = a;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object o) {
        // Only a value whose text is "true", in any case, counts as active; null becomes "null"
        // and so reads as inactive.
        if (Boolean.parseBoolean("" + o)) {
            preference.setSummary(activity.getResources().getString(R.string.passwordActive));
        } else {
            preference.setSummary(activity.getResources().getString(R.string.passwordInactive));
        }

        return true;
    }
}
