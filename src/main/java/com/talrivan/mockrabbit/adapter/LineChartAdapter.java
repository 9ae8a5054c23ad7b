package com.talrivan.mockrabbit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrivan.mockrabbit.R;
import com.talrivan.mockrabbit.model.CompetencyGroup;
import com.talrivan.mockrabbit.model.ScoreDate;
import com.github.mikephil.charting.charts.LineChart;

import e.c.a.a.d.l_2;

import java.util.ArrayList;
import java.util.List;

/**
 * One line chart per competency group, plotting its scores by interview date with a title, line
 * color and gradient fill.
 */
public class LineChartAdapter extends RecyclerView.Adapter<LineChartAdapter.LineChartViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    List<CompetencyGroup> items;
    /**
     * Each new holder overwrites this, so bindChart and animateChart draw on the chart found most
     * recently, not on a per-holder view.
     */
    private LineChart lineChart;

    class LineChartViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public LineChartViewHolder(View view) {
            super(view);
            try {
                this.titleText = (TextView) view.findViewById(R.id.txt_position);
                LineChartAdapter.this.lineChart = (LineChart) view.findViewById(R.id.linechart2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * scores must not be null. Each score must parse as a float and each date must have at
         * least 10 characters, or this throws.
         */
        void bindChart(List<ScoreDate> scores, int color, String title, Context context, String startColor, String endColor) {
            int sc = 0;
            LineChartAdapter.this.lineChart.setDrawGridBackground(true);
            LineChartAdapter.this.lineChart.getDescription().a(false);
            LineChartAdapter.this.lineChart.setTouchEnabled(true);
            LineChartAdapter.this.lineChart.setDragDecelerationFrictionCoef(0.9f);
            LineChartAdapter.this.lineChart.setDragEnabled(true);
            LineChartAdapter.this.lineChart.setScaleEnabled(false);
            LineChartAdapter.this.lineChart.setDrawGridBackground(false);
            LineChartAdapter.this.lineChart.setHighlightPerDragEnabled(true);
            LineChartAdapter.this.lineChart.setPinchZoom(false);
            LineChartAdapter.this.lineChart.d(1.0f, 7.0f);
            LineChartAdapter.this.lineChart.a(2500);
            LineChartAdapter.this.lineChart.getLegend().a(false);
            e.c.a.a.c.i_2 xAxis = LineChartAdapter.this.lineChart.getXAxis();
            xAxis.a(11.0f);
            xAxis.a(-16777216);
            xAxis.c(true);
            xAxis.b(false);
            e.c.a.a.c.j_2 leftAxis = LineChartAdapter.this.lineChart.getAxisLeft();
            leftAxis.a(-16777216);
            leftAxis.f(true);
            leftAxis.d(100.0f);
            leftAxis.e(15.0f);
            leftAxis.c(true);
            leftAxis.e(true);
            LineChartAdapter.this.lineChart.getAxisRight().a(false);
            // Example: 3 scores give sc = 4 and take the default branch; one score gives 1; an
            // empty list leaves 0 and plots nothing.
            if (scores.size() >= 2) {
                sc = scores.size() + 1;
                xAxis.c(scores.size());
            } else if (scores.size() == 1) {
                sc = 1;
                xAxis.c(2);
            }
            this.titleText.setText(title);
            this.titleText.setTextColor(color);
            ArrayList<e.c.a.a.d.j_2> yVals = new ArrayList<>();
            List<Float> values = new ArrayList<>();
            ArrayList labels = new ArrayList();
            float val;
            // The chart starts at an origin point; scores are plotted from the end of the list backwards
            switch (sc) {
                case 0:
                    break;
                case 1:
                    val = Float.parseFloat(((ScoreDate) scores.get(0)).getScore());
                    // An origin at (0, 0) with a blank label precedes the single score, giving the
                    // line two points.
                    yVals.add(new e.c.a.a.d.j_2(0.0f, 0.0f));
                    labels.add(" ");
                    yVals.add(new e.c.a.a.d.j_2(1.0f, val));
                    // Keeps characters 5 to 9; for a yyyy-MM-dd prefix that is the MM-dd part.
                    labels.add(((ScoreDate) scores.get(0)).getInterviewDate().substring(5, 10));
                    values.add(Float.valueOf(val));
                    break;
                default:
                    // The loop index is the x value: x = 1 plots the last list element and x =
                    // size the first. Example: 3 scores put scores[2] at x = 1 and scores[0] at x
                    // = 3.
                    for (sc = 0; sc <= scores.size(); sc++) {
                        if (sc == 0) {
                            yVals.add(new e.c.a.a.d.j_2(0.0f, 0.0f));
                            labels.add("");
                        } else {
                            val = Float.parseFloat(((ScoreDate) scores.get(scores.size() - sc)).getScore());
                            yVals.add(new e.c.a.a.d.j_2((float) sc, val));
                            labels.add((((ScoreDate) scores.get(scores.size() - sc)).getInterviewDate()).substring(5, 10));
                            values.add(Float.valueOf(val));
                        }
                    }
                    break;
            }
            xAxis.a(e.c.a.a.c.i_2.a_2.BOTTOM);
            // Each point added exactly one label, so label index matches x and the formatter can
            // look up by (int) x.
            xAxis.a(new ChartLabelFormatter(this, labels));
            l_2 set1 = new l_2(yVals, "");
            set1.b(false);
            set1.b(10.0f, 5.0f, 0.0f);
            set1.a(10.0f, 5.0f, 0.0f);
            set1.g(color);
            set1.j(color);
            set1.e(1.0f);
            set1.f(3.0f);
            set1.g(false);
            set1.a(9.0f);
            set1.f(true);
            set1.c(1.0f);
            // Dashes 10 px long with 5 px gaps, starting at phase 0.
            set1.a(new DashPathEffect(new float[]{10.0f, 5.0f}, 0.0f));
            set1.d(15.0f);
            if (e.c.a.a.k.j_2.d() >= 18) {
                try {
                    // An unparsable start or end color skips only the gradient; the data set is
                    // still drawn.
                    set1.a(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)}));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                set1.i(-16777216);
            }
            ArrayList<e.c.a.a.g.b.e_2> dataSets = new ArrayList<>();
            dataSets.add(set1);
            e.c.a.a.d.k_2 data = new e.c.a.a.d.k_2(dataSets);
            LineChartAdapter.this.lineChart.setData(data);
            LineChartAdapter.this.lineChart.invalidate();
            LineChartAdapter.this.lineChart.setPinchZoom(false);
        }
    }

    /**
     * items may be null; getItemCount then returns 0 and onBindViewHolder does nothing.
     */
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
        // viewType is the layout id from getItemViewType. With no parent, the root's layout params
        // are not applied.
        return new LineChartViewHolder(this.inflater.inflate(viewType, null, false));
    }

    @Override
    public void onBindViewHolder(LineChartViewHolder holder, int position) {
        if (this.items != null) {
            // The line color must parse here or this throws; gradient colors are parsed inside
            // bindChart, where a failure is caught.
            holder.bindChart(((CompetencyGroup) this.items.get(position)).getData(), Color.parseColor(((CompetencyGroup) this.items.get(position)).getColorCode()), ((CompetencyGroup) this.items.get(position)).getName(), context, ((CompetencyGroup) this.items.get(position)).getGradientStartColor(), ((CompetencyGroup) this.items.get(position)).getGradientEndColor());
        }
    }

    /**
     * Does nothing before any holder has been created.
     */
    public void animateChart() {
        if (this.lineChart != null) {
            this.lineChart.a(1400);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_chartline;
    }
}
