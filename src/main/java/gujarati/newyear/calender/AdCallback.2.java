package gujarati.newyear.calender;

import app.ads.AdHelper;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Starts the held intent when the ad is dismissed or fails to show, so navigation goes ahead
 * either way.
 */
class AdCallback extends FullScreenContentCallback {
    final AdLaunchTask launchTask;

    AdCallback(AdLaunchTask launchTask) {
        super();
        this.launchTask = launchTask;
    }

    public void onAdDismissedFullScreenContent() {
        AdHelper.isAdShowing = false;
        launchTask.activity.startActivity(launchTask.intent);
    }

    public void onAdShowedFullScreenContent() {
        AdHelper.isAdShowing = true;
        // Cleared once shown so this ad object is not shown again from here.
        AdHelper.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
        launchTask.activity.startActivity(launchTask.intent);
    }
}
