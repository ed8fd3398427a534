/*
 * entries starts as an empty raw list, so code reading it must cast each element.
 */
package app.ads;

/**
 * One rashi of the baby-name list: its name ("rashi"), its letters ("akshr"), its icon drawable
 * name ("image") and its letter groups ("aksharList", each a Category).
 */
public class RashiInfo {
    public String title, subtitle, iconName;
    public java.util.ArrayList entries = new java.util.ArrayList();
}
