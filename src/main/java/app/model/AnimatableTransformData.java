/*
 * Holds the nine optional transform parts of one layer for AnimatableTransform, which the tests
 * build from this class. None of the parts is checked here.
 */
package app.model;

import androidx.annotation.Nullable;

/**
 * The animated parts of one layer's transform. Any part may be null; skew and skew angle must
 * make ListKeyframeAnimations.
 */
public class AnimatableTransformData {
  /**
   * A null part means the transform has no such animation; every getter returns the stored
   * reference, null included.
   */
  @Nullable private final AnimatableValue anchorPoint;
  @Nullable private final AnimatableValue position;
  @Nullable private final AnimatableValue scale;
  /**
   * Rotation is in degrees: the tests expect 180 to turn a point halfway round.
   */
  @Nullable private final AnimatableValue rotation;
  /**
   * The tests expect an opacity that runs from 0 to 100 to read 50 at half progress.
   */
  @Nullable private final AnimatableValue opacity;
  @Nullable private final AnimatableValue startOpacity;
  @Nullable private final AnimatableValue endOpacity;
  /**
   * The tests expect a skew of 45 with no skew angle to shear a point one unit left for each unit
   * of height.
   */
  @Nullable private final AnimatableValue skew;
  @Nullable private final AnimatableValue skewAngle;

  /**
   * Stores every argument as given, with no copying or validation.
   */
  public AnimatableTransformData(@Nullable AnimatableValue anchorPoint, @Nullable AnimatableValue position,
      @Nullable AnimatableValue scale, @Nullable AnimatableValue rotation, @Nullable AnimatableValue opacity,
      @Nullable AnimatableValue startOpacity, @Nullable AnimatableValue endOpacity,
      @Nullable AnimatableValue skew, @Nullable AnimatableValue skewAngle) {
    this.anchorPoint = anchorPoint;
    this.position = position;
    this.scale = scale;
    this.rotation = rotation;
    this.opacity = opacity;
    this.startOpacity = startOpacity;
    this.endOpacity = endOpacity;
    this.skew = skew;
    this.skewAngle = skewAngle;
  }

  @Nullable public AnimatableValue getAnchorPoint() {
    return anchorPoint;
  }

  @Nullable public AnimatableValue getPosition() {
    return position;
  }

  @Nullable public AnimatableValue getScale() {
    return scale;
  }

  @Nullable public AnimatableValue getRotation() {
    return rotation;
  }

  @Nullable public AnimatableValue getOpacity() {
    return opacity;
  }

  @Nullable public AnimatableValue getStartOpacity() {
    return startOpacity;
  }

  @Nullable public AnimatableValue getEndOpacity() {
    return endOpacity;
  }

  @Nullable public AnimatableValue getSkew() {
    return skew;
  }

  @Nullable public AnimatableValue getSkewAngle() {
    return skewAngle;
  }
}
