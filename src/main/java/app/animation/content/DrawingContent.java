/*
 * Supplies the Path that BaseRenderable strokes under the parent matrix.
 */
package app.animation.content;

import android.graphics.Path;

/**
 * A content with an outline, which strokes and fills later in the group draw.
 */
public interface DrawingContent extends Content {
    Path getPath();
}
