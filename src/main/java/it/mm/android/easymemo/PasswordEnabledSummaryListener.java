/*
 * Sets a password field's summary to the disabled text when the new password is empty, otherwise
 * to the enabled text.
 */
package it.mm.android.easymemo;

import android.preference.Preference;

final class PasswordEnabledSummaryListener implements Preference.OnPreferenceChangeListener {

    private PrefPasswordActivity activity;

    PasswordEnabledSummaryListener(PrefPasswordActivity a) {
        activity = a;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object o) {
        // A null value becomes "null" here, which is not empty and so shows the enabled text.
        if (("" + o).equals("")) {
            preference.setSummary(activity.getResources().getString(R.string.passwordDisable));
        } else {
            preference.setSummary(activity.getResources().getString(R.string.passwordEnable));
        }

        return true;
    }
}
