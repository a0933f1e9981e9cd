package com.evdevex.sfrangeslider;

/**
 * Specifies the position of the value labels in the track bar of a Range Slider.
 */
public enum ValuePlacement {
    /**
     * The same side pair as LabelPlacement, one side for horizontal and one for vertical.
     */
    TopLeft,
    BottomRight
}
