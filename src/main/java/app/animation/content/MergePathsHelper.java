/*
 * Holds merge contents in the order they were added and applies them to a path in reverse order.
 * Each one replaces the path with its trimmed stretch.
 */
package app.animation.content;

import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a path down by each merge it holds: only the stretch from start% to end% of the path's
 * length is kept, moved along the path by offset (360 degrees = one full length).
 */
public class MergePathsHelper {
    private final List<MergePathsContent> contents = new ArrayList<>();

    public void addContent(MergePathsContent content) {
        contents.add(content);
    }

    public void apply(Path path) {
        for (int i = contents.size() - 1; i >= 0; i--) {
            apply(path, contents.get(i));
        }
    }

    private static void apply(Path path, MergePathsContent merge) {
        float start = (Float) merge.getStartAnimation().getValue() / 100f;
        float end = (Float) merge.getEndAnimation().getValue() / 100f;
        float offset = (Float) merge.getOffsetAnimation().getValue() / 360f;
        PathMeasure measure = new PathMeasure(path, false);
        float length = measure.getLength();
        // A hidden merge, an empty path, or a span of one full length or more leaves the path
        // untouched.
        if (merge.isHidden() || length == 0f || Math.abs(end - start) >= 1f) {
            return;
        }
        float from = Math.min(start, end) + offset;
        // Wraps the start into 0..1; with start 10, end 60 and offset 270 (0.75), from becomes
        // 0.85 and to becomes 1.35.
        from -= (float) Math.floor(from);
        float to = from + Math.abs(end - start);
        Path trimmed = new Path();
        trimmed.setFillType(path.getFillType());
        // An equal start and end give a zero-length stretch, so the path ends up empty.
        measure.getSegment(from * length, Math.min(to, 1f) * length, trimmed, true);
        if (to > 1f) {
            // The stretch runs past the end, so it goes on from the path's start.
            measure.getSegment(0f, (to - 1f) * length, trimmed, true);
        }
        path.set(trimmed);
    }
}
