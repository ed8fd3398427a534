package app.calendar;

import app.ads.AdHelper;

import app.dialog.MessageDialog;

import android.content.Intent;

/**
 * Runs after the loading dialog's delay: closes the dialog, clears adShowPending and shows the
 * interstitial. The target intent waits for InterstitialCallback.
 */
class InterstitialRunnable implements Runnable {
    final HomeFragment outer;
    final MessageDialog dialog;
    final Intent intent;

    InterstitialRunnable(HomeFragment fragment, MessageDialog messageDialog, Intent intent) {
        this.outer = fragment;
        this.dialog = messageDialog;
        this.intent = intent;
    }

    @Override
    public void run() {
        this.dialog.dismissAllowingStateLoss();
        AdHelper.adShowPending = false;
        // requireActivity throws IllegalStateException if the fragment detached during the delay.
        AdHelper.interstitialAd.show(this.outer.requireActivity());
        AdHelper.interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));
    }
}
