/*
 * A TextView with only the XML-inflation constructor, so it cannot be created from a Context
 * alone.
 */
package gujarati.newyear.calender.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The body text of a reading page: a TextView whose size is set in sp.
 */
public class FlowTextView extends TextView {

    public FlowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
