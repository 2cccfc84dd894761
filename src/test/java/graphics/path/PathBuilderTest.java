package graphics.path;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PathBuilderTest {

    private static Path draw(PathBuilder builder, Matrix matrix) {
        Path out = new Path();
        builder.draw(matrix, out);
        return out;
    }

    private static void assertPen(PathBuilder builder, float x, float y) {
        assertEquals(x, builder.lastX, 1e-3f);
        assertEquals(y, builder.lastY, 1e-3f);
    }

    @Test
    public void recordsThePenAndReplaysInOrderUnderTheMatrixUntilMoveTo() {
        PathBuilder builder = new PathBuilder();
        builder.lineTo(100, 0);
        assertPen(builder, 100, 0);
        builder.arcTo(0, 0, 100, 100, 0, 90);
        assertPen(builder, 50, 100);

        Matrix shift = new Matrix();
        shift.setTranslate(10, 20);
        Path out = draw(builder, shift);
        Path expected = new Path();
        expected.lineTo(100, 0);
        expected.arcTo(new RectF(0, 0, 100, 100), 0, 90, false);
        expected.transform(shift);
        assertArrayEquals(expected.approximate(0.5f), out.approximate(0.5f), 1e-3f);
        RectF bounds = new RectF();
        out.computeBounds(bounds, true);
        assertEquals(new RectF(10, 20, 110, 120), bounds);

        builder.moveTo(5, 7);
        assertPen(builder, 5, 7);
        assertTrue(draw(builder, shift).isEmpty());
    }

    @Test
    public void moveStepDrawsALineToXOnTheAxisAndIdleStepNothing() {
        PathBuilder builder = new PathBuilder();
        new IdlePathStep().step(30, 40, builder);
        assertPen(builder, 0, 0);
        assertTrue(draw(builder, new Matrix()).isEmpty());

        new MovePathStep().step(30, 40, builder);
        assertPen(builder, 30, 0);
        RectF bounds = new RectF();
        draw(builder, new Matrix()).computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 30, 0), bounds);
    }
}
