/*
 * Checks that stroke and fill content follow the shared AnimationLayer. Both get their animations
 * from the same layer and drawable. A Drawable.Callback counts the invalidations the content asks
 * for, and a Robolectric shadow canvas records the draw calls.
 */
package app.animation.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

import app.animation.ColorKeyframeAnimation;
import app.animation.layer.AnimationLayer;
import app.model.AnimatableValue;
import app.model.content.MergePathsData;
import app.model.content.RectangleData;
import app.model.content.ShapeFillData;

import static app.animation.AnimatableTransformTest.fixed;
import static app.animation.AnimatableTransformTest.floats;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    /**
     * Shared by every content in a test, so one layer.setProgress call moves all their animations
     * together.
     */
    private final LottieDrawable drawable = new LottieDrawable();
    private final AnimationLayer layer = new AnimationLayer();
    /**
     * Counts invalidateDrawable calls made through the drawable's callback; each test starts with
     * a new instance at 0.
     */
    private int invalidations;

    // Drawable keeps its callback weakly, so the test holds it.
    private final Drawable.Callback counter = new Drawable.Callback() {
        @Override public void invalidateDrawable(Drawable who) {
            invalidations++;
        }

        @Override public void scheduleDrawable(Drawable who, Runnable what, long when) {
        }

        @Override public void unscheduleDrawable(Drawable who, Runnable what) {
        }
    };

    private ShapeFillContent square() {
        Path square = new Path();
        // A 10 by 10 square has a perimeter of 40, the untrimmed length the merge test checks.
        square.addRect(0f, 0f, 10f, 10f, Path.Direction.CW);
        // Set before the content is built, so invalidations from the first progress change are
        // already counted.
        drawable.setCallback(counter);
        return new ShapeFillContent(drawable, layer, new ShapeFillData("square", fixed(square), false));
    }

    @Test
    public void strokeDrawsInTheAnimatedColourAndFilter() {
        AnimatableValue colors = () -> new ColorKeyframeAnimation(Collections.singletonList(
                new Keyframe<>(null, Color.RED, Color.BLUE, new LinearInterpolator(), 0f, null)));
        // Opacity 100 and width 3 are fixed, and only the colour is animated, from red to blue.
        ColorFillLayer stroke = new ColorFillLayer(drawable, layer, new RectangleData("stroke", ShapeStroke.LineCapType.ROUND,
                ShapeStroke.LineJoinType.BEVEL, 4f, fixed(100), fixed(3f), Collections.emptyList(), null, colors, false));
        stroke.setContents(Collections.singletonList(square()), Collections.emptyList());
        ColorFilter filter = new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
        float[] filterProgress = {0f};
        stroke.addValueCallback(LottieProperty.COLOR_FILTER, new LottieValueCallback<ColorFilter>() {
            @Override public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                // Records the progress the callback was given, to show that the filter is
                // evaluated at the layer's progress.
                filterProgress[0] = frameInfo.getOverallProgress();
                return filter;
            }
        });

        // Progress 1 is the colour keyframe's end, so blue is expected.
        layer.setProgress(1f);
        Canvas canvas = new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        // Drawn with an identity matrix and full alpha 255, so the paint width stays 3 with no
        // scaling.
        stroke.draw(canvas, new Matrix(), 255);
        assertEquals(Color.BLUE, stroke.paint.getColor());
        assertEquals(3f, stroke.paint.getStrokeWidth(), 0f);
        // The filter animation is driven by the layer like the colour.
        assertSame(filter, stroke.paint.getColorFilter());
        assertEquals(1f, filterProgress[0], 0f);
        // One path/paint pair recorded means the single square was drawn with one drawPath call.
        assertEquals(1, ((ShadowCanvas) Shadow.extract(canvas)).getPathPaintHistoryCount());
        assertTrue(invalidations > 0);
    }

    @Test
    public void shapePathIsTrimmedByMergesAndRebuiltOnChange() {
        ShapeFillContent shape = square();
        // Runs the merge end from 100 down to 50 percent over the layer's progress.
        AnimatableValue end = () -> new app.animation.ListKeyframeAnimation(Collections.singletonList(
                new Keyframe<>(null, 100f, 50f, new LinearInterpolator(), 0f, null)));
        MergePathsContent merge = new MergePathsContent(layer, new MergePathsData("trim",
                MergePathsData.MergeMode.SIMULTANEOUSLY, floats(0f, 0f), end, floats(0f, 0f), false));
        // Makes the merge part of the shape's contents, so the shape's path passes through it.
        shape.setContents(Collections.singletonList(merge), Collections.emptyList());

        // From 0% to 100% the merge keeps the whole outline; to 50% it cuts it.
        Path path = shape.getPath();
        // The test expects the returned path to use the EVEN_ODD fill rule.
        assertEquals(Path.FillType.EVEN_ODD, path.getFillType());
        // At progress 0 the end is 100 percent, so the full 40-unit perimeter remains.
        assertEquals(40f, new PathMeasure(path, false).getLength(), 0.01f);
        layer.setProgress(1f);
        // The single setProgress call is expected to invalidate the drawable exactly once.
        assertEquals(1, invalidations);
        // At progress 1 the end is 50 percent, so the measured outline is shorter than the full
        // 40.
        assertTrue(new PathMeasure(shape.getPath(), false).getLength() < 40f);
    }
}
