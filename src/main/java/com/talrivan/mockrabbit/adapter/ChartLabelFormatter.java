/*
 * Turns an x-axis value of the line chart into its label. It truncates the value to an int and
 * uses that as an index into the label list built by LineChartViewHolder.bindChart.
 */
package com.talrivan.mockrabbit.adapter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

class ChartLabelFormatter implements IAxisValueFormatter {
    final LineChartAdapter.LineChartViewHolder holder;
    final ArrayList labels;

    ChartLabelFormatter(LineChartAdapter.LineChartViewHolder holder, ArrayList labels) {
        this.holder = holder;
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        try {
            // Example: 2.0 maps to labels[2]. An index past the list, or an entry that is not a
            // String, falls into the catch and shows "0".
            return (String) labels.get((int) value);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }
}
