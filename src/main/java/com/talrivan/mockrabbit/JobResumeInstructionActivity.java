package com.talrivan.mockrabbit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talrivan.mockrabbit.util.TagGroup;

public class JobResumeInstructionActivity extends BaseActivityNew {

    n.a.a.a.e_2 guide;
    n.a.a.a.e_2.a_2 guideBuilder;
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
        tagGroup.setTags("oops", "mvc", "css", "html5", "jquery");

        guideBuilder = new n.a.a.a.e_2.a_2(this);
        guideBuilder.b("On Position");
        guideBuilder.a("Select your position for the mock interview");

        guideBuilder.a(n.a.a.a.e_2.c_2.center);
        guideBuilder.a(n.a.a.a.e_2.b_2.outside);
        guideBuilder.a(positionView);
        guideBuilder.a(new JobResumeInstructionClickListener(this));

        guide = guideBuilder.a();
        guide.b();
    }

    void openMatching(Context context) {
        Intent intent = getIntent();
        Intent intro = new Intent(this, JobResumeMatching.class);
        intro.putExtra("setting", false);
        startActivity(intro);
        finish();
    }
}
