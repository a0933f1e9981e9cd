/*
 * Drives the example screen with a raw down, move and up sequence and checks the text that the
 * range listener writes.
 */
package com.evdevex.sfrangeslider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {

    @Test
    public void draggingTheEndThumbShowsTheNewRange() {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // Idling the main looper runs the pending layout, so the slider has its size before the
        // touches arrive.
        shadowOf(Looper.getMainLooper()).idle();

        // The track travels 500 px (520 less the 20 px thumb): 5 px a unit, so 80 is at x 400.
        long now = SystemClock.uptimeMillis();
        activity.slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 60, 0));
        activity.slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 300, 60, 0));
        // The move from x 400 to x 300 shifts the end thumb by 100 / 5 = 20 units, from 80 to 60.
        // The start thumb at 20 stays where it is.
        activity.slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 60, 0));

        assertEquals("20 - 60", activity.rangeText.getText().toString());
    }
}
