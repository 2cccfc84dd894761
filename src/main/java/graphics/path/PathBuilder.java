/*
 * Records a path as a list of line and arc segments in builder coordinates, tracking its start
 * point and current end point. moveTo resets both points and discards every recorded segment, so
 * it begins a new path. lineTo and arcTo append segments and advance the current point. draw
 * replays the segments in order into an android.graphics.Path under a given Matrix. Each segment
 * maps the output path back through the matrix's inverse, adds its geometry, and then reapplies
 * the matrix.
 */
package graphics.path;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class PathBuilder {

    private final List<PathSegment> segments = new ArrayList<>();
    /**
     * Current end point, updated by every moveTo, lineTo and arcTo; startX and startY keep the
     * point of the last moveTo.
     */
    public float lastX;
    public float lastY;
    public float startX;
    public float startY;

    public PathBuilder() {
        moveTo(0,0);
    }

    public void moveTo(float x, float y) {
        startX = x;
        startY = y;
        lastX = x;
        lastY = y;

        // No move segment is recorded, so draw starts the first segment from whatever current
        // point the output path already has.
        segments.clear();
    }

    public void lineTo(float x, float y) {
        LineSegment s = new LineSegment();
        s.x = x;
        s.y = y;

        segments.add(s);

        lastX = x;
        lastY = y;
    }

    public void arcTo(float left, float top, float right, float bottom, float start, float sweep) {
        ArcSegment s = new ArcSegment(left, top, right, bottom);
        s.startAngle = start;
        s.sweepAngle = sweep;

        segments.add(s);

        // end point of the arc on the ellipse inscribed in the bounds
        float angleEnd = start + sweep;
        // For bounds (0,0)-(100,50) with start 0 and sweep 90, the center is (50,25) and the radii
        // are 50 and 25, so the end point is (50+50·cos 90°, 25+25·sin 90°) = (50, 50).
        lastX = (left + right) * 0.5f + (right - left) / 2f * (float) Math.cos(Math.toRadians(angleEnd));
        lastY = (top + bottom) * 0.5f + (bottom - top) / 2f * (float) Math.sin(Math.toRadians(angleEnd));
    }

    public void draw(Matrix matrix, android.graphics.Path outputPath) {
        int n = segments.size();
        // Each segment continues from the current point left in the output path by the previous
        // one, so order matters.
        for (int i = 0; i < n; i++) {
            PathSegment s =segments.get(i);
            s.draw(matrix, outputPath);
        }
    }

    public static abstract class PathSegment {
        /**
         * Scratch matrix each segment reuses to hold the inverse during draw, so drawing allocates
         * no matrix.
         */
        protected final Matrix matrix = new Matrix();

        public abstract void draw(Matrix matrix, android.graphics.Path path);
    }

    public static class ArcSegment extends PathSegment {
        /**
         * One static rectangle shared by all arc segments and refilled on every draw call.
         */
        private static final RectF bounds = new RectF();
        public float left;
        public float top;
        public float right;
        public float bottom;
        public float startAngle;
        public float sweepAngle;

        public ArcSegment(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void draw(Matrix matrix, android.graphics.Path outputPath) {
            // draw in untransformed space, then reapply the transform
            Matrix inversion = this.matrix;
            matrix.invert(inversion);

            outputPath.transform(inversion);
            bounds.set(left, top, right, bottom);
            // With forceMoveTo false, the arc is joined to the previous point by a line rather
            // than starting a new contour.
            outputPath.arcTo(bounds, startAngle, sweepAngle, false);
            outputPath.transform(matrix);
        }

    }

    public static class LineSegment extends PathSegment {
        private float x;
        private float y;

        @Override
        public void draw(Matrix matrix, android.graphics.Path path) {
            // draw in untransformed space, then reapply the transform
            Matrix inversion = this.matrix;
            matrix.invert(inversion);

            path.transform(inversion);
            path.lineTo(x, y);
            path.transform(matrix);
        }
    }
}
