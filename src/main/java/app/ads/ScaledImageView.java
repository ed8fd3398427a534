/*
 * With only a Context constructor, it can be built in code but not inflated from layout XML.
 */
package app.ads;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Month page image of the calendar and panchang flippers. The pages set their own scale type.
 */
public class ScaledImageView extends AppCompatImageView {
    public ScaledImageView(Context context) {
        super(context);
    }
}
