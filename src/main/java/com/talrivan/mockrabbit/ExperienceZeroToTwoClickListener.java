/*
 * Handles the 0-2 years experience choice on JobResumeMatching. It stores the choice, restyles the
 * three experience buttons so that only the beginner one looks selected, and then calls
 * loadJobSkills.
 */
package com.talrivan.mockrabbit;

import android.view.View;

class ExperienceZeroToTwoClickListener implements View.OnClickListener {
    final JobResumeMatching matching;

    ExperienceZeroToTwoClickListener(JobResumeMatching matching) {
        this.matching = matching;
    }

    @Override
    public void onClick(View view) {
        // experienceYears gets 1 and experience gets the label "0-2 years";
        // JobResumeSubmitClickListener checks that label for null or empty before it picks a
        // resume.
        matching.experienceYears = 1;
        matching.experience = "0-2 years";
        matching.beginnerButton.setBackground(matching.getDrawable(com.talrivan.mockrabbit.R.mipmap.btn_bg_selected));
        matching.beginnerButton.setTextColor(matching.getResources().getColor(com.talrivan.mockrabbit.R.color.app_theme_blue));
        matching.intermediateButton.setBackground(matching.getDrawable(com.talrivan.mockrabbit.R.mipmap.btn_bg));
        matching.intermediateButton.setTextColor(matching.getResources().getColor(com.talrivan.mockrabbit.R.color.white));
        matching.expertButton.setBackground(matching.getDrawable(com.talrivan.mockrabbit.R.mipmap.btn_bg));
        matching.expertButton.setTextColor(matching.getResources().getColor(com.talrivan.mockrabbit.R.color.white));
        // Called last, after the fields and all three button styles have been updated.
        matching.loadJobSkills();
    }
}
