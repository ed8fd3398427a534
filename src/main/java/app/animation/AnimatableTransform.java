/*
 * Builds keyframe animations from model data for a transform's anchor point, position, scale,
 * rotation, skew, skew angle and three opacities, and combines their current values into an
 * Android Matrix. A caller registers the animations with a layer, attaches listeners, drives them
 * all with setProgress, then reads getMatrix, or getMatrixForRepeater for a variant scaled by an
 * amount. Both matrix methods reset and return the same Matrix instance, so each call overwrites
 * what the previous one returned. applyValueCallback lets a caller override a property's value,
 * creating a fixed-value animation for some properties the model lacked.
 */
package app.animation;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.Collections;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;

import app.animation.layer.AnimationLayer;
import app.model.AnimatableTransformData;

public class AnimatableTransform {

  /**
   * Each animation field is null when the model had no such property; setListeners, setProgress
   * and getMatrix skip null ones.
   */
  @Nullable private BaseKeyframeAnimation anchorPoint;
  @Nullable private BaseKeyframeAnimation position;
  @Nullable private BaseKeyframeAnimation scale;
  @Nullable private BaseKeyframeAnimation rotation;
  /**
   * Skew and skew angle must be list animations because getMatrix reads them with getFloatValue.
   */
  @Nullable private ListKeyframeAnimation skew;
  @Nullable private ListKeyframeAnimation skewAngle;
  @Nullable private BaseKeyframeAnimation opacity;
  @Nullable private BaseKeyframeAnimation startOpacity;
  @Nullable private BaseKeyframeAnimation endOpacity;

  private final Matrix matrix = new Matrix();
  /**
   * The three skew matrices and the nine-entry buffer exist only when skew was present at
   * construction; applyValueCallback never creates skew, so they are non-null whenever getMatrix
   * reaches its skew step.
   */
  private final Matrix skewMatrix1;
  private final Matrix skewMatrix2;
  private final Matrix skewMatrix3;
  private final float[] matrixValues;

  /**
   * Creates an animation for each property the model supplies; a skew or skew angle whose
   * createAnimation returns anything but a ListKeyframeAnimation fails the cast here.
   */
  public AnimatableTransform(AnimatableTransformData model) {
    anchorPoint = model.getAnchorPoint() == null ? null : model.getAnchorPoint().createAnimation();
    position = model.getPosition() == null ? null : model.getPosition().createAnimation();
    scale = model.getScale() == null ? null : model.getScale().createAnimation();
    rotation = model.getRotation() == null ? null : model.getRotation().createAnimation();
    skew = model.getSkew() == null ? null : (ListKeyframeAnimation) model.getSkew().createAnimation();

    if (skew != null) {
      skewMatrix1 = new Matrix();
      skewMatrix2 = new Matrix();
      skewMatrix3 = new Matrix();
      matrixValues = new float[9];
    } else {
      skewMatrix1 = null;
      skewMatrix2 = null;
      skewMatrix3 = null;
      matrixValues = null;
    }

    skewAngle = model.getSkewAngle() == null ? null : (ListKeyframeAnimation) model.getSkewAngle().createAnimation();

    if (model.getOpacity() != null) {
      opacity = model.getOpacity().createAnimation();
    }
    if (model.getStartOpacity() != null) {
      startOpacity = model.getStartOpacity().createAnimation();
    } else {
      startOpacity = null;
    }
    if (model.getEndOpacity() != null) {
      endOpacity = model.getEndOpacity().createAnimation();
    } else {
      endOpacity = null;
    }
  }

  /**
   * Zeroes all nine entries so each skew matrix built from the shared buffer starts clean; usable
   * only when skew is present, since the buffer exists only then.
   */
  private void resetMatrixValues() {
    for (int i = 0; i < 9; i++) {
      matrixValues[i] = 0;
    }
  }

