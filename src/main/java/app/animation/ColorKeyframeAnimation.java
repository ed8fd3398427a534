/*
 * Blending is done in ARGB space by ArgbEvaluator. A keyframe with no end colour holds its start
 * colour.
 */
package app.animation;

import android.animation.ArgbEvaluator;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * An ARGB colour that blends from each keyframe's start colour to its end colour.
 */
public class ColorKeyframeAnimation extends BaseKeyframeAnimation<Integer, Integer> {

  public ColorKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override
  Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
    Integer end = keyframe.endValue == null ? keyframe.startValue : keyframe.endValue;
    // The interpolated fraction is used, so the keyframe's easing shapes the blend; at 0.5, opaque
    // black and opaque white give a mid grey.
    return (Integer) ArgbEvaluator.getInstance().evaluate(keyframeProgress, keyframe.startValue, end);
  }

  public int getIntValue() {
    return getValue();
  }
}
