/*
 * Exposes the dialog animation style id from R as a static field.
 */
package app.res;

import gujarati.newyear.calender.R;

// Style resources.
public abstract class Styles {
    public static int dialogAnimation = R.style.DialogAnimation;
}
