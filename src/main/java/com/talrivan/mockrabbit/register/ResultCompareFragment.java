/*
 * Shows one candidate's result page: a ring-shaped pie chart of the overall percentage, a radar
 * chart of three competency scores and a second radar chart that starts flat. newInstance stores
 * the score list, percentage, compare flag and review text in the arguments. onCreateView reads
 * them, binds the views and configures the pie and both radars, then calls showOwnScores and
 * resetCompareRadar. In the score list, index 0 is the user and later entries are others;
 * candidateNames and showComparison both map position p to entry p + 1.
 */
package com.talrivan.mockrabbit.register;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talrivan.mockrabbit.R;
import com.talrivan.mockrabbit.model.CompetencyScore;
import com.talrivan.mockrabbit.util.UserPrefs;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class ResultCompareFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * Each instance reads these from its own arguments in onCreateView, so they survive a
     * restore and another instance does not replace them.
     */
    List<CompetencyScore> results = null;
    /**
     * Overall score as text; it is the pie's centre label with "%" appended and, parsed as an
     * integer, sets how many pie segments are highlighted.
     */
    String percentage;
    String reviewMessage = "";
    /**
     * Only "1" shows the compare button; onCreateView overwrites this default with the argument,
     * which may be null.
     */
    String compareEnabled="0";
    Spinner compareSpinner;
    PieChart pieChart;
    TextView noDataText, reviewText;
    Button compareButton;
    TextView projectSkillText, programmingConceptText, technicalCompetencyText;
    /**
     * Names of every entry after index 0, so index i here is entry i + 1 of results.
     */
    String candidateNames[];
    UserPrefs session;
    /**
     * candidateRadar holds the three-axis score shape; compareRadar uses a six-label axis
     * formatter and is only filled with zeros in this class.
     */
    private RadarChart candidateRadar, compareRadar;

    /**
     * The data goes into the bundle with the section number; onCreateView reads it back into the
     * fields.
     */
    public static ResultCompareFragment newInstance(int SectionNumber, List<CompetencyScore> dataResults, String percent, String canCompare, String review) {
        ResultCompareFragment fragment = new ResultCompareFragment();
        Bundle args = new Bundle();
        args.putSerializable("results", (java.io.Serializable) dataResults);
        args.putString("percentage", percent);
        try{
            args.putString("compareenabled", canCompare);
        }catch(Exception e){
            e.printStackTrace();
        }

        try{
            args.putString("review", review);
        }catch(Exception e){
            e.printStackTrace();
        }

        args.putInt("section_number", SectionNumber);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Puts the user (entry 0) and the entry at selectedPosition + 1 on candidateRadar as two
     * filled sets, "You" and "Others". For example, position 0 compares against results[1], the
     * first name in candidateNames.
     */
    public void showComparison(int selectedPosition) {

        ArrayList<RadarEntry> userEntries = new ArrayList<>();
        ArrayList<RadarEntry> otherEntries = new ArrayList<>();

        // Each score has its own try, so a missing list entry or a null score becomes 0 for that
        // axis alone. Both sets always keep three entries in the order programming concept,
        // project skill, technical competency.
        try {
            userEntries.add(new RadarEntry(results.get(0).getProgrammingConcept()));
        } catch (Exception e) {
            userEntries.add(new RadarEntry(0f));
        }

        try {
            userEntries.add(new RadarEntry(results.get(0).getProjectSkill()));
        } catch (Exception e) {
            e.printStackTrace();
            userEntries.add(new RadarEntry(0f));
        }

        try {
            userEntries.add(new RadarEntry(results.get(0).getTechnicalCompetency()));
        } catch (Exception e) {
            e.printStackTrace();
            userEntries.add(new RadarEntry(0f));
        }

        try {
            otherEntries.add(new RadarEntry(results.get((selectedPosition + 1)).getProgrammingConcept()));
        } catch (Exception e) {
            e.printStackTrace();
            otherEntries.add(new RadarEntry(0f));
        }

        try {
            otherEntries.add(new RadarEntry(results.get((selectedPosition + 1)).getProjectSkill()));
        } catch (Exception e) {
            e.printStackTrace();
            otherEntries.add(new RadarEntry(0f));
        }

        try {
            otherEntries.add(new RadarEntry(results.get((selectedPosition + 1)).getTechnicalCompetency()));
        } catch (Exception e) {
            e.printStackTrace();
            otherEntries.add(new RadarEntry(0f));
        }

        RadarDataSet firstDataSet = new RadarDataSet(userEntries, "You");
        firstDataSet.setColor(getResources().getColor(R.color.app_theme_green));
        firstDataSet.setFillColor(getResources().getColor(R.color.app_theme_green));
        firstDataSet.setDrawFilled(true);
        // A fill alpha of 180 out of 255 keeps the fill partly transparent, so both shapes stay
        // visible where they overlap.
        firstDataSet.setFillAlpha(180);
        firstDataSet.setLineWidth(2f);
        firstDataSet.setDrawHighlightCircleEnabled(true);
        firstDataSet.setDrawHighlightIndicators(false);

        RadarDataSet secondDataSet = new RadarDataSet(otherEntries, "Others");
        secondDataSet.setColor(getResources().getColor(R.color.app_theme_blue));
        secondDataSet.setFillColor(getResources().getColor(R.color.app_theme_blue));
        secondDataSet.setDrawFilled(true);
        secondDataSet.setFillAlpha(180);
        secondDataSet.setLineWidth(2f);
        secondDataSet.setDrawHighlightCircleEnabled(true);
        secondDataSet.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(firstDataSet);
        sets.add(secondDataSet);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);

        // Replaces whatever data candidateRadar held, including the single set from showOwnScores;
        // invalidate redraws it.
        candidateRadar.setData(data);
        candidateRadar.invalidate();
    }

    /**
     * Appends each of the user's three scores plus "%" to the text its label already holds, then
     * draws the user's scores alone on candidateRadar. For example, a label reading "Skill: " with
     * a score of 72 ends up as "Skill: 72%". Because it appends, each call adds the values again;
     * onCreateView calls it once per freshly inflated view.
     */
    public void showOwnScores(){

        try {
            // A null score leaves the label unchanged; a missing entry 0 throws and is caught,
            // with the same result.
            if(results.get(0).getProjectSkill()!=null) {
                projectSkillText.setText(projectSkillText.getText().toString() + results.get(0).getProjectSkill() + "%");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if(results.get(0).getProgrammingConcept()!=null) {
                programmingConceptText.setText(programmingConceptText.getText().toString() + results.get(0).getProgrammingConcept() + "%");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if(results.get(0).getTechnicalCompetency()!=null) {
                technicalCompetencyText.setText(technicalCompetencyText.getText().toString() + results.get(0).getTechnicalCompetency() + "%");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<RadarEntry> firstDataEntries = new ArrayList<>();
        ArrayList<RadarEntry> secondDataEntries = new ArrayList<>();

        // Same axis order as showComparison, with 0 for any score that cannot be read.
        try {
            firstDataEntries.add(new RadarEntry(results.get(0).getProgrammingConcept()));
        } catch (Exception e) {
            e.printStackTrace();
            firstDataEntries.add(new RadarEntry(0f));
        }

        try {
            firstDataEntries.add(new RadarEntry(results.get(0).getProjectSkill()));
        } catch (Exception e) {
            e.printStackTrace();
            firstDataEntries.add(new RadarEntry(0f));
        }

        try {
            firstDataEntries.add(new RadarEntry(results.get(0).getTechnicalCompetency()));
        } catch (Exception e) {
            e.printStackTrace();
            firstDataEntries.add(new RadarEntry(0f));
        }

        RadarDataSet firstDataSet = new RadarDataSet(firstDataEntries, "You");
        firstDataSet.setColor(getResources().getColor(R.color.app_theme_green));
        firstDataSet.setFillColor(getResources().getColor(R.color.app_theme_green));
        firstDataSet.setDrawFilled(true);
        firstDataSet.setFillAlpha(180);
        firstDataSet.setLineWidth(2f);
        firstDataSet.setDrawHighlightCircleEnabled(true);
        firstDataSet.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(firstDataSet);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);

        candidateRadar.setData(data);
        candidateRadar.invalidate();
    }

    /**
     * Fills compareRadar with one set of six zero entries, one for each label of its six-label
     * formatter, so the chart draws its web with a flat shape at the centre.
     */
    public void resetCompareRadar() {

        ArrayList<RadarEntry> firstDataEntries = new ArrayList<>();
        ArrayList<RadarEntry> secondDataEntries = new ArrayList<>();

        firstDataEntries.add(new RadarEntry(0f));
        firstDataEntries.add(new RadarEntry(0f));
        firstDataEntries.add(new RadarEntry(0f));
        firstDataEntries.add(new RadarEntry(0f));
        firstDataEntries.add(new RadarEntry(0f));
        firstDataEntries.add(new RadarEntry(0f));

        RadarDataSet firstDataSet = new RadarDataSet(firstDataEntries, "You");
        firstDataSet.setColor(getResources().getColor(R.color.app_theme_green));
        firstDataSet.setFillColor(getResources().getColor(R.color.app_theme_green));
        firstDataSet.setDrawFilled(true);
        firstDataSet.setFillAlpha(180);
        firstDataSet.setLineWidth(2f);
        firstDataSet.setDrawHighlightCircleEnabled(true);
        firstDataSet.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(firstDataSet);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);

        compareRadar.setData(data);
        compareRadar.invalidate();
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                               long arg3) {
        // arg2 is the selected adapter position; showComparison adds 1 to skip the user at entry
        // 0.
        showComparison(arg2);

    }

    /**
     * Leaving nothing selected keeps the current radar data as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all__resultcandidate, container, false);
        // The arguments are read first because the button, review text, name list and charts below
        // all depend on them.
        results = (List<CompetencyScore>) getArguments().getSerializable("results");
        percentage = getArguments().getString("percentage");
        compareEnabled = getArguments().getString("compareenabled");
        reviewMessage = getArguments().getString("review");
        session = new UserPrefs(getActivity());
        compareSpinner = (Spinner) view.findViewById(R.id.sp_compare);
        noDataText = (TextView) view.findViewById(R.id.txt_nodata);
        candidateRadar = (RadarChart) view.findViewById(R.id.chart1);
        compareRadar = (RadarChart) view.findViewById(R.id.chart2);
        projectSkillText = (TextView) view.findViewById(R.id.txt_ps);
        programmingConceptText = (TextView) view.findViewById(R.id.txt_pc);
        technicalCompetencyText = (TextView) view.findViewById(R.id.txt_tc);
        reviewText = (TextView) view.findViewById(R.id.txt_review);
        compareButton = (Button) view.findViewById(R.id.btn_compare);

        // A null compareEnabled throws inside the try. The button then keeps the visibility its
        // layout gives it, the same as for any value other than "1".
        try{
            if(compareEnabled.equalsIgnoreCase("1")){
                compareButton.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        try{
            reviewText.setText(reviewMessage);
        }catch(Exception e){
            e.printStackTrace();
        }

        // With n results the array gets n - 1 names, one for each entry after the user. An empty
        // list asks for size -1 and a null list throws; in both cases the catch skips hiding the
        // spinner, so it keeps its layout visibility.
        try {
            candidateNames = new String[results.size() - 1];
            for (int i = 1; i < results.size(); i++) {
                candidateNames[i - 1] = results.get(i).getName();
            }
            compareSpinner.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }


        pieChart = (PieChart) view.findViewById(R.id.piechart);
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5f, 10f, 5f, 5f);

        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setCenterText(percentage + "%");

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        // Hole and transparent circle both at 85% of the radius leave only a thin outer ring of
        // segments around the centre text.
        pieChart.setHoleRadius(85f);
        pieChart.setTransparentCircleRadius(85f);

        pieChart.setDrawCenterText(true);

        // 270 degrees puts the first segment at the top of the ring, so the highlighted run starts
        // there. Touch rotation is off, so the ring stays in place.
        pieChart.setRotationAngle(270f);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);

        // Draws the ring as 50 segments before the Y animation starts.
        setupPieChart(50, 100);
        pieChart.animateY(1400, Easing.EaseInOutQuad);

        showOwnScores();

        candidateRadar.getDescription().setEnabled(false);
        candidateRadar.setRotationEnabled(false);
        candidateRadar.setWebLineWidth(0f);
        candidateRadar.setWebColor(Color.LTGRAY);
        candidateRadar.setWebLineWidthInner(0f);
        candidateRadar.setWebColorInner(Color.LTGRAY);
        candidateRadar.setWebAlpha(100);
        candidateRadar.setDrawWeb(false);
        candidateRadar.animateXY(1400, 1400, Easing.EaseInOutQuad);

        XAxis xAxis = candidateRadar.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setValueFormatter(new ThreeLabelAxisFormatter(this));
        xAxis.setTextColor(getResources().getColor(R.color.black));

        YAxis yAxis = candidateRadar.getYAxis();
        yAxis.setLabelCount(10, false);
        yAxis.setTextSize(9f);
        yAxis.setTextColor(getResources().getColor(R.color.black));
        // The Y range is fixed at 0–90 rather than following the data, so a score of 45 reaches
        // halfway to the edge.
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(90f);
        yAxis.setDrawLabels(false);

        candidateRadar.getLegend().setEnabled(false);

        compareRadar.getDescription().setEnabled(false);
        compareRadar.setRotationEnabled(false);
        compareRadar.setWebLineWidth(1f);
        compareRadar.setWebColor(Color.LTGRAY);
        compareRadar.setWebLineWidthInner(1f);
        compareRadar.setWebColorInner(Color.LTGRAY);
        compareRadar.setWebAlpha(100);
        compareRadar.setDrawWeb(true);
        compareRadar.animateXY(1400, 1400, Easing.EaseInOutQuad);

        XAxis compareXAxis = compareRadar.getXAxis();
        compareXAxis.setTextSize(9f);
        compareXAxis.setYOffset(0f);
        compareXAxis.setXOffset(0f);
        compareXAxis.setValueFormatter(new SixLabelAxisFormatter(this));
        compareXAxis.setTextColor(getResources().getColor(R.color.black));

        YAxis compareYAxis = compareRadar.getYAxis();
        compareYAxis.setLabelCount(10, false);
        compareYAxis.setTextSize(9f);
        compareYAxis.setTextColor(getResources().getColor(R.color.black));
        compareYAxis.setAxisMinimum(0f);
        // compareRadar's range is 0–80, so the same value sits farther out on it than on
        // candidateRadar.
        compareYAxis.setAxisMaximum(80f);
        compareYAxis.setDrawLabels(false);

        compareRadar.getLegend().setEnabled(false);

        // Runs after compareRadar is styled, so its flat six-point set is drawn with the six-label
        // axis.
        resetCompareRadar();

        pieChart.getLegend().setEnabled(false);
        // The compare button gets its listener last, once every chart and the names array are in
        // place.
        compareButton.setOnClickListener(new SpinnerClickListener(this));
        return view;
    }

    /**
     * Builds count equal segments of 0.4 each and gives the first val of them the first of two
     * colors, where val is percentage divided by 2 in integer division. With count 50 each segment
     * stands for 2%: "70" gives 35 highlighted segments and "75" gives 37. A value that is not an
     * integer leaves val at 0, so no segment is highlighted, and 100 or more highlights all 50.
     */
    private void setupPieChart(int count, float range) {

        int val = 0;
        try {
            val = Integer.parseInt(percentage);
            val = (val / 2);
        } catch (NumberFormatException n) {
            n.printStackTrace();
        }

        ArrayList<PieEntry> xValues = new ArrayList<PieEntry>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int i = 0; i < count; i++) {
            xValues.add(new PieEntry(0.4f, i));

            if (i < val) {
                colors.add(Color.parseColor("#237BDF"));
            } else {
                colors.add(Color.parseColor("#525252"));
            }
        }

        PieDataSet pieDataSet = new PieDataSet(xValues, "");
        pieDataSet.setDrawIcons(false);
        pieDataSet.setSliceSpace(0.5f);
        pieDataSet.setIconsOffset(new MPPointF(0f, 40f));
        pieDataSet.setSelectionShift(5f);
        pieDataSet.setColors(colors);

        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        // A text size of 0 hides the value labels, so only the colored segments and the centre
        // text show.
        pieData.setValueTextSize(0f);
        pieData.setValueTextColor(Color.WHITE);

        pieChart.setData(pieData);
        // These negative offsets replace the 5, 10, 5, 5 offsets set in onCreateView, because this
        // call runs later.
        pieChart.setExtraOffsets(-5f, -5f, -5f, -5f);
        // Clears any highlighted segment left from earlier data.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }
}
