/*
 * Handles the skills reply for JobResumeMatching. A 200 reply replaces the activity's skill list
 * with the comma-separated skills from the body. When restoreSavedExperience is set, the reply
 * also restores the saved experience choice from the session into the activity's fields and its
 * three buttons, then clears the flag. The skill list is then shown in skillGroup and the progress
 * dialog dismissed. Other codes and failures only dismiss the dialog.
 */
package com.talrivan.mockrabbit;

import com.talrivan.mockrabbit.model.SkillsItem;

import java.util.Collections;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class JobMatchCallback implements Callback<SkillsItem> {

    final JobResumeMatching activity;


    JobMatchCallback(JobResumeMatching jobResumeMatching) {
        activity = jobResumeMatching;


    }

    @Override
    public void onResponse(Call<SkillsItem> call, Response<SkillsItem> response) {
        if (response.code() == 200) {
            try {
                // Cleared before parsing, so if the body or its skills are null the list stays
                // empty, and that empty list is still passed to setTags below.
                activity.skills.clear();
                // e.g. "java,sql" splits into two entries. The array goes through StringUtils.stripAll
                // before being added.
                String[] skillArray = response.body().getSkills().split(",");
                // stripAll trims whitespace around each entry, so "java, sql " gives "java" and
                // "sql". split drops trailing empty strings, so a trailing comma adds nothing.
                Collections.addAll(activity.skills, StringUtils.stripAll(skillArray));
                // Mapping: "5+" gives 6 labelled "5+ years", "2-5" gives 4 and "2-5 years", and
                // "0-2" gives 1 and "0-2 years"; the compares ignore case. The matching button
                // gets the selected background and blue text, and the other two get the plain
                // background and white text.
                if (activity.restoreSavedExperience) {
                    if (activity.session.getExp().equalsIgnoreCase("5+")) {
                        activity.experienceYears = 6;
                        activity.experience = "5+ years";
                        activity.expertButton.setBackground(activity.getDrawable(R.mipmap.btn_bg_selected));
                        activity.expertButton.setTextColor(activity.getResources().getColor(R.color.app_theme_blue));
                        activity.beginnerButton.setBackground(activity.getDrawable(R.mipmap.btn_bg));
                        activity.beginnerButton.setTextColor(activity.getResources().getColor(R.color.white));
                        activity.intermediateButton.setBackground(activity.getDrawable(R.mipmap.btn_bg));
                        activity.intermediateButton.setTextColor(activity.getResources().getColor(R.color.white));
                    } else if (activity.session.getExp().equalsIgnoreCase("2-5")) {
                        activity.experienceYears = 4;
                        activity.experience = "2-5 years";
                        activity.intermediateButton.setBackground(activity.getDrawable(R.mipmap.btn_bg_selected));
                        activity.intermediateButton.setTextColor(activity.getResources().getColor(R.color.app_theme_blue));
                        activity.beginnerButton.setBackground(activity.getDrawable(R.mipmap.btn_bg));
                        activity.beginnerButton.setTextColor(activity.getResources().getColor(R.color.white));
                        activity.expertButton.setBackground(activity.getDrawable(R.mipmap.btn_bg));
                        activity.expertButton.setTextColor(activity.getResources().getColor(R.color.white));
                    } else if (activity.session.getExp().equalsIgnoreCase("0-2")) {
                        activity.experienceYears = 1;
                        activity.experience = "0-2 years";
                        activity.beginnerButton.setBackground(activity.getDrawable(R.mipmap.btn_bg_selected));
                        activity.beginnerButton.setTextColor(activity.getResources().getColor(R.color.app_theme_blue));
                        activity.intermediateButton.setBackground(activity.getDrawable(R.mipmap.btn_bg));
                        activity.intermediateButton.setTextColor(activity.getResources().getColor(R.color.white));
                        activity.expertButton.setBackground(activity.getDrawable(R.mipmap.btn_bg));
                        activity.expertButton.setTextColor(activity.getResources().getColor(R.color.white));
                    }

                    // Cleared even when the saved value matched none of the three, so later
                    // replies leave experience and the buttons alone.
                    activity.restoreSavedExperience = false;
                }


            } catch (Exception e) {

                e.printStackTrace();
            }
            // A separate try, so the tags are still set and the dialog dismissed when the parsing
            // above failed.
            try {
                activity.skillGroup.setTags(activity.skills);

                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();

            }

        } else {
            // Non-200 replies leave the skills and buttons as they were.
            if (activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
        }


    }

    @Override
    public void onFailure(Call<SkillsItem> call, Throwable t) {

        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();

    }


}
