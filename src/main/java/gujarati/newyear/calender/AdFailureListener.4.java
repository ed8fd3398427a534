package gujarati.newyear.calender;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Clears the native ad slot when loading fails. It is built only on the ads-enabled path, where
 * both activity fields are set.
 */
class AdFailureListener extends AdListener{

    final SuvicharActivity activity;

    AdFailureListener(SuvicharActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        activity.shimmerLayout.d();
        activity.shimmerLayout.setVisibility(View.GONE);
        activity.adContainer.removeAllViews();
    }

}
