/*
 * Axis formatter for ResultCompareFragment's chart that picks one of three labels by the value's
 * integer part modulo three, so 4.0 gives the label at position 1.
 */
package com.talrivan.mockrabbit.register;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

class ThreeLabelAxisFormatter implements IAxisValueFormatter {
    private String[] labels;

    final ResultCompareFragment owner;

    ThreeLabelAxisFormatter(ResultCompareFragment owner) {
        this.owner = owner;
        labels = new String[]{"", "", ""};
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return labels[(int) value % labels.length];
    }
}
