/*
 * Submit handler for JobResumeMatching. With permissions granted, it requires an experience choice
 * and shows a toast if there is none, otherwise it opens the resume file picker. Without
 * permissions, it flags a pending file pick and asks for them.
 */
package com.talrivan.mockrabbit;

import android.view.View;

import com.talrivan.mockrabbit.util.ToastHelper;

class JobResumeSubmitClickListener implements View.OnClickListener {
    final JobResumeMatching matching;

    JobResumeSubmitClickListener(JobResumeMatching matching) {
        this.matching = matching;
    }

    @Override
    public void onClick(View view) {
        // An exception from any of these calls is printed, and the click does nothing further.
        try {
            if (matching.hasPermissions()) {
                if (matching.experience == null || matching.experience.isEmpty() || matching.experience.equalsIgnoreCase("")) {
                    ToastHelper.showToast("Please select candidate experience", matching);
                } else {
                    matching.pickResumeFile();
                }
            } else {
                // The pending pick is recorded before the permission request is made.
                matching.pendingFileChoose = true;
                matching.requestPermissions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
