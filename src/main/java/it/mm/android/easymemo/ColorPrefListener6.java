/*
 * Shows a color preference's new value as its summary, tinted in that same color.
 */
package it.mm.android.easymemo;

import android.graphics.Color;
import android.preference.Preference;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

final class ColorPrefListener6 implements Preference.OnPreferenceChangeListener {

    ColorPrefListener6(PrefColoriActivity a) {
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Spannable summary = new SpannableString((CharSequence) newValue);
        // For "#FF0000" the summary reads #FF0000 in red; an unreadable color string makes
        // Color.parseColor throw before the summary changes.
        summary.setSpan(new ForegroundColorSpan(Color.parseColor("" + newValue)), 0, summary.length(), 0);
        preference.setSummary(summary);
        return true;
    }
}
