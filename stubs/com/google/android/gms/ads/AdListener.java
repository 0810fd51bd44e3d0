// Stand-in for the ads SDK's AdListener: the callback an AdView calls when its ad has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
