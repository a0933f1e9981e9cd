package com.evdevex.sfrangeslider;

/**
 * Specifies the location where the tooltips are to be displayed in the Range Slider.
 */
public enum ToolTipPlacement {
    TopLeft,
    BottomRight,
    /**
     * Same side pair as the other placement enums, plus None.
     */
    None
}
