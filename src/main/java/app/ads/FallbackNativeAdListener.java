/*
 * Final step of the two-stage native ad load; nothing further is requested, so a second failure
 * leaves the slot empty.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener of the fallback native ad request: when it fails too, the loading view is hidden and
 * the ad slot emptied.
 */
class FallbackNativeAdListener extends AdListener {

    private final ShimmerFrameLayout container;
    private final LinearLayout containerLayout;

    FallbackNativeAdListener(ShimmerFrameLayout container, LinearLayout containerLayout) {
        this.container = container;
        this.containerLayout = containerLayout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Stops the loading animation first, then hides its view and clears whatever the layout
        // holds. Only a failed load is handled here.
        container.stopShimmer();
        container.setVisibility(View.GONE);
        containerLayout.removeAllViews();
    }
}
