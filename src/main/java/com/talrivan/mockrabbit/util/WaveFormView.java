/*
 * Draws a single horizontal level bar. setLevel clamps and stores the value, then requests a
 * redraw. onDraw paints a light grey track across the padded width and draws the level portion
 * over it, reusing one Paint and setting its colour before each rectangle.
 */
package com.talrivan.mockrabbit.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Recording level indicator: a horizontal bar whose length follows the level (0 to 1), drawn in
 * the primary colour while recording and grey otherwise.
 */
public class WaveFormView extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float level;
    private boolean active;

    public WaveFormView(Context context) {
        super(context);
    }

    public WaveFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * level is clamped to 0..1; active marks that recording is running.
     */
    public void setLevel(float level, boolean active) {
        // Clamping keeps the drawn width inside the track: 1.4 draws the full width and -0.2 draws
        // nothing.
        this.level = Math.max(0.0f, Math.min(1.0f, level));
        this.active = active;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // The bar is a quarter of the content height but never under 2 px: a height of 40 gives a
        // 10 px bar, and a height of 6 gives 2.
        float barHeight = Math.max(2.0f, height / 4.0f);
        // Centres the bar vertically: with top padding 0, height 40 and bar 10, the top is at 15.
        float top = getPaddingTop() + (height - barHeight) / 2.0f;
        // The full track in light grey, then the level over it.
        barPaint.setColor(Color.LTGRAY);
        canvas.drawRect(getPaddingLeft(), top, getPaddingLeft() + width, top + barHeight, barPaint);
        barPaint.setColor(active ? Color.rgb(0x3F, 0x51, 0xB5) : Color.GRAY);
        // The right edge scales with level: width 200 at level 0.5 ends 100 px past the left
        // padding.
        canvas.drawRect(getPaddingLeft(), top, getPaddingLeft() + width * level, top + barHeight, barPaint);
    }
}
