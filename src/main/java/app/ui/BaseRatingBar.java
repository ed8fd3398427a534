/*
 * Wraps RatingBar so a single listener receives this subclass with each change.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A star rating bar that reports every rating change, with the bar and whether the user made it.
 */
public class BaseRatingBar extends RatingBar {

    public interface RatingChangeListener {
        void onRatingChanged(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(RatingChangeListener listener) {
        // Replaces any listener set before, through either setter, because both use the single
        // slot in RatingBar. The callback passes this bar rather than the plain RatingBar.
        setOnRatingBarChangeListener((bar, rating, fromUser) -> listener.onRatingChanged(this, rating, fromUser));
    }
}
