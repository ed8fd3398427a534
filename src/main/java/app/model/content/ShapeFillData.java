/*
 * Pairs a name and a hidden flag with the animation that produces a shape's outline, which
 * ShapeFillContent draws.
 */
package app.model.content;

import app.model.AnimatableValue;

/**
 * A shape whose outline is an animated Path.
 */
public class ShapeFillData {
  private final String name;
  /**
   * Must animate an android.graphics.Path; the tests give it a fixed 10 by 10 square.
   */
  private final AnimatableValue shapePath;
  private final boolean hidden;

  public ShapeFillData(String name, AnimatableValue shapePath, boolean hidden) {
    this.name = name;
    this.shapePath = shapePath;
    this.hidden = hidden;
  }

  public String getName() {
    return name;
  }

  public AnimatableValue getShapePath() {
    return shapePath;
  }

  public boolean isHidden() {
    return hidden;
  }
}
