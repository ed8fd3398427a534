package gujarati.newyear.calender;

import app.ads.AdHelper;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Both the dismiss path and the show-failure path open BabyNameSetActivity with the stored
 * selection, so the user reaches the names either way.
 */
class AdCallback extends FullScreenContentCallback {
    final AdShowTask task;

    AdCallback(AdShowTask task) {
        this.task = task;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Intent intent = new Intent(task.activity, BabyNameSetActivity.class);
        // The background index is read at this point, not when the ad was scheduled.
        BabyNameSetActivity.setSelection(task.list, BabyNameActivity.getBackgroundIndex(),task.rashi,task.akshar,task.mode);
        task.activity.startActivity(intent);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad dismissed full screen content
        AdHelper.adShowing = false;
        Intent intent = new Intent(task.activity, BabyNameSetActivity.class);
        BabyNameSetActivity.setSelection(task.list, BabyNameActivity.getBackgroundIndex(),task.rashi,task.akshar,task.mode);
        task.activity.startActivity(intent);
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
