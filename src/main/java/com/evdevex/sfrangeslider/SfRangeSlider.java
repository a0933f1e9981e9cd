/*
 * A touch slider view that draws one thumb, a start/end pair or a caller-supplied list of thumbs
 * over a track, with ticks, labels and a value popup. Most public setters store a field and call
 * refresh, which drops the child views so init can rebuild the track, one selection segment and
 * one thumb view per thumb, then ticks and labels. Thumb positions live in valueIndex as distances
 * from the minimum in value units. A touch becomes such a distance, is matched to the nearest
 * thumb on ACTION_DOWN, clamped between that thumb's limits and neighbours, stored, then read by
 * the segments, popup and change listeners.
 */
package com.evdevex.sfrangeslider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Field initializers run in textual order after the FrameLayout constructor returns, so
 * tickFrequency, StepFrequency, RangeStart, RangeEnd and Value are worked out once from the
 * default 0..100 range, giving 10, 5, 0, 100 and 0. setMinimum and setMaximum do not recompute
 * them, so a caller who changes the range should also set these values.
 */
public class SfRangeSlider extends FrameLayout {
    /**
     * The color for the track of slider.
     */
    private int trackColor = Color.GRAY;

    /**
     * The orientation of the slider.
     */
    private Orientation orientation = Orientation.Horizontal;

    /**
     * The stroke for the track of slider.
     */
    private int trackStroke;

    /**
     * The width for thumb of slider.
     */
    int thumbWidth;

    /**
     * The minimum value.
     */
    private double minimum = 0;

    /**
     * The maximum value.
     */
    private double maximum = 100;

    /**
     * The tick placement of slider.
     */
    private TickPlacement tickPlacement = TickPlacement.BottomRight;

    /**
     * The tick frequency for slider.
     */
    double tickFrequency = Math.abs(getMaximum() - getMinimum()) / 10;

    /**
     * Specifies whether the direction of slider is reversed or not.
     */
    private boolean isDirectionReversed = false;

    /**
     * The length for tick of slider.
     */
    float tickLength;

    /**
     * Specifies the label color for slider.
     */
    int Labelcolor = Color.argb(255, 128, 128, 128);

    /**
     * Specifies the display of slider value.
     */
    private boolean ShowValueLabel = false;

    /**
     * Specifies the position of value label in slider.
     */
    private ValuePlacement valuePlacement = ValuePlacement.BottomRight;

    /**
     * Specifies the labels text for slider.
     */
    private ArrayList<Items> customLabels;

    /**
     * Specifies the display of custom labels for slider.
     */
    private boolean ShowCustomLabel;

    /**
     * Specifies the position of custom labels in slider.
     */
    private LabelPlacement labelPlacement;

    /**
     * Specifies the position in slider to snapping at specific location.
     */
    private SnapsTo snapsTo = SnapsTo.None;

    /**
     * Specifies the step frequency used to update the current value for slider.
     */
    private double StepFrequency = Math.abs(getMaximum() - getMinimum()) / 20;

    /**
     * Specifies the thumb interval for slider.
     */
    private int mThumbInterval = 0;

    /**
     * Specifies the range to select values for slider.
     */
    private boolean ShowRange = false;

    /**
     * Specifies the range start value for slider.
     */
    private double RangeStart = getMinimum();

    /**
     * Specifies the range end value for slider.
     */
    private double RangeEnd = getMaximum();

    /**
     * Specifies the value for single thumb slider.
     */
    private double Value = getMinimum();

    /**
     * Specifies the active color for thumb value for slider.
     */
    int KnobColor = Color.argb(255, 50, 180, 228);

    /**
     * Specifies the color for track value between thumbs for slider.
     */
    int TrackSelectionColor = Color.argb(255, 50, 180, 228);

    /**
     * Specifies whether multiple ranges are shown for slider.
     */
    boolean multipleRange = false;

    /**
     * Specifies the collection of thumb values relative to the minimum.
     */
    ArrayList<Double> valueIndex = new ArrayList<Double>();

    /**
     * Each thumb's distance from the maximum, that is the range minus its valueIndex entry; with
     * range 100, an entry of 20 becomes 80. It is refilled only by the full redraws of a reversed
     * horizontal or a non-reversed vertical slider.
     */
    ArrayList<Double> valueIndexFromMaximum = new ArrayList<Double>();

    /**
     * Specifies returnValue of UpdateSnaps method.
     */
    double returnValue;

    /**
     * TopLeft places the popup above a horizontal thumb or to the left of a vertical one;
     * BottomRight places it below or to the right. Any other value leaves the popup unshown and
     * unmoved.
     */
    private ToolTipPlacement toolTipPlacement = ToolTipPlacement.TopLeft;

    /**
     * Holds popUpText as its content. It is shown on the first ACTION_DOWN or ACTION_MOVE, moved
     * with update while a drag goes on, and dismissed on ACTION_UP or ACTION_CANCEL.
     */
    private PopupWindow popupWindow;
    /**
     * Hold the popup's starting 40 dp by 25 dp size in pixels, set in loadSlider.
     */
    private int widthValue;
    private int heightValue;
    /**
     * These defaults are overwritten in loadSlider before first use. popUpWidth is later replaced
     * by size times the widest value's character count, when the popup is first shown.
     */
    private int popUpWidth = 40;
    private int popUpHeight = 35;
    private TextView popUpText;
    private int TooltipBackgroundColor = Color.WHITE;
    private int TooltipTextColor = Color.parseColor("#545454");
    /**
     * The popup's pixel position along the track: an x offset for a horizontal slider, and a
     * distance from the view's top for a vertical one.
     */
    private double xValue;
    /**
     * Number of decimals shown in the popup. At 0 the popup shows the value rounded to an int.
     */
    private int TooltipPrecision = 0;
    BigDecimal bigDecimal;
    /**
     * Right limit for the popup, reset to the display width on every init.
     */
    private int popUpEndPixel;
    /**
     * Set in loadSlider and used to turn dp into pixels, including the dp argument of
     * setThumbSize.
     */
    DisplayMetrics metrics;
    /**
     * Raw touch coordinates in view pixels from the last ACTION_DOWN (mPre) and ACTION_MOVE
     * (mPos).
     */
    private double mPreX;
    private double mPreY;
    private double mPosX;
    private double mPosY;
    /**
     * Character counts of the minimum and maximum as the popup would print them; the larger one
     * sizes the popup.
     */
    private int popUpTextLength;
    private int minTextLength;
    private int maxTextLength;
    /**
     * 0 means the tooltip colours still have to be copied onto popUpText; 1 means this has been
     * done.
     */
    private int colorValue = 0;
    /**
     * Pixels per popup character, 10 dp after loadSlider; the initial 1 is only a placeholder
     * until then.
     */
    private int size = 1;
    /**
     * Passed to TextView.setTextSize, which reads it in scaled pixels, so the popup text is 13 sp.
     */
    private int popUpTextSize = 13;

    public SfRangeSlider(Context context) {
        super(context);
        // loadSlider needs getResources and getContext, so it can only run after super has set up
        // the view.
        loadSlider(context);
    }

