// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves.
// It keeps what is set on it and draws plainly; animations only redraw.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** Base of every chart: its data, description, legend and x axis. */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final Description mDescription = new Description();
    /**
     * Kept so callers can set it up, but onDraw never draws a legend, which the library draws by
     * default.
     */
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private Highlight[] highlighted;
    private String noDataText = "No chart data available.";

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        // Unlike the library's clear(), this leaves the highlight array in place, so
        // getHighlighted() still returns it afterwards.
        mData = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTap;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    public void highlightValues(Highlight[] highs) {
        // Stored and returned, but no drawing code here reads it; the library draws highlight
        // lines for these values.
        highlighted = highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return highlighted;
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(30f);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        drawData(canvas);
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextSize(mDescription.getTextSize() * 2f);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - mDescription.getXOffset(), getHeight() - mDescription.getYOffset(), mPaint);
        }
    }

    /** Draws the data inside the view's bounds. */
    protected abstract void drawData(Canvas canvas);

    /** Bounds left for the data: the padding and extra offsets taken off. */
    protected float[] contentBounds() {
        return new float[]{getPaddingLeft() + mExtraLeft, getPaddingTop() + mExtraTop,
                getWidth() - getPaddingRight() - mExtraRight, getHeight() - getPaddingBottom() - mExtraBottom};
    }
}
