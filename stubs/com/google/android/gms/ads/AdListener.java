// Stand-in for Google Mobile Ads: banner and native load events (here only failures are reported).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
