package gujarati.newyear.calender;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class AdFailureListener extends AdListener {
	final ChoghdiyaActivity activity;

	AdFailureListener(ChoghdiyaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError loadAdError) {
		super.onAdFailedToLoad(loadAdError);

		// Failure must stop the shimmer too, or the placeholder keeps animating with no ad to
		// replace it.
		activity.shimmerLayout.stopShimmer();
		activity.shimmerLayout.setVisibility(View.GONE);

		activity.adContainer.removeAllViews();
	}
}
