package com.evdevex.sfrangeslider;

import android.view.View;

/**
 * Holds one thumb's value, bounds, colours and optional custom view. The slider field may stay
 * null, and then value changes redraw nothing.
 */
public class Thumb {
    private double minimum, maximum, value;
    private View thumbView;
    private int trackColor, knobColor;

    SfRangeSlider slider;

    /**
     * <p>constructor of the Thumb class.</p>
     *
     * @param minimum Will contains the minimum value of thumb.
     * @param maximum Will contains the maximum value of thumb.
     * @param value   Will contains the range value of thumb.
     * @param color   Will contains the track color.
     * @param thcolor Will contains the knob color.
     * @param view    Will contains View.
     */
    public Thumb(double minimum, double maximum, double value, int color, int thcolor, View view) {
        // The slider is not set here, so setValue will not refresh until a slider is assigned.
        this.minimum = minimum;
        this.maximum = maximum;
        this.value = value;
        this.trackColor = color;
        this.knobColor = thcolor;
        thumbView = view;
    }

    /**
     * <p>constructor of the Thumb class.</p>
     */
    public Thumb() {
    }

    /**
     * <p> setSelectedTrackColor method of the Thumb class.</p>
     *
     * @param value Will contains the track color.
     */
    public void setSelectedTrackColor(int value) {
        this.trackColor = value;
    }

    /**
     * <p> getSelectedTrackColor method of the Thumb class.</p>
     *
     * @return trackColor Returns track color.
     */
    public int getSelectedTrackColor() {
        return this.trackColor;
    }

    /**
     * <p> setKnobColor method of the Thumb class.</p>
     *
     * @param value Will contains the knob color.
     */
    public void setKnobColor(int value) {
        this.knobColor = value;
    }

    /**
     * <p> getKnobColor method of the Thumb class.</p>
     *
     * @return knobColor Returns knob color.
     */
    public int getKnobColor() {
        return this.knobColor;
    }

    /**
     * <p> setValue method of the Thumb class.</p>
     *
     * @param value Will contains the value for knob value.
     */
    public void setValue(double value) {
        // Stored as given, with no clamping to minimum..maximum. A refresh happens only when a
        // slider is attached.
        this.value = value;
        if (slider != null)
            slider.refresh();
    }

    /**
     * <p> getValue method of the Thumb class.</p>
     *
     * @return value Returns knob value.
     */
    public double getValue() {
        return this.value;
    }

    /**
     * <p> setMinimum method of the Thumb class.</p>
     *
     * @param value Will contains the minimum value for knob value.
     */
    public void setMinimum(double value) {
        // Unlike setValue, changing bounds, colours or the view triggers no refresh; the change
        // shows on the next redraw.
        this.minimum = value;

    }

    /**
     * <p> getMinimum method of the Thumb class.</p>
     *
     * @return minimum Returns the minimum value.
     */
    public double getMinimum() {
        return this.minimum;
    }

    /**
     * <p> setMaximum method of the Thumb class.</p>
     *
     * @param value Will contains the maximum value for knob value.
     */
    public void setMaximum(double value) {
        this.maximum = value;
    }

    /**
     * <p> getMaximum method of the Thumb class.</p>
     *
     * @return maximum Returns the maximum value.
     */
    public double getMaximum() {
        return this.maximum;
    }

    /**
     * <p> setThumbView method of the Thumb class.</p>
     *
     * @param value Will contains the custom view of the thumb.
     */
    public void setThumbView(View value) {
        thumbView = value;

    }

    /**
     * <p> getThumbView method of the Thumb class.</p>
     *
     * @return thumbView Returns the custom view of the thumb.
     */
    public View getThumbView() {
        return thumbView;
    }
}
