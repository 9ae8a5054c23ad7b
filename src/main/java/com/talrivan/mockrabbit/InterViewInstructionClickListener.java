/*
 * Drives a guided tour of the interview screen. Each time a guide bubble is dismissed, the id of
 * the view it pointed at picks the next step. The question-number case targets the question text,
 * that case targets the record button, and the record case targets the done view. The done case
 * starts the interview. The activity's shared guideBuilder is reconfigured for each new target,
 * and the guide built after the switch is stored in activity.guide and shown.
 */
package com.talrivan.mockrabbit;

import android.view.View;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

class InterViewInstructionClickListener implements GuideView.GuideListener {

    final InterViewInstructionActivity activity;

    InterViewInstructionClickListener(InterViewInstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(View v) {

        // Each case must leave guideBuilder set with the next title, text and target, because the
        // shared code after the switch builds and shows the guide from it.
        switch (v.getId()) {

            case R.id.txt_quesno1:
                activity.guideBuilder.setTitle("Question Area");
                activity.guideBuilder.setContentText("This is where the question will \nappear for you to record the answer.");
                activity.guideBuilder.setTargetView(activity.quesTextView);
                activity.guideBuilder.build();
                break;

            case R.id.txt_ques_text:
                activity.guideBuilder.setTitle("Record");
                activity.guideBuilder.setContentText("Once you're ready, press on mic to start recording your answer.");
                activity.guideBuilder.setTargetView(activity.recordButton);
                activity.guideBuilder.build();
                break;

            case R.id.btn_record:
                activity.guideBuilder.setTitle("Done with Answer");
                activity.guideBuilder.setContentText("Tap Done button to end answering\n and view your response and result.");
                activity.guideBuilder.setTargetView(activity.doneView);
                activity.guideBuilder.build();
                break;

            // The last step starts the interview and shows no further guide.
            case R.id.txt_done:
                activity.startInterview(activity);
                return;
        }
        // This runs after every case except txt_done, and for ids that match no case.
        activity.guide = activity.guideBuilder.build();
        activity.guide.show();
    }
}
