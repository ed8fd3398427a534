/*
 * The owning layer pushes a progress in through setProgress, which clamps it and notifies
 * listeners. Listeners then pull a value through getValue. getValue picks a keyframe and turns the
 * progress into a 0..1 fraction inside it. It then passes that fraction either to a value callback
 * or to the subclass. K is the type the keyframes store, and A is the type callers receive.
 */
package app.animation;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a progress into a value: it finds the keyframe that holds the progress and lets the
 * subclass interpolate inside it. A value callback, once set, supplies the value instead.
 * Listeners are told of every change of progress.
 */
public abstract class BaseKeyframeAnimation<K, A> {

  public interface AnimationListener {
    void onValuesChanged();
  }

  private final List<AnimationListener> listeners = new ArrayList<>(1);
  private final List<? extends Keyframe<K>> keyframes;
  /**
   * Starts at 0 even when the first keyframe starts later; getValue then falls back to the first
   * keyframe.
   */
  protected float progress = 0f;
  @Nullable protected LottieValueCallback<A> valueCallback;

  BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
    this.keyframes = keyframes;
  }

  public void setValueCallback(@Nullable LottieValueCallback<A> valueCallback) {
    this.valueCallback = valueCallback;
  }

  public void addUpdateListener(AnimationListener listener) {
    listeners.add(listener);
  }

  /**
   * Progress is kept between the first keyframe's start and 1; listeners hear only of a change.
   */
  public void setProgress(float progress) {
    // Example: with keyframes starting at 0.2, setProgress(0.1) stores 0.2 and setProgress(1.5)
    // stores 1.
    progress = Math.max(getStartProgress(), Math.min(1f, progress));
    // An unchanged value returns early, including one clamped to the same bound, so listeners are
    // not woken.
    if (progress == this.progress) {
      return;
    }
    this.progress = progress;
    notifyListeners();
  }

  public float getProgress() {
    return progress;
  }

  float getStartProgress() {
    // An empty list counts as starting at 0.
    return keyframes.isEmpty() ? 0f : keyframes.get(0).getStartProgress();
  }

  /**
   * Tells the listeners to read the current value, as after a change of progress.
   */
  public void ensureSetup() {
    notifyListeners();
  }

  void notifyListeners() {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValuesChanged();
    }
  }

  @SuppressWarnings("unchecked")
  public A getValue() {
    // Before the first keyframe the first one holds; after the last, the last one.
    Keyframe<K> keyframe = keyframes.get(progress < getStartProgress() ? 0 : keyframes.size() - 1);
    // The first keyframe in list order that contains the progress wins.
    for (Keyframe<K> candidate : keyframes) {
      if (candidate.containsProgress(progress)) {
        keyframe = candidate;
        break;
      }
    }
    // Example: a keyframe from 0.2 to 0.6 at progress 0.5 gives (0.5 - 0.2) / 0.4 = 0.75. A static
    // keyframe always gives 0.
    float linearProgress = keyframe.isStatic() ? 0f : Math.max(0f, Math.min(1f,
        (progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress())));
    float keyframeProgress = keyframe.interpolator == null ? linearProgress
        : keyframe.interpolator.getInterpolation(linearProgress);
    // The callback gets the raw start and end values, both fractions and the overall progress, and
    // its result replaces the subclass's value.
    if (valueCallback != null) {
      return valueCallback.getValueInternal(keyframe.startFrame, endFrame(keyframe), (A) keyframe.startValue,
          (A) keyframe.endValue, linearProgress, keyframeProgress, progress);
    }
    return getValue(keyframe, keyframeProgress);
  }

  static float endFrame(Keyframe<?> keyframe) {
    // A keyframe without an end frame ends where it starts.
    return keyframe.endFrame == null ? keyframe.startFrame : keyframe.endFrame;
  }

  /** The value at keyframeProgress (0..1, interpolated) inside keyframe. */
  abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);
}
