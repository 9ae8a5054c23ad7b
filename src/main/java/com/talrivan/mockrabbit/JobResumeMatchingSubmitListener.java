/*
 * Save handler for the job matching screen. It saves the profile only when the position spinner is
 * past entry 0, which counts as no position chosen. Otherwise it asks the user to pick one, and
 * any exception is only printed.
 */
package com.talrivan.mockrabbit;

import android.view.View;

import com.talrivan.mockrabbit.util.ToastHelper;

class JobResumeMatchingSubmitListener implements View.OnClickListener {

    final JobResumeMatching matching;

    JobResumeMatchingSubmitListener(JobResumeMatching matching) {
        this.matching = matching;
    }

    @Override
    public void onClick(View view) {
        try {

            if (matching.positionSpinner.getSelectedItemPosition() != 0)
                matching.saveProfile();
            else
                ToastHelper.show("Please select job position", matching);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
