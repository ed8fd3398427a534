/*
 * First stage of the two-stage native ad load. It keeps the views and the fallback unit id, so a
 * failure can start the second request without going back to the caller.
 */
package app.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener of AdHelper's native ad request: when the first unit fails, the fallback unit is
 * requested into the same views.
 */
class NativeAdListener extends AdListener {

    private final Context context;
    private final ShimmerFrameLayout container;
    private final LinearLayout containerLayout;
    private final String fallbackAdUnitId;

    NativeAdListener(Context context, ShimmerFrameLayout container, LinearLayout containerLayout, String fallbackAdUnitId) {
        this.context = context;
        this.container = container;
        this.containerLayout = containerLayout;
        this.fallbackAdUnitId = fallbackAdUnitId;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Any failure triggers the fallback, because loadAdError is not examined. Only a failed
        // load is handled here.
        AdHelper.showFallbackNativeAd(context, container, containerLayout, fallbackAdUnitId);
    }
}
