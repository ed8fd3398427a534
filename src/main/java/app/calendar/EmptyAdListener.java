/*
 * Ad listener that overrides no callback, so a failed fallback native-ad load simply ends.
 */
package app.calendar;

import com.google.android.gms.ads.AdListener;

class EmptyAdListener extends AdListener {
    final HomeFragment outer;

    EmptyAdListener(HomeFragment fragment) {
        super();
        this.outer = fragment;
    }
}
