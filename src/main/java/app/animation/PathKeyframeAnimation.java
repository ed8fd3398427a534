/*
 * Interpolates PointF keyframes one component at a time into a single reused point. The separate x
 * and y callbacks act inside the subclass step. They therefore apply only when no whole-point
 * value callback is set, because the base class skips that step when one is.
 */
package app.animation;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

/**
 * A point that moves in a straight line between keyframes. Its x and y can each be given by a
 * value callback of their own.
 */
public class PathKeyframeAnimation extends BaseKeyframeAnimation<PointF, PointF> {
  /**
   * Reused for every result, so a caller that keeps the returned point sees it change on the next
   * read.
   */
  private final PointF point = new PointF();
  @Nullable private LottieValueCallback<Float> xValueCallback;
  @Nullable private LottieValueCallback<Float> yValueCallback;

  public PathKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  public void setXValueCallback(@Nullable LottieValueCallback<Float> xValueCallback) {
    this.xValueCallback = xValueCallback;
  }

  public void setYValueCallback(@Nullable LottieValueCallback<Float> yValueCallback) {
    this.yValueCallback = yValueCallback;
  }

  /** Returns the same PointF on every call. */
  @Override
  PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
    PointF start = keyframe.startValue;
    PointF end = keyframe.endValue == null ? start : keyframe.endValue;
    float x = start.x + (end.x - start.x) * keyframeProgress;
    float y = start.y + (end.y - start.y) * keyframeProgress;
    if (xValueCallback != null) {
      // Only the interpolated fraction is known here, so it fills both progress slots; the overall
      // progress goes last.
      x = xValueCallback.getValueInternal(keyframe.startFrame, endFrame(keyframe), start.x, end.x,
          keyframeProgress, keyframeProgress, progress);
    }
    if (yValueCallback != null) {
      y = yValueCallback.getValueInternal(keyframe.startFrame, endFrame(keyframe), start.y, end.y,
          keyframeProgress, keyframeProgress, progress);
    }
    // Example: from (0, 0) to (10, 20) at 0.5, with no callbacks, gives (5, 10).
    point.set(x, y);
    return point;
  }
}
