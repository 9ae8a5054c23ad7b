/*
 * Shows one LineChart row per CompetencyGroup, plotting that group's score history.
 * onBindViewHolder reads the group's data, color code, name and gradient colors and passes them to
 * LineChartViewHolder.bindChart. bindChart styles the chart, builds the points and x labels, and
 * sets a dashed, gradient-filled data set. bindChart also stores the row's chart in the adapter's
 * lineChart field, so animateChart acts on whichever row was bound last.
 */
package com.talrivan.mockrabbit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrivan.mockrabbit.R;
import com.talrivan.mockrabbit.model.CompetencyGroup;
import com.talrivan.mockrabbit.model.ScoreDate;
import com.github.mikephil.charting.charts.LineChart;

import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineChartAdapter extends RecyclerView.Adapter<LineChartAdapter.LineChartViewHolder> {
    /**
     * Set in the constructor and passed to bindChart on every bind.
     */
    private Context context;
    private LayoutInflater inflater;
    List<CompetencyGroup> items;
    /**
     * The chart of the holder being bound, so bindChart draws on that row's own chart, and
     * animateChart on the one bound most recently.
     */
    private LineChart lineChart;

    class LineChartViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        LineChart lineChart;

        public LineChartViewHolder(View view) {
            super(view);
            try {
                this.titleText = (TextView) view.findViewById(R.id.txt_position);
                this.lineChart = (LineChart) view.findViewById(R.id.linechart2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * color is used for the title, line and circles; startColor and endColor are color strings
         * for the top and bottom of the fill gradient.
         */
        void bindChart(List<ScoreDate> scores, int color, String title, Context context, String startColor, String endColor) {
            // sc first encodes which branch to take (0 for no points, 1 for a single score,
            // scores.size() + 1 otherwise) and is then reused as the loop index.
            int sc = 0;
            LineChartAdapter.this.lineChart = this.lineChart;
            LineChartAdapter.this.lineChart.setDrawGridBackground(true);
            LineChartAdapter.this.lineChart.getDescription().setEnabled(false);
            LineChartAdapter.this.lineChart.setTouchEnabled(true);
            LineChartAdapter.this.lineChart.setDragDecelerationFrictionCoef(0.9f);
            LineChartAdapter.this.lineChart.setDragEnabled(true);
            LineChartAdapter.this.lineChart.setScaleEnabled(false);
            LineChartAdapter.this.lineChart.setDrawGridBackground(false);
            LineChartAdapter.this.lineChart.setHighlightPerDragEnabled(true);
            LineChartAdapter.this.lineChart.setPinchZoom(false);
            // Limits the visible x range to between 1 and 7 units; dragging stays on while scaling
            // and pinch zoom are off.
            LineChartAdapter.this.lineChart.setVisibleXRange(1.0f, 7.0f);
            // Starts a 2.5 second x-axis animation every time a row is bound.
            LineChartAdapter.this.lineChart.animateX(2500);
            LineChartAdapter.this.lineChart.getLegend().setEnabled(false);
            XAxis xAxis = LineChartAdapter.this.lineChart.getXAxis();
            xAxis.setTextSize(11.0f);
            xAxis.setTextColor(Color.BLACK);
            xAxis.setDrawGridLines(true);
            xAxis.setDrawAxisLine(false);
            YAxis leftAxis = LineChartAdapter.this.lineChart.getAxisLeft();
            leftAxis.setTextColor(Color.BLACK);
            leftAxis.setDrawZeroLine(true);
            // The left axis is fixed to the range 15 to 100 with whole-step granularity, and the
            // right axis is hidden, so only one score scale is drawn.
            leftAxis.setAxisMaximum(100.0f);
            leftAxis.setAxisMinimum(15.0f);
            leftAxis.setDrawGridLines(true);
            leftAxis.setGranularityEnabled(true);
            LineChartAdapter.this.lineChart.getAxisRight().setEnabled(false);
            // Example: 3 scores give sc = 4 and 3 x labels. A single score gives sc = 1 and 2
            // labels, for the origin and that point. An empty list leaves sc at 0, so no entries
            // are added.
            if (scores.size() >= 2) {
                sc = scores.size() + 1;
                xAxis.setLabelCount(scores.size());
            } else if (scores.size() == 1) {
                sc = 1;
                xAxis.setLabelCount(2);
            }
            this.titleText.setText(title);
            this.titleText.setTextColor(color);
            ArrayList<Entry> yVals = new ArrayList<>();
            List<Float> values = new ArrayList<>();
            ArrayList labels = new ArrayList();
            float val;
            // The chart starts at an origin point; scores are plotted from the end of the list backwards
            switch (sc) {
                case 0:
                    break;
                case 1:
                    // A score string that is not a number throws NumberFormatException here, and
                    // bindChart does not catch it.
                    val = Float.parseFloat(scores.get(0).getScore());
                    yVals.add(new Entry(0.0f, 0.0f));
                    labels.add(" ");
                    yVals.add(new Entry(1.0f, val));
                    // The label is the substring at indexes 5 to 9 of the interview date; a date
                    // shorter than 10 characters throws StringIndexOutOfBoundsException.
                    labels.add(scores.get(0).getInterviewDate().substring(5, 10));
                    values.add(Float.valueOf(val));
                    break;
                default:
                    // Trace for scores [A, B, C]: sc 0 adds (0, 0) with an empty label, then sc 1,
                    // 2 and 3 add C at x 1, B at x 2 and A at x 3, because scores.size() - sc runs
                    // 2, 1, 0.
                    for (sc = 0; sc <= scores.size(); sc++) {
                        if (sc == 0) {
                            yVals.add(new Entry(0.0f, 0.0f));
                            labels.add("");
                        } else {
                            val = Float.parseFloat(scores.get(scores.size() - sc).getScore());
                            yVals.add(new Entry((float) sc, val));
                            labels.add(scores.get(scores.size() - sc).getInterviewDate().substring(5, 10));
                            values.add(Float.valueOf(val));
                        }
                    }
                    break;
            }
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // The formatter looks labels up by x value, so labels must stay aligned with yVals,
            // with one label per entry at the same index.
            xAxis.setValueFormatter(new ChartLabelFormatter(this, labels));
            LineDataSet dataSet = new LineDataSet(yVals, "");
            dataSet.setDrawIcons(false);
            // Dashes 10 long with gaps of 5 and no phase offset, used for both the line and its
            // highlight.
            dataSet.enableDashedLine(10.0f, 5.0f, 0.0f);
            dataSet.enableDashedHighlightLine(10.0f, 5.0f, 0.0f);
            dataSet.setColor(color);
            dataSet.setCircleColor(color);
            dataSet.setLineWidth(1.0f);
            dataSet.setCircleRadius(3.0f);
            dataSet.setDrawCircleHole(false);
            dataSet.setValueTextSize(9.0f);
            dataSet.setDrawFilled(true);
            dataSet.setFormLineWidth(1.0f);
            dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10.0f, 5.0f}, 0.0f));
            dataSet.setFormSize(15.0f);
            // The gradient fill is used only from API 18 on; older devices get a solid black fill.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                try {
                    // Color.parseColor throws on an unrecognised color string, and the catch then
                    // leaves the data set without this fill drawable.
                    dataSet.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)}));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                dataSet.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            LineData data = new LineData(dataSets);
            // setData followed by invalidate redraws this row's chart with the new data set.
            LineChartAdapter.this.lineChart.setData(data);
            LineChartAdapter.this.lineChart.invalidate();
            LineChartAdapter.this.lineChart.setPinchZoom(false);
        }
    }

    public LineChartAdapter(Context ctx, List<CompetencyGroup> items) {
        try {
            this.context = ctx;
            this.items = items;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    @Override
    public LineChartViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewGroup.getContext());
        }
        // The row is inflated with no parent, so the root's XML layout params are not applied and
        // the layout manager gives the row its default params.
        return new LineChartViewHolder(this.inflater.inflate(viewType, null, false));
    }

    @Override
    public void onBindViewHolder(LineChartViewHolder holder, int position) {
        if (this.items != null) {
            // colorCode is parsed with no guard, so an invalid code throws out of
            // onBindViewHolder.
            holder.bindChart(this.items.get(position).getData(), Color.parseColor(this.items.get(position).getColorCode()), this.items.get(position).getName(), context, this.items.get(position).getGradientStartColor(), this.items.get(position).getGradientEndColor());
        }
    }

    /**
     * Replays a 1.4 second x animation on the chart stored by the last bindChart, and does nothing
     * before any row has been bound.
     */
    public void animateChart() {
        if (this.lineChart != null) {
            this.lineChart.animateX(1400);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id also serves as the view type that onCreateViewHolder inflates.
        return R.layout.adapter_chartline;
    }
}
