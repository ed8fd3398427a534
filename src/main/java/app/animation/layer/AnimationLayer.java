/*
 * Keeps a list of animations and forwards every setProgress to each one in insertion order. Each
 * animation clamps the value and notifies its own listeners.
 */
package app.animation.layer;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.animation.BaseKeyframeAnimation;

/**
 * A layer whose progress drives every keyframe animation added to it.
 */
public class AnimationLayer {
  private final List<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>();

  /** A null animation (a part the model does not have) is skipped. */
  public void addAnimation(@Nullable BaseKeyframeAnimation<?, ?> animation) {
    if (animation != null) {
      animations.add(animation);
    }
  }

  public void removeAnimation(BaseKeyframeAnimation<?, ?> animation) {
    // Removes the first matching entry; an animation that is not in the list is ignored.
    animations.remove(animation);
  }

  public void setProgress(float progress) {
    for (int i = 0; i < animations.size(); i++) {
      animations.get(i).setProgress(progress);
    }
  }
}
