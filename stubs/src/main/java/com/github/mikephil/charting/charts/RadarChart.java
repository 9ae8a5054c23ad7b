// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/** Draws the web and each data set as a plain polygon, one corner per entry. */
public class RadarChart extends PieRadarChartBase<RadarData> {
    private final YAxis yAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webColor = Color.rgb(122, 122, 122);
    private int webColorInner = Color.rgb(122, 122, 122);
    private int webAlpha = 150;
    private boolean drawWeb = true;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    public void setDrawWeb(boolean enabled) {
        drawWeb = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        int corners = 0;
        float max = 0f;
        for (IRadarDataSet set : mData.getDataSets()) {
            corners = Math.max(corners, set.getEntryCount());
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        if (yAxis.isAxisMaxCustom()) {
            max = yAxis.getAxisMaximum();
        }
        if (corners < 3 || max <= 0f) {
            return;
        }
        float[] b = contentBounds();
        float cx = (b[0] + b[2]) / 2f, cy = (b[1] + b[3]) / 2f;
        float radius = Math.min(b[2] - b[0], b[3] - b[1]) / 2f;
        double step = 2 * Math.PI / corners;
        double start = Math.toRadians(getRotationAngle());
        if (drawWeb) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(webColor);
            mPaint.setAlpha(webAlpha);
            mPaint.setStrokeWidth(webLineWidth);
            for (int i = 0; i < corners; i++) {
                canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(start + i * step)), cy + (float) (radius * Math.sin(start + i * step)), mPaint);
            }
            // The inner web here is one circle at full radius, while MPAndroidChart draws polygons
            // joining the corners at each y-axis label level.
            mPaint.setColor(webColorInner);
            mPaint.setAlpha(webAlpha);
            mPaint.setStrokeWidth(webLineWidthInner);
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
        for (IRadarDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                // Values scale from zero to max and are clamped at the rim here; MPAndroidChart
                // scales from the axis minimum over the axis range and does not clamp.
                float r = radius * Math.min(1f, set.getEntryForIndex(i).getY() / max);
                float px = cx + (float) (r * Math.cos(start + i * step));
                float py = cy + (float) (r * Math.sin(start + i * step));
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            path.close();
            if (set instanceof RadarDataSet && ((RadarDataSet) set).isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(((RadarDataSet) set).getFillColor());
                mPaint.setAlpha(((RadarDataSet) set).getFillAlpha());
                canvas.drawPath(path, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set instanceof RadarDataSet ? ((RadarDataSet) set).getLineWidth() : 2f);
            canvas.drawPath(path, mPaint);
        }
    }
}
