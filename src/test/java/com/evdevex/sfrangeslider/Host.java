package com.evdevex.sfrangeslider;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCanvas;

/**
 * Places a slider in an Activity's content view, as an app does, and drives it with a finger.
 */
public class Host {

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static SfRangeSlider place(SfRangeSlider slider, int width, int height) {
        ((Activity) slider.getContext()).setContentView(slider, new ViewGroup.LayoutParams(width, height));
        shadowOf(Looper.getMainLooper()).idle();
        return slider;
    }

    public static void touch(SfRangeSlider slider, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Down at the first x, a move to each next one, and up at the last, along the midline.
     */
    public static void drag(SfRangeSlider slider, float... xs) {
        float y = slider.getHeight() / 2;
        touch(slider, MotionEvent.ACTION_DOWN, xs[0], y);
        for (int i = 1; i < xs.length; i++)
            touch(slider, MotionEvent.ACTION_MOVE, xs[i], y);
        touch(slider, MotionEvent.ACTION_UP, xs[xs.length - 1], y);
    }

    /**
     * Lays the slider out after its setters and draws it into a bitmap of its size.
     */
    public static Canvas draw(SfRangeSlider slider, Bitmap into) {
        shadowOf(Looper.getMainLooper()).idle();
        Canvas canvas = new Canvas(into);
        slider.draw(canvas);
        return canvas;
    }

    public static ShadowCanvas draw(SfRangeSlider slider) {
        return shadowOf(draw(slider, Bitmap.createBitmap(slider.getWidth(), slider.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
