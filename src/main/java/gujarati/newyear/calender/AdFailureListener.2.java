package gujarati.newyear.calender;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * When a native ad fails to load, this hides the placeholder and empties the container, so no
 * partial ad view remains.
 */
class AdFailureListener extends AdListener {

    final PrathnaDetailActivity detailActivity;

    AdFailureListener(PrathnaDetailActivity prathnaDetailActivity) {
        detailActivity = prathnaDetailActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        detailActivity.shimmerLayout.d();
        detailActivity.shimmerLayout.setVisibility(View.GONE);
        detailActivity.adContainer.removeAllViews();
    }
}
