/*
 * Shows a guided tour over the job and resume matching layout, filled with sample data. onCreate
 * puts fixed demo tags in the skill group and hides the upload button. It then shows a centred
 * GuideView on the position spinner, reporting to JobResumeInstructionClickListener. openMatching
 * opens JobResumeMatching with "setting" false and closes this screen.
 */
package com.talrivan.mockrabbit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talrivan.mockrabbit.util.TagGroup;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

public class JobResumeInstructionActivity extends BaseActivityNew {

    GuideView guide;
    GuideView.Builder guideBuilder;
    View positionView = null;
    View expView = null;
    View skillView = null;
    View nextView = null;
    Button uploadButton;
    TagGroup tagGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_resume_matching_new);
        positionView = (View) findViewById(R.id.sp_position);
        expView = (View) findViewById(R.id.ll_btn_exp);
        skillView = (View) findViewById(R.id.tag_group_skill);
        uploadButton = (Button) findViewById(R.id.btn_upload);
        uploadButton.setVisibility(View.GONE);
        nextView = (View) findViewById(R.id.btn_next);

        tagGroup = (TagGroup) findViewById(R.id.tag_group_skill);
        // These fixed tags fill the skill group so the highlighted area is not empty during the
        // tour; they are not user data.
        tagGroup.setTags("oops", "mvc", "css", "html5", "jquery");

        guideBuilder = new GuideView.Builder(this);
        guideBuilder.setTitle("On Position");
        guideBuilder.setContentText("Select your position for the mock interview");

        guideBuilder.setGravity(GuideView.Gravity.center);
        guideBuilder.setDismissType(GuideView.DismissType.outside);
        guideBuilder.setTargetView(positionView);
        guideBuilder.setGuideListener(new JobResumeInstructionClickListener(this));

        guide = guideBuilder.build();
        guide.show();
    }

    void openMatching(Context context) {
        Intent intro = new Intent(this, JobResumeMatching.class);
        intro.putExtra("setting", false);
        startActivity(intro);
        // finish removes the tour screen, so back from the matching screen does not show it again.
        finish();
    }
}
