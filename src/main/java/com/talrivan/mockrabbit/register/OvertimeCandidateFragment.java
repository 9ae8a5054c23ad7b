/*
 * Fragment that shows line charts in a RecyclerView through LineChartAdapter. newInstance packs
 * the CompetencyGroup list into the arguments bundle, and onCreateView reads it back and attaches
 * the adapter. After that, setUserVisibleHint replays the chart animation whenever the page
 * becomes visible.
 */
package com.talrivan.mockrabbit.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrivan.mockrabbit.R;
import com.talrivan.mockrabbit.adapter.LineChartAdapter;
import com.talrivan.mockrabbit.model.CompetencyGroup;

import java.util.List;

public class OvertimeCandidateFragment extends Fragment {

    /**
     * Read from this instance's arguments in onCreateView, so a restore keeps it.
     */
    List<CompetencyGroup> overtimeItems;
    RecyclerView recyclerView;
    LineChartAdapter adapter = null;
    com.talrivan.mockrabbit.util.UserPrefs session;

    public static OvertimeCandidateFragment newInstance(int SectionNumber, List<CompetencyGroup> overtimeList) {
        OvertimeCandidateFragment fragment = new OvertimeCandidateFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", SectionNumber);
        try {
            // The cast throws ClassCastException when the list is not Serializable; the catch
            // still lets the arguments be set, just without the list.
            args.putSerializable("overtime", (java.io.Serializable) overtimeList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // adapter stays null until onCreateView has built it, and also stays null if that setup
        // threw. A visible call before then has no chart to animate.
        if (isVisibleToUser && adapter != null) {
            adapter.animateChart();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_overtime_candidate, container, false);
        session = new com.talrivan.mockrabbit.util.UserPrefs(getActivity());
        // Any failure in the view lookup, cast or adapter setup is caught, so the inflated view is
        // still returned. If the failure comes before the adapter is built, adapter stays null.
        try {
            recyclerView = (RecyclerView) view.findViewById(R.id.rv_chart);
            overtimeItems = (List<CompetencyGroup>) getArguments().getSerializable("overtime");
            adapter = new LineChartAdapter(getActivity(), overtimeItems);
            // The default vertical LinearLayoutManager stacks the rows; a RecyclerView lays out
            // nothing until it has a layout manager.
            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

}
