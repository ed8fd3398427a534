/*
 * Animates a view between its current state and a scaled, sideways-shifted state, changing X and Y
 * scale, x position and elevation together. One of setupExit or setupReveal records the view's
 * current scale and x as the start and computes deltas to the target. Each frame then sets start +
 * delta × progress. Frames come either from the Animation framework through applyTransformation or
 * from a caller through setProgress, and both notify the optional ProgressListener.
 */
package gujarati.newyear.calender.newDrawer;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import androidx.core.view.ViewCompat;

import app.res.DimenResources;

public class ViewSlideScaleAnimation extends Animation {

    private View view;
    /**
     * Stays true until a setup method, or the first frame, captures the start state.
     */
    private boolean firstFrame = true;
    private float scaleXDelta;
    private float scaleYDelta;
    private boolean expanding;
    private float translationXDelta;
    /**
     * Read once from resources; elevation moves between 0 and this value.
     */
    private final float maxElevation;
    private final float targetScale;
    private float startX;
    private float startScaleX;
    private float startScaleY;
    private final float widthFactor;
    public interface ProgressListener{
        void onProgress(float progress);
    }
    private ProgressListener listener;



    public ViewSlideScaleAnimation(View view, float targetScale, float widthFactor) {

        this.view = view;
        maxElevation = view.getResources().getDimension(DimenResources.maxElevation);
        this.targetScale = targetScale;
        this.widthFactor = widthFactor;

        setInterpolator(new DecelerateInterpolator());

    }


    /**
     * Linear mix from the captured start: with startX 0, a view width of 1000 and widthFactor 0.6,
     * input 0.5 places x at 300. Inputs outside 0..1 extrapolate past the ends.
     */
    private void applyFrame(float input) {
        // If no setup ran, the first frame sets up the exit from the view's current state
        if(firstFrame){
            setupExit();
            firstFrame = false;
        }

        view.setX(startX + translationXDelta * input);

        view.setScaleX(startScaleX + scaleXDelta * input);
        view.setScaleY(startScaleY + scaleYDelta * input);

        // setupExit sets expanding, so elevation rises from 0 to maxElevation; after setupReveal
        // it falls from maxElevation to 0.
        if(expanding){
            ViewCompat.setElevation(view, maxElevation * input);
        } else {
            ViewCompat.setElevation(view, maxElevation * (1f - input));
        }

        if (listener != null) {
            listener.onProgress(input);
        }
    }

    /**
     * Clearing firstFrame here keeps applyFrame from running setupExit over a setup the caller
     * chose explicitly.
     */
    private void captureStart() {
        firstFrame = false;
        startScaleX = view.getScaleX();
        startScaleY = view.getScaleY();
        startX = view.getX();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        applyFrame(interpolatedTime);
    }

    /**
     * Lets a caller drive frames directly, for example stepping from 0.25 to 0.75, without
     * starting the animation; no interpolator is applied on this path.
     */
    public void setProgress(float progress) {
        applyFrame(progress);
    }

    public ViewSlideScaleAnimation setupReveal() {
        captureStart();
        // Reveal targets scale 1 on both axes.
        scaleXDelta = 1f - startScaleX;
        scaleYDelta = 1f - startScaleY;

        // Move the view back to x = 0
        translationXDelta = 0f - startX;

        // Duration follows only the X scale change, at 3000 ms per unit: going from scale 0.8 back
        // to 1 gives 0.2 × 3000 = 600 ms. Equal start and target scale give a zero duration.
        setDuration(Math.abs((long) (scaleXDelta * 3000)));
        expanding = false;

        return this;

    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public ViewSlideScaleAnimation setupExit() {
        captureStart();
        scaleXDelta = targetScale - startScaleX;
        scaleYDelta = targetScale - startScaleY;
        // The x target is the view's width times widthFactor; subtracting startX makes the delta
        // relative to where the view is now.
        translationXDelta = view.getWidth() * widthFactor - startX;
        // Example: targetScale 0.8 from scale 1 gives a delta of -0.2, which becomes -600, and abs
        // turns it into 600 ms.
        setDuration(Math.abs((long) (scaleXDelta * 3000)));
        expanding = true;

        return this;
    }

}
