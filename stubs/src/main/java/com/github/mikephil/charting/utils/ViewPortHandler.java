// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The area of a chart that holds its data. */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        // Right and bottom are used as the rectangle's edges, whereas MPAndroidChart reads all
        // four as offsets and sets right and bottom to the chart's width and height minus them.
        contentRect.set(left, top, right, bottom);
    }
}
