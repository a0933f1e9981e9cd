package mono.com.evdevex.sfrangeslider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.evdevex.sfrangeslider.SfRangeSlider;
import com.evdevex.sfrangeslider.Thumb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImplementorTest {

    private static SfRangeSlider slider(boolean range, boolean multipleRange) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SfRangeSlider slider = new SfRangeSlider(activity);
        slider.setShowRange(range);
        ArrayList<Thumb> thumbs = new ArrayList<>();
        thumbs.add(new Thumb(0, 100, 20, Color.RED, Color.BLUE, null));
        thumbs.add(new Thumb(0, 100, 80, Color.RED, Color.BLUE, null));
        slider.setThumbCollections(thumbs);
        slider.setShowMultipleRange(multipleRange);
        activity.setContentView(slider, new ViewGroup.LayoutParams(520, 120));
        shadowOf(Looper.getMainLooper()).idle();
        return slider;
    }

    /**
     * The wrapper is registered and activated as its managed type, and a touch on the slider
     * reaches its native method, which only the real runtime binds.
     */
    private static void assertForwards(Object implementor, SfRangeSlider slider, String method) {
        String managedType = mono.android.Runtime.getManagedType(implementor.getClass());
        assertTrue(managedType, managedType.endsWith("Implementor, Evdevex.SfRangeSlider.Android"));
        assertTrue(mono.android.Runtime.getMethods(implementor.getClass()).startsWith(method + ":"));
        assertEquals(managedType, mono.android.TypeManager.getActivatedType(implementor));
        long now = SystemClock.uptimeMillis();
        try {
            slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 60, 0));
            fail("no native call");
        } catch (UnsatisfiedLinkError expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains(method));
        }
    }

    @Test
    public void eachWrapperForwardsTheSlidersEventToItsNativeMethod() {
        SfRangeSlider slider = slider(false, false);
        SfRangeSlider_ValueChangedListenerImplementor value = new SfRangeSlider_ValueChangedListenerImplementor();
        slider.setValueChangedListener(value);
        assertForwards(value, slider, "n_ValueChanged");

        slider = slider(true, false);
        SfRangeSlider_RangeChangedListenerImplementor range = new SfRangeSlider_RangeChangedListenerImplementor();
        slider.setRangeChangedListener(range);
        assertForwards(range, slider, "n_RangeChanged");

        slider = slider(true, false);
        SfRangeSlider_RangeStartChangedListenerImplementor start = new SfRangeSlider_RangeStartChangedListenerImplementor();
        slider.setRangeStartChanged(start);
        assertForwards(start, slider, "n_RangeStartChanged");

        slider = slider(true, false);
        SfRangeSlider_RangeEndChangedListenerImplementor end = new SfRangeSlider_RangeEndChangedListenerImplementor();
        slider.setRangeEndChanged(end);
        assertForwards(end, slider, "n_RangeEndChanged");

        slider = slider(false, true);
        SfRangeSlider_MultiRangeChangedListenerImplementor multi = new SfRangeSlider_MultiRangeChangedListenerImplementor();
        slider.setMultiRangeChanged(multi);
        assertForwards(multi, slider, "n_MultiRangeChanged");
    }
}
