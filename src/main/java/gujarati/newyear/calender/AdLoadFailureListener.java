package gujarati.newyear.calender;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Attached only from loadNativeAd, which onCreate starts after finding the ad views, so
 * shimmerLayout and adContainer are set here.
 */
class AdLoadFailureListener extends AdListener {
    final BabyNameSetActivity activity;

    AdLoadFailureListener(BabyNameSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        activity.shimmerLayout.d();
        activity.shimmerLayout.setVisibility(View.GONE);
        // Removes any partial ad view, while the container keeps its current visibility.
        activity.adContainer.removeAllViews();
    }
}
