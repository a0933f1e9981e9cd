/*
 * Tests, under Robolectric, what the slider draws. Tick lines and label text are read back from
 * the shadow canvas's recorded history, while the track, selection, knob and custom thumb colours
 * are read as pixels from a bitmap drawn in native graphics mode. Each test places the slider
 * through Host, so it is laid out at a fixed size before Host.draw renders it.
 */
package com.evdevex.sfrangeslider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;

/**
 * Sliders 520 × 120 px with a 20 px thumb: positions along the track are 10 + 5 px a unit over
 * 0..100, and the midline is at 60.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawingTest {

    /**
     * Builds one custom label entry by setting its public Label and Value fields directly.
     */
    private static Items item(String label, double value) {
        Items item = new Items();
        item.Label = label;
        item.Value = value;
        return item;
    }

    @Test
    public void ticksAreDrawnOnThePlacementsSideAndNoneForNone() {
        SfRangeSlider slider = Host.place(new SfRangeSlider(Host.activity()), 520, 120);
        slider.setTickFrequency(20);
        slider.setTickPlacement(TickPlacement.TopLeft);
        ShadowCanvas canvas = Host.draw(slider);
        // A frequency of 20 over 0..100 gives 100 / 20 + 1 = 6 tick positions, and one line each
        // when the ticks stand on a single side.
        assertEquals(6, canvas.getLinePaintHistoryCount());
        // Side ticks stand clear of the thumb, which reaches 10 px from the midline.
        for (int i = 0; i < 6; i++) {
            // Tick i sits at 10 + 5 × 20i, so at x = 10, 110, 210, 310, 410 and 510.
            assertEquals(10 + 100 * i, canvas.getDrawnLine(i).startX, 1e-3);
            // Both ends of each TopLeft tick must lie above y = 50, the upper edge of the 20 px
            // thumb centred on the midline at 60.
            assertTrue(Math.max(canvas.getDrawnLine(i).startY, canvas.getDrawnLine(i).stopY) < 60 - 10);
        }
        slider.setTickPlacement(TickPlacement.BottomRight);
        canvas = Host.draw(slider);
        assertTrue(Math.min(canvas.getDrawnLine(0).startY, canvas.getDrawnLine(0).stopY) > 60 + 10);
        slider.setTickPlacement(TickPlacement.Inline);
        canvas = Host.draw(slider);
        // Inline ticks cross the midline, starting above it and ending below it.
        assertTrue(canvas.getDrawnLine(0).startY < 60 && canvas.getDrawnLine(0).stopY > 60);
        slider.setTickPlacement(TickPlacement.Outside);
        // Outside draws a tick on each side of the track, so the six positions give twice as many
        // lines.
        assertEquals(12, Host.draw(slider).getLinePaintHistoryCount());
        slider.setTickPlacement(TickPlacement.None);
        assertEquals(0, Host.draw(slider).getLinePaintHistoryCount());
    }

    @Test
    public void valueLabelsStandAtTheTicksOnTheirPlacementsSide() {
        SfRangeSlider slider = Host.place(new SfRangeSlider(Host.activity()), 520, 120);
        slider.setLabelcolor(Color.RED);
        slider.setShowValueLabel(true);
        ShadowCanvas canvas = Host.draw(slider);
        // With no tick frequency set, the test expects 11 labels, 0 to 100 in tens.
        assertEquals(11, canvas.getTextHistoryCount());
        for (int i = 0; i < 11; i++) {
            ShadowCanvas.TextHistoryEvent label = canvas.getDrawnTextEvent(i);
            assertEquals(String.valueOf(10 * i), label.text);
            // Label i is centred at 10 + 5 × 10i = 10 + 50i px. Whole values are printed without a
            // decimal part, so the text reads "20" and not "20.0".
            assertEquals(10 + 50 * i, label.x, 1e-3);
            // By default the labels go below the midline, past the thumb's half height of 10, the
            // 15 px gap and the 5 px margin. ValueBar also adds half the tick length, so this
            // bound is a lower limit only.
            assertTrue(label.y > 60 + 10 + 15 + 5);
            assertEquals(Color.RED, label.paint.getColor());
        }
        slider.setValuePlacement(ValuePlacement.TopLeft);
        // TopLeft moves the first label's baseline above the midline by at least the same
        // distance.
        assertTrue(Host.draw(slider).getDrawnTextEvent(0).y < 60 - 10 - 15 - 5);
    }

    @Test
    public void customLabelsStandAtTheirValuesOnTheirPlacementsSide() {
        // The slider is 120 wide and 520 tall, so travel runs along y and the midline is at x =
        // 60.
        SfRangeSlider slider = Host.place(new SfRangeSlider(Host.activity()), 120, 520);
        slider.setOrientation(Orientation.Vertical);
        ArrayList<Items> labels = new ArrayList<>();
        labels.add(item("Low", 10));
        labels.add(item("High", 90));
        slider.setCustomLabels(labels);
        slider.setShowCustomLabel(true);
        slider.setLabelPlacement(LabelPlacement.TopLeft);
        ShadowCanvas canvas = Host.draw(slider);
        assertEquals(2, canvas.getTextHistoryCount());
        // Vertical and unreversed: measured from the bottom, left of the track.
        assertEquals("Low", canvas.getDrawnTextEvent(0).text);
        // The value 10 maps to 10 + 50 = 60 px from the bottom, so y = 520 − 60 = 460. The 10 px
        // tolerance covers the baseline, which is pushed down by a third of the text size.
        assertEquals(510 - 50, canvas.getDrawnTextEvent(0).y, 10);
        // On a vertical slider TopLeft right-aligns the text so that it ends left of the midline.
        assertTrue(canvas.getDrawnTextEvent(0).x < 60);
        assertEquals("High", canvas.getDrawnTextEvent(1).text);
        // The value 90 maps to 10 + 450 = 460 px from the bottom, so y = 60.
        assertEquals(510 - 450, canvas.getDrawnTextEvent(1).y, 10);
    }

    @Test
    public void noLabelIsDrawnWhileTheFlagsAreOff() {
        SfRangeSlider slider = Host.place(new SfRangeSlider(Host.activity()), 520, 120);
        ArrayList<Items> labels = new ArrayList<>();
        labels.add(item("Low", 10));
        slider.setCustomLabels(labels);
        slider.setShowValueLabel(true);
        // The value flag is turned on and off again, and the custom labels are set but never
        // enabled, so nothing may be drawn.
        slider.setShowValueLabel(false);
        assertEquals(0, Host.draw(slider).getTextHistoryCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTrackSelectionAndKnobTakeTheirColoursAndStroke() {
        SfRangeSlider slider = new SfRangeSlider(Host.activity());
        slider.setValue(50);
        slider.setTrackColor(Color.GRAY);
        slider.setTrackSelectionColor(Color.GREEN);
        slider.setKnobColor(Color.BLUE);
        slider.setTrackStroke(4);
        Bitmap bitmap = Bitmap.createBitmap(520, 120, Bitmap.Config.ARGB_8888);
        Host.draw(Host.place(slider, 520, 120), bitmap);
        // With the thumb at 10 + 5 × 50 = 260, row 57 lies within the 4 px track stroke: it shows
        // the selection colour left of the thumb and the track colour right of it.
        assertEquals(Color.GREEN, bitmap.getPixel(100, 57));
        assertEquals(Color.GRAY, bitmap.getPixel(400, 57));
        // The knob colour fills the centre of the thumb at (260, 60).
        assertEquals(Color.BLUE, bitmap.getPixel(260, 60));
        // Row 54 is beyond the stroke, so nothing is painted there.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(400, 54));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCustomThumbViewIsDrawnInTheThumbsPlace() {
        Activity activity = Host.activity();
        View red = new View(activity);
        red.setBackgroundColor(Color.RED);
        ArrayList<Thumb> thumbs = new ArrayList<>();
        // Each thumb is bounded 0..100; the third argument is its value. The thumb at 20 is
        // checked later by its blue knob at x = 110.
        thumbs.add(new Thumb(0, 100, 20, Color.GREEN, Color.BLUE, null));
        thumbs.add(new Thumb(0, 100, 50, Color.GREEN, Color.BLUE, null));
        thumbs.get(1).setThumbView(red);
        SfRangeSlider slider = new SfRangeSlider(activity);
        slider.setThumbCollections(thumbs);
        slider.setShowMultipleRange(true);
        Bitmap bitmap = Bitmap.createBitmap(520, 120, Bitmap.Config.ARGB_8888);
        Host.draw(Host.place(slider, 520, 120), bitmap);
        // The red view covers the thumb at value 50, centred at (260, 60). Its pixel at (252, 52)
        // is inside and its pixel at (260, 48) is outside, which fits a 20 px square spanning
        // 50..70 in y.
        assertEquals(Color.RED, bitmap.getPixel(260, 60));
        assertEquals(Color.RED, bitmap.getPixel(252, 52));
        assertNotEquals(Color.RED, bitmap.getPixel(260, 48));
        // The other thumb is still drawn normally: its knob colour shows at 10 + 5 × 20 = 110.
        assertEquals(Color.BLUE, bitmap.getPixel(110, 60));
    }
}
