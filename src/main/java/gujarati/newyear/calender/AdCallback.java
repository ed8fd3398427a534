package gujarati.newyear.calender;

import app.ads.AdHelper;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Both the dismiss path and the show-failure path go on: from BabyNameActivity's AdShowTask they
 * open BabyNameSetActivity with the stored selection, from StartActivity's AdLaunchTask they start
 * the held intent. So the user reaches the next screen either way.
 */
class AdCallback extends FullScreenContentCallback {
    final AdShowTask task;
    final AdLaunchTask launchTask;

    AdCallback(AdShowTask task) {
        this.task = task;
        this.launchTask = null;
    }

    AdCallback(AdLaunchTask launchTask) {
        super();
        this.task = null;
        this.launchTask = launchTask;
    }

    private void goOn() {
        if (launchTask != null) {
            launchTask.activity.startActivity(launchTask.intent);
            return;
        }
        Intent intent = new Intent(task.activity, BabyNameSetActivity.class);
        // The background index is read at this point, not when the ad was scheduled.
        BabyNameSetActivity.setSelection(task.list, BabyNameActivity.getBackgroundIndex(),task.rashi,task.akshar,task.mode);
        task.activity.startActivity(intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // An ad that fails to show is dropped, so later taps go on without retrying it.
        AdHelper.interstitialAd = null;
        goOn();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad dismissed full screen content
        AdHelper.adShowing = false;
        goOn();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Set the ad reference to null so you don't show the ad a second time.
        // Interstitial ad is shown
        AdHelper.adShowing = true;
        AdHelper.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
