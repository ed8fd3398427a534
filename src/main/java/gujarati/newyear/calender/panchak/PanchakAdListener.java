/*
 * Clears PanchakActivity's ad placeholder when a native ad fails to load.
 */
package gujarati.newyear.calender.panchak;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class PanchakAdListener extends AdListener {
    final PanchakActivity activity;

    PanchakAdListener(PanchakActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        activity.shimmerLayout.stopShimmer();
        activity.shimmerLayout.setVisibility(View.GONE);
        activity.adContainer.removeAllViews();
    }
}
