/*
 * Ad listener for the native ad that AartiDetailActivity loads: on a failed load it stops and
 * hides the activity's shimmer placeholder and empties the ad container.
 */
package gujarati.newyear.calender;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class AdLoadListener extends AdListener {
    final AartiDetailActivity activity;

    AdLoadListener(AartiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        this.activity.shimmerLayout.stopShimmer();
        this.activity.shimmerLayout.setVisibility(View.GONE);
        this.activity.adContainer.removeAllViews();
    }
}
