/*
 * Runs the guided tour of the job profile screen. When a guide bubble is dismissed, the id of the
 * view it marked chooses the next target and its title and text. The position-spinner case targets
 * the experience view, and the experience case targets the skill view. The skill-tag case targets
 * the next view. The next-button case opens matching, and the cases appear in the switch out of
 * that order.
 */
package com.talrivan.mockrabbit;

import android.view.View;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

class JobResumeInstructionClickListener implements GuideView.GuideListener {

    final JobResumeInstructionActivity activity;

    JobResumeInstructionClickListener(JobResumeInstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(View v) {

        // The cases are keyed by the view just dismissed, not the one about to be shown. Each case
        // must leave guideBuilder set for the next target, because the shared code after the
        // switch builds and shows the guide from it.
        switch (v.getId()) {

            case R.id.tag_group_skill:
                activity.guideBuilder.setTitle("Save and Continue");
                activity.guideBuilder.setContentText("Tap to save your job profile to continue with mock interview.");
                activity.guideBuilder.setTargetView(activity.nextView);
                activity.guideBuilder.build();
                break;

            case R.id.sp_position:
                activity.guideBuilder.setTitle("Experience Button");
                activity.guideBuilder.setContentText("Tap here to select your year of  experience.");
                activity.guideBuilder.setTargetView(activity.expView);
                activity.guideBuilder.build();
                break;

            case R.id.ll_btn_exp:
                activity.guideBuilder.setTitle("Must have skill");
                activity.guideBuilder.setContentText("Here is the list of skills relevant\n to the position and experience you have selected.");
                activity.guideBuilder.setTargetView(activity.skillView);
                activity.guideBuilder.build();
                break;

            // The last step opens the matching screen and ends the tour.
            case R.id.btn_next:
                activity.openMatching(activity);
                return;
        }
        // This runs after every case except btn_next, including ids that match no case.
        activity.guide = activity.guideBuilder.build();
        activity.guide.show();
    }
}
