/*
 * Lets model data hand out keyframe animations of one animatable property.
 */
package app.model;

import app.animation.BaseKeyframeAnimation;

/**
 * A part of a model that can be animated: each call makes a new animation of it.
 */
public interface AnimatableValue {
  BaseKeyframeAnimation createAnimation();
}
