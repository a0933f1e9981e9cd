/*
 * Checks that each listener wrapper, once set on a slider, is registered with mono.android.Runtime
 * under a managed type and recorded by TypeManager as activated. A touch must then reach the
 * wrapper's native method. Nothing binds that method in this JVM, so the call fails with
 * UnsatisfiedLinkError, which the test catches as proof that the event arrived. Five listener
 * kinds are covered, each on a fresh slider.
 */
package mono.com.evdevex.sfrangeslider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Color;
import android.view.MotionEvent;

import com.evdevex.sfrangeslider.Host;
import com.evdevex.sfrangeslider.SfRangeSlider;
import com.evdevex.sfrangeslider.Thumb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImplementorTest {

    /**
     * Two thumbs at 20 and 80. The flags choose single, range or multiple-range mode, and with it
     * the listener that a touch fires.
     */
    private static SfRangeSlider slider(boolean range, boolean multipleRange) {
        SfRangeSlider slider = new SfRangeSlider(Host.activity());
        slider.setShowRange(range);
        ArrayList<Thumb> thumbs = new ArrayList<>();
        thumbs.add(new Thumb(0, 100, 20, Color.RED, Color.BLUE, null));
        thumbs.add(new Thumb(0, 100, 80, Color.RED, Color.BLUE, null));
        slider.setThumbCollections(thumbs);
        slider.setShowMultipleRange(multipleRange);
        return Host.place(slider, 520, 120);
    }

    /**
     * The wrapper is registered and activated as its managed type, and a touch on the slider
     * reaches its native method, which only the real runtime binds.
     */
    private static void assertForwards(Object implementor, SfRangeSlider slider, String method) {
        String managedType = mono.android.Runtime.getManagedType(implementor.getClass());
        // The managed type must end with the expected suffix; on failure the message shows the
        // actual name.
        assertTrue(managedType, managedType.endsWith("Implementor, Evdevex.SfRangeSlider.Android"));
        // The registered method string must begin with the native method's name followed by a
        // colon.
        assertTrue(mono.android.Runtime.getMethods(implementor.getClass()).startsWith(method + ":"));
        // TypeManager keys its records by identity, so this checks that this very instance was
        // activated.
        assertEquals(managedType, mono.android.TypeManager.getActivatedType(implementor));
        try {
            // A press at x 150 changes a value, which makes the slider call the wrapper. Reaching
            // the next line means no native call happened.
            Host.touch(slider, MotionEvent.ACTION_DOWN, 150, 60);
            fail("no native call");
        } catch (UnsatisfiedLinkError expected) {
            // The error message must name the expected native method, which shows the right one
            // was called.
            assertTrue(expected.getMessage(), expected.getMessage().contains(method));
        }
    }

    @Test
    public void eachWrapperForwardsTheSlidersEventToItsNativeMethod() {
        SfRangeSlider slider = slider(false, false);
        SfRangeSlider_ValueChangedListenerImplementor value = new SfRangeSlider_ValueChangedListenerImplementor();
        slider.setValueChangedListener(value);
        assertForwards(value, slider, "n_ValueChanged");

        // A fresh slider is used for each case, so only the wrapper under test is attached.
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
