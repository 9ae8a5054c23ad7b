/*
 * Shows a guided tour over the interview screen layout before a real interview starts. onCreate
 * builds a GuideView pinned to the question-count view and gives InterViewInstructionClickListener
 * this activity as the guide listener. startInterview copies the question array, candidate id and
 * job position from the launching intent into an intent for InterViewActivityNew. It then clears
 * the first-interview flag in the session and closes this screen. A back press sends a
 * clear-history request instead.
 */
package com.talrivan.mockrabbit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.api.ApiService;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

public class InterViewInstructionActivity extends BaseActivityNew {

    GuideView guide;
    GuideView.Builder guideBuilder;
    View quesNoView = null;
    View quesTextView = null;
    View recordButton = null;
    View doneView = null;

    void clearInterviewHistory() {
        try {
            Intent intent = getIntent();
            ApiService apiService = ApiClients.getApiClient().create(ApiService.class);
            // The candidate id comes from the launching intent, and the reply goes to
            // InterViewInstructionCallback. An exception while building the request is printed and
            // swallowed, so nothing is sent.
            apiService.clearInterviews(session.getToken(), "history", intent.getStringExtra("candidateid"))
                    .enqueue(new InterViewInstructionCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not close the screen by itself; only the
        // clear-history request is sent.
        clearInterviewHistory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_new);
        quesNoView = (View) findViewById(R.id.txt_quesno1);
        quesTextView = (View) findViewById(R.id.txt_ques_text);
        recordButton = (View) findViewById(R.id.btn_record);
        doneView = (View) findViewById(R.id.txt_done);

        guideBuilder = new GuideView.Builder(this);
        guideBuilder.setTitle("Question Count");
        guideBuilder.setContentText("Check out here to know the stage\n and status of interview session.");

        // With the outside dismiss type, a tap outside the highlighted view closes the guide.
        guideBuilder.setDismissType(GuideView.DismissType.outside);
        guideBuilder.setTargetView(quesNoView);
        guideBuilder.setGuideListener(new InterViewInstructionClickListener(this));

        guide = guideBuilder.build();
        guide.show();
    }

    void startInterview(Context context) {
        Intent intent = getIntent();
        Intent intro = new Intent(this, InterViewActivityNew.class);
        Bundle bundle = intent.getBundleExtra("Bundle");
        Bundle questionBundle = new Bundle();
        // Only the question array is carried over, in a fresh Bundle; any other entries of the
        // incoming bundle are left behind.
        questionBundle.putSerializable("questionarray", bundle.getSerializable("questionarray"));
        intro.putExtra("Bundle", questionBundle);
        try {
            // If reading the name throws, the extra stays unset and the interview still starts.
            String displayName = session.getNameOrEmpty();
            intro.putExtra("candidatename", displayName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        intro.putExtra("candidateid", intent.getStringExtra("candidateid"));
        intro.putExtra("jobposition", intent.getStringExtra("jobposition"));
        session.setFirstInterview(false);
        startActivity(intro);
        // finish removes the tour screen from the back stack, so back from the interview does not
        // return here.
        finish();
    }
}
