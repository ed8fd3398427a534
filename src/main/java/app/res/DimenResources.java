/*
 * Exposes the dimension resource id from R as a static field.
 */
package app.res;

import gujarati.newyear.calender.R;

// Dimension resources.
public abstract class DimenResources {
    public static int maxElevation = R.dimen.max_elevation;
}
