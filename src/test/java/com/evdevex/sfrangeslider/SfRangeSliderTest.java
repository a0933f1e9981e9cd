/*
 * Tests the slider's shipped defaults and its touch handling with Robolectric: single, range and
 * multiple thumbs, clamping to bounds and to neighbours, vertical and reversed mapping, snapping,
 * listeners and the tooltip popup. Each test sets properties, places the slider through Host,
 * dispatches synthetic events with Host.drag or Host.touch, and reads the values back. As these
 * tests expect, a horizontal touch maps to minimum + x / 5, so x 150 is 30 and x 400 is 80.
 */
package com.evdevex.sfrangeslider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sliders 520 px long with a 20 px thumb: 500 px of travel, 5 px a unit over 0..100.
 */
@RunWith(RobolectricTestRunner.class)
public class SfRangeSliderTest {

    /**
     * Wraps each value in a thumb bounded 0..100 with fixed colours.
     */
    private static ArrayList<Thumb> thumbs(double... values) {
        ArrayList<Thumb> list = new ArrayList<>();
        for (double value : values)
            list.add(new Thumb(0, 100, value, Color.RED, Color.BLUE, null));
        return list;
    }

    @Test
    public void placedInCodeOrFromALayoutItTakesTheShippedSizes() {
        Activity activity = Host.activity();
        float density = activity.getResources().getDisplayMetrics().density;
        // The same defaults are expected whether the slider is built in code or from an empty
        // attribute set, as happens when it is inflated from a layout.
        for (SfRangeSlider slider : new SfRangeSlider[]{new SfRangeSlider(activity),
                new SfRangeSlider(activity, Robolectric.buildAttributeSet().build())}) {
            // Sizes are dp amounts scaled by the display density and truncated to int.
            assertEquals((int) (20 * density), slider.getThumbSize());
            assertEquals((int) (2 * density), slider.getTrackStroke());
            assertEquals((int) (10 * density), slider.getTickLength(), 0);
            // A default slider has one thumb renderer at range 0 and holds its tick bar as a
            // direct child.
            assertEquals(1, slider.thumbRendererLayout.getChildCount());
            assertEquals(0, ((ThumbRenderer) slider.thumbRendererLayout.getChildAt(0)).getRangeLeft(), 0);
            assertSame(slider, slider.ticks.getParent());
        }
    }

    @Test
    public void aDragMovesTheSingleThumbToMinimumPlusOffsetWithinItsBounds() {
        SfRangeSlider slider = new SfRangeSlider(Host.activity());
        slider.setMinimum(10);
        slider.setMaximum(110);
        slider.setValue(50);
        final List<Double> heard = new ArrayList<>();
        slider.setValueChangedListener((sender, value) -> heard.add(value));
        Host.place(slider, 520, 120);

        // With minimum 10, the drag ends at x 150, which is 10 + 150 / 5 = 40. The listener's last
        // report must match that value.
        Host.drag(slider, 200, 150);
        assertEquals(40, slider.getValue(), 1e-9);
        assertEquals(40, heard.get(heard.size() - 1), 1e-9);

        // x 515 would be 10 + 103 = 113, so the value is clamped to the maximum, 110; setValue
        // clamps in the same way.
        Host.drag(slider, 150, 515);
        assertEquals(110, slider.getValue(), 1e-9);
        slider.setValue(111);
        assertEquals(110, slider.getValue(), 1e-9);
    }

    @Test
    public void movesOutsideTheViewAreIgnored() {
        SfRangeSlider slider = Host.place(new SfRangeSlider(Host.activity()), 520, 120);
        // The last move inside the view, to x 150, sets the value to 30. The move to −5 and the up
        // at 600 leave it unchanged.
        Host.drag(slider, 0, 150, -5, 600);
        assertEquals(30, slider.getValue(), 1e-9);
    }

    @Test
    public void aTouchTakesTheNearestThumbAndStackedThumbsPartEitherWay() {
        SfRangeSlider slider = new SfRangeSlider(Host.activity());
        slider.setShowRange(true);
        slider.setRangeStart(50);
        slider.setRangeEnd(50);
        final double[] heard = new double[2];
        slider.setRangeStartChanged((sender, start) -> heard[0] = start);
        slider.setRangeEndChanged((sender, end) -> heard[1] = end);
        Host.place(slider, 520, 120);

        // Left of the stack the earlier thumb wins the tie; at it, the later one.
        Host.drag(slider, 200, 100);
        assertEquals(20, slider.getRangeStart(), 1e-9);
        assertEquals(50, slider.getRangeEnd(), 1e-9);
        slider.setRangeStart(50);
        // A press at x 250 lands exactly on the stack, so the end thumb takes it and moves to 60.
        // Each thumb's own listener reports its final value.
        Host.drag(slider, 250, 300);
        assertEquals(50, slider.getRangeStart(), 1e-9);
        assertEquals(60, slider.getRangeEnd(), 1e-9);
        assertEquals(50, heard[0], 1e-9);
        assertEquals(60, heard[1], 1e-9);
        // 54 is nearer the start thumb at 50 than the end thumb at 60.
        Host.drag(slider, 270, 200);
        assertEquals(40, slider.getRangeStart(), 1e-9);
    }

