/*
 * Pairs a text label with a numeric value in two public fields.
 */
package com.evdevex.sfrangeslider;

public class Items {
    public String Label;
    public double Value;
}
