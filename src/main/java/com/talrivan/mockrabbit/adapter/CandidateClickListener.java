/*
 * Opens ResultDetailActivity for the clicked candidate row, passing the candidate's id as
 * "candidateid" and name as "candidatename".
 */
package com.talrivan.mockrabbit.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talrivan.mockrabbit.ResultDetailActivity;

class CandidateClickListener implements View.OnClickListener {
    final CandidateAdapter.CandidateViewHolder holder;
    final CandidateAdapter adapter;

    CandidateClickListener(CandidateAdapter.CandidateViewHolder holder, CandidateAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // The position is read when the click happens, so it follows the holder's current place in
        // the adapter rather than its place when bound.
        int position = holder.getAdapterPosition();
        Intent intent = new Intent(context, ResultDetailActivity.class);
        intent.putExtra("candidateid", adapter.candidates.get(position).getId());
        intent.putExtra("candidatename", adapter.candidates.get(position).getCandidateName());
        context.startActivity(intent);
    }
}
