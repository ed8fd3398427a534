/*
 * Runs on the main thread after a delay: it closes the loading dialog, shows the pending
 * interstitial over BabyNameActivity, and hands this task's stored selection to AdCallback.
 */
package gujarati.newyear.calender;

import app.ads.AdHelper;
import app.dialog.MessageDialog;

import java.util.List;

class AdShowTask implements Runnable {
    final BabyNameActivity activity;
    final MessageDialog dialog;
    final List list;
    final String rashi;
    final String akshar;
    final int mode;

    AdShowTask(BabyNameActivity activity, MessageDialog dialog, List list, String rashi,String akshar,int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.list = list;
        this.rashi = rashi;
        this.akshar = akshar;
        this.mode = mode;
    }

    @Override
    public void run() {
        dialog.dismissAllowingStateLoss();
        // Cleared here so the next pick in BabyNameActivity.onSelected can schedule an ad again.
        AdHelper.adShowPending = false;
        AdHelper.interstitialAd.show(activity);
        AdHelper.interstitialAd.setFullScreenContentCallback(new AdCallback(this));
    }
}