    @Test
    public void rangeThumbsStopAtEachOther() {
        SfRangeSlider slider = new SfRangeSlider(Host.activity());
        slider.setShowRange(true);
        slider.setRangeStart(20);
        slider.setRangeEnd(60);
        Host.place(slider, 520, 120);

        // The drag from 20 toward 90 stops the start thumb at the end thumb's 60.
        Host.drag(slider, 100, 450);
        assertEquals(60, slider.getRangeStart(), 1e-9);
        // With both thumbs stacked at 60, the press goes to the end thumb. It cannot pass below
        // the start thumb, so both stay at 60.
        Host.drag(slider, 300, 100);
        assertEquals(60, slider.getRangeStart(), 1e-9);
        assertEquals(60, slider.getRangeEnd(), 1e-9);
    }

    @Test
    public void eachOfMultipleThumbsMovesBetweenItsNeighboursInItsOwnColours() {
        SfRangeSlider slider = new SfRangeSlider(Host.activity());
        ArrayList<Thumb> thumbs = thumbs(20, 50, 80);
        thumbs.get(1).setSelectedTrackColor(Color.GREEN);
        thumbs.get(1).setKnobColor(Color.YELLOW);
        slider.setThumbCollections(thumbs);
        slider.setShowMultipleRange(true);
        final List<Object> heard = new ArrayList<>();
        slider.setMultiRangeChanged((sender, offsets) -> heard.add(new ArrayList<Object>(offsets)));
        Host.place(slider, 520, 120);

        // Each thumb gets its own renderer and selection rectangle, and both use that thumb's
        // colours.
        assertEquals(3, slider.thumbRendererLayout.getChildCount());
        assertEquals(Color.YELLOW, ((ThumbRenderer) slider.thumbRendererLayout.getChildAt(1)).getKnobColor());
        assertEquals(Color.GREEN, ((DecreaseRectangle) slider.decreaseRectangleLayout.getChildAt(1)).getTrackSelectionColor());

        // The middle thumb is dragged toward 90 and stops at its right neighbour, 80. After it is
        // reset to 50, a drag toward 10 stops it at its left neighbour, 20.
        Host.drag(slider, 250, 450);
        assertEquals(80, thumbs.get(1).getValue(), 1e-9);
        thumbs.get(1).setValue(50);
        Host.drag(slider, 250, 50);
        assertEquals(20, thumbs.get(1).getValue(), 1e-9);
        // The multi-range listener receives every thumb's value, in order.
        assertEquals(Arrays.asList(20.0, 20.0, 80.0), heard.get(heard.size() - 1));
    }

    @Test
    public void aThumbStopsAtItsOwnBoundsInsideItsNeighbours() {
        SfRangeSlider slider = new SfRangeSlider(Host.activity());
        ArrayList<Thumb> thumbs = thumbs(10, 50, 90);
        thumbs.get(1).setMinimum(40);
        thumbs.get(1).setMaximum(60);
        slider.setThumbCollections(thumbs);
        slider.setShowMultipleRange(true);
        Host.place(slider, 520, 120);

        // The middle thumb's own bounds, 40..60, lie inside its neighbours at 10 and 90, so it
        // stops at 60 and then at 40.
        Host.drag(slider, 250, 450);
        assertEquals(60, thumbs.get(1).getValue(), 1e-9);
        Host.drag(slider, 300, 10);
        assertEquals(40, thumbs.get(1).getValue(), 1e-9);
    }

