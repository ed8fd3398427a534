package gujarati.newyear.calender;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * When a native ad fails to load, this hides the placeholder and empties the container, so no
 * partial ad view remains. It reaches the activity's ad views, which must already be set.
 */
class AdFailureListener extends AdListener {
	final ShimmerFrameLayout shimmerLayout;
	final LinearLayout adContainer;

	AdFailureListener(ChoghdiyaActivity activity) {
		this(activity.shimmerLayout, activity.adContainer);
	}

	AdFailureListener(PrathnaDetailActivity prathnaDetailActivity) {
		this(prathnaDetailActivity.shimmerLayout, prathnaDetailActivity.adContainer);
	}

	AdFailureListener(RutuDetailActivity rutuDetailActivity) {
		this(rutuDetailActivity.adShimmer, rutuDetailActivity.adContainer);
	}

	AdFailureListener(SuvicharActivity activity) {
		this(activity.shimmerLayout, activity.adContainer);
	}

	AdFailureListener(ShimmerFrameLayout shimmerLayout, LinearLayout adContainer) {
		this.shimmerLayout = shimmerLayout;
		this.adContainer = adContainer;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError loadAdError) {
		super.onAdFailedToLoad(loadAdError);
		// Failure must stop the shimmer too, or the placeholder keeps animating with no ad to
		// replace it.
		shimmerLayout.stopShimmer();
		shimmerLayout.setVisibility(View.GONE);
		adContainer.removeAllViews();
	}
}
