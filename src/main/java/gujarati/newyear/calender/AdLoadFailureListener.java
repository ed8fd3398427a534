/*
 * Clears the loading placeholder of a native ad slot when the ad fails to load. Each constructor
 * takes the shimmer and container views from one of two activities, so those views must already be
 * found before it is built.
 */
package gujarati.newyear.calender;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class AdLoadFailureListener extends AdListener {
    final ShimmerFrameLayout shimmerLayout;
    final LinearLayout adContainer;

    AdLoadFailureListener(BabyNameSetActivity activity) {
        shimmerLayout = activity.shimmerLayout;
        adContainer = activity.adContainer;
    }

    AdLoadFailureListener(VratKathaDetailActivity activity) {
        shimmerLayout = activity.shimmerLayout;
        adContainer = activity.nativeAdContainer;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        // Stops the animation and hides the shimmer, then empties the container, so nothing is
        // left in the ad slot.
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        adContainer.removeAllViews();
    }
}
