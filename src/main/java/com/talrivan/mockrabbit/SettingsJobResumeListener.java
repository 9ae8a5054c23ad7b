/*
 * Opens the job matching screen from settings with a boolean "setting" extra set to true, which
 * lets the opened screen tell this entry apart.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.View;

class SettingsJobResumeListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsJobResumeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent =  new Intent(activity, JobResumeMatching.class);
        intent.putExtra("setting", true);
        activity.startActivity(intent);
    }
}
