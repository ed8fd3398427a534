/*
 * Checks that AnimatableTransform turns the parts in AnimatableTransformData into a matrix and an
 * opacity. Helpers build single-keyframe or constant parts, and each test maps a point through the
 * resulting matrix. Progress is set either on the transform directly or through an AnimationLayer
 * that the animations were added to.
 */
package app.animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.animation.layer.AnimationLayer;
import app.model.AnimatableTransformData;
import app.model.AnimatableValue;

@RunWith(RobolectricTestRunner.class)
public class AnimatableTransformTest {

  /** A float going from one value to another over the whole progress. */
  public static AnimatableValue floats(float from, float to) {
    // One linear keyframe starting at frame 0 with no end frame. The tests expect progress p to
    // give from plus (to minus from) times p, so 0.5 over 0 to 180 reads 90.
    return () -> new ListKeyframeAnimation(Collections.singletonList(
        new Keyframe<>(null, from, to, new LinearInterpolator(), 0f, null)));
  }

  public static AnimatableValue fixed(Object value) {
    // The value callback always returns the same value, so progress never changes this part.
    return () -> new StaticKeyframeAnimation<>(new LottieValueCallback<>(value), value);
  }

  private static float[] map(Matrix matrix, float x, float y) {
    // mapPoints overwrites the array in place, so a new array is used for each call.
    float[] point = {x, y};
    matrix.mapPoints(point);
    return point;
  }

  @Test
  public void progressTurnsPartsIntoMatrixAndOpacity() {
    AnimatableValue position = () -> new PathKeyframeAnimation(Collections.singletonList(
        new Keyframe<>(null, new PointF(0f, 0f), new PointF(100f, 0f), new LinearInterpolator(), 0f, null)));
    AnimatableTransform transform = new AnimatableTransform(new AnimatableTransformData(fixed(new PointF(1f, 0f)),
        position, fixed(new ScaleXY(2f, 2f)), floats(0f, 180f), floats(0f, 100f), null, null, null, null));
    int[] changes = {0};
    // The array lets the lambda change the count, since captured locals must be effectively final.
    transform.setListeners(() -> changes[0]++);

    transform.setProgress(0.5f);
    // (3, 0) less the anchor is (2, 0), scaled (4, 0), turned 90 degrees (0, 4), moved by (50, 0).
    assertArrayEquals(new float[] {50f, 4f}, map(transform.getMatrix(), 3f, 0f), 0.001f);
    assertEquals(50f, (Float) transform.getOpacity().getValue(), 0.001f);
    // The test expects three notifications for a single setProgress call.
    assertEquals(3, changes[0]);

    AnimationLayer layer = new AnimationLayer();
    transform.addAnimationsTo(layer);
    // Drives the transform through the layer. At progress 1, (3, 0) less anchor (1, 0) is (2, 0),
    // scaled to (4, 0), turned 180 degrees to (-4, 0), and moved by (100, 0) to (96, 0).
    layer.setProgress(1f);
    assertArrayEquals(new float[] {96f, 0f}, map(transform.getMatrix(), 3f, 0f), 0.001f);
  }

  @Test
  public void skewShearsAlongTheSkewAngle() {
    AnimatableTransform transform = new AnimatableTransform(new AnimatableTransformData(
        null, null, null, null, null, null, null, floats(45f, 45f), null));
    // tan 45 is 1, so the unit height moves the point one unit in x, to (-1, 1).
    assertArrayEquals(new float[] {-1f, 1f}, map(transform.getMatrix(), 0f, 1f), 0.001f);
  }

  @Test
  public void repeaterMatrixGrowsWithTheAmount() {
    AnimatableTransform transform = new AnimatableTransform(new AnimatableTransformData(null,
        fixed(new PointF(10f, 0f)), fixed(new ScaleXY(2f, 2f)), fixed(15f), null, null, null, null, null));
    // Amount 3: moved by (30, 0), scaled by 8, turned by 45 degrees.
    assertArrayEquals(new float[] {30f + 8f * 0.7071f, 8f * 0.7071f},
        map(transform.getMatrixForRepeater(3f), 1f, 0f), 0.001f);
  }

  @Test
  public void valueCallbacksReplaceOrFillParts() {
    AnimatableTransform transform = new AnimatableTransform(new AnimatableTransformData(
        null, null, null, null, null, null, null, null, null));
    // Callbacks add position and rotation even though both parts were null. Mapping (1, 0) turned
    // 90 degrees gives (0, 1), moved by (5, 7) gives (5, 8).
    assertTrue(transform.applyValueCallback(LottieProperty.TRANSFORM_POSITION, new LottieValueCallback<>(new PointF(5f, 7f))));
    assertTrue(transform.applyValueCallback(LottieProperty.TRANSFORM_ROTATION, new LottieValueCallback<>(90f)));
    // COLOR is not a transform property, so the transform returns false and changes nothing.
    assertFalse(transform.applyValueCallback(LottieProperty.COLOR, new LottieValueCallback<>(0)));
    assertArrayEquals(new float[] {5f, 8f}, map(transform.getMatrix(), 1f, 0f), 0.001f);
  }
}
