/*
 * Callers pass the group's contents in group order, split around this one.
 */
package app.animation.content;

import java.util.List;

/**
 * One piece of a shape group. The group hands each piece the pieces before and after it.
 */
public interface Content {
    void setContents(List contentsBefore, List contentsAfter);
}
