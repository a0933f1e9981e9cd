/*
 * Draws the whole, unselected track as a rounded bar in the slider's track colour, running between
 * the centres of thumbs at either end. The bar is twice the track stroke thick, centred on the
 * cross-axis midline. The rectangle is kept in the track field, which TickBar checks before
 * drawing inline horizontal ticks. A view with no slider draws nothing.
 */
package com.evdevex.sfrangeslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

class TrackRectangle extends View {
    RectF track;
    SfRangeSlider slider;
    Paint paint = new Paint();
    float midPoint;
    float thumbCenter;

    public TrackRectangle(Context context, SfRangeSlider slider) {
        super(context);
        this.slider = slider;
    }

    public TrackRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackRectangle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (slider != null) {
            thumbCenter = (slider.thumbWidth / 2);

            paint.setColor(slider.getTrackColor());

            if (Orientation.Horizontal == slider.getOrientation()) {
                midPoint = (slider.getHeight() / 2);
                // With width 500 and thumbWidth 40 the bar runs from 20 to 480, the same span that
                // DecreaseRectangle and TickBar map the value range onto.
                track = new RectF(thumbCenter, (int) (midPoint - slider.getTrackStroke()),
                        (slider.getWidth() - thumbCenter), (int) (midPoint + slider.getTrackStroke()));
            } else {
                midPoint = (slider.getWidth() / 2);
                track = new RectF((int) (midPoint - slider.getTrackStroke()), thumbCenter,
                        (int) (midPoint + slider.getTrackStroke()), (slider.getHeight() - thumbCenter));
            }

            // A 3 px corner radius, the same as the selected-range bar that is drawn over it.
            canvas.drawRoundRect(track, 3, 3, paint);
        }
    }

}
