/*
 * Sends a failed primary native-ad load back to HomeFragment, which retries once into the same
 * container with the fallback unit.
 */
package app.calendar;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class FallbackAdListener extends AdListener {
    final HomeFragment outer;
    /**
     * This is the container the failed request was filling, so the retry's ad replaces whatever
     * that slot holds.
     */
    final LinearLayout layout;

    FallbackAdListener(HomeFragment fragment, LinearLayout linearLayout) {
        super();
        this.outer = fragment;
        this.layout = linearLayout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        this.outer.loadAdFallback(layout);
    }
}
