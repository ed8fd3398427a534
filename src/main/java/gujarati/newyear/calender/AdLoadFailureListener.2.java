package gujarati.newyear.calender;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hides the shimmer and empties the native container when loading fails. It is attached only after
 * onCreate set those views.
 */
class AdLoadFailureListener extends AdListener {
    final VratKathaDetailActivity activity;

    AdLoadFailureListener(VratKathaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        activity.shimmerLayout.d();
        activity.shimmerLayout.setVisibility(View.GONE);
        activity.nativeAdContainer.removeAllViews();
    }
}
