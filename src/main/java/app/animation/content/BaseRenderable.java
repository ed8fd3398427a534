/*
 * Stroke content of a shape group. The constructor creates one keyframe animation per animatable
 * property and registers each with the layer, so the layer's progress drives it. It also listens
 * to each animation, so any change invalidates the drawable. setContents collects the drawing
 * contents that come before it. draw then reads the current values into the shared paint and
 * strokes each collected outline under the parent matrix.
 */
package app.animation.content;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

import app.animation.BaseKeyframeAnimation;
import app.animation.layer.AnimationLayer;
import app.model.AnimatableValue;

/**
 * Strokes the outlines of the drawing contents before it in its group, with an animated opacity
 * (0-100), width and dash pattern. Any change of these redraws the drawable.
 */
public abstract class BaseRenderable implements Content, BaseKeyframeAnimation.AnimationListener {
    /**
     * A single paint is reused by every draw; its alpha and width are set afresh on each call.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LottieDrawable drawable;
    private final BaseKeyframeAnimation opacityAnimation;
    private final BaseKeyframeAnimation widthAnimation;
    private final List<BaseKeyframeAnimation> dashAnimations = new ArrayList<>();
    /**
     * Null when the model has no dash offset; the dash phase is then 0.
     */
    @Nullable private final BaseKeyframeAnimation dashOffsetAnimation;
    private final List<DrawingContent> outlines = new ArrayList<>();

    protected BaseRenderable(LottieDrawable drawable, AnimationLayer layer, Paint.Cap cap, Paint.Join join, float miterLimit,
            AnimatableValue opacity, AnimatableValue width, List<AnimatableValue> dashPattern, @Nullable AnimatableValue dashOffset) {
        this.drawable = drawable;
        // Cap, join and miter limit are fixed for the paint's whole life; only opacity, width and
        // dashes animate.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miterLimit);
        opacityAnimation = opacity.createAnimation();
        widthAnimation = width.createAnimation();
        dashOffsetAnimation = dashOffset == null ? null : dashOffset.createAnimation();
        for (AnimatableValue dash : dashPattern) {
            dashAnimations.add(dash.createAnimation());
        }
        List<BaseKeyframeAnimation> animations = new ArrayList<>(dashAnimations);
        animations.add(opacityAnimation);
        animations.add(widthAnimation);
        // This may add null. The layer's addAnimation skips a null, and the null check below keeps
        // it from getting a listener.
        animations.add(dashOffsetAnimation);
        for (BaseKeyframeAnimation animation : animations) {
            layer.addAnimation(animation);
            if (animation != null) {
                animation.addUpdateListener(this);
            }
        }
    }

    @Override
    public void onValuesChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        // Only earlier contents that have a path are kept; later contents and non-drawing ones are
        // ignored.
        for (Object content : contentsBefore) {
            if (content instanceof DrawingContent) {
                outlines.add((DrawingContent) content);
            }
        }
    }

    public abstract String getName();

    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        int opacity = (Integer) opacityAnimation.getValue();
        // Opacity runs 0-100 and parentAlpha 0-255; 255 at 50% gives round(127.5) = 128, clamped
        // into 0..255.
        paint.setAlpha(Math.max(0, Math.min(255, Math.round(parentAlpha * opacity / 100f))));
        paint.setStrokeWidth((Float) widthAnimation.getValue());
        // DashPathEffect needs at least two intervals, so fewer dash values leave the paint
        // without a dash effect.
        if (dashAnimations.size() >= 2) {
            float[] intervals = new float[dashAnimations.size()];
            for (int i = 0; i < intervals.length; i++) {
                intervals[i] = (Float) dashAnimations.get(i).getValue();
            }
            float phase = dashOffsetAnimation == null ? 0f : (Float) dashOffsetAnimation.getValue();
            paint.setPathEffect(new DashPathEffect(intervals, phase));
        }
        // The save and restore keep the parent matrix from carrying over to whatever the canvas
        // draws next.
        canvas.save();
        canvas.concat(parentMatrix);
        for (DrawingContent outline : outlines) {
            canvas.drawPath(outline.getPath(), paint);
        }
        canvas.restore();
    }

    /** Opacity and stroke width; subclasses handle their own properties after this. */
    public void addValueCallback(Object property, LottieValueCallback callback) {
        // Matched by identity against the LottieProperty constants; any other property is left to
        // the subclass.
        if (property == LottieProperty.OPACITY) {
            opacityAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.STROKE_WIDTH) {
            widthAnimation.setValueCallback(callback);
        }
    }
}
