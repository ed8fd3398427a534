package savedstate;

/**
 * Holds the view tag id under which a view stores its saved-state owner.
 */
public abstract class ViewTagIds {
    /**
     * Key passed to View.setTag; whoever reads the owner back must use this same id.
     */
    public static int viewTagId = 2131362823;
}
