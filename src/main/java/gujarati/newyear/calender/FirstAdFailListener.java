/*
 * Handles a failed load of the ad request started by loadFirstNativeAd, the last ad tried on the
 * splash screen. It clears the shimmer placeholder and the ad slot. It then either schedules the
 * intro jump after the shared splash delay or, when offline, shows the exit dialog and blocks
 * navigation.
 */
package gujarati.newyear.calender;

import app.dialog.NetworkUtils;

import android.os.Handler;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class FirstAdFailListener extends AdListener {
    final LoadingStartScreen screen;

    FirstAdFailListener(LoadingStartScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        screen.shimmerLayout.stopShimmer();
        screen.shimmerLayout.setVisibility(View.GONE);
        screen.adContainer.removeAllViews();
        // The network is checked when the failure arrives, not when the request was made.
        if (NetworkUtils.isNetworkAvailable(screen)) {
            new Handler().postDelayed(
                    new FirstAdRetryRunnable(this),
                    LoadingStartScreen.getSplashDelayMillis());
        } else {
            LoadingStartScreen.getOfflineDialog(screen).show(screen.getSupportFragmentManager(), "autoImageDialog");
            LoadingStartScreen.setCanNavigate(screen, false);
        }
    }
}
