package it.mm.android.easymemo;

import com.google.android.gms.ads.AdListener;

/**
 * Puts the banner into its container once it has loaded; a refreshed banner is already there.
 */
final class ElencoAdListener extends AdListener {

    private ElencoMemoActivity activity;

    ElencoAdListener(ElencoMemoActivity a) {
        activity = a;
    }

    @Override
    public final void onAdLoaded() {
        if (activity.adView.getParent() == null) {
            activity.adContainer.addView(activity.adView);
        }
    }
}