  /**
   * Hands all nine fields to the layer, nulls included; animations that applyValueCallback creates
   * later are added only if this is called again.
   */
  public void addAnimationsTo(AnimationLayer layer) {
    layer.addAnimation(opacity);
    layer.addAnimation(startOpacity);
    layer.addAnimation(endOpacity);
    layer.addAnimation(anchorPoint);
    layer.addAnimation(position);
    layer.addAnimation(scale);
    layer.addAnimation(rotation);
    layer.addAnimation(skew);
    layer.addAnimation(skewAngle);
  }

  /**
   * Attaches the same listener to every animation that exists now; ones created afterwards by
   * applyValueCallback get no listener unless this runs again.
   */
  public void setListeners(BaseKeyframeAnimation.AnimationListener listener) {
    if (opacity != null) {
      opacity.addUpdateListener(listener);
    }
    if (startOpacity != null) {
      startOpacity.addUpdateListener(listener);
    }
    if (endOpacity != null) {
      endOpacity.addUpdateListener(listener);
    }
    if (anchorPoint != null) {
      anchorPoint.addUpdateListener(listener);
    }
    if (position != null) {
      position.addUpdateListener(listener);
    }
    if (scale != null) {
      scale.addUpdateListener(listener);
    }
    if (rotation != null) {
      rotation.addUpdateListener(listener);
    }
    if (skew != null) {
      skew.addUpdateListener(listener);
    }
    if (skewAngle != null) {
      skewAngle.addUpdateListener(listener);
    }
  }

