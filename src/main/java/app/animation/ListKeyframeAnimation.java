/*
 * Float version of the keyframe animation; a keyframe without an end value holds its start value.
 */
package app.animation;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * A float that moves in a straight line from each keyframe's start value to its end value.
 */
public class ListKeyframeAnimation extends BaseKeyframeAnimation<Float, Float> {

  public ListKeyframeAnimation(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  @Override
  Float getValue(Keyframe<Float> keyframe, float keyframeProgress) {
    float end = keyframe.endValue == null ? keyframe.startValue : keyframe.endValue;
    // Example: start 10, end 30 and fraction 0.25 give 10 + 20 * 0.25 = 15.
    return keyframe.startValue + (end - keyframe.startValue) * keyframeProgress;
  }

  public float getFloatValue() {
    return getValue();
  }
}
