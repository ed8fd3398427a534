/*
 * Delayed step posted by StartActivity.launchWithAd: it dismisses the loading dialog, clears the
 * static pending flag so another ad can be queued, shows the shared interstitial on the activity
 * and attaches an AdCallback built from this task.
 */
package gujarati.newyear.calender;

import app.ads.AdHelper;

import app.dialog.MessageDialog;

import android.content.Intent;

class AdLaunchTask implements Runnable {
    final StartActivity activity;
    final MessageDialog dialog;
    final Intent intent;

    AdLaunchTask(StartActivity activity, MessageDialog dialog, Intent intent) {
        this.activity = activity;
        this.dialog = dialog;
        this.intent = intent;
    }

    public void run() {
        dialog.dismissAllowingStateLoss();
        AdHelper.adShowPending = false;
        AdHelper.interstitialAd.show(activity);
        AdHelper.interstitialAd.setFullScreenContentCallback(new AdCallback(this));
    }
}