    @Test
    public void aMultipleRangeDragWritesTheValueIntoTheThumbWithAMinimumOtherThanZero() {
        SfRangeSlider slider = new SfRangeSlider(Host.activity());
        slider.setMinimum(10);
        slider.setMaximum(110);
        ArrayList<Thumb> thumbs = new ArrayList<>();
        thumbs.add(new Thumb(10, 110, 20, Color.RED, Color.BLUE, null));
        thumbs.add(new Thumb(10, 110, 60, Color.RED, Color.BLUE, null));
        slider.setThumbCollections(thumbs);
        slider.setShowMultipleRange(true);
        final List<Object> heard = new ArrayList<>();
        slider.setMultiRangeChanged((sender, offsets) -> heard.add(new ArrayList<Object>(offsets)));
        Host.place(slider, 520, 120);

        // With minimum 10, x 50 is 20, which selects the first thumb, and x 150 moves it to 40.
        // The listener reports each value less the minimum, so it hears 30 and 50.
        Host.drag(slider, 50, 150);
        assertEquals(40, thumbs.get(0).getValue(), 1e-9);
        assertEquals(Arrays.asList(30.0, 50.0), heard.get(heard.size() - 1));
    }

    @Test
    public void verticalAndReversedTouchesMapAsTheCodeSays() {
        SfRangeSlider vertical = new SfRangeSlider(Host.activity());
        vertical.setOrientation(Orientation.Vertical);
        Host.place(vertical, 120, 520);
        // On a vertical slider y 100 maps to 100 − 100 / 5 = 80 when not reversed, and to 100 / 5
        // = 20 when reversed.
        Host.touch(vertical, MotionEvent.ACTION_DOWN, 60, 100);
        assertEquals(80, vertical.getValue(), 1e-9);
        vertical.setDirectionReversed(true);
        Host.touch(vertical, MotionEvent.ACTION_MOVE, 60, 100);
        assertEquals(20, vertical.getValue(), 1e-9);

        SfRangeSlider reversed = new SfRangeSlider(Host.activity());
        reversed.setDirectionReversed(true);
        Host.place(reversed, 520, 120);
        // A reversed horizontal slider maps x 100 to 100 − 20 = 80.
        Host.drag(reversed, 100);
        assertEquals(80, reversed.getValue(), 1e-9);
    }

    @Test
    public void aDragSnapsToTicksOrToStepValues() {
        SfRangeSlider slider = new SfRangeSlider(Host.activity());
        slider.setTickFrequency(20);
        slider.setStepFrequency(10);
        slider.setSnapsTo(SnapsTo.StepValues);
        Host.place(slider, 520, 120);

        // x 170 is 34, which snaps to the nearest step of 10, giving 30. x 175 is 35, which rounds
        // up to 40.
        Host.drag(slider, 170);
        assertEquals(30, slider.getValue(), 1e-9);
        Host.drag(slider, 175);
        assertEquals(40, slider.getValue(), 1e-9);
        slider.setSnapsTo(SnapsTo.Ticks);
        // Snapping to ticks of 20 turns 34 into 40.
        Host.drag(slider, 170);
        assertEquals(40, slider.getValue(), 1e-9);
    }

    @Test
    public void theTooltipShowsTheDraggedValueOnItsSideWhileTheFingerIsDown() {
        SfRangeSlider slider = new SfRangeSlider(Host.activity());
        slider.setToolTipTextColor(Color.MAGENTA);
        Host.place(slider, 520, 120);
        int[] at = new int[2];
        slider.getLocationOnScreen(at);
        // The tooltip's window position is on screen, so the midline is offset by the slider's
        // screen location.
        int midline = at[1] + 60;

        // x 166.5 is 33.3, and the default precision shows "33".
        Host.touch(slider, MotionEvent.ACTION_DOWN, 166.5f, 60);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView text = (TextView) popup.getContentView();
        assertTrue(popup.isShowing());
        assertEquals("33", text.getText().toString());
        assertEquals(Color.MAGENTA, text.getCurrentTextColor());
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) text.getRootView().getLayoutParams();
        // With the default placement the popup window ends at or above the midline.
        assertTrue(window.y + window.height <= midline);
        Host.touch(slider, MotionEvent.ACTION_UP, 166.5f, 60);
        assertFalse(popup.isShowing());

        slider.setToolTipPrecision(2);
        slider.setToolTipPlacement(ToolTipPlacement.BottomRight);
        Host.touch(slider, MotionEvent.ACTION_DOWN, 166.5f, 60);
        // A precision of 2 pads the text to two decimals. BottomRight moves the window's top to
        // the midline or below it.
        assertEquals("33.30", text.getText().toString());
        window = (WindowManager.LayoutParams) text.getRootView().getLayoutParams();
        assertTrue(window.y >= midline);
        // A scrolling parent that takes the gesture over sends a cancel instead of an up.
        Host.touch(slider, MotionEvent.ACTION_CANCEL, 166.5f, 60);
        assertFalse(popup.isShowing());
    }
}
