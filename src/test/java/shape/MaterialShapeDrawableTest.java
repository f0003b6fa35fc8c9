/*
 * Checks that the package's MaterialShapeDrawable draws only while pressed. It also checks that
 * its constant state makes a copy whose shape model can be replaced, and that a mutated drawable
 * still draws within its bounds. CountingCanvas counts draw calls instead of drawing.
 */
package shape;

import static org.junit.Assert.*;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.material.shape.ShapeAppearanceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialShapeDrawableTest {
    private static final int[] PRESSED = {android.R.attr.state_enabled, android.R.attr.state_pressed};

    /** Counts the shapes drawn on it. */
    private static final class CountingCanvas extends Canvas {
        /**
         * Incremented by both overridden drawing calls.
         */
        int shapes;
        RectF lastRect;

        @Override public void drawPath(Path path, Paint paint) {
            shapes++;
        }

        @Override public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            shapes++;
            // Copied so that later changes the caller makes to its RectF cannot alter the recorded
            // value.
            lastRect = new RectF(rect);
        }
    }

    @Test
    public void drawsItsShapeOnlyWhilePressedAndCopiesThroughItsConstantState() {
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(ShapeAppearanceModel.builder().setAllCornerSizes(4).build());
        drawable.setBounds(0, 0, 40, 20);
        CountingCanvas canvas = new CountingCanvas();

        drawable.draw(canvas);
        assertEquals(0, canvas.shapes);
        // setState returns true here because the new state changes what is drawn.
        assertTrue(drawable.setState(PRESSED));
        drawable.draw(canvas);
        int drawn = canvas.shapes;
        assertTrue(drawn > 0);
        assertTrue(drawable.setState(new int[]{android.R.attr.state_enabled}));
        drawable.draw(canvas);
        // The count is unchanged, so nothing was drawn once pressed was removed.
        assertEquals(drawn, canvas.shapes);

        MaterialShapeDrawable copy = (MaterialShapeDrawable) drawable.getConstantState().newDrawable();
        ShapeAppearanceModel square = ShapeAppearanceModel.builder().build();
        copy.setShapeAppearanceModel(square);
        assertSame(square, copy.getShapeAppearanceModel());

        // Mutated, it keeps drawing its shape in its bounds.
        drawable.setState(PRESSED);
        drawable.mutate();
        drawable.draw(canvas);
        // lastRect holds the rectangle from the latest drawRoundRect, which must match the 40 × 20
        // bounds.
        assertEquals(new RectF(0, 0, 40, 20), canvas.lastRect);
    }
}
