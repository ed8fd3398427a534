/*
 * Exposes the Remote Config defaults XML id from R as a static field.
 */
package app.res;

import gujarati.newyear.calender.R;

// XML resources.
public abstract class XmlIds {
    public static int remoteConfigDefaults = R.xml.remote_config_defaults;
}