  /**
   * Matches the property by identity against the LottieProperty keys. Anchor point, position,
   * scale, rotation and opacity get a fixed-value animation when absent, otherwise the callback
   * goes onto the existing one; the other keys act only when their animation already exists, and
   * POSITION_X/Y only when position is a PathKeyframeAnimation. For example TRANSFORM_POSITION_X
   * with a static position falls through to false.
   */
  @SuppressWarnings({"unchecked"})
  public boolean applyValueCallback(Object property, @Nullable LottieValueCallback<?> callback) {
    if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
      if (anchorPoint == null) {
        anchorPoint = new StaticKeyframeAnimation<>(
            (LottieValueCallback<PointF>) callback, new PointF());
      } else {
        anchorPoint.setValueCallback((LottieValueCallback<PointF>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_POSITION) {
      if (position == null) {
        position = new StaticKeyframeAnimation<>(
            (LottieValueCallback<PointF>) callback, new PointF());
      } else {
        position.setValueCallback((LottieValueCallback<PointF>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_POSITION_X && position instanceof PathKeyframeAnimation) {
        ((PathKeyframeAnimation)position).setXValueCallback((LottieValueCallback<Float>) callback);

    } else if (property == LottieProperty.TRANSFORM_POSITION_Y && position instanceof PathKeyframeAnimation) {
      ((PathKeyframeAnimation)position).setYValueCallback((LottieValueCallback<Float>) callback);
    } else if (property == LottieProperty.TRANSFORM_SCALE) {
      if (scale == null) {
        scale = new StaticKeyframeAnimation<>((LottieValueCallback<ScaleXY>) callback,
            new ScaleXY());
      } else {
        scale.setValueCallback((LottieValueCallback<ScaleXY>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_ROTATION) {
      if (rotation == null) {
        rotation = new StaticKeyframeAnimation<>((LottieValueCallback<Float>) callback, 0f);
      } else {
        rotation.setValueCallback((LottieValueCallback<Float>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_OPACITY) {
      if (opacity == null) {
        // Opacity defaults to 100; StaticKeyframeAnimation hands this value to the callback as
        // both start and end.
        opacity = new StaticKeyframeAnimation<>(
            (LottieValueCallback<Integer>) callback, 100);
      } else {
        opacity.setValueCallback((LottieValueCallback<Integer>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_START_OPACITY && startOpacity != null) {
      if (startOpacity == null) {
        startOpacity = new StaticKeyframeAnimation<>(
            (LottieValueCallback<Integer>) callback, 100);
      } else {
        startOpacity.setValueCallback((LottieValueCallback<Integer>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_END_OPACITY && endOpacity != null) {
      if (endOpacity == null) {
        endOpacity = new StaticKeyframeAnimation<>(
            (LottieValueCallback<Integer>) callback, 100);
      } else {
        endOpacity.setValueCallback((LottieValueCallback<Integer>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_SKEW && skew != null) {
      if (skew == null) {
        skew = new ListKeyframeAnimation(Collections.singletonList(new Keyframe<Float>(0f)));
      }
      skew.setValueCallback((LottieValueCallback<Float>) callback);
    } else if (property == LottieProperty.TRANSFORM_SKEW_ANGLE && skewAngle != null) {
      if (skewAngle == null) {
        skewAngle = new ListKeyframeAnimation(Collections.singletonList(new Keyframe<Float>(0f)));
      }
      skewAngle.setValueCallback((LottieValueCallback<Float>) callback);

    } else {
      return false;
    }
    return true;
  }

  @Nullable
  public BaseKeyframeAnimation getEndOpacity() {
    return endOpacity;
  }

  /**
   * Pre-multiplies in the order position, rotation, skew, scale, negative anchor, so a point is
   * first moved by minus the anchor, then scaled, skewed, rotated and moved to the position.
   * Example: anchor (10,0), scale 2, position (100,0) maps (10,0) to (0,0), still (0,0) after
   * scaling, then (100,0). Steps whose value is the identity are skipped.
   */
  public Matrix getMatrix() {
    matrix.reset();

    if (position != null) {
      PointF position = (PointF) this.position.getValue();
      if (position.x != 0 || position.y != 0) {
        matrix.preTranslate(position.x, position.y);
      }
    }

    if (rotation != null) {
      float rotation;
      // A rotation made by applyValueCallback is static and yields its Float from the callback;
      // any other rotation must be a ListKeyframeAnimation.
      if (this.rotation instanceof StaticKeyframeAnimation) {
        rotation = ((StaticKeyframeAnimation<Float>)this.rotation).getValue();
      }else{
        rotation = ((ListKeyframeAnimation)this.rotation).getFloatValue();
      }
      if (rotation != 0f) {
        matrix.preRotate(rotation);
      }
    }

    if (skew != null) {
      // Cosine and sine of 90 minus the skew angle in degrees; without a skew angle the defaults 0
      // and 1 equal those of angle 0, since cos 90° is 0 and sin 90° is 1.
      float cosAngle = skewAngle == null ? 0f : (float)Math.cos(Math.toRadians(-skewAngle.getFloatValue() + 90f));
      float sinAngle = skewAngle == null ? 1f : (float)Math.sin(Math.toRadians(-skewAngle.getFloatValue() + 90f));
      // Shear factor from the skew in degrees; as the skew nears 90 the tangent grows without
      // bound.
      float tanAngle = (float) Math.tan(Math.toRadians(skew.getFloatValue()));

      // setValues reads all nine entries, so the buffer is cleared before each matrix, and
      // MPERSP_2 set to 1 keeps it affine.
      resetMatrixValues();
      // Rotation matrix [c s; -s c]; skewMatrix3 below is its transpose, the inverse rotation
      // since c² + s² is 1.
      matrixValues[Matrix.MSCALE_X] = cosAngle;
      matrixValues[Matrix.MSKEW_X] = sinAngle;
      matrixValues[Matrix.MSKEW_Y] = -sinAngle;
      matrixValues[Matrix.MSCALE_Y] = cosAngle;
      matrixValues[Matrix.MPERSP_2] = 1f;
      skewMatrix1.setValues(matrixValues);

      resetMatrixValues();
      matrixValues[Matrix.MSCALE_X] = 1f;
      matrixValues[Matrix.MSKEW_Y] = tanAngle;
      matrixValues[Matrix.MSCALE_Y] = 1f;
      matrixValues[Matrix.MPERSP_2] = 1f;
      skewMatrix2.setValues(matrixValues);

      resetMatrixValues();
      matrixValues[Matrix.MSCALE_X] = cosAngle;
      matrixValues[Matrix.MSKEW_X] = -sinAngle;
      matrixValues[Matrix.MSKEW_Y] = sinAngle;
      matrixValues[Matrix.MSCALE_Y] = cosAngle;
      matrixValues[Matrix.MPERSP_2] = 1f;
      skewMatrix3.setValues(matrixValues);

      // Builds skewMatrix3 · skewMatrix2 · skewMatrix1, so points are rotated onto the skew axis,
      // sheared, and rotated back before the result joins the transform.
      skewMatrix2.preConcat(skewMatrix1);
      skewMatrix3.preConcat(skewMatrix2);
      matrix.preConcat(skewMatrix3);
    }

    if (scale != null) {
      ScaleXY scaleTransform = (ScaleXY) this.scale.getValue();
      if (scaleTransform.getScaleX() != 1 || scaleTransform.getScaleY() != 1) {
        matrix.preScale(scaleTransform.getScaleX(), scaleTransform.getScaleY());
      }
    }

    if (anchorPoint != null) {
      PointF anchorPoint = (PointF) this.anchorPoint.getValue();
      if (anchorPoint.x != 0 || anchorPoint.y != 0) {
        // Translating by the negative anchor makes the anchor the origin for the scale, skew and
        // rotation applied after it.
        matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
      }
    }

    return matrix;
  }

  /**
   * Scales the transform by amount: position is multiplied by it, scale raised to its power and
   * rotation multiplied, rotating about the anchor point; skew is ignored. Example: amount 2,
   * position (5,0), scale 1.5, rotation 30 gives translate (10,0), scale 2.25, rotate 60 degrees.
   */
  public Matrix getMatrixForRepeater(float amount) {
    PointF position = this.position == null ? null : (PointF) this.position.getValue();
    ScaleXY scaleTransform = this.scale == null ? null : (ScaleXY) this.scale.getValue();

    matrix.reset();

    if (position != null) {
      matrix.preTranslate(position.x * amount, position.y * amount);
    }
    if (scaleTransform != null) {
      matrix.preScale((float) Math.pow(scaleTransform.getScaleX(), amount),
          (float) Math.pow(scaleTransform.getScaleY(), amount));
    }
    if (rotation != null) {
      // Requires the rotation animation to yield a Float; the pivot is the anchor point, or the
      // origin when there is none.
      float rotation = (Float) this.rotation.getValue();
      PointF anchorPoint = this.anchorPoint == null ? null : (PointF) this.anchorPoint.getValue();
      matrix.preRotate(
          rotation * amount,
          anchorPoint == null ? 0f : anchorPoint.x,
          anchorPoint == null ? 0f : anchorPoint.y);
    }
    return matrix;
  }

  @Nullable
  public BaseKeyframeAnimation getOpacity() {
    return opacity;
  }

  @Nullable
  public BaseKeyframeAnimation getStartOpacity() {
    return startOpacity;
  }

  /**
   * Forwards one progress value to every existing animation; getMatrix then reads their updated
   * values.
   */
  public void setProgress(float progress) {
    if (opacity != null) {
      opacity.setProgress(progress);
    }
    if (startOpacity != null) {
      startOpacity.setProgress(progress);
    }
    if (endOpacity != null) {
      endOpacity.setProgress(progress);
    }
    if (anchorPoint != null) {
      anchorPoint.setProgress(progress);
    }
    if (position != null) {
      position.setProgress(progress);
    }
    if (scale != null) {
      scale.setProgress(progress);
    }
    if (rotation != null) {
      rotation.setProgress(progress);
    }
    if (skew != null) {
      skew.setProgress(progress);
    }
    if (skewAngle != null) {
      skewAngle.setProgress(progress);
    }
  }
}
