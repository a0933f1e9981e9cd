package com.evdevex.sfrangeslider;

/**
 * Specifies which values that the Range Slider snaps its thumb value to.
 */
public enum SnapsTo {
    /**
     * Values listed in the same order as the doc comment names them.
     */
    None,
    StepValues,
    Ticks
}
