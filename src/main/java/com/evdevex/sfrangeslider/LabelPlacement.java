package com.evdevex.sfrangeslider;

/**
 * Specifies the position of the label placements in the track bar of a Range Slider.
 */
public enum LabelPlacement {
    /**
     * Each name covers both orientations, one side for horizontal and one for vertical.
     */
    TopLeft,
    BottomRight
}
