package com.talrivan.mockrabbit;

import android.view.View;

/**
 * Steps a guided tour forward on the job resume instruction screen, using the id of the view that
 * was tapped.
 */
class JobResumeInstructionClickListener implements n.a.a.a.e_2.d_2 {

    final JobResumeInstructionActivity activity;

    JobResumeInstructionClickListener(JobResumeInstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View v) {

        // The tapped id picks the view for the next step: tag_group_skill leads to nextView,
        // sp_position leads to expView, and ll_btn_exp leads to skillView.
        switch (v.getId()) {

            case R.id.tag_group_skill:
                activity.guideBuilder.b("Save and Continue");
                activity.guideBuilder.a("Tap to save your job profile to continue with mock interview.");
                activity.guideBuilder.a(activity.nextView);
                activity.guideBuilder.a();
                break;

            case R.id.sp_position:
                activity.guideBuilder.b("Experience Button");
                activity.guideBuilder.a("Tap here to select your year of  experience.");
                activity.guideBuilder.a(activity.expView);
                activity.guideBuilder.a();
                break;

            case R.id.ll_btn_exp:
                activity.guideBuilder.b("Must have skill");
                activity.guideBuilder.a("Here is the list of skills relevant\n to the position and experience you have selected.");
                activity.guideBuilder.a(activity.skillView);
                activity.guideBuilder.a();
                break;

            // The last step opens the matching screen, but the lines after the switch still run.
            case R.id.btn_next:
                activity.openMatching(activity);
                break;
        }
        // This runs after every case, including btn_next and ids that match no case.
        activity.guide = activity.guideBuilder.a();
        activity.guide.b();
    }
}
