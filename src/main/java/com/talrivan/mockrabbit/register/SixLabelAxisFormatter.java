/*
 * Axis formatter for ResultCompareFragment's chart that picks one of six labels by the value's
 * integer part modulo six, so 7.0 gives the label at position 1.
 */
package com.talrivan.mockrabbit.register;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

class SixLabelAxisFormatter implements IAxisValueFormatter {
    private String[] labels;

    final ResultCompareFragment owner;

    SixLabelAxisFormatter(ResultCompareFragment owner) {
        this.owner = owner;
        labels = new String[]{"", "", "", "", "", ""};
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return labels[(int) value % labels.length];
    }
}
