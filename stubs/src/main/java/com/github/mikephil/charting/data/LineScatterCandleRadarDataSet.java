// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import java.util.List;

/** Highlight-line settings of line and radar data sets. */
public abstract class LineScatterCandleRadarDataSet<T extends Entry> extends DataSet<T> {
    /**
     * One flag covers both directions; MPAndroidChart keeps separate vertical and horizontal
     * flags, both set by setDrawHighlightIndicators.
     */
    private boolean drawHighlightIndicators = true;
    private DashPathEffect highlightDashPathEffect;

    public LineScatterCandleRadarDataSet(List<T> values, String label) {
        super(values, label);
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        drawHighlightIndicators = enabled;
    }

    public boolean isDrawHighlightIndicators() {
        return drawHighlightIndicators;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffectHighlight() {
        return highlightDashPathEffect;
    }
}
