/*
 * Shows one RecyclerView row per CandidateInfo, with the candidate's position title, experience,
 * answered/asked questions and a rounded-up score percentage. onBindViewHolder reads the fields
 * from the list and passes them to the holder's bind. bind colors a marker orange or blue and sets
 * a CandidateClickListener on the row container. Low-score rows are tracked by adapter position in
 * lowScorePositions, which all holders share.
 */
package com.talrivan.mockrabbit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrivan.mockrabbit.R;
import com.talrivan.mockrabbit.model.CandidateInfo;

import java.util.ArrayList;

public class CandidateAdapter extends RecyclerView.Adapter<CandidateAdapter.CandidateViewHolder> {
    ArrayList<CandidateInfo> candidates;
    /**
     * Filled by bind. Once a position is recorded here, it is shown orange on every later bind of
     * that position.
     */
    ArrayList<Integer> lowScorePositions = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public CandidateAdapter(Context context, ArrayList<CandidateInfo> candidates) {
        this.context = context;
        this.candidates = candidates;
    }

    @Override
    public void onBindViewHolder(CandidateViewHolder holder, int position) {
        // getPosition() is passed as the job title that bind puts in the name field; every
        // argument is read from the same list item.
        holder.bind(this.candidates.get(position).getPosition(), this.candidates.get(position).getExperience(),
                this.candidates.get(position).getQuestionsAsked(), candidates.get(position).getQuestionsAnswered(),
                this.candidates.get(position).getTotalScore(), position);
    }

    @Override
    public int getItemCount() {
        return this.candidates.size();
    }

    @Override
    public CandidateViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The inflater is created from the parent's context for the first holder and reused after
        // that.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewGroup.getContext());
        }
        // viewType carries the layout id from getItemViewType. The parent (not attached) lets the
        // root's layout params apply.
        return new CandidateViewHolder(this.inflater.inflate(viewType, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses this one layout, and its id also serves as the view type that
        // onCreateViewHolder inflates.
        return R.layout.adapter_skill;
    }

    class CandidateViewHolder extends RecyclerView.ViewHolder {
        TextView colorView;
        LinearLayout container;
        TextView nameText;
        TextView positionText;
        TextView questionsText;
        TextView scoreText;

        public CandidateViewHolder(View itemView) {
            super(itemView);
            try {
                this.nameText = (TextView) itemView.findViewById(R.id.txt_can_name);
                this.positionText = (TextView) itemView.findViewById(R.id.txt_position);
                this.questionsText = (TextView) itemView.findViewById(R.id.txt_noques);
                this.scoreText = (TextView) itemView.findViewById(R.id.txt_score);
                this.container = (LinearLayout) itemView.findViewById(R.id.ll_container);
                this.colorView = (TextView) itemView.findViewById(R.id.txt_color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The strings are shown as given; only score is parsed. adapterPosition is the key stored
         * in lowScorePositions.
         */
        public void bind(String jobTitle, String yearsOfExperience, String askedCount, String answeredCount, String score, int adapterPosition) {
            // Scores below 40% are remembered and highlighted in orange
            try {
                // Example: "37.2" is below 40, so the marker turns orange and this position is
                // recorded; "40" is not below 40. A score that does not parse skips this step.
                if (Double.parseDouble(score) < 40.0d) {
                    this.colorView.setBackgroundResource(R.drawable.textview_bg_orange);
                    lowScorePositions.add(adapterPosition);
                }
            } catch (NumberFormatException nex) {
                nex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Checking the recorded positions lets a recycled view go back to blue when its
                // new position has no low score.
                if (CandidateAdapter.this.lowScorePositions.contains(adapterPosition)) {
                    this.colorView.setBackgroundResource(R.drawable.textview_bg_orange);
                } else {
                    this.colorView.setBackgroundResource(R.drawable.textview_bg_blue);
                }
                this.nameText.setText(jobTitle);
                this.positionText.setText("Experience : " + yearsOfExperience + " years");
                // If either count is null, the questions text is left as it was, so a recycled
                // view keeps its previous text.
                if (!(answeredCount == null || askedCount == null)) {
                    this.questionsText.setText(answeredCount + "/" + askedCount);
                }
                // Rounds up, so "37.2" shows as "38%". A score that does not parse throws here,
                // after name, experience and questions are set, so the score text and click
                // listener are not updated.
                this.scoreText.setText(((int) Math.ceil(Double.parseDouble(score))) + "%");
                // A new listener is attached on each bind; it finds the clicked row through the
                // holder when the click happens.
                this.container.setOnClickListener(new CandidateClickListener(this, CandidateAdapter.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
