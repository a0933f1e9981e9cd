package com.evdevex.sfrangeslider;

/**
 * Specifies the position of the tick placements in the track bar of a Range Slider.
 */
public enum TickPlacement {
    /**
     * TickBar draws these centred on the track for Inline, on both sides for Outside, and not at
     * all for None.
     */
    TopLeft,
    BottomRight,
    Inline,
    Outside,
    None
}
