/*
 * Adds nothing to BaseRatingBar and only has the constructor used when inflating from XML.
 */
package gujarati.newyear.calender.view.ratingBar;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.BaseRatingBar;

/**
 * The rating bar of the rate prompt.
 */
public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
