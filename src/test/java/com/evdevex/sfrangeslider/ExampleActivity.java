/*
 * Builds a vertical layout with a text view above a 520 × 120 px range slider set to 20..80, and
 * copies each range change into the text. ExampleActivityTest drives this screen by touch and
 * reads the text back.
 */
package com.evdevex.sfrangeslider;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An app's screen: a range slider and a text view that shows the selected range.
 */
public class ExampleActivity extends Activity {
    TextView rangeText;
    SfRangeSlider slider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        rangeText = new TextView(this);
        layout.addView(rangeText);

        // The slider keeps its listener and fields package-visible, so the test can reach both
        // rangeText and slider directly.
        slider = new SfRangeSlider(this);
        slider.setShowRange(true);
        slider.setRangeStart(20);
        slider.setRangeEnd(80);
        slider.setRangeChangedListener(new SfRangeSlider.RangeChangedListener() {
            @Override
            public void RangeChanged(Object sender, double rangeStart, double rangeEnd) {
                // Both ends are truncated to ints, so a range of 20.0 to 60.0 reads "20 - 60".
                rangeText.setText((int) rangeStart + " - " + (int) rangeEnd);
            }
        });
        layout.addView(slider, new LinearLayout.LayoutParams(520, 120));
        setContentView(layout);
    }
}
