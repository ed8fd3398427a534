/*
 * Reacts to a failed load of the first-tried native ad by starting the other unit's request
 * through loadFallbackNativeAd.
 */
package gujarati.newyear.calender;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class SecondAdFailListener extends AdListener {
    final LoadingStartScreen screen;

    SecondAdFailListener(LoadingStartScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        screen.loadFallbackNativeAd();
    }
}
