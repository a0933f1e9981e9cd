/*
 * Draws tick marks along the slider, one for each multiple of the tick frequency counted from the
 * minimum. The first tick sits at the minimum end, and each following tick is one frequency's
 * worth of pixels further on. The slider's placement setting puts ticks beside, on, or on both
 * sides of the track, and reversed direction swaps the starting end and the sign of each step. All
 * values are read from sfRangeSlider on each draw, so nothing is drawn until that field is set.
 */
package com.evdevex.sfrangeslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TickBar extends View {

    /**
     * Working values, recomputed from the slider on every onDraw.
     */
    double minimum, maximum, tickFrequency, calcPos, totalticks, numberofticks, tickPos;
    SfRangeSlider sfRangeSlider;
    TrackRectangle trackRectangle;
    float midpoint;

    public TickBar(Context context) {
        super(context);
    }

    public TickBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(sfRangeSlider!=null){

        Paint pnt = new Paint();
        pnt.setStrokeWidth(1.0f);

        minimum = sfRangeSlider.getMinimum();
        maximum = sfRangeSlider.getMaximum();
        tickFrequency = sfRangeSlider.getTickFrequency();

        pnt.setColor(Color.argb(255,128,128,128));
        pnt.setStyle(Paint.Style.FILL);

        // This may be fractional. For example, minimum 0, maximum 100 and frequency 30 give 3.33,
        // which floors to 3, so four ticks are drawn, at 0, 30, 60 and 90.
        numberofticks = ((maximum - minimum) / tickFrequency);
        // A part interval gets no tick beyond the maximum; the small margin keeps the last tick
        // where the division falls just short of a whole count, as 0.7 / 0.1 does.
        totalticks = Math.floor(numberofticks + 1e-9) + 1;
        // Ticks start at a thumb centre, matching the ends of TrackRectangle's bar.
        float thumbCenter = (sfRangeSlider.thumbWidth / 2);

        if (sfRangeSlider.getOrientation() == Orientation.Horizontal) {

            // Horizontally the minimum is at the left end, or at the right end when the direction
            // is reversed.
            if (!sfRangeSlider.isDirectionReversed())
                tickPos = thumbCenter;
            else
                tickPos = (sfRangeSlider.getWidth() - thumbCenter);
            // Pixels between ticks: with width 500, thumbWidth 40, range 100 and frequency 25,
            // this is 460 / 100 * 25 = 115.
            calcPos = ((sfRangeSlider.getWidth() - sfRangeSlider.thumbWidth) / (maximum - minimum)) * tickFrequency;
            midpoint = (sfRangeSlider.getHeight() / 2);

        } else {

            // Vertically the minimum is at the bottom, and later steps subtract to move upward;
            // reversed direction starts at the top instead.
            if (!sfRangeSlider.isDirectionReversed())
                tickPos = (sfRangeSlider.getHeight() - thumbCenter);
            else
                tickPos = thumbCenter;
            calcPos = ((sfRangeSlider.getHeight() - sfRangeSlider.thumbWidth) / (maximum - minimum)) * tickFrequency;
            midpoint = (sfRangeSlider.getWidth() / 2);
        }

        // Each line extends half the tick length to either side of its centre.
        float ticklength = sfRangeSlider.getTickLength() / 2.0f;

        for (int i = 0; i < totalticks; i++) {
            if (sfRangeSlider.getOrientation() == Orientation.Horizontal) {
                // TopLeft and BottomRight lines are centred 15 px past the thumb's edge so they
                // clear the thumb. Inline horizontal ticks wait until trackRectangle has built its
                // track. Outside draws on both sides. None matches no branch, so only the step
                // below runs.
                if (TickPlacement.BottomRight == sfRangeSlider.getTickPlacement())
                    canvas.drawLine((float) tickPos, (midpoint + thumbCenter + 15 - ticklength), (float) tickPos, (midpoint + thumbCenter + 15 + ticklength), pnt);
                else if (TickPlacement.Inline == sfRangeSlider.getTickPlacement() && trackRectangle.track != null)
                    canvas.drawLine((float) tickPos, (midpoint - ticklength), (float) tickPos, (midpoint + ticklength), pnt);
                else if (TickPlacement.TopLeft == sfRangeSlider.getTickPlacement())
                    canvas.drawLine((float) tickPos, (midpoint - thumbCenter - 15 - ticklength), (float) tickPos, (midpoint - thumbCenter - 15 + ticklength), pnt);
                else if (TickPlacement.Outside == sfRangeSlider.getTickPlacement()) {
                    canvas.drawLine((float) tickPos, (midpoint + thumbCenter + 15 - ticklength), (float) tickPos, (midpoint + thumbCenter + 15 + ticklength), pnt);
                    canvas.drawLine((float) tickPos, (midpoint - thumbCenter - 15 - ticklength), (float) tickPos, (midpoint - thumbCenter - 15 + ticklength), pnt);
                }

                // The step runs even when no line is drawn, so tick positions stay tied to their
                // index.
                if (!sfRangeSlider.isDirectionReversed())
                    tickPos += calcPos;
                else
                    tickPos -= calcPos;
            } else {
                // This mirrors the horizontal branch, with x and y swapped so the ticks run across
                // a vertical track.
                if(TickPlacement.BottomRight == sfRangeSlider.getTickPlacement())
                    canvas.drawLine((midpoint + thumbCenter + 15 - ticklength), (float) tickPos, (midpoint + thumbCenter + 15 + ticklength), (float) tickPos, pnt);
                else if (TickPlacement.Inline == sfRangeSlider.getTickPlacement())
                    canvas.drawLine((midpoint - ticklength), (float) tickPos, (midpoint + ticklength), (float) tickPos, pnt);
                else if (TickPlacement.TopLeft == sfRangeSlider.getTickPlacement())
                    canvas.drawLine((midpoint - thumbCenter - 15 - ticklength), (float) tickPos,
                            (midpoint - thumbCenter - 15 + ticklength), (float) tickPos, pnt);
                else if (TickPlacement.Outside == sfRangeSlider.getTickPlacement()) {
                    canvas.drawLine((midpoint + thumbCenter + 15 - ticklength), (float) tickPos, (midpoint + thumbCenter + 15 + ticklength), (float) tickPos, pnt);
                    canvas.drawLine((midpoint - thumbCenter - 15 - ticklength), (float) tickPos,
                            (midpoint - thumbCenter - 15 + ticklength), (float) tickPos, pnt);
                }

                // The signs are the reverse of the horizontal ones because the vertical minimum
                // sits at the bottom.
                if (!sfRangeSlider.isDirectionReversed())
                    tickPos -= calcPos;
                else
                    tickPos += calcPos;
            }
        }

    }
    }
}
