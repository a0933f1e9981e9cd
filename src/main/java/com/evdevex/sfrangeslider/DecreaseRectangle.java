/*
 * Draws the selected part of the slider's track as a rounded bar between two offsets given in
 * value units. The owning slider supplies width, height, thumb width, minimum, maximum,
 * orientation and track stroke. The offsets are stored through the setters and read again on each
 * draw. The left and right offsets are used when horizontal, and top and bottom when vertical. A
 * view built with the attribute-set constructor has no slider, so it draws nothing.
 */
package com.evdevex.sfrangeslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DecreaseRectangle extends View {
    private double left, right, top, bottom;
    RectF decrect;

    /**
     * Offsets in value units along the track. onDraw scales them by track length over range, so an
     * offset of 0 lands on the centre of a thumb at the track's start.
     */
    double mOffsetleft = 0.0, mOffsetright = 0.0, mOffsettop = 0.0, mOffsetbottom = 0.0;
    private int trackSelectionColor = Color.argb(255, 50, 180, 228);
    Paint paint = new Paint();
    SfRangeSlider slider;

    public DecreaseRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DecreaseRectangle(Context context, SfRangeSlider slider) {
        super(context);
        this.slider = slider;
    }

    protected void setTrackSelectionColor(int color) {
        this.trackSelectionColor = color;
    }

    protected int getTrackSelectionColor() {
        return trackSelectionColor;
    }

    protected void setOffsetLeft(double left) {
        this.mOffsetleft = left;

    }

    protected double getOffsetLeft() {
        return mOffsetleft;
    }

    protected void setOffsetRight(double right) {
        this.mOffsetright = right;
    }

    protected double getOffsetRight() {
        return mOffsetright;
    }

    protected void setOffsetTop(double top) {
        this.mOffsettop = top;
    }

    protected double getOffsetTop() {
        return mOffsettop;
    }

    protected void setOffsetBottom(double bottom) {
        this.mOffsetbottom = bottom;
    }

    protected double getOffsetBottom() {
        return mOffsetbottom;
    }

    float midPoint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (slider != null) {
            // Half a thumb is added to each edge because the track itself begins at the centre of
            // a thumb at the start, not at the view's edge.
            float thumbCenter = (slider.thumbWidth / 2);

            if (slider.getOrientation() == Orientation.Horizontal) {

                // The usable length leaves out one thumb width. For example, with width 500,
                // thumbWidth 40 and range 0 to 100, length is 460, or 4.6 px per unit. Offsets 20
                // and 50 give 92 and 230, drawn from 112 to 250.
                double length = slider.getWidth() - slider.thumbWidth;
                double range = Math.abs(slider.getMaximum() - slider.getMinimum());
                left = (length / range) * getOffsetLeft();
                right = (length / range) * getOffsetRight();
                paint.setColor(getTrackSelectionColor());

                midPoint = (slider.getHeight() / 2);

                // The bar is twice the track stroke thick, centred on the view's vertical
                // midpoint, and the int casts drop the fraction of those edges.
                decrect = new RectF(((float) left + thumbCenter), (int) (midPoint - slider.getTrackStroke()),
                        ((float) right + thumbCenter), (int) (midPoint + slider.getTrackStroke()));

                // A corner radius of 3 px matches the unselected track drawn by TrackRectangle.
                canvas.drawRoundRect(decrect, 3, 3, paint);

            } else if (slider.getOrientation() == Orientation.Vertical) {

                double length = slider.getHeight() - slider.thumbWidth;
                double range = Math.abs(slider.getMaximum() - slider.getMinimum());
                top = (length / range) * getOffsetTop();
                bottom = (length / range) * getOffsetBottom();

                paint.setColor(getTrackSelectionColor());

                // Vertically the roles swap: the bar is centred on the horizontal midpoint, and
                // the top and bottom offsets are measured down from the top.
                midPoint = (slider.getWidth() / 2);
                decrect = new RectF((int) (midPoint - slider.getTrackStroke()), (float) top + thumbCenter,
                        (int) (midPoint + slider.getTrackStroke()), (float) bottom + thumbCenter);
                canvas.drawRoundRect(decrect, 3, 3, paint);

            }
        }

    }
}
