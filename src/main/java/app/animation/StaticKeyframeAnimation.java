/*
 * An animation with no keyframes whose value always comes from its value callback, which gets the
 * fixed value as both start and end along with the stored progress; setProgress only records
 * progress, and start progress is reported as 1.
 */
package app.animation;

import java.util.Collections;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

public class StaticKeyframeAnimation<T> extends BaseKeyframeAnimation<T, T> {
  private final LottieFrameInfo<T> keyframeData = new LottieFrameInfo<>();
  private final T value;

  public StaticKeyframeAnimation(LottieValueCallback<T> valueCallback) {
    // Without a value, the callback receives null as start and end.
    this(valueCallback, null);
  }

  public StaticKeyframeAnimation(LottieValueCallback<T> valueCallback, T value) {
    super(Collections.<Keyframe<T>>emptyList());
    setValueCallback(valueCallback);
    this.value = value;
  }

  @Override float getStartProgress() {
    return 1.0f;
  }

  @Override public T getValue() {
    return valueCallback.getValueInternal(0, 0, value, value, getProgress(), getProgress(), getProgress());
  }

  @Override
  T getValue(Keyframe<T> keyframe, float keyframeProgress) {
    return getValue();
  }

  @Override public void ensureSetup() {
    // Setup only runs once a value callback has been set.
    if (valueCallback != null) {
      super.ensureSetup();
    }
  }

  @Override public void setProgress(float progress) {
    this.progress = progress;
  }
}
