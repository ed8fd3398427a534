/*
 * Builds a Path from the shape-path keyframe animation, sets the even-odd fill rule, and lets
 * MergePathsHelper apply any simultaneous merge-path contents collected from the contents before
 * it. The result is cached in path and pathValid. A change from the shape animation or from a
 * subscribed MergePathsContent clears pathValid and invalidates the drawable, so the next getPath
 * rebuilds the path.
 */
package app.animation.content;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

import app.animation.BaseKeyframeAnimation;
import app.animation.layer.AnimationLayer;
import app.model.content.MergePathsData;
import app.model.content.ShapeFillData;

public class ShapeFillContent
        implements DrawingContent, BaseKeyframeAnimation.AnimationListener {
    private final Path path = new Path();

    private final LottieDrawable drawable;

    private final BaseKeyframeAnimation pathAnimation;

    private final boolean hidden;
    private final String name;
    private MergePathsHelper mergePaths = new MergePathsHelper();

    // Set once the path has been rebuilt; cleared when the animation changes.
    private boolean pathValid;

    public ShapeFillContent(LottieDrawable drawable, AnimationLayer animationLayer, ShapeFillData shapeFillData) {
        this.name = shapeFillData.getName();
        this.hidden = shapeFillData.isHidden();
        this.drawable = drawable;
        BaseKeyframeAnimation animation = shapeFillData.getShapePath().createAnimation();
        this.pathAnimation = animation;
        animationLayer.addAnimation(animation);
        animation.addUpdateListener(this);
    }

    private void invalidate() {
        this.pathValid = false;
        // Clearing the flag alone would not redraw; invalidateSelf asks the drawable to draw
        // again.
        this.drawable.invalidateSelf();
    }

    @Override
    public void onValuesChanged() {
        invalidate();
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = (Content) contentsBefore.get(i);
            // Only MergePathsContent in SIMULTANEOUSLY mode is collected, and this content
            // subscribes so that a change in its start, end or offset marks the path stale.
            // Calling setContents again adds the same contents and listener a second time.
            if ((content instanceof MergePathsContent) && ((MergePathsContent) content).getMode() == MergePathsData.MergeMode.SIMULTANEOUSLY) {
                this.mergePaths.addContent((MergePathsContent) content);
                ((MergePathsContent) content).addListener(this);
            }
        }
    }

    @Override
    public Path getPath() {
        if (pathValid) {
            return path;
        }
        // The reused path is reset before every rebuild, so nothing from the previous frame
        // remains.
        this.path.reset();
        // Hidden content caches an empty path, so repeated calls return it without rebuilding.
        if (this.hidden) {
            this.pathValid = true;
            return this.path;
        }
        // Path.set copies the animation's current path into the owned path, so the fill type and
        // merges applied afterwards do not alter the animation's value.
        this.path.set((Path) this.pathAnimation.getValue());
        this.path.setFillType(Path.FillType.EVEN_ODD);

        this.mergePaths.apply(this.path);
        this.pathValid = true;
        return this.path;
    }

}
