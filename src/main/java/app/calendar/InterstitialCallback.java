package app.calendar;

import app.ads.AdHelper;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Starts the held intent whether the interstitial is dismissed or fails to show, so the tap still
 * reaches its screen.
 */
class InterstitialCallback extends FullScreenContentCallback {
    final InterstitialRunnable runnable;

    InterstitialCallback(InterstitialRunnable interstitialRunnable) {
        this.runnable = interstitialRunnable;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdHelper.adShowing = false;
        this.runnable.outer.startActivity(this.runnable.intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // adShowing is left unchanged on this path; an ad that fails to show is dropped, so later
        // launches start their intent without retrying it.
        AdHelper.interstitialAd = null;
        this.runnable.outer.startActivity(this.runnable.intent);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdHelper.adShowing = true;
        // Cleared once shown, so later launchWithAd calls start their intent directly until
        // another ad is loaded.
        AdHelper.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
