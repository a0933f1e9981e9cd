/*
 * Draws one slider thumb at a position given in value units. With no custom view it draws a
 * translucent disc in the knob colour with a solid dot at its centre. With a custom view it draws
 * a snapshot of that view, scaled to the slider's thumb size. setRangeLeft sets the position and
 * setThumbView chooses the custom look, and onDraw reads both on each pass together with the
 * slider's geometry. getBitmapFromView lays out the custom view and renders it into a bitmap.
 */
package com.evdevex.sfrangeslider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ThumbRenderer extends View {
    int mPointX = 0;
    int mPointY = 0;
    int mPrevX = 0;
    int mPrevY = 0;
    private int height;
    private int width;

    /**
     * Thumb position in value units, converted to pixels in onDraw.
     */
    double rangeLeft;

    View thumbView, customView;
    SfRangeSlider slider;
    /**
     * Thumb bounds from the last draw, a square of thumbWidth.
     */
    RectF Range;
    int knobColor = Color.argb(255, 50, 180, 228);
    private int bitMapWidth, bitMapHeight;
    float midPoint;
    Paint paint;
    float thumbCenter;
    double left;

    public ThumbRenderer(Context context, SfRangeSlider slider) {
        super(context);
        this.slider = slider;
    }

    void setKnobColor(int mKnobColor) {
        knobColor = mKnobColor;
    }

    int getKnobColor() {
        return knobColor;
    }

    void setRangeLeft(double mRangeLeft) {
        rangeLeft = mRangeLeft;
    }

    double getRangeLeft() {
        return rangeLeft;
    }

    void setThumbView(View mThumbView) {
        this.thumbView = mThumbView;
    }

    View getThumbView() {
        return thumbView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A fresh Paint each pass means the alpha and anti-aliasing set in the custom-view branch
        // never carry over into a later default draw.
        paint = new Paint();
        if (slider != null) {
            if (slider.getOrientation() == Orientation.Horizontal) {

                double length = slider.getWidth() - slider.thumbWidth;
                double range = Math.abs(slider.getMaximum() - slider.getMinimum());
                // This gives the leading edge of the thumb, not its centre. With length 460, range
                // 100 and rangeLeft 50, left is 230 and the thumb spans 230 to 270. Its centre at
                // 250 matches the end of a DecreaseRectangle bar with the same offset.
                left = (length / range) * getRangeLeft();

                int rgb = getKnobColor();
                // Alpha 150 of 255 keeps the knob's RGB but makes the outer disc see-through, so
                // the track shows beneath it.
                int alpha = 150;
                int red = Color.red(rgb);
                int green = Color.green(rgb);
                int blue = Color.blue(rgb);
                paint.setColor(Color.argb(alpha, red, green, blue));
                thumbCenter = (slider.thumbWidth / 2);
                midPoint = (slider.getHeight() / 2);

                // A thumbWidth square centred across the track on the view's midline.
                Range = new RectF((float) left, (int) (midPoint - thumbCenter),
                        (float) left + slider.thumbWidth, (int) (midPoint + thumbCenter));
                if (getThumbView() == null) {
                    // The radius of 360 is larger than half the side of a typical thumb, so the
                    // square is rounded fully into a disc.
                    canvas.drawRoundRect(Range, 360, 360, paint);
                    paint.setColor(getKnobColor());
                    // The inner dot's diameter is the track's thickness plus 4 px, so it stands
                    // just proud of the track.
                    canvas.drawCircle(Range.centerX(), Range.centerY(), slider.getTrackStroke() + 2, paint);
                } else {
                    // Full opacity is restored, since the colour set above carries alpha 150.
                    paint.setAlpha(255);
                    paint.setAntiAlias(true);
                    customView = getThumbView();
                    Bitmap scaledBitmap;
                    if (customView != null) {

                        // The custom view is laid out and rendered again on every draw.
                        Bitmap b = ThumbRenderer.getBitmapFromView(customView, slider);
                        // The snapshot is forced to a getThumbSize square whatever its aspect
                        // ratio. It is centred on Range, so it can spill past Range when thumb
                        // size and thumbWidth differ.
                        scaledBitmap = Bitmap.createScaledBitmap(b, slider.getThumbSize(), slider.getThumbSize(), true);
                        bitMapHeight = scaledBitmap.getHeight();
                        bitMapWidth = scaledBitmap.getWidth();
                        canvas.drawBitmap(scaledBitmap, Range.centerX() - bitMapWidth / 2, Range.centerY() - bitMapHeight / 2, paint);
                    }

                }

            } else {

                // Vertically, left is the top edge of the thumb, measured down from the top of the
                // view.
                double length = slider.getHeight() - slider.thumbWidth;
                double range = Math.abs(slider.getMaximum() - slider.getMinimum());
                left = (length / range) * getRangeLeft();

                int rgb = getKnobColor();
                int alpha = 150;
                int red = Color.red(rgb);
                int green = Color.green(rgb);
                int blue = Color.blue(rgb);
                paint.setColor(Color.argb(alpha, red, green, blue));


                thumbCenter = (slider.thumbWidth / 2);
                midPoint = (slider.getWidth() / 2);

                Range = new RectF((int) (midPoint - thumbCenter), (float) left,
                        (int) (midPoint + thumbCenter), (float) left + slider.thumbWidth);
                if (getThumbView() == null) {
                    canvas.drawRoundRect(Range, 360, 360, paint);
                    paint.setColor(getKnobColor());
                    canvas.drawCircle(Range.centerX(), Range.centerY(), slider.getTrackStroke() + 2, paint);

                } else {
                    paint.setAlpha(255);
                    paint.setAntiAlias(true);
                    customView = getThumbView();
                    Bitmap scaledBitmap;
                    if (customView != null) {
                        Bitmap b = ThumbRenderer.getBitmapFromView(customView, slider);
                        scaledBitmap = Bitmap.createScaledBitmap(b, slider.getThumbSize(), slider.getThumbSize(), true);
                        bitMapHeight = scaledBitmap.getHeight();
                        bitMapWidth = scaledBitmap.getWidth();
                        canvas.drawBitmap(scaledBitmap, Range.centerX() - bitMapWidth / 2, Range.centerY() - bitMapHeight / 2, paint);
                    }
                }
            }
        }

    }

    /**
     * Sets MATCH_PARENT layout params on the view, replacing any it had, then measures it with
     * UNSPECIFIED specs to get its natural size. If the measured width or height is zero, it lays
     * the view out as a thumb-size square instead. It then draws the view into a new ARGB_8888
     * bitmap at that size and returns it unscaled.
     */
    public static Bitmap getBitmapFromView(View view, SfRangeSlider slider) {
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Manually layout the view.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Bitmap bitmap;
        if (view.getMeasuredHeight() > 0 && view.getMeasuredWidth() > 0) {
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        } else {
            view.layout(0, 0, slider.getThumbSize(), slider.getThumbSize());
            bitmap = Bitmap.createBitmap(slider.getThumbSize(), slider.getThumbSize(), Bitmap.Config.ARGB_8888);
        }
        Canvas c = new Canvas(bitmap);
        view.draw(c);

        return bitmap;
    }
}
