package com.talrivan.mockrabbit;

import android.view.View;

/**
 * Steps a guided tour forward on the interview instruction screen, using the id of the view that
 * was tapped.
 */
class InterViewInstructionClickListener implements n.a.a.a.e_2.d_2 {

    final InterViewInstructionActivity activity;

    InterViewInstructionClickListener(InterViewInstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View v) {

        // The tapped id picks the view for the next step: txt_quesno1 leads to quesTextView,
        // txt_ques_text leads to recordButton, and btn_record leads to doneView.
        switch (v.getId()) {

            case R.id.txt_quesno1:
                activity.guideBuilder.b("Question Area");
                activity.guideBuilder.a("This is where the question will \nappear for you to record the answer.");
                activity.guideBuilder.a(activity.quesTextView);
                activity.guideBuilder.a();
                break;

            case R.id.txt_ques_text:
                activity.guideBuilder.b("Record");
                activity.guideBuilder.a("Once you're ready, press on mic to start recording your answer.");
                activity.guideBuilder.a(activity.recordButton);
                activity.guideBuilder.a();
                break;

            case R.id.btn_record:
                activity.guideBuilder.b("Done with Answer");
                activity.guideBuilder.a("Tap Done button to end answering\n and view your response and result.");
                activity.guideBuilder.a(activity.doneView);
                activity.guideBuilder.a();
                break;

            // The last step starts the interview, but the lines after the switch still run.
            case R.id.txt_done:
                activity.startInterview(activity);
                break;
        }
        // This runs after every case, including txt_done and ids that match no case.
        activity.guide = activity.guideBuilder.a();
        activity.guide.b();
    }
}
