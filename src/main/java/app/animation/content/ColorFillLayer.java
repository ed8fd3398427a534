/*
 * Draws its content through BaseRenderable, which gets the cap, join, miter limit, opacity, width
 * and dash settings from the RectangleData. This class sets the paint color from a color keyframe
 * animation just before each draw. A color filter animation exists only after a value callback for
 * LottieProperty.COLOR_FILTER is registered, and it is added to and removed from the same layer
 * that owns the color animation.
 */
package app.animation.content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.value.LottieValueCallback;

import app.animation.BaseKeyframeAnimation;
import app.animation.ColorKeyframeAnimation;
import app.animation.StaticKeyframeAnimation;
import app.animation.layer.AnimationLayer;
import app.model.content.RectangleData;

/**
 * Strokes the outlines of the contents before it in an animated color, with an optional color
 * filter supplied through a value callback.
 */
public class ColorFillLayer extends BaseRenderable {

    private final String name;
    private final AnimationLayer layer;
    private BaseKeyframeAnimation colorFilterAnimation;
    private final BaseKeyframeAnimation colorAnimation;
    private final boolean hidden;

    public ColorFillLayer(LottieDrawable drawable, AnimationLayer baseLayer, RectangleData solidData) {
        super(drawable, baseLayer, solidData.getCapType().toPaintCap(), solidData.getJoinType().toPaintJoin(), solidData.getMiterLimit(), solidData.getOpacity(), solidData.getWidth(), solidData.getLineDashPattern(), solidData.getDashOffset());
        layer = baseLayer;
        name = solidData.getName();
        hidden = solidData.isHidden();
        colorAnimation = solidData.getColor().createAnimation();
        // Changes in the color keyframes reach this object through this update listener
        // registration.
        colorAnimation.addUpdateListener(this);
        baseLayer.addAnimation(colorAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden layer returns before touching the paint, so super.draw is never reached and
        // nothing is drawn.
        if (hidden) return;

        // The color goes into the paint before super.draw, so the base drawing uses the current
        // keyframe's color.
        paint.setColor(((ColorKeyframeAnimation) colorAnimation).getIntValue());
        // The field is read once into a local, so the null check and the use see the same
        // instance.
        BaseKeyframeAnimation colorFilterAnimation = this.colorFilterAnimation;
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void addValueCallback(Object property, LottieValueCallback callback) {
        // The base class gets every property first; only COLOR and COLOR_FILTER, compared by
        // identity, get extra handling here.
        super.addValueCallback(property, callback);

        if (property == LottieProperty.COLOR) {
            colorAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The earlier filter animation is taken off the layer before the field changes, so at
            // most one filter animation stays registered there.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(this.colorFilterAnimation);
            }
            // A null callback drops the filter animation, and draw then stops setting a filter on
            // the paint.
            if (callback == null) {
                colorFilterAnimation = null;

            } else {
                colorFilterAnimation = new StaticKeyframeAnimation(callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }

    }
}
