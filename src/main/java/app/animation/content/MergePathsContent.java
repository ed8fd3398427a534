/*
 * Holds the merge mode and the start, end and offset keyframe animations of merge-path data,
 * registers each animation with the layer, and listens to all three. Any change from them is
 * passed on to every listener added through addListener. ShapeFillContent in this package uses
 * this to learn that it must rebuild its path. setContents does nothing.
 */
package app.animation.content;

import java.util.ArrayList;
import java.util.List;

import app.animation.BaseKeyframeAnimation;
import app.animation.layer.AnimationLayer;
import app.model.content.MergePathsData;

public class MergePathsContent implements Content, BaseKeyframeAnimation.AnimationListener {

    private final String name;
    private final BaseKeyframeAnimation endAnimation;

    private final BaseKeyframeAnimation startAnimation;

    public BaseKeyframeAnimation getEndAnimation() {
        return endAnimation;
    }

    public BaseKeyframeAnimation getOffsetAnimation() {
        return offsetAnimation;
    }

    public BaseKeyframeAnimation getStartAnimation() {
        return startAnimation;
    }

    private final BaseKeyframeAnimation offsetAnimation;

    private final boolean hidden;

    /**
     * Package-private; ShapeFillContent reads it to decide whether to merge with this content.
     */
    MergePathsData.MergeMode getMode() {
        return mode;
    }

    private final MergePathsData.MergeMode mode;

    /**
     * Raw list of listeners added by addListener; each element is cast back to AnimationListener
     * when notified.
     */
    private final List listeners = new ArrayList();

    public MergePathsContent(AnimationLayer animationLayer, MergePathsData data) {
        this.name = data.getName();
        this.hidden = data.isHidden();
        this.mode = data.getMode();
        this.startAnimation = data.getStart().createAnimation();
        this.endAnimation = data.getEnd().createAnimation();
        this.offsetAnimation = data.getOffset().createAnimation();
        animationLayer.addAnimation(this.startAnimation);
        animationLayer.addAnimation(this.endAnimation);
        animationLayer.addAnimation(this.offsetAnimation);
        this.startAnimation.addUpdateListener(this);
        this.endAnimation.addUpdateListener(this);
        this.offsetAnimation.addUpdateListener(this);
    }

    @Override
    public void onValuesChanged() {
        // Listeners are notified in insertion order, and one added twice is notified twice because
        // addListener does not check for duplicates.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((BaseKeyframeAnimation.AnimationListener) this.listeners.get(i)).onValuesChanged();
        }
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
    }

    void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        this.listeners.add(listener);
    }

    public boolean isHidden() {
        return hidden;
    }
}
