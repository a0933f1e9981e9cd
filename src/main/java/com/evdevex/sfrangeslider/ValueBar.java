package com.evdevex.sfrangeslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws the value labels at the ticks and the custom labels at their values, beside the track and
 * beyond the reach of the side ticks. Nothing is drawn until slider is set.
 */
public class ValueBar extends View {

    ArrayList<Items> customLabels;
    SfRangeSlider slider;
    Paint paint = new Paint();
    float thumbCenter, midpoint, reach;

    public ValueBar(Context context, ArrayList<Items> customLabels) {
        super(context);
        this.customLabels = customLabels;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (slider != null) {
            paint.setColor(slider.getLabelcolor());
            paint.setTextSize(12 * getResources().getDisplayMetrics().density);
            paint.setAntiAlias(true);
            thumbCenter = (slider.thumbWidth / 2);
            // TickBar's side ticks end at thumbCenter + 15 + half the tick length from the
            // midline; labels start 5 px beyond that.
            reach = thumbCenter + 15 + slider.getTickLength() / 2.0f + 5;

            if (slider.isShowValueLabel()) {
                // Counted as TickBar counts its ticks, so each label sits at a tick.
                double totalticks = Math.floor(((slider.getMaximum() - slider.getMinimum()) / slider.getTickFrequency()) + 1e-9) + 1;
                for (int i = 0; i < totalticks; i++) {
                    double value = slider.getMinimum() + i * slider.getTickFrequency();
                    String text = value % 1.0 == 0 ? String.valueOf((int) value) : String.valueOf(value);
                    drawLabel(canvas, text, value - slider.getMinimum(), ValuePlacement.TopLeft == slider.getValuePlacement());
                }
            }
            if (slider.isShowCustomLabel() && customLabels != null) {
                for (Items item : customLabels) {
                    drawLabel(canvas, item.Label, item.Value - slider.getMinimum(), LabelPlacement.TopLeft == slider.getLabelPlacement());
                }
            }
        }
    }

    /**
     * Draws text at an offset from the minimum, mapped along the track as TickBar maps its ticks:
     * horizontal from the left (the right when reversed), vertical from the bottom (the top when
     * reversed).
     */
    private void drawLabel(Canvas canvas, String text, double offset, boolean topLeft) {
        if (slider.getOrientation() == Orientation.Horizontal) {
            double pos = thumbCenter + ((slider.getWidth() - slider.thumbWidth) / (slider.getMaximum() - slider.getMinimum())) * offset;
            if (slider.isDirectionReversed())
                pos = slider.getWidth() - pos;
            midpoint = (slider.getHeight() / 2);
            paint.setTextAlign(Paint.Align.CENTER);
            if (topLeft)
                canvas.drawText(text, (float) pos, midpoint - reach, paint);
            else
                canvas.drawText(text, (float) pos, midpoint + reach + paint.getTextSize(), paint);
        } else {
            double pos = thumbCenter + ((slider.getHeight() - slider.thumbWidth) / (slider.getMaximum() - slider.getMinimum())) * offset;
            if (!slider.isDirectionReversed())
                pos = slider.getHeight() - pos;
            midpoint = (slider.getWidth() / 2);
            // The baseline sits a third of the text size below the position, so the digits are
            // centred on it.
            float baseline = (float) pos + paint.getTextSize() / 3;
            if (topLeft) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(text, midpoint - reach, baseline, paint);
            } else {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(text, midpoint + reach, baseline, paint);
            }
        }
    }
}
