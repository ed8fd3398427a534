package gujarati.newyear.calender;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hides the native-ad placeholder when loading fails. It reaches the activity's ad views, which
 * must already be set.
 */
class AdFailureListener extends AdListener {
    final RutuDetailActivity activity;

    AdFailureListener(RutuDetailActivity rutuDetailActivity) {
        this.activity = rutuDetailActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        activity.adShimmer.stopShimmer();
        activity.adShimmer.setVisibility(View.GONE);
        activity.adContainer.removeAllViews();
    }
}
