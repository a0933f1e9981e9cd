package com.evdevex.sfrangeslider;

/**
 * Specifies the orientation of a RangeSlider.
 */
public enum Orientation {
    /**
     * Every renderer here checks this to decide whether width or height is the axis of travel.
     */
    Horizontal,
    Vertical
}
