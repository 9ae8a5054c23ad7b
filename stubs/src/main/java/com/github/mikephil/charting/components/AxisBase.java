// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** Range, labels and lines of an axis. */
public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private boolean granularityEnabled = false;
    private int labelCount = 6;
    private boolean forceLabels = false;
    private boolean customMinimum = false;
    private boolean customMaximum = false;
    private float axisMinimum = 0f;
    private float axisMaximum = 0f;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        // Returns null until a formatter is set, whereas MPAndroidChart creates and returns a
        // default formatter.
        return valueFormatter;
    }

    /** The label for a value: through the formatter if one is set, else the value itself. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        // This takes the value itself, where MPAndroidChart's getFormattedLabel takes an index
        // into the computed axis entries.
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    public boolean isAxisMinCustom() {
        return customMinimum;
    }

    public boolean isAxisMaxCustom() {
        return customMaximum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }
}
