/*
 * Holds the settings of one merge, read by MergePathsContent in the tests to trim a shape's
 * outline. The object is immutable.
 */
package app.model.content;

import app.model.AnimatableValue;

/**
 * A merge: start and end in percent of a path's length, offset in degrees (360 = one length).
 */
public class MergePathsData {

  /** SIMULTANEOUSLY merges apply to the shapes beside them, each shape at once. */
  public enum MergeMode {
    /**
     * The tests use this mode to trim the shape placed next to the merge.
     */
    SIMULTANEOUSLY,
    INDIVIDUALLY
  }

  private final String name;
  private final MergeMode mode;
  private final AnimatableValue start;
  private final AnimatableValue end;
  private final AnimatableValue offset;
  private final boolean hidden;

  /**
   * Keeps the references as passed, and checks no ranges, so start, end and offset values outside
   * their usual span reach the content unchanged.
   */
  public MergePathsData(String name, MergeMode mode, AnimatableValue start, AnimatableValue end,
      AnimatableValue offset, boolean hidden) {
    this.name = name;
    this.mode = mode;
    this.start = start;
    this.end = end;
    this.offset = offset;
    this.hidden = hidden;
  }

  public String getName() {
    return name;
  }

  public MergeMode getMode() {
    return mode;
  }

  public AnimatableValue getStart() {
    return start;
  }

  public AnimatableValue getEnd() {
    return end;
  }

  public AnimatableValue getOffset() {
    return offset;
  }

  public boolean isHidden() {
    return hidden;
  }
}
