/*
 * Handles the 2-5 years experience choice on JobResumeMatching. It stores the choice, restyles the
 * three experience buttons so that only the intermediate one looks selected, and then calls
 * loadJobSkills.
 */
package com.talrivan.mockrabbit;

import android.view.View;

class ExperienceTwoToFiveClickListener implements View.OnClickListener {
    final JobResumeMatching matching;

    ExperienceTwoToFiveClickListener(JobResumeMatching matching) {
        this.matching = matching;
    }

    @Override
    public void onClick(View view) {
        // experienceYears gets 4 and experience gets the label "2-5 years";
        // JobResumeSubmitClickListener checks that label for null or empty before it picks a
        // resume.
        matching.experienceYears = 4;
        matching.experience = "2-5 years";
        matching.intermediateButton.setBackground(matching.getDrawable(com.talrivan.mockrabbit.R.mipmap.btn_bg_selected));
        matching.intermediateButton.setTextColor(matching.getResources().getColor(com.talrivan.mockrabbit.R.color.app_theme_blue));
        matching.beginnerButton.setBackground(matching.getDrawable(com.talrivan.mockrabbit.R.mipmap.btn_bg));
        matching.beginnerButton.setTextColor(matching.getResources().getColor(com.talrivan.mockrabbit.R.color.white));
        matching.expertButton.setBackground(matching.getDrawable(com.talrivan.mockrabbit.R.mipmap.btn_bg));
        matching.expertButton.setTextColor(matching.getResources().getColor(com.talrivan.mockrabbit.R.color.white));
        // Called last, after the fields and all three button styles have been updated.
        matching.loadJobSkills();
    }
}
