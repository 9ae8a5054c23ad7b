/*
 * Fills the candidate lists that all CandidateListFragment instances share, using the server
 * response, and binds the list that matches this fragment's tab. A 200 response rebuilds three
 * static lists (all, passed and failed). The fragment's section_number argument then picks which
 * list backs a new CandidateAdapter, or which empty-state message appears. Every path dismisses
 * the fragment's progress dialog when it is showing. Non-200 responses and failures also show a
 * generic error toast.
 */
package com.talrivan.mockrabbit;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talrivan.mockrabbit.adapter.CandidateAdapter;
import com.talrivan.mockrabbit.model.CandidateInfo;
import com.talrivan.mockrabbit.util.ToastHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CandidateListCallback implements Callback<List<CandidateInfo>> {
    final AllCandidateActivity.CandidateListFragment fragment;

    CandidateListCallback(AllCandidateActivity.CandidateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<CandidateInfo>> call, Response<List<CandidateInfo>> response) {
        int responseCode = response.code();
        if (responseCode == 200) {
            // The lists are static and shared by every fragment, so they are cleared first;
            // without this, each reload would append a second copy of every candidate.
            AllCandidateActivity.CandidateListFragment.allCandidates.clear();
            AllCandidateActivity.CandidateListFragment.passedCandidates.clear();
            AllCandidateActivity.CandidateListFragment.failedCandidates.clear();
            // Visits each candidate in the body in order; every one enters allCandidates, even
            // when its score cannot be parsed.
            for (int i = 0; i <= response.body().size() - 1; i++) {
                AllCandidateActivity.CandidateListFragment.allCandidates.add(response.body().get(i));
                // A score below 40 fails, as the row's marker shows; an unreadable score joins neither list.
                try {
                    (Double.parseDouble(response.body().get(i).getTotalScore()) < 40.0d ? AllCandidateActivity.CandidateListFragment.failedCandidates : AllCandidateActivity.CandidateListFragment.passedCandidates).add(response.body().get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Section 1 shows all candidates, 2 the passed ones and 3 the failed ones. A fragment
            // carries a single number, so at most one of these three independent blocks runs.
            // Example: a fragment made with section_number 2 only reaches the passedCandidates
            // block.
            if (this.fragment.getArguments().getInt("section_number") == 1) {
                // When the chosen list is empty no adapter is built here, so candidateAdapter
                // keeps whatever value it already had, and the empty view shows a tab-specific
                // message.
                if (AllCandidateActivity.CandidateListFragment.allCandidates != null && AllCandidateActivity.CandidateListFragment.allCandidates.size() > 0) {
                    fragment.candidateAdapter = new CandidateAdapter(this.fragment.getActivity(), AllCandidateActivity.CandidateListFragment.allCandidates);
                } else {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.emptyView.setText("No Interview Result");
                }
            }
            if (this.fragment.getArguments().getInt("section_number") == 2) {
                if (AllCandidateActivity.CandidateListFragment.passedCandidates != null && AllCandidateActivity.CandidateListFragment.passedCandidates.size() > 0) {
                    fragment.candidateAdapter = new CandidateAdapter(this.fragment.getActivity(), AllCandidateActivity.CandidateListFragment.passedCandidates);
                } else {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.emptyView.setText("No Pass Result");
                }
            }
            if (this.fragment.getArguments().getInt("section_number") == 3) {
                if (AllCandidateActivity.CandidateListFragment.failedCandidates != null && AllCandidateActivity.CandidateListFragment.failedCandidates.size() > 0) {
                    fragment.candidateAdapter = new CandidateAdapter(this.fragment.getActivity(), AllCandidateActivity.CandidateListFragment.failedCandidates);
                } else {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.emptyView.setText("No Fail Result");
                }
            }
            // The layout manager and adapter are set on every 200 response, including when the
            // empty view was just made visible.
            fragment.recyclerView.setLayoutManager(new LinearLayoutManager(this.fragment.getActivity()));
            fragment.recyclerView.setAdapter(fragment.candidateAdapter);
            fragment.recyclerView.invalidate();
            if (fragment.progressDialog != null && fragment.progressDialog.isShowing())
                fragment.progressDialog.dismiss();
        } else {
            // Any response.code() other than 200 dismisses the dialog and shows the generic error
            // toast.
            if (fragment.progressDialog != null && fragment.progressDialog.isShowing())
                fragment.progressDialog.dismiss();
            ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", this.fragment.getActivity());
        }
    }

    /**
     * A failed call leaves the shared lists exactly as the previous successful load left them.
     */
    @Override
    public void onFailure(Call<List<CandidateInfo>> call, Throwable throwable) {
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing())
            fragment.progressDialog.dismiss();
        ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", this.fragment.getActivity());
        Log.e("Login Faliure", throwable.toString());
    }
}