    public SfRangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadSlider(context);
    }

    /**
     * Reads dimension resources, builds the popup and its TextView, and finally builds the child
     * views. The setTrackStroke and setTickLength calls here each trigger refresh, so init runs
     * before popUpText, popupWindow and metrics exist; init and what it calls must therefore not
     * touch those fields.
     */
    private void loadSlider(final Context context) {
        // getDimensionPixelOffset converts the dimension to pixels and truncates it to an int.
        thumbWidth = context.getResources().getDimensionPixelOffset(R.dimen.thumb_size);
        setTrackStroke(context.getResources().getDimensionPixelOffset(R.dimen.track_size));
        setTickLength(context.getResources().getDimensionPixelOffset(R.dimen.tick_size));

        // The popup shows this single centred TextView; the touch code only changes its text,
        // colours and the window size.
        popUpText = new TextView(getContext());
        popupWindow = new PopupWindow(getContext());
        popUpText.setTextSize(getPopUpTextSize());
        // Placeholder only; the first touch replaces it with the thumb's value.
        popUpText.setText("0.0");
        popUpText.setGravity(Gravity.CENTER);
        popupWindow.setContentView(popUpText);

        // Converts the 40 dp by 25 dp popup size and the 10 dp per-character width to pixels; at
        // density 2 these are 80 by 50 px and 20 px per character.
        metrics = getResources().getDisplayMetrics();
        widthValue = (int) (40 * metrics.density);
        heightValue = (int) (25 * metrics.density);
        size = (int) (10 * metrics.density);
        setPopUpWidth(widthValue);
        setPopUpHeight(heightValue);
        // PopupWindow needs an explicit size before it can be shown, so both are set here rather
        // than in the show methods.
        popupWindow.setHeight(getPopUpHeight());
        popupWindow.setWidth(getPopUpWidth());

        // Runs the final build once every popup and metric field is set.
        init();
    }

    /**
     * Set the orientation for SfRangeslider ,Slider can be oriented horizontally or vertically.
     */
    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        // Like most setters here, it stores the value and then calls refresh. The refresh rebuilds
        // every child view and, through the rectangle draw, fires the change listeners with the
        // current positions.
        refresh();
    }

    /**
     * Get the orientation of the SfRangeSlider.
     */
    public Orientation getOrientation() {
        return orientation;
    }

    /**
     * Set the trackcolor for SfRangeSlider.
     */
    public void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
        refresh();
    }

    /**
     * Get the trackcolor for SfRangeSlider.
     */
    public int getTrackColor() {
        return trackColor;
    }

    /**
     * Set the trackStroke for SfRangeSlider.
     */
    public void setTrackStroke(int trackStroke) {
        this.trackStroke = trackStroke;
        refresh();
    }

    /**
     * Get the trackStroke for SfRangeSlider.
     */
    public int getTrackStroke() {
        return trackStroke;
    }

    /**
     * Set the thumbwidth for SfRangeSlider.
     */
    public void setThumbSize(int thumbSize) {
        // Takes dp and stores pixels, so at density 2.625 a size of 20 becomes 52 (52.5
        // truncated). getThumbSize returns pixels, so setThumbSize(getThumbSize()) enlarges the
        // thumb by the density factor.
        this.thumbWidth = (int) (thumbSize * metrics.density);
        refresh();
    }


    /**
     * Get the thumbwidth for SfRangeSlider.
     */
    public int getThumbSize() {
        // Returns pixels, which is the unit the touch and popup maths use.
        return thumbWidth;
    }

    /**
     * Thumbs currently drawn by the SfRangeSlider.
     */
    private ArrayList<Thumb> thumbCollection;

    /**
     * A null list is ignored. The list is kept by reference, and is drawn only while multipleRange
     * is true. During a drag in that mode, the moved Thumb in this same list gets its new value
     * through setValue.
     */
    public void setThumbCollections(ArrayList<Thumb> thumbCollections) {
        if (thumbCollections != null) {
            this.thumbCollections = thumbCollections;
            refresh();
        }
    }

    /**
     * Thumbs set for the multiple range of SfRangeSlider.
     */
    private ArrayList<Thumb> thumbCollections;


    /**
     * Returns the same list the slider draws and writes to while dragging in multi-range mode.
     */
    public ArrayList<Thumb> getThumbCollections() {
        return thumbCollections;
    }

    /**
     * Set the minimum value for SfRangeSlider.
     */
    public void setMinimum(double minimum) {
        // Does not move Value, RangeStart, RangeEnd or the frequencies. Offsets are recomputed
        // from them as Math.abs(minimum - value) at the next draw.
        this.minimum = minimum;
        refresh();
    }

    /**
     * Get the minimum value for SfRangeSlider.
     */
    public double getMinimum() {
        return minimum;
    }

    /**
     * Set the maximum value for SfRangeSlider.
     */
    public void setMaximum(double maximum) {
        this.maximum = maximum;
        refresh();
    }

    /**
     * Get the maximum value for SfRangeSlider.
     */
    public double getMaximum() {
        return maximum;
    }

    /**
     * Get the tickplacement for SfRangeSlider.
     */
    public TickPlacement getTickPlacement() {
        return tickPlacement;
    }

    /**
     * Set the tickplacement for SfRangeSlider.
     */
    public void setTickPlacement(TickPlacement tickPlacement) {
        this.tickPlacement = tickPlacement;
        refresh();
    }

    /**
     * Get the tick frequency for SfRangeSlider.
     */
    public double getTickFrequency() {
        return tickFrequency;
    }

    /**
     * Set the tick frequency for SfRangeSlider.
     */
    public void setTickFrequency(double tickFrequency) {
        // Also the snapping step for SnapsTo.Ticks. UpdateLabel builds the label bar only while
        // this is above 0.
        this.tickFrequency = tickFrequency;
        refresh();
    }

    /**
     * Get whether the direction of slider is reversed or not.
     */
    public boolean isDirectionReversed() {
        return isDirectionReversed;
    }

    /**
     * Set whether the direction of slider is reversed or not.
     */
    public void setDirectionReversed(boolean isDirectionReversed) {
        // A reversed horizontal slider puts the maximum on the left. A reversed vertical slider
        // puts the minimum at the top, whereas the default vertical slider has the maximum at the
        // top.
        this.isDirectionReversed = isDirectionReversed;
        refresh();
    }

    /**
     * Get the ticklength for SfRangeSlider
     */
    public float getTickLength() {
        return tickLength;
    }

    /**
     * Set the ticklength for SfRangeSlider
     */
    public void setTickLength(float tickLength) {
        this.tickLength = tickLength;
        refresh();
    }


    /**
     * Get the labelcolor for SfRangeSlider
     */
    public int getLabelcolor() {
        return Labelcolor;
    }

    /**
     * Set the labelcolor for SfRangeSlider
     */
    public void setLabelcolor(int Labelcolor) {
        this.Labelcolor = Labelcolor;
        refresh();
    }

    /**
     * Get the valueplacement for SfRangeSlider
     */
    public ValuePlacement getValuePlacement() {
        return valuePlacement;
    }

    /**
     * Set the valueplacement for SfRangeSlider
     */
    public void setValuePlacement(ValuePlacement valuePlacement) {
        this.valuePlacement = valuePlacement;
        // Goes through onLabelChanged rather than refresh, so only the label bar is rebuilt and
        // the thumbs and segments stay as they are.
        onLabelChanged();
    }

    private void onLabelChanged() {
        UpdateLabel();
    }

    /**
     * Get the showvaluelabel for SfRangeSlider
     */
    public boolean isShowValueLabel() {
        return ShowValueLabel;
    }

    /**
     * Set the showvaluelabel for SfRangeSlider
     */
    public void setShowValueLabel(boolean showValueLabel) {
        // Like setValuePlacement, this rebuilds only the label bar instead of calling refresh.
        this.ShowValueLabel = showValueLabel;
        onLabelChanged();
    }

    /**
     * Get the custom labelcollection for SfRangeSlider
     */
    public ArrayList<Items> getCustomLabels() {
        return customLabels;
    }

    /**
     * Set the custom labelcollection for SfRangeSlider
     */
    public void setCustomLabels(ArrayList<Items> customLabels) {
        // A null list is stored without a redraw, so the labels already on screen stay until the
        // next refresh.
        this.customLabels = customLabels;
        if (customLabels != null) {
            refresh();
        }
    }

    /**
     * Get the labelplacement for SfRangeSlider
     */
    public LabelPlacement getLabelPlacement() {
        return labelPlacement;
    }

    /**
     * Set the labelplacement for SfRangeSlider
     */
    public void setLabelPlacement(LabelPlacement labelPlacement) {
        this.labelPlacement = labelPlacement;
        refresh();
    }

    /**
     * Get the showcustomlabel for SfRangeSlider
     */
    public boolean isShowCustomLabel() {
        return ShowCustomLabel;
    }

    /**
     * Set the showcustomlabel for SfRangeSlider
     */
    public void setShowCustomLabel(boolean showCustomLabel) {
        this.ShowCustomLabel = showCustomLabel;
        refresh();
    }


    /**
     * Get the snapsto for SfRangeSlider
     */
    public SnapsTo getSnapsTo() {
        return snapsTo;
    }

    /**
     * Set the snapsto for SfRangeSlider
     */

    public void setSnapsTo(SnapsTo snapsTo) {
        // Affects only later touches: TouchPositionValue rounds the touch offset through
        // UpdateSnaps unless this is None.
        this.snapsTo = snapsTo;
        refresh();
    }

    /**
     * Get the stepfrequency for SfRangeSlider
     */
    public double getStepFrequency() {
        return StepFrequency;
    }

    /**
     * Set the stepfrequency for SfRangeSlider
     */
    public void setStepFrequency(double StepFrequency) {
        // Used only as the snapping step while SnapsTo is StepValues.
        this.StepFrequency = StepFrequency;
        refresh();
    }

    /**
     * Get the thumbinterval for SfRangeSlider
     */
    public int getThumbInterval() {
        return mThumbInterval;
    }

    /**
     * Set the thumbinterval for SfRangeSlider
     */
    public void setThumbInterval(int thumbInterval) {
        this.mThumbInterval = thumbInterval;
        refresh();
    }

    /**
     * Get the showrange for SfRangeSlider
     */
    public boolean isShowRange() {
        return ShowRange;
    }

    /**
     * Set the showrange for SfRangeSlider
     */
    public void setShowRange(boolean ShowRange) {
        // Switches to two thumbs built from RangeStart and RangeEnd. It is ignored while
        // multipleRange is true, because Datasource checks multipleRange first.
        this.ShowRange = ShowRange;
        refresh();
    }


    /**
     * Get the rangeEnd for SfRangeSlider
     */
    public double getRangeEnd() {
        return RangeEnd;
    }

    /**
     * Set the rangeEnd for SfRangeSlider
     */
    public void setRangeEnd(double RangeEnd) {
        // Unlike setValue, this takes any number without checking it against the minimum and
        // maximum.
        this.RangeEnd = RangeEnd;
        refresh();
    }


    /**
     * Get the active thumbcolor for SfRangeSlider
     */
    public int getKnobColor() {
        return KnobColor;
    }

    /**
     * Set the active thumbcolor for SfRangeSlider
     */
    public void setKnobColor(int KnobColor) {
        this.KnobColor = KnobColor;
        refresh();
    }

    /**
     * Get the track selection color for SfRangeSlider
     */
    public int getTrackSelectionColor() {
        return TrackSelectionColor;
    }

    /**
     * Set the track selection color for SfRangeSlider
     */
    public void setTrackSelectionColor(int TrackSelectionColor) {
        this.TrackSelectionColor = TrackSelectionColor;
        refresh();
    }


    /**
     * Get the rangeStart for SfRangeSlider
     */
    public double getRangeStart() {
        return RangeStart;
    }

    /**
     * Set the rangeStart for SfRangeSlider
     */
    public void setRangeStart(double RangeStart) {
        // Stored without a bounds check. During a drag, EventListeners overwrites it with the
        // first thumb's offset plus the minimum.
        this.RangeStart = RangeStart;
        refresh();
    }


    /**
     * Get the value for SfRangeSlider
     */
    public double getValue() {
        return Value;
    }

    /**
     * Set the value for SfRangeSlider when it lies between minimum and maximum
     */
    public void setValue(double Value) {
        // Values outside minimum..maximum are dropped without a redraw; with 0..100, setValue(150)
        // leaves Value and the view unchanged.
        if (Value >= getMinimum() && Value <= getMaximum()) {
            this.Value = Value;
            refresh();
        }
    }

    /**
     * Set the multiple range for SfRangeSlider
     */
    public void setShowMultipleRange(boolean multipleRange) {
        // When true, Datasource draws the list from setThumbCollections ahead of either ShowRange
        // mode. If that list is null, nothing is drawn and touches are ignored.
        this.multipleRange = multipleRange;
        refresh();
    }

    /**
     * Get the multiple range for SfRangeSlider
     */
    public boolean isShowMultipleRange() {
        return multipleRange;
    }

    /**
     * Set the tooltipplacement for SfRangeSlider
     */
    public void setToolTipPlacement(ToolTipPlacement toolTipPlacement) {
        this.toolTipPlacement = toolTipPlacement;
        refresh();

    }

    /**
     * get the tooltipplacement for SfRangeSlider
     */
    public ToolTipPlacement getToolTipPlacement() {
        return toolTipPlacement;
    }

    /**
     * Set the tooltipprecision for SfRangeSlider
     */
    public void setToolTipPrecision(int precision) {
        this.TooltipPrecision = precision;
        refresh();

    }

    /**
     * get the tooltipPrecision for SfRangeSlider
     */
    public int getToolTipPrecision() {
        return TooltipPrecision;
    }

    /**
     * Set the tooltipbackgroundcolor for SfRangeSlider
     */
    public void setToolTipBackGroundColor(int ToolTipBackgroundColor) {
        this.TooltipBackgroundColor = ToolTipBackgroundColor;
        // Resetting colorValue makes the next touch copy the new colour onto popUpText.
        colorValue = 0;
        refresh();
    }

    /**
     * get the tooltipbackgroundcolor for SfRangeSlider
     */
    public int getToolTipBackGroundColor() {
        return TooltipBackgroundColor;
    }

    /**
     * Set the tooltiptextcolor for SfRangeSlider
     */
    public void setToolTipTextColor(int ToolTipTextColor) {
        this.TooltipTextColor = ToolTipTextColor;
        colorValue = 0;
        refresh();
    }

    /**
     * get the tooltiptextcolor for SfRangeSlider
     */
    public int getToolTipTextColor() {
        return TooltipTextColor;
    }


    /**
     * Set the tooltipHeight for SfRangeSlider
     */

    private void setPopUpHeight(int PopUpHeight) {
        // Private because the show methods recompute the popup width from the text length, which
        // would override any caller value.
        this.popUpHeight = PopUpHeight;
    }

    /**
     * Get the tooltipHeight for SfRangeSlider
     */
    private int getPopUpHeight() {
        return popUpHeight;
    }

    /**
     * Set the tooltipwidth for SfRangeSlider
     */
    private void setPopUpWidth(int PopUpWidth) {
        this.popUpWidth = PopUpWidth;
    }

    /**
     * Get the tooltipwidth for SfRangeSlider
     */
    private int getPopUpWidth() {
        return popUpWidth;
    }


    /**
     * Set the tooltiptextsize for SfRangeSlider
     */

    private void setPopUpTextSize(int PopUpTextSize) {
        this.popUpTextSize = PopUpTextSize;
    }

    /**
     * Get the tooltiptextsize for SfRangeSlider
     */
    private int getPopUpTextSize() {
        return popUpTextSize;
    }

    /**
     * Get the screenwidth for SfRangeSlider.
     */

    public static int getScreenWidth() {
        // Reads the whole display through Resources.getSystem(), in pixels, not the window or the
        // view's parent.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Get the screenheight for SfRangeSlider.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }



    void refresh() {
        // All child views are detached first so init can add fresh ones; without this a rebuild
        // would stack a second track and thumb set on the old ones.
        removeAllViews();
        init();
    }


    /**
     * Index of the thumb being dragged, chosen by ThumbChanged on ACTION_DOWN and kept through
     * ACTION_MOVE. It also selects the child views in both layouts.
     */
    int index = 0;

    /**
     * Set the index of the selected thumb
     */
    void setIndex(int idx) {
        this.index = idx;
    }

    /**
     * Return the index of the selected thumb
     */
    int getIndex() {
        return this.index;
    }

    /**
     * Set the touch offset
     */
    void setTouchOffset(double touchOffset) {
        // Holds the last touch as a distance from the minimum in value units, already snapped when
        // snapping is on.
        this.touchOffset = touchOffset;
    }

    /**
     * Touch offset from the minimum, in value units
     */
    private double touchOffset;

    /**
     * Return the touch offset
     */
    double getTouchOffset() {
        return this.touchOffset;
    }

    /**
     * Builds the track, thumbs, ticks and labels
     */
    void init() {
        // Recomputed on each build so the popup's right limit follows the current display width.
        popUpEndPixel = getScreenWidth();
        // The track goes in first, so the segments and thumbs added afterwards draw over it.
        trackRectangle = new TrackRectangle(getContext(), this);
        addView(trackRectangle);
        // Picks the thumb list for the current mode before anything reads thumbCollection.
        Datasource();

        // thumbCollection is null only in multi-range mode with no collection set. In that case
        // neither segments nor thumbs are drawn and touch handling skips its work.
        if (thumbCollection != null) {
            if (getOrientation() == Orientation.Horizontal) {
                // The segments are drawn before the thumbs, so FrameLayout paints the thumbs on
                // top. The rectangle draw also refills valueIndex, which ThumbChanged reads on the
                // next touch.
                HorizontalRectangleDraw();
                HorizontalThumbRendererDraw(thumbCollection);
            } else {
                VerticalRectangleDraw();
                VerticalThumbRendererDraw(thumbCollection);
            }
        }

        // Ticks and labels come after the thumbs; UpdateLabel re-points the ticks at the track
        // built here.
        if (TickPlacement.None != getTickPlacement()) {
            UpdateTicks();
        }
        if (isShowValueLabel() || isShowCustomLabel()) {
            UpdateLabel();
        }
    }


    /**
     * Handling single Or multi range
     */

    private void Datasource() {
        // Multi-range wins over ShowRange. Single and dual modes build new Thumb objects from
        // Value, RangeStart and RangeEnd on every build, so those fields are their only lasting
        // state.
        if (isShowMultipleRange()) {
            thumbCollection = getThumbCollections();
        } else if (!isShowRange()) {
            thumbCollection = singleThumbValue();
        } else {
            thumbCollection = dualThumbValue();
        }
    }

    private ArrayList<Thumb> singleThumbValue() {
        ArrayList<Thumb> thumb = new ArrayList<>();
        // One thumb with the slider's minimum, maximum and Value, the selection colour, the knob
        // colour and no custom thumb view.
        thumb.add(new Thumb(getMinimum(), getMaximum(), getValue(), getTrackSelectionColor(), getKnobColor(), null));
        return thumb;
    }

    private ArrayList<Thumb> dualThumbValue() {
        ArrayList<Thumb> thumb = new ArrayList<>();
        // The first thumb gets the plain track colour where the second gets the selection colour.
        // Segment t takes its colour from thumb t, so the stretch from the track start to
        // RangeStart looks like bare track and only start..end is highlighted.
        thumb.add(new Thumb(getMinimum(), getMaximum(), getRangeStart(), getTrackColor(), getKnobColor(), null));
        thumb.add(new Thumb(getMinimum(), getMaximum(), getRangeEnd(), getTrackSelectionColor(), getKnobColor(), null));
        return thumb;
    }

    /**
     * TickBar Property
     */
    TickBar ticks;
    /**
     * Label bar, replaced on each UpdateLabel and read back by ValueBar through its slider field.
     */
    ValueBar labels;
    /**
     * The track view, shared with the tick bar so the ticks can line up with it.
     */
    TrackRectangle trackRectangle;
    DecreaseRectangle decreaseRectangle;
    ThumbRenderer thumbRenderer;
    /**
     * Holds one DecreaseRectangle per thumb, in thumb order, so child p is the segment that ends
     * at thumb p. The drag code relies on this when it calls getChildAt.
     */
    FrameLayout decreaseRectangleLayout;
    /**
     * Holds one ThumbRenderer per thumb, in thumb order; the check methods look up the dragged
     * thumb by index.
     */
    FrameLayout thumbRendererLayout;

    /**
     * Tick Handling
     */
    private void UpdateTicks() {
        // Replaces the previous tick bar with a new one tied to this slider and the current track.
        if (TickPlacement.None != getTickPlacement()) {
            removeView(ticks);
            ticks = new TickBar(getContext());
            ticks.sfRangeSlider = this;
            ticks.trackRectangle = trackRectangle;
            addView(ticks);
        } else {
            removeView(ticks);
        }
    }

    /**
     * Label Handling
     */
    private void UpdateLabel() {
        // Labels are built only while tickFrequency is above 0; at 0 or below, any existing label
        // bar is removed.
        if (getTickFrequency() > 0) {
            if (labels != null) {
                removeView(labels);
            }
            // Custom labels may be null here; they are passed straight to the new bar.
            labels = new ValueBar(getContext(), getCustomLabels());
            labels.slider = this;
            if (ticks != null) {
                // Re-points any existing tick bar at the current track, since both are rebuilt by
                // init.
                ticks.trackRectangle = trackRectangle;
            }
            addView(labels);
        } else {
            removeView(labels);
        }
    }

    /**
     * Horizontal  DecreaseRectangle drawing
     */
    private void HorizontalRectangleDraw() {
        // Removes the previous segment layout so repeated draws do not stack segments.
        if (decreaseRectangleLayout != null) {
            removeView(decreaseRectangleLayout);
        }
        // The list is cleared and refilled rather than replaced, so any holder of it, such as a
        // multi-range listener, sees the new offsets.
        if (valueIndex != null) {
            valueIndex.clear();
        }
        // With minimum 0, maximum 100 and thumbs at 20 and 70, valueIndex becomes [20, 70] and the
        // segments are 0..20 and 20..70.
        for (int c = 0; c < thumbCollection.size(); c++) {
            valueIndex.add(Math.abs(getMinimum() - thumbCollection.get(c).getValue()));
        }
        // A new layout per draw; child t is the segment ending at thumb t.
        decreaseRectangleLayout = new FrameLayout(getContext());
        if (!isDirectionReversed()) {
            for (int t = 0; t < thumbCollection.size(); t++) {
                decreaseRectangle = new DecreaseRectangle(getContext(), this);
                decreaseRectangle.slider = this;
                // The first segment starts at the first thumb's own minimum offset, not at 0. With
                // limits 10..100 on a 0..100 slider, it spans 10..20 for a thumb at 20.
                if (t == 0) {
                    decreaseRectangle.setTrackSelectionColor(thumbCollection.get(t).getSelectedTrackColor());
                    decreaseRectangle.mOffsetleft = Math.abs(getMinimum() - thumbCollection.get(t).getMinimum());
                    decreaseRectangle.mOffsetright = valueIndex.get(t);
                } else if ((t + 1) == thumbCollection.size()) {
                    // Every later segment runs from the previous thumb to this one; the last and
                    // middle cases set the same offsets.
                    decreaseRectangle.setTrackSelectionColor(thumbCollection.get(t).getSelectedTrackColor());
                    decreaseRectangle.mOffsetleft = valueIndex.get(t - 1);
                    decreaseRectangle.mOffsetright = valueIndex.get(t);
                } else {
                    decreaseRectangle.setTrackSelectionColor(thumbCollection.get(t).getSelectedTrackColor());
                    decreaseRectangle.mOffsetleft = valueIndex.get(t - 1);
                    decreaseRectangle.mOffsetright = valueIndex.get(t);
                }
                decreaseRectangleLayout.addView(decreaseRectangle);
            }
        } else {
            // The reversed layout measures from the maximum instead. The same thumbs give
            // valueIndexFromMaximum = [80, 30] and segments 80..100 and 30..80.
            if (valueIndexFromMaximum != null) {
                valueIndexFromMaximum.clear();
            }
            // Offset from the maximum is the range minus the offset from the minimum; with range
            // 100, a thumb at 70 gives 30.
            for (int c = 0; c < thumbCollection.size(); c++) {
                double fromMaximum = Math.abs(getMaximum() - getMinimum()) - Math.abs(getMinimum() - thumbCollection.get(c).getValue());
                valueIndexFromMaximum.add(fromMaximum);
            }
            for (int t = 0; t < thumbCollection.size(); t++) {
                decreaseRectangle = new DecreaseRectangle(getContext(), this);
                decreaseRectangle.slider = this;
                if (t == 0) {
                    decreaseRectangle.setTrackSelectionColor(thumbCollection.get(t).getSelectedTrackColor());
                    // In reversed order the segment's left edge is this thumb and its right edge
                    // is the thumb before it, since larger values lie further left.
                    decreaseRectangle.mOffsetleft = valueIndexFromMaximum.get(t);
                    // The first segment ends at the first thumb's own minimum measured from the
                    // maximum; with limits starting at 0 and range 100, that is 100.
                    decreaseRectangle.mOffsetright = Math.abs(getMaximum() - getMinimum()) - Math.abs(getMinimum() - thumbCollection.get(t).getMinimum());
                } else if ((t + 1) == thumbCollection.size()) {
                    decreaseRectangle.setTrackSelectionColor(thumbCollection.get(t).getSelectedTrackColor());
                    decreaseRectangle.mOffsetleft = valueIndexFromMaximum.get(t);
                    decreaseRectangle.mOffsetright = valueIndexFromMaximum.get(t - 1);
                } else {
                    decreaseRectangle.setTrackSelectionColor(thumbCollection.get(t).getSelectedTrackColor());
                    decreaseRectangle.mOffsetleft = valueIndexFromMaximum.get(t);
                    decreaseRectangle.mOffsetright = valueIndexFromMaximum.get(t - 1);
                }
                decreaseRectangleLayout.addView(decreaseRectangle);
            }
        }
        // The layout is added only after all segments are in it, so the whole set joins the view
        // at once.
        addView(decreaseRectangleLayout);
        // Fires the change listeners on each rebuild, and in single or dual mode writes the thumb
        // positions back into Value, RangeStart and RangeEnd.
        EventListeners();
    }

    /**
     * Vertical  DecreaseRectangle drawing
     */

    private void VerticalRectangleDraw() {
        if (decreaseRectangleLayout != null) {
            removeView(decreaseRectangleLayout);
        }
        if (valueIndex != null) {
            valueIndex.clear();
        }
        for (int c = 0; c < thumbCollection.size(); c++) {
            valueIndex.add(Math.abs(getMinimum() - thumbCollection.get(c).getValue()));
        }
        decreaseRectangleLayout = new FrameLayout(getContext());
        // Same layout as the horizontal draw, but on the top and bottom offsets and with the test
        // flipped. A reversed vertical slider has the minimum at the top, so it uses plain
        // offsets; the default one has the maximum at the top and uses distances from the maximum.
        if (isDirectionReversed()) {
            for (int t = 0; t < thumbCollection.size(); t++) {
                decreaseRectangle = new DecreaseRectangle(getContext(), this);
                decreaseRectangle.slider = this;
                if (t == 0) {
                    decreaseRectangle.setTrackSelectionColor(thumbCollection.get(t).getSelectedTrackColor());
                    decreaseRectangle.mOffsettop = Math.abs(getMinimum() - thumbCollection.get(t).getMinimum());
                    decreaseRectangle.mOffsetbottom = valueIndex.get(t);
                } else if ((t + 1) == thumbCollection.size()) {
                    decreaseRectangle.setTrackSelectionColor(thumbCollection.get(t).getSelectedTrackColor());
                    decreaseRectangle.mOffsettop = valueIndex.get(t - 1);
                    decreaseRectangle.mOffsetbottom = valueIndex.get(t);
                } else {
                    decreaseRectangle.setTrackSelectionColor(thumbCollection.get(t).getSelectedTrackColor());
                    decreaseRectangle.mOffsettop = valueIndex.get(t - 1);
                    decreaseRectangle.mOffsetbottom = valueIndex.get(t);
                }
                decreaseRectangleLayout.addView(decreaseRectangle);
            }
        } else {
            // Default vertical case: the maximum is at the top, so segments are placed by distance
            // from the maximum.
            if (valueIndexFromMaximum != null) {
                valueIndexFromMaximum.clear();
            }
            for (int c = 0; c < thumbCollection.size(); c++) {
                double fromMaximum = Math.abs(getMaximum() - getMinimum()) - Math.abs(getMinimum() - thumbCollection.get(c).getValue());
                valueIndexFromMaximum.add(fromMaximum);
            }
            for (int t = 0; t < thumbCollection.size(); t++) {
                decreaseRectangle = new DecreaseRectangle(getContext(), this);
                decreaseRectangle.slider = this;
                if (t == 0) {
                    decreaseRectangle.setTrackSelectionColor(thumbCollection.get(t).getSelectedTrackColor());
                    decreaseRectangle.mOffsettop = valueIndexFromMaximum.get(t);
                    decreaseRectangle.mOffsetbottom = Math.abs(getMaximum() - getMinimum()) - Math.abs(getMinimum() - thumbCollection.get(t).getMinimum());
                } else if ((t + 1) == thumbCollection.size()) {
                    decreaseRectangle.setTrackSelectionColor(thumbCollection.get(t).getSelectedTrackColor());
                    decreaseRectangle.mOffsettop = valueIndexFromMaximum.get(t);
                    decreaseRectangle.mOffsetbottom = valueIndexFromMaximum.get(t - 1);
                } else {
                    decreaseRectangle.setTrackSelectionColor(thumbCollection.get(t).getSelectedTrackColor());
                    decreaseRectangle.mOffsettop = valueIndexFromMaximum.get(t);
                    decreaseRectangle.mOffsetbottom = valueIndexFromMaximum.get(t - 1);
                }
                decreaseRectangleLayout.addView(decreaseRectangle);
            }
        }
        addView(decreaseRectangleLayout);
        EventListeners();
    }

    /**
     * Scratch reference reused by the drag code for the segment or thumb view being updated.
     */
    private View childView;

    /**
     * During a drag it updates only the segments touching the selected thumb, from valueIndex
     * already updated by HorizontalCheckMethod. Moving a thumb changes only the segment that ends
     * at it and the one that starts at it.
     */
    private void HorizontalDecreaseRectangle() {
        if (!isDirectionReversed()) {
            if (thumbCollection != null) {
                for (int p = 0; p < thumbCollection.size(); p++) {
                    // The first thumb owns segment 0 and, when a second thumb exists, is the left
                    // edge of segment 1.
                    if (p == 0 && p == getIndex()) {
                        childView = decreaseRectangleLayout.getChildAt(0);
                        ((DecreaseRectangle) childView).setTrackSelectionColor(thumbCollection.get(p).getSelectedTrackColor());
                        ((DecreaseRectangle) childView).mOffsetleft = Math.abs(getMinimum() - thumbCollection.get(p).getMinimum());
                        ((DecreaseRectangle) childView).mOffsetright = valueIndex.get(p);
                        childView.invalidate();
                        // Single mode has one segment only, so segment 1 is touched only in range
                        // or multi-range mode.
                        if (isShowMultipleRange() || isShowRange()) {
                            childView = decreaseRectangleLayout.getChildAt(1);
                            ((DecreaseRectangle) childView).setTrackSelectionColor(thumbCollection.get(p + 1).getSelectedTrackColor());
                            ((DecreaseRectangle) childView).mOffsetleft = valueIndex.get(p);
                            ((DecreaseRectangle) childView).mOffsetright = valueIndex.get(p + 1);
                            childView.invalidate();
                        }
                    } else if ((p + 1) == thumbCollection.size() && p == getIndex()) {
                        // The last thumb has no segment after it, so only its own segment moves.
                        childView = decreaseRectangleLayout.getChildAt(p);
                        ((DecreaseRectangle) childView).setTrackSelectionColor(thumbCollection.get(p).getSelectedTrackColor());
                        ((DecreaseRectangle) childView).mOffsetleft = valueIndex.get(p - 1);
                        ((DecreaseRectangle) childView).mOffsetright = valueIndex.get(p);
                        childView.invalidate();
                    } else if (p == getIndex()) {
                        // A middle thumb is the right edge of segment p and the left edge of
                        // segment p + 1; both need updating.
                        childView = decreaseRectangleLayout.getChildAt(p);
                        ((DecreaseRectangle) childView).setTrackSelectionColor(thumbCollection.get(p).getSelectedTrackColor());
                        ((DecreaseRectangle) childView).mOffsetleft = valueIndex.get(p - 1);
                        ((DecreaseRectangle) childView).mOffsetright = valueIndex.get(p);
                        childView.invalidate();
                        childView = decreaseRectangleLayout.getChildAt(p + 1);
                        ((DecreaseRectangle) childView).setTrackSelectionColor(thumbCollection.get(p + 1).getSelectedTrackColor());
                        ((DecreaseRectangle) childView).mOffsetleft = valueIndex.get(p);
                        ((DecreaseRectangle) childView).mOffsetright = valueIndex.get(p + 1);
                        childView.invalidate();
                    }
                }
            }
        } else {
            // Reversed offsets are derived here as range minus valueIndex rather than read from
            // valueIndexFromMaximum, which is filled only on a full redraw and does not follow a
            // drag.
            if (thumbCollection != null) {
                for (int p = 0; p < thumbCollection.size(); p++) {
                    if (p == 0 && p == getIndex()) {
                        // With range 100 and thumb 0 at offset 20, segment 0 becomes 80..100, the
                        // same as the full reversed redraw gives.
                        childView = decreaseRectangleLayout.getChildAt(0);
                        ((DecreaseRectangle) childView).setTrackSelectionColor(thumbCollection.get(p).getSelectedTrackColor());
                        ((DecreaseRectangle) childView).mOffsetleft = Math.abs(getMaximum() - getMinimum()) - valueIndex.get(p);
                        ((DecreaseRectangle) childView).mOffsetright = Math.abs(getMaximum() - getMinimum()) - Math.abs(getMinimum() - thumbCollection.get(p).getMinimum());
                        childView.invalidate();
                        if (isShowMultipleRange() || isShowRange()) {
                            childView = decreaseRectangleLayout.getChildAt(1);
                            ((DecreaseRectangle) childView).setTrackSelectionColor(thumbCollection.get(p + 1).getSelectedTrackColor());
                            ((DecreaseRectangle) childView).mOffsetleft = Math.abs(getMaximum() - getMinimum()) - valueIndex.get(p + 1);
                            ((DecreaseRectangle) childView).mOffsetright = Math.abs(getMaximum() - getMinimum()) - valueIndex.get(p);
                            childView.invalidate();
                        }
                    } else if ((p + 1) == thumbCollection.size() && p == getIndex()) {
                        childView = decreaseRectangleLayout.getChildAt(p);
                        ((DecreaseRectangle) childView).setTrackSelectionColor(thumbCollection.get(p).getSelectedTrackColor());
                        ((DecreaseRectangle) childView).mOffsetleft = Math.abs(getMaximum() - getMinimum()) - valueIndex.get(p);
                        ((DecreaseRectangle) childView).mOffsetright = Math.abs(getMaximum() - getMinimum()) - valueIndex.get(p - 1);
                        childView.invalidate();
                    } else if (p == getIndex()) {
                        childView = decreaseRectangleLayout.getChildAt(p);
                        ((DecreaseRectangle) childView).setTrackSelectionColor(thumbCollection.get(p).getSelectedTrackColor());
                        ((DecreaseRectangle) childView).mOffsetleft = Math.abs(getMaximum() - getMinimum()) - valueIndex.get(p);
                        ((DecreaseRectangle) childView).mOffsetright = Math.abs(getMaximum() - getMinimum()) - valueIndex.get(p - 1);
                        childView.invalidate();
                        childView = decreaseRectangleLayout.getChildAt(p + 1);
                        ((DecreaseRectangle) childView).setTrackSelectionColor(thumbCollection.get(p + 1).getSelectedTrackColor());
                        ((DecreaseRectangle) childView).mOffsetleft = Math.abs(getMaximum() - getMinimum()) - valueIndex.get(p + 1);
                        ((DecreaseRectangle) childView).mOffsetright = Math.abs(getMaximum() - getMinimum()) - valueIndex.get(p);
                        childView.invalidate();
                    }
                }
            }
        }
    }


    /**
     * Vertical version of the segment update, on top and bottom offsets. The reversed vertical
     * slider uses plain offsets and the default one uses range minus offset, the opposite of the
     * horizontal test.
     */
    private void VerticalDecreaseRectangle() {
        if (isDirectionReversed()) {
            if (thumbCollection != null) {
                for (int p = 0; p < thumbCollection.size(); p++) {
                    if (p == 0 && p == getIndex()) {
                        childView = decreaseRectangleLayout.getChildAt(0);
                        ((DecreaseRectangle) childView).setTrackSelectionColor(thumbCollection.get(p).getSelectedTrackColor());
                        ((DecreaseRectangle) childView).mOffsettop = Math.abs(getMinimum() - thumbCollection.get(p).getMinimum());
                        ((DecreaseRectangle) childView).mOffsetbottom = valueIndex.get(p);
                        childView.invalidate();
                        if (isShowMultipleRange() || isShowRange()) {
                            childView = decreaseRectangleLayout.getChildAt(1);
                            ((DecreaseRectangle) childView).setTrackSelectionColor(thumbCollection.get(p + 1).getSelectedTrackColor());
                            ((DecreaseRectangle) childView).mOffsettop = valueIndex.get(p);
                            ((DecreaseRectangle) childView).mOffsetbottom = valueIndex.get(p + 1);
                            childView.invalidate();
                        }
                    } else if ((p + 1) == thumbCollection.size() && p == getIndex()) {
                        childView = decreaseRectangleLayout.getChildAt(p);
                        ((DecreaseRectangle) childView).setTrackSelectionColor(thumbCollection.get(p).getSelectedTrackColor());
                        ((DecreaseRectangle) childView).mOffsettop = valueIndex.get(p - 1);
                        ((DecreaseRectangle) childView).mOffsetbottom = valueIndex.get(p);
                        childView.invalidate();
                    } else if (p == getIndex()) {
                        childView = decreaseRectangleLayout.getChildAt(p);
                        ((DecreaseRectangle) childView).setTrackSelectionColor(thumbCollection.get(p).getSelectedTrackColor());
                        ((DecreaseRectangle) childView).mOffsettop = valueIndex.get(p - 1);
                        ((DecreaseRectangle) childView).mOffsetbottom = valueIndex.get(p);
                        childView.invalidate();
                        childView = decreaseRectangleLayout.getChildAt(p + 1);
                        ((DecreaseRectangle) childView).setTrackSelectionColor(thumbCollection.get(p + 1).getSelectedTrackColor());
                        ((DecreaseRectangle) childView).mOffsettop = valueIndex.get(p);
                        ((DecreaseRectangle) childView).mOffsetbottom = valueIndex.get(p + 1);
                        childView.invalidate();
                    }
                }
            }
        } else {
            if (thumbCollection != null) {
                for (int p = 0; p < thumbCollection.size(); p++) {
                    if (p == 0 && p == getIndex()) {
                        childView = decreaseRectangleLayout.getChildAt(0);
                        ((DecreaseRectangle) childView).setTrackSelectionColor(thumbCollection.get(p).getSelectedTrackColor());
                        ((DecreaseRectangle) childView).mOffsettop = Math.abs(getMaximum() - getMinimum()) - valueIndex.get(p);
                        ((DecreaseRectangle) childView).mOffsetbottom = Math.abs(getMaximum() - getMinimum()) - Math.abs(getMinimum() - thumbCollection.get(p).getMinimum());
                        childView.invalidate();
                        if (isShowMultipleRange() || isShowRange()) {
                            childView = decreaseRectangleLayout.getChildAt(1);
                            ((DecreaseRectangle) childView).setTrackSelectionColor(thumbCollection.get(p + 1).getSelectedTrackColor());
                            ((DecreaseRectangle) childView).mOffsettop = Math.abs(getMaximum() - getMinimum()) - valueIndex.get(p + 1);
                            ((DecreaseRectangle) childView).mOffsetbottom = Math.abs(getMaximum() - getMinimum()) - valueIndex.get(p);
                            childView.invalidate();
                        }
                    } else if ((p + 1) == thumbCollection.size() && p == getIndex()) {
                        childView = decreaseRectangleLayout.getChildAt(p);
                        ((DecreaseRectangle) childView).setTrackSelectionColor(thumbCollection.get(p).getSelectedTrackColor());
                        ((DecreaseRectangle) childView).mOffsettop = Math.abs(getMaximum() - getMinimum()) - valueIndex.get(p);
                        ((DecreaseRectangle) childView).mOffsetbottom = Math.abs(getMaximum() - getMinimum()) - valueIndex.get(p - 1);
                        childView.invalidate();
                    } else if (p == getIndex()) {
                        childView = decreaseRectangleLayout.getChildAt(p);
                        ((DecreaseRectangle) childView).setTrackSelectionColor(thumbCollection.get(p).getSelectedTrackColor());
                        ((DecreaseRectangle) childView).mOffsettop = Math.abs(getMaximum() - getMinimum()) - valueIndex.get(p);
                        ((DecreaseRectangle) childView).mOffsetbottom = Math.abs(getMaximum() - getMinimum()) - valueIndex.get(p - 1);
                        childView.invalidate();
                        childView = decreaseRectangleLayout.getChildAt(p + 1);
                        ((DecreaseRectangle) childView).setTrackSelectionColor(thumbCollection.get(p + 1).getSelectedTrackColor());
                        ((DecreaseRectangle) childView).mOffsettop = Math.abs(getMaximum() - getMinimum()) - valueIndex.get(p + 1);
                        ((DecreaseRectangle) childView).mOffsetbottom = Math.abs(getMaximum() - getMinimum()) - valueIndex.get(p);
                        childView.invalidate();
                    }
                }
            }
        }
    }

    /**
     * Horizontal thumb drawing
     */
    private void HorizontalThumbRendererDraw(ArrayList<Thumb> mThumbCollection) {
        // Empties the previous thumb layout; refresh has already detached it. A new layout is
        // built with one renderer per thumb.
        if (thumbRendererLayout != null) {
            thumbRendererLayout.removeAllViews();
        }
        thumbRendererLayout = new FrameLayout(getContext());
        if (!isDirectionReversed()) {
            if (thumbCollection != null) {
                for (int t = 0; t < mThumbCollection.size(); t++) {
                    // Gives each Thumb a back reference to this slider.
                    mThumbCollection.get(t).slider = this;
                    thumbRenderer = new ThumbRenderer(getContext(), this);
                    thumbRenderer.slider = this;
                    thumbRenderer.setThumbView(mThumbCollection.get(t).getThumbView());
                    thumbRenderer.setKnobColor(mThumbCollection.get(t).getKnobColor());
                    // The renderer gets the thumb's distance from the minimum in value units; for
                    // a thumb at 30 on 0..100, that is 30.
                    thumbRenderer.setRangeLeft(Math.abs(getMinimum() - thumbCollection.get(t).getValue()));
                    thumbRendererLayout.addView(thumbRenderer);
                }
            }
        } else {
            if (thumbCollection != null) {
                for (int t = 0; t < mThumbCollection.size(); t++) {
                    mThumbCollection.get(t).slider = this;
                    thumbRenderer = new ThumbRenderer(getContext(), this);
                    thumbRenderer.slider = this;
                    thumbRenderer.setThumbView(mThumbCollection.get(t).getThumbView());
                    thumbRenderer.setKnobColor(mThumbCollection.get(t).getKnobColor());
                    // Reversed: the distance is measured from the maximum, so a thumb at 30 on
                    // 0..100 gets 70.
                    thumbRenderer.setRangeLeft(Math.abs(getMaximum() - getMinimum()) - Math.abs(getMinimum() - thumbCollection.get(t).getValue()));
                    thumbRendererLayout.addView(thumbRenderer);
                }
            }
        }
        addView(thumbRendererLayout);
    }

    /**
     * Vertical thumb drawing
     */
    private void VerticalThumbRendererDraw(ArrayList<Thumb> mThumbCollection) {
        // Vertical thumbs use the same calculation with the reversed test flipped; the default
        // vertical slider measures from the maximum at the top.
        if (thumbRendererLayout != null) {
            thumbRendererLayout.removeAllViews();
        }
        thumbRendererLayout = new FrameLayout(getContext());
        if (isDirectionReversed()) {
            if (thumbCollection != null) {
                for (int t = 0; t < mThumbCollection.size(); t++) {
                    mThumbCollection.get(t).slider = this;
                    thumbRenderer = new ThumbRenderer(getContext(), this);
                    thumbRenderer.slider = this;
                    thumbRenderer.setThumbView(mThumbCollection.get(t).getThumbView());
                    thumbRenderer.setKnobColor(mThumbCollection.get(t).getKnobColor());
                    thumbRenderer.setRangeLeft(Math.abs(getMinimum() - thumbCollection.get(t).getValue()));
                    thumbRendererLayout.addView(thumbRenderer);
                }
            }
        } else {
            if (thumbCollection != null) {
                for (int t = 0; t < mThumbCollection.size(); t++) {
                    mThumbCollection.get(t).slider = this;
                    thumbRenderer = new ThumbRenderer(getContext(), this);
                    thumbRenderer.slider = this;
                    thumbRenderer.setThumbView(mThumbCollection.get(t).getThumbView());
                    thumbRenderer.setKnobColor(mThumbCollection.get(t).getKnobColor());
                    thumbRenderer.setRangeLeft(Math.abs(getMaximum() - getMinimum()) - Math.abs(getMinimum() - thumbCollection.get(t).getValue()));
                    thumbRendererLayout.addView(thumbRenderer);
                }
            }
        }
        addView(thumbRendererLayout);
    }

    /**
     * Clamps the value of the selected thumb between its limits and its neighbouring thumbs
     */
    private double correctValueMethod(double x) {
        // Only the thumb at getIndex() is checked. The result keeps x between the larger of the
        // thumb's own minimum offset and the previous thumb, and the smaller of its own maximum
        // offset and the next thumb. This lets thumbs meet but never cross.
        if (thumbCollection != null) {
            for (int h = 0; h < thumbCollection.size(); h++) {
                if (h == 0 && h == getIndex()) {
                    // Single mode has no neighbours, so x is clamped to the thumb's own limits; on
                    // 0..100, 130 becomes 100 and -5 becomes 0.
                    if (!isShowMultipleRange() && !isShowRange()) {
                        if (x >= Math.abs(getMinimum() - thumbCollection.get(h).getMinimum()) && x <= Math.abs(getMinimum() - thumbCollection.get(h).getMaximum())) {
                            return x;
                        } else if (x < Math.abs(getMinimum() - thumbCollection.get(h).getMinimum())) {
                            x = Math.abs(getMinimum() - thumbCollection.get(h).getMinimum());
                            return x;
                        } else {
                            x = Math.abs(getMinimum() - thumbCollection.get(h).getMaximum());
                            return x;
                        }
                    } else {
                        // In range or multi-range mode the first thumb reads valueIndex.get(h +
                        // 1), so these modes need at least two thumbs.
                        if (x >= Math.abs(getMinimum() - thumbCollection.get(h).getMinimum()) && x <= valueIndex.get(h + 1) && x <= Math.abs(getMinimum() - thumbCollection.get(h).getMaximum())) {
                            return x;
                        } else if (x < Math.abs(getMinimum() - thumbCollection.get(h).getMinimum())) {
                            x = Math.abs(getMinimum() - thumbCollection.get(h).getMinimum());
                            return x;
                        } else if (!(valueIndex.get(h + 1) < Math.abs(getMinimum() - thumbCollection.get(h).getMaximum()))) {
                            // Reached when x exceeds its upper bound and the next thumb sits at or
                            // past the thumb's own maximum, which makes the maximum the tighter
                            // bound.
                            x = Math.abs(getMinimum() - thumbCollection.get(h).getMaximum());
                            return x;
                        } else if (x > valueIndex.get(h + 1)) {
                            // The next thumb is the tighter bound. With thumbs at 20 and 70,
                            // dragging the first to 85 stops it at 70.
                            x = valueIndex.get(h + 1);
                            return x;
                        }
                    }
                } else if ((h + 1) == thumbCollection.size() && h == getIndex()) {
                    // The last thumb mirrors the first: its lower bound is the larger of its own
                    // minimum and the previous thumb.
                    if (x >= Math.abs(getMinimum() - thumbCollection.get(h).getMinimum()) && x >= valueIndex.get(h - 1) && x <= Math.abs(getMinimum() - thumbCollection.get(h).getMaximum())) {
                        return x;
                    } else if (x > Math.abs(getMinimum() - thumbCollection.get(h).getMaximum())) {
                        x = Math.abs(getMinimum() - thumbCollection.get(h).getMaximum());
                        return x;

                    } else if (!(Math.abs(getMinimum() - thumbCollection.get(h).getMinimum()) < valueIndex.get(h - 1))) {
                        // Reached when x is below its lower bound and the thumb's own minimum is
                        // at or past the previous thumb, so the own minimum wins.
                        x = Math.abs(getMinimum() - thumbCollection.get(h).getMinimum());
                        return x;
                    } else if (x < valueIndex.get(h - 1)) {
                        // The previous thumb is the tighter bound; with thumbs at 20 and 70,
                        // dragging the second to 5 stops it at 20.
                        x = valueIndex.get(h - 1);
                        return x;
                    }
                } else if (h == getIndex()) {
                    // A middle thumb stays only if it is inside both its own limits and its two
                    // neighbours.
                    if (x >= Math.abs(getMinimum() - thumbCollection.get(h).getMinimum()) && x >= valueIndex.get(h - 1) && x <= valueIndex.get(h + 1) && x <= Math.abs(getMinimum() - thumbCollection.get(h).getMaximum())) {
                        return x;
                    } else if ((valueIndex.get(h + 1) < Math.abs(getMinimum() - thumbCollection.get(h).getMaximum()) && Math.abs(getMinimum() - thumbCollection.get(h).getMinimum()) < valueIndex.get(h - 1))) {
                        // Both neighbours are tighter than the thumb's limits; with thumbs at 20,
                        // 50 and 80, the middle one dragged to 95 stops at 80.
                        if (x > valueIndex.get(h + 1)) {
                            x = valueIndex.get(h + 1);
                            return x;
                        } else if (x < valueIndex.get(h - 1)) {
                            x = valueIndex.get(h - 1);
                            return x;
                        }
                    } else if (Math.abs(getMinimum() - thumbCollection.get(h).getMinimum()) < valueIndex.get(h - 1)) {
                        // Only the previous thumb is tighter; the upper bound is the thumb's own
                        // maximum.
                        if (x < valueIndex.get(h - 1)) {
                            x = valueIndex.get(h - 1);
                            return x;
                        } else if (x > Math.abs(getMinimum() - thumbCollection.get(h).getMaximum())) {
                            x = Math.abs(getMinimum() - thumbCollection.get(h).getMaximum());
                            return x;
                        }
                    } else if (valueIndex.get(h + 1) < Math.abs(getMinimum() - thumbCollection.get(h).getMaximum())) {
                        // Only the next thumb is tighter; the lower bound is the thumb's own
                        // minimum.
                        if (x > valueIndex.get(h + 1)) {
                            x = valueIndex.get(h + 1);
                            return x;
                        } else if (x < Math.abs(getMinimum() - thumbCollection.get(h).getMinimum())) {
                            x = Math.abs(getMinimum() - thumbCollection.get(h).getMinimum());
                            return x;
                        }
                    } else {
                        // Neither neighbour is tighter, so the thumb's own limits apply.
                        if (x > Math.abs(getMinimum() - thumbCollection.get(h).getMaximum())) {
                            x = Math.abs(getMinimum() - thumbCollection.get(h).getMaximum());
                            return x;
                        } else if (x < Math.abs(getMinimum() - thumbCollection.get(h).getMinimum())) {
                            x = Math.abs(getMinimum() - thumbCollection.get(h).getMinimum());
                            return x;
                        }
                    }
                }
            }
        }
        // Fallback when no thumb matches the selected index
        return 567;
    }

    /**
     * Pads the number with zeros up to the given precision
     */

    private static String doubleToString(double d, int precision) {
        // Counts the integer digits with (int) d, so 12.5 with precision 2 gives 2 digits and a
        // target length of 5, and pads "12.5" to "12.50". It only appends zeros and never shortens
        // a longer string.
        int frontValueLength = String.valueOf((int) d).length();
        int mVal = precision + 1 + frontValueLength;
        // Double.toString gives at least one decimal, so 3.0 with precision 2 becomes "3.00" after
        // padding.
        String newValue = Double.toString(d);
        while (newValue.length() < mVal) {
            newValue = newValue + "0";
        }
        return newValue;
    }

    /**
     * Touch handling for Slider
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Tooltip colours are copied onto the text view on the first touch after they are set;
        // their setters put colorValue back to 0.
        if (colorValue != 1) {
            popUpText.setBackgroundColor(TooltipBackgroundColor);
            popUpText.setTextColor(TooltipTextColor);
            colorValue = 1;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With no thumbs nothing is selected or moved, but the event is still consumed
                // below.
                if (thumbCollection != null) {
                    mPreX = event.getX();
                    mPreY = event.getY();
                    TouchPositionValue(mPreX, mPreY);
                    if (getOrientation() == Orientation.Horizontal) {
                        // Only ACTION_DOWN chooses the thumb. The steps must run in this order:
                        // ThumbChanged sets the index, the check method clamps and stores the
                        // offset, the segment update reads it, and the popup shows it and fires
                        // the listeners.
                        ThumbChanged();
                        HorizontalCheckMethod();
                        HorizontalDecreaseRectangle();
                        HorizontalShowPopUpValue();
                    } else {
                        ThumbChanged();
                        VerticalCheckMethod();
                        VerticalDecreaseRectangle();
                        VerticalShowPopUpValue();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Stops a scrolling parent from taking over the gesture while a thumb is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (thumbCollection != null) {
                    mPosX = event.getX();
                    mPosY = event.getY();
                    TouchPositionValue(mPosX, mPosY);
                    if (getOrientation() == Orientation.Horizontal) {
                        // Moves outside the view's width are dropped, so the thumb stays at its
                        // last in-range position until the finger comes back.
                        if (event.getX() >= 0 && event.getX() <= getWidth()) {
                            HorizontalCheckMethod();
                            HorizontalDecreaseRectangle();
                            HorizontalShowPopUpValue();
                        }
                    } else {
                        if (event.getY() >= 0 && event.getY() <= getHeight()) {
                            VerticalCheckMethod();
                            VerticalDecreaseRectangle();
                            VerticalShowPopUpValue();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The popup is closed when the gesture ends or is cancelled; the thumb stays where
                // it was.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;

        }
        // Consuming every action, including ACTION_DOWN, makes the framework send this view the
        // following MOVE and UP events.
        return true;
    }


    /**
     * Converts the touch position to a slider value
     */
    double width;
    /**
     * height and value are the scratch results of TouchPositionValue; value ends up in
     * touchOffset.
     */
    double height;
    double value;

    /**
     * Turns a touch pixel into a distance from the minimum in value units, using the track length
     * left after one thumb width, and stores it through setTouchOffset. For a 540 px wide view
     * with a 40 px thumb on range 100, x = 250 gives 50.
     */
    void TouchPositionValue(double x, double y) {
        if (getOrientation() == Orientation.Horizontal) {
            if (!isDirectionReversed()) {
                // The usable track length in pixels is the view size minus one thumb, so a thumb
                // can sit fully inside the view at either end.
                width = getWidth() - thumbWidth;
                value = (x / width) * Math.abs(getMaximum() - getMinimum());
            } else {
                width = getWidth() - thumbWidth;
                value = (x / width) * Math.abs(getMaximum() - getMinimum());
                // Reversed horizontal: the left edge is the maximum, so the fraction is taken from
                // the range; x = 100 on the 500 px track above gives 80.
                value = Math.abs(getMaximum() - getMinimum()) - value;
            }

        } else {
            // Vertical y grows downward. A reversed vertical slider keeps that direction with the
            // minimum at the top, while the default one flips it so the top is the maximum.
            if (isDirectionReversed()) {
                height = getHeight() - thumbWidth;
                value = (y / height) * Math.abs(getMaximum() - getMinimum());
            } else {
                height = getHeight() - thumbWidth;
                value = (y / height) * Math.abs(getMaximum() - getMinimum());
                value = Math.abs(getMaximum() - getMinimum()) - value;
            }
        }
        // Snapping happens before the offset is stored, so thumb selection and clamping both see
        // the snapped value.
        if (getSnapsTo() != SnapsTo.None) {
            value = UpdateSnaps(value);
        }
        setTouchOffset(value);
    }

    /**
     * Snaps to Eventhandling for Slider
     */
    double halfFrequency;
    /**
     * Scratch state of UpdateSnaps; frequency keeps its last value if SnapsTo is neither Ticks nor
     * StepValues.
     */
    int stepValue;
    double frequency;

    /**
     * Rounds the offset to the nearest multiple of the chosen frequency, counted from the minimum.
     * With frequency 10, 23 gives 20, 26 gives 30 and 25 gives 30. On a slider starting at 5, the
     * snapped values are 5, 15, 25 and so on.
     */
    private double UpdateSnaps(double value) {
        if (getSnapsTo() == SnapsTo.Ticks) {
            frequency = getTickFrequency();
        } else if (getSnapsTo() == SnapsTo.StepValues) {
            frequency = getStepFrequency();
        }
        halfFrequency = frequency / 2;
        // Counts whole half-steps, truncating; 23 / 5 = 4.6 becomes 4.
        stepValue = (int) (value / halfFrequency);
        // An odd half-step count means the offset lies in the upper half of a step, so it rounds
        // up; 26 / 5 gives 5, and 5 / 2 + 1 = 3 steps, which is 30.
        if (stepValue % 2 == 1) {
            stepValue = (stepValue / 2) + 1;
            returnValue = stepValue * frequency;
        } else {
            stepValue = (stepValue / 2);
            returnValue = stepValue * frequency;
        }
        return returnValue;
    }

    /**
     * Selects the thumb closest to touchOffset. Thumbs to the right of the touch win only when
     * strictly closer, while thumbs at or left of it also win ties. So with two thumbs stacked at
     * 50, a touch at 40 picks the first thumb and a touch at 60 picks the second, each able to
     * move away.
     */
    void ThumbChanged() {
        double distance = 0;
        double offset = 0;
        // Starting at the full range means any thumb within range of the touch can be chosen. If
        // none is, index keeps its previous thumb.
        double difference = Math.abs(getMaximum() - getMinimum());
        if (thumbCollection != null) {
            for (int i = 0; i < thumbCollection.size(); i++) {
                offset = valueIndex.get(i);
                distance = Math.abs(offset - getTouchOffset());
                double check = offset - getTouchOffset();
                // check > 0 means the thumb lies to the right of the touch in value terms.
                if (check > 0) {
                    if (difference > distance) {
                        difference = distance;
                        index = i;
                    }
                } else {
                    if (difference >= distance) {
                        difference = distance;
                        index = i;
                    }
                }
            }
            // Writes the chosen index, which the drag keeps until the next ACTION_DOWN.
            setIndex(index);
        }
    }

    /**
     * Horizontal CheckValue Handling for Slider
     */
    void HorizontalCheckMethod() {
        // Clamps the touch offset for the selected thumb and stores it in valueIndex before the
        // segments and popup read it. In multi-range mode it also writes minimum + the clamped
        // offset, the thumb's value, into the caller's Thumb object.
        if (!isDirectionReversed()) {
            // valueIndex holds the offset from the minimum in both directions; only the value
            // passed to the renderer is flipped when reversed.
            double offset = correctValueMethod(getTouchOffset());
            valueIndex.set(getIndex(), offset);
            if (isShowMultipleRange()) {
                // In multi-range mode, the caller's Thumb receives minimum plus the clamped offset
                // as its new value.
                getThumbCollections().get(getIndex()).setValue(getMinimum() + offset);
            }
            // Child index equals thumb index because both layouts are filled in thumb order.
            childView = thumbRendererLayout.getChildAt(getIndex());
            ((ThumbRenderer) childView).setRangeLeft(offset);
            childView.invalidate();
        } else {
            double offset = correctValueMethod(getTouchOffset());
            valueIndex.set(getIndex(), offset);
            if (isShowMultipleRange()) {
                getThumbCollections().get(getIndex()).setValue(getMinimum() + offset);
            }
            childView = thumbRendererLayout.getChildAt(getIndex());
            // Reversed: the renderer is given the distance from the maximum; an offset of 20 on
            // range 100 becomes 80.
            offset = Math.abs(getMaximum() - getMinimum()) - offset;
            ((ThumbRenderer) childView).setRangeLeft(offset);
            childView.invalidate();
        }
    }

    /**
     * VerticalCheckValue Handling for Slider
     */
    void VerticalCheckMethod() {
        // Same steps as the horizontal version with the direction test flipped, since the default
        // vertical slider has the maximum at the top.
        if (isDirectionReversed()) {
            double offset = correctValueMethod(getTouchOffset());
            valueIndex.set(getIndex(), offset);
            if (isShowMultipleRange()) {
                getThumbCollections().get(getIndex()).setValue(getMinimum() + offset);
            }
            childView = thumbRendererLayout.getChildAt(getIndex());
            ((ThumbRenderer) childView).setRangeLeft(offset);
            childView.invalidate();
        } else {
            double offset = correctValueMethod(getTouchOffset());
            valueIndex.set(getIndex(), offset);
            if (isShowMultipleRange()) {
                getThumbCollections().get(getIndex()).setValue(getMinimum() + offset);
            }
            childView = thumbRendererLayout.getChildAt(getIndex());
            offset = Math.abs(getMaximum() - getMinimum()) - offset;
            ((ThumbRenderer) childView).setRangeLeft(offset);
            childView.invalidate();
        }
    }


    /**
     * Writes the selected thumb's value into the popup, fires the change listeners, then moves the
     * popup over the thumb. If the popup is not yet showing, it first sizes it to the widest value
     * and shows it.
     */
    private void HorizontalShowPopUpValue() {
        // The integer subtraction and division happen before widening to double; with an 81 px
        // popup and a 40 px thumb this gives 20.
        double popUpOverhang = (getPopUpWidth() - thumbWidth) / 2;
        // Clamped again from touchOffset; the neighbours have not changed since the check method,
        // so this matches the stored valueIndex entry.
        double offset = correctValueMethod(getTouchOffset());

        double length = getWidth() - thumbWidth;
        double range = Math.abs(getMaximum() - getMinimum());
        // Pixels per value unit times the offset; with a 500 px track, range 100 and offset 50,
        // this gives 250.
        double position = (length / range) * offset;
        if (isDirectionReversed()) {
            position = (length / range) * (Math.abs(getMaximum() - getMinimum()) - offset);
        }
        // Shifts left by half the popup's extra width so the popup is centred on the thumb.
        xValue = position - popUpOverhang;
        if (getToolTipPrecision() != 0) {
            // new BigDecimal(double) keeps the exact binary value, so a half-way case such as
            // 2.675 rounds down to 2.67 with precision 2.
            BigDecimal value = new BigDecimal(getMinimum() + offset);
            value = value.setScale(getToolTipPrecision(), BigDecimal.ROUND_HALF_UP);
            popUpText.setText(doubleToString(value.doubleValue(), getToolTipPrecision()));
        } else {
            // Precision 0 shows Math.round of minimum plus offset; 49.6 shows as 50.
            offset = Math.round(getMinimum() + offset);
            popUpText.setText(String.valueOf((int) offset));
        }
        // Listeners fire on every ACTION_DOWN and every in-range ACTION_MOVE, not only when the
        // value changes.
        EventListeners();
        if (popupWindow.isShowing()) {
            // Keeps the popup's right edge at least 5 px inside the display width, using getLeft()
            // as the view's left. With a 1080 px display, a 90 px popup and left 0, xValue is
            // capped at 985.
            if ((xValue + getLeft()) > (popUpEndPixel - getPopUpWidth() - 5)) {
                xValue = popUpEndPixel - getPopUpWidth() - 5 - getLeft();
            }
            if (getToolTipPlacement() == ToolTipPlacement.TopLeft) {
                // showAsDropDown-style offsets start from the anchor's bottom edge. Lifting by
                // half the view height, half a thumb and the popup height puts the popup just
                // above a band one thumb wide around the view's centre line.
                popupWindow.update(this, (int) xValue, -(thumbWidth / 2 + getHeight() / 2 + getPopUpHeight()), getPopUpWidth(), getPopUpHeight());

            } else if (getToolTipPlacement() == ToolTipPlacement.BottomRight) {
                // Lifts by half the view height minus half a thumb minus 5 px, which puts the
                // popup's top 5 px below that same band.
                popupWindow.update(this, (int) xValue, -(-(thumbWidth / 2) + getHeight() / 2 - 5), getPopUpWidth(), getPopUpHeight());

            }
        } else {
            // Runs only when the popup is not yet showing. The width is sized from the longest of
            // the minimum and maximum as printed. With 0..100 and precision 1, "100" gives 3 + 2 =
            // 5 characters; a non-integral bound such as 2.5 counts all of "2.5".
            if (getToolTipPrecision() != 0) {
                if (getMinimum() % 1.0 == 0) {
                    int digits = String.valueOf((int) getMinimum()).length();
                    minTextLength = digits + (getToolTipPrecision() + 1);
                } else {
                    int digits = String.valueOf(getMinimum()).length();
                    minTextLength = digits + (getToolTipPrecision() + 1);
                }
                if (getMaximum() % 1.0 == 0) {
                    int digits = String.valueOf((int) getMaximum()).length();
                    maxTextLength = digits + (getToolTipPrecision() + 1);
                } else {
                    int digits = String.valueOf(getMaximum()).length();
                    maxTextLength = digits + (getToolTipPrecision() + 1);
                }
                if (minTextLength > maxTextLength) {
                    maxTextLength = minTextLength;
                }
                popUpTextLength = maxTextLength;
            } else {
                if (getMinimum() % 1.0 == 0) {
                    minTextLength = String.valueOf((int) getMinimum()).length();
                } else {
                    minTextLength = String.valueOf(getMinimum()).length();
                }
                if (getMaximum() % 1.0 == 0) {
                    maxTextLength = String.valueOf((int) getMaximum()).length();
                } else {
                    maxTextLength = String.valueOf(getMaximum()).length();
                }
                if (minTextLength > maxTextLength) {
                    maxTextLength = minTextLength;
                }
                popUpTextLength = maxTextLength;
            }
            // Width is characters times 10 dp; 5 characters at density 2 gives 100 px. It is
            // stored so later updates keep it.
            popupWindow.setWidth(size * popUpTextLength);
            setPopUpWidth(size * popUpTextLength);
            if ((xValue + getLeft()) > (popUpEndPixel - getPopUpWidth() - 5)) {
                xValue = popUpEndPixel - getPopUpWidth() - 5 - getLeft();
            }
            if (getToolTipPlacement() == ToolTipPlacement.TopLeft) {
                popupWindow.showAsDropDown(this, (int) xValue, -(thumbWidth / 2 + getHeight() / 2 + getPopUpHeight()));
            } else if (getToolTipPlacement() == ToolTipPlacement.BottomRight) {
                popupWindow.showAsDropDown(this, (int) xValue, -(-(thumbWidth / 2) + getHeight() / 2 - 5));
            }
        }
    }


    /**
     * Vertical popup: the same steps as the horizontal version, with xValue holding the distance
     * from the view's top and the popup placed beside the thumb.
     */
    private void VerticalShowPopUpValue() {
        double popUpOverhang = (getPopUpHeight() - thumbWidth) / 2;
        double offset = correctValueMethod(getTouchOffset());

        double length = getHeight() - thumbWidth;
        double range = Math.abs(getMaximum() - getMinimum());
        double position = (length / range) * offset;
        // The default vertical slider has the maximum at the top, so the pixel distance from the
        // top uses range minus offset.
        if (!isDirectionReversed()) {
            position = (length / range) * (Math.abs(getMaximum() - getMinimum()) - offset);
        }
        // Shifts up by half the extra height so the popup is centred on the thumb.
        xValue = position - popUpOverhang;
        if (getToolTipPrecision() != 0) {
            BigDecimal value = new BigDecimal(getMinimum() + offset);
            value = value.setScale(getToolTipPrecision(), BigDecimal.ROUND_HALF_UP);
            popUpText.setText(doubleToString(value.doubleValue(), getToolTipPrecision()));
        } else {
            offset = Math.round(getMinimum() + offset);
            popUpText.setText(String.valueOf((int) offset));
        }
        EventListeners();
        if (popupWindow.isShowing()) {
            // Keeps the whole popup above the view's bottom edge.
            if (xValue > getHeight() - getPopUpHeight()) {
                xValue = getHeight() - getPopUpHeight();
            }
            if (getToolTipPlacement() == ToolTipPlacement.TopLeft) {
                // A y offset of -(height - xValue) from the anchor's bottom puts the popup's top
                // at xValue from the view's top. TopLeft places it to the left of the centre line,
                // past half a thumb.
                popupWindow.update(this, (getWidth() / 2 - getPopUpWidth() - thumbWidth / 2), -(int) (getHeight() - xValue), getPopUpWidth(), getPopUpHeight());

            } else if (getToolTipPlacement() == ToolTipPlacement.BottomRight) {
                popupWindow.update(this, (getWidth() / 2 + thumbWidth / 2), -(int) (getHeight() - xValue), getPopUpWidth(), getPopUpHeight());

            }
        } else {
            if (getToolTipPrecision() != 0) {
                if (getMinimum() % 1.0 == 0) {
                    int digits = String.valueOf((int) getMinimum()).length();
                    minTextLength = digits + (getToolTipPrecision() + 1);
                } else {
                    int digits = String.valueOf(getMinimum()).length();
                    minTextLength = digits + (getToolTipPrecision() + 1);
                }
                if (getMaximum() % 1.0 == 0) {
                    int digits = String.valueOf((int) getMaximum()).length();
                    maxTextLength = digits + (getToolTipPrecision() + 1);
                } else {
                    int digits = String.valueOf(getMaximum()).length();
                    maxTextLength = digits + (getToolTipPrecision() + 1);
                }
                if (minTextLength > maxTextLength) {
                    maxTextLength = minTextLength;
                }
                popUpTextLength = maxTextLength;
            } else {
                if (getMinimum() % 1.0 == 0) {
                    minTextLength = String.valueOf((int) getMinimum()).length();
                } else {
                    minTextLength = String.valueOf(getMinimum()).length();
                }
                if (getMaximum() % 1.0 == 0) {
                    maxTextLength = String.valueOf((int) getMaximum()).length();
                } else {
                    maxTextLength = String.valueOf(getMaximum()).length();
                }
                if (minTextLength > maxTextLength) {
                    maxTextLength = minTextLength;
                }
                popUpTextLength = maxTextLength;
            }
            popupWindow.setWidth(size * popUpTextLength);
            setPopUpWidth(size * popUpTextLength);
            if (xValue > getHeight() - getPopUpHeight()) {
                xValue = getHeight() - getPopUpHeight();
            }
            if (getToolTipPlacement() == ToolTipPlacement.TopLeft) {
                // The x offset puts TopLeft to the left of the thumb and BottomRight to its right,
                // each half a thumb from the centre line.
                popupWindow.showAsDropDown(this, (getWidth() / 2 - getPopUpWidth() - thumbWidth / 2), -(int) (getHeight() - xValue));
            } else if (getToolTipPlacement() == ToolTipPlacement.BottomRight) {
                popupWindow.showAsDropDown(this, (getWidth() / 2 + thumbWidth / 2), -(int) (getHeight() - xValue));
            }
        }
    }


    /**
     * Event listeners for Slider
     */
    public interface ValueChangedListener {

        /**
         * Receives the absolute value, minimum plus the thumb's offset, from EventListeners in
         * single-thumb mode.
         */
        void ValueChanged(Object sender, double value);
    }

    public interface RangeChangedListener {

        /**
         * Receives absolute start and end values in dual-thumb mode, after both fields have been
         * updated.
         */
        void RangeChanged(Object sender, double rangeStart, double rangeEnd);
    }

    public interface RangeStartChangedListener {

        void RangeStartChanged(Object sender, double rangeStart);
    }

    public interface RangeEndChangedListener {

        void RangeEndChanged(Object sender, double rangeEnd);
    }

    public interface MultiRangeChangedListener {

        /**
         * Receives valueIndex itself: offsets from the minimum, not absolute values, in the
         * slider's own list, which later touches and rebuilds overwrite.
         */
        void MultiRangeChanged(Object sender, ArrayList valueIndex);
    }

    /**
     * One listener of each kind; each set method replaces the previous one, and null turns that
     * event off.
     */
    protected ValueChangedListener ValueChangedListener;
    protected RangeChangedListener RangeChangedListener;
    protected RangeStartChangedListener RangeStartChangedListener;
    protected RangeEndChangedListener RangeEndChangedListener;
    protected MultiRangeChangedListener MultiRangeChangedListener;


    /**
     * Reports the current positions from valueIndex. It runs after every rebuild that has thumbs
     * and on each popup update during a drag. In single and dual modes it also writes the
     * positions back to Value, RangeStart and RangeEnd, so the next refresh keeps a dragged
     * position.
     */
    private void EventListeners() {
        if (isShowMultipleRange()) {
            MultiRangeChanged(this, valueIndex);
        } else {
            if (!isShowRange()) {
                // Turns the offset back into a value; with minimum 10 and offset 25, Value becomes
                // 35.
                Value = valueIndex.get(0) + getMinimum();
                ValuesChanged(this, Value);
            } else {
                // Dual mode reads entries 0 and 1, which dualThumbValue always provides.
                RangeStart = valueIndex.get(0) + getMinimum();
                RangeEnd = valueIndex.get(1) + getMinimum();

                // All three range events fire on every call, in this order, even when only one
                // thumb moved.
                RangeChanged(this, RangeStart, RangeEnd);
                RangeStartChanged(this, RangeStart);
                RangeEndChanged(this, RangeEnd);
            }
        }
    }

    /**
     * Event Handling for Slider
     */

    public void setValueChangedListener(ValueChangedListener val) {
        // No listener is called on registration; the first call comes from the next rebuild or
        // touch.
        this.ValueChangedListener = val;
    }

    public void setRangeChangedListener(RangeChangedListener range) {
        this.RangeChangedListener = range;
    }

    public void setRangeStartChanged(RangeStartChangedListener rangeStart) {
        this.RangeStartChangedListener = rangeStart;
    }

    public void setRangeEndChanged(RangeEndChangedListener rangeEnd) {
        this.RangeEndChangedListener = rangeEnd;
    }

    public void setMultiRangeChanged(MultiRangeChangedListener multiRange) {
        this.MultiRangeChangedListener = multiRange;
    }

    /**
     * Each dispatcher does nothing while its listener is null, so events fired during construction
     * are dropped.
     */
    private void ValuesChanged(Object sender, double Value) {
        if (this.ValueChangedListener != null) {
            this.ValueChangedListener.ValueChanged(sender, Value);
        }
    }


    private void RangeChanged(Object sender, double RangeStart, double RangeEnd) {
        if (this.RangeChangedListener != null) {
            this.RangeChangedListener.RangeChanged(sender, RangeStart, RangeEnd);
        }
    }


    private void RangeStartChanged(Object sender, double RangeStart) {
        if (this.RangeStartChangedListener != null) {
            this.RangeStartChangedListener.RangeStartChanged(sender, RangeStart);
        }
    }

    private void RangeEndChanged(Object sender, double RangeEnd) {
        if (this.RangeEndChangedListener != null) {
            this.RangeEndChangedListener.RangeEndChanged(sender, RangeEnd);
        }
    }

    private void MultiRangeChanged(Object sender, ArrayList MultiRange) {
        if (this.MultiRangeChangedListener != null) {
            this.MultiRangeChangedListener.MultiRangeChanged(sender, MultiRange);
        }
    }
}
