/*
 * Renders PieChartView into a 400x200 bitmap with native graphics and checks exact pixel colours
 * at points in the pie and in the legend strip from x 320 to the right edge. draw sets the beans,
 * turns off animation and calls show before it measures, lays out and draws, so the finished chart
 * lands in a single frame.
 */
package com.tools.tallybook;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.tools.tallybook.custom.PieChartView;
import com.tools.tallybook.custom.PieChartView.PieChartBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PieChartViewTest extends AppTestBase {

    private static Bitmap draw(PieChartBean... beans) {
        PieChartView view = new PieChartView(RuntimeEnvironment.getApplication());
        view.setPieChartBeanList(Arrays.asList(beans));
        // With animation off the slices are drawn in full at once, so the sampled pixels hold
        // their final colours.
        view.setShowAnim(false);
        view.show();
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 200);
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Scans columns from left up to right - 1 at every height for an exact ARGB match.
     */
    private static boolean has(Bitmap bitmap, int color, int left, int right) {
        for (int x = left; x < right; x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void drawsEachBeanAsASliceAndALegendEntry() {
        Bitmap bitmap = draw(new PieChartBean("Food", 25, Color.RED), new PieChartBean("Rent", 75, Color.BLUE));
        // With Food at 25 and Rent at 75, the point at (230,130) must be red, while (170,130) and
        // (230,70) must be blue.
        assertEquals(Color.RED, bitmap.getPixel(230, 130));
        assertEquals(Color.BLUE, bitmap.getPixel(170, 130));
        assertEquals(Color.BLUE, bitmap.getPixel(230, 70));
        assertTrue(has(bitmap, Color.RED, 320, 400));
        assertTrue(has(bitmap, Color.BLUE, 320, 400));
    }

    @Test
    public void sliceThatPassesAHundredIsCutAndLaterBeansAreDropped() {
        // 60 + 50 passes 100, so B is drawn only up to the remainder and C, with nothing left, has
        // no pixel anywhere, legend included.
        Bitmap bitmap = draw(new PieChartBean("A", 60, Color.RED), new PieChartBean("B", 50, Color.BLUE),
                new PieChartBean("C", 30, Color.GREEN));
        assertEquals(Color.RED, bitmap.getPixel(191, 149));
        assertEquals(Color.BLUE, bitmap.getPixel(225, 57));
        assertEquals(Color.BLUE, bitmap.getPixel(240, 99));
        assertFalse(has(bitmap, Color.GREEN, 0, 400));
    }
}
