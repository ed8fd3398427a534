/*
 * Holds the immutable settings of one stroke. ColorFillLayer reads them in the tests: colour and
 * width set its paint, and a value callback may replace the colour filter.
 */
package app.model.content;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.content.ShapeStroke;

import java.util.List;

import app.model.AnimatableValue;

/**
 * A stroke in an animated colour: cap, join, miter limit, opacity (0-100), width, dash pattern
 * and dash offset.
 */
public class RectangleData {
  private final String name;
  private final ShapeStroke.LineCapType capType;
  private final ShapeStroke.LineJoinType joinType;
  /**
   * A plain number rather than an animation, so the miter limit stays the same for the whole run.
   */
  private final float miterLimit;
  private final AnimatableValue opacity;
  private final AnimatableValue width;
  /**
   * Kept as the caller's own list without a copy, so later changes to that list show through
   * getLineDashPattern. The tests pass an empty list for a solid line.
   */
  private final List<AnimatableValue> lineDashPattern;
  /**
   * Null when the stroke has no dash offset.
   */
  @Nullable private final AnimatableValue dashOffset;
  private final AnimatableValue color;
  private final boolean hidden;

  /**
   * Performs no null or range checks; opacity, width and colour must each produce an animation
   * when asked.
   */
  public RectangleData(String name, ShapeStroke.LineCapType capType, ShapeStroke.LineJoinType joinType,
      float miterLimit, AnimatableValue opacity, AnimatableValue width, List<AnimatableValue> lineDashPattern,
      @Nullable AnimatableValue dashOffset, AnimatableValue color, boolean hidden) {
    this.name = name;
    this.capType = capType;
    this.joinType = joinType;
    this.miterLimit = miterLimit;
    this.opacity = opacity;
    this.width = width;
    this.lineDashPattern = lineDashPattern;
    this.dashOffset = dashOffset;
    this.color = color;
    this.hidden = hidden;
  }

  public String getName() {
    return name;
  }

  public ShapeStroke.LineCapType getCapType() {
    return capType;
  }

  public ShapeStroke.LineJoinType getJoinType() {
    return joinType;
  }

  public float getMiterLimit() {
    return miterLimit;
  }

  public AnimatableValue getOpacity() {
    return opacity;
  }

  public AnimatableValue getWidth() {
    return width;
  }

  public List<AnimatableValue> getLineDashPattern() {
    return lineDashPattern;
  }

  @Nullable public AnimatableValue getDashOffset() {
    return dashOffset;
  }

  public AnimatableValue getColor() {
    return color;
  }

  public boolean isHidden() {
    return hidden;
  }
}
