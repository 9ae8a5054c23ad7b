package com.talrivan.mockrabbit;

import android.content.Intent;
import android.util.Log;

import com.talrivan.mockrabbit.model.MessageResponse;
import com.talrivan.mockrabbit.util.ToastHelper;

/**
 * Handles the reply after the job profile is saved on the matching screen.
 */
class JobResumeMatchingCallback implements m.d_2<MessageResponse> {

    final JobResumeMatching matching;

    JobResumeMatchingCallback(JobResumeMatching matching) {
        this.matching = matching;
    }

    @Override
    public void a(m.b_2<MessageResponse> call, m.u<MessageResponse> response) {
        // Any value other than 200 is silently ignored, and the progress dialog stays up.
        if (response.b() == 200) {
            try {
                Intent intent = new Intent(matching, DashboardActivityDynamic.class);
                intent.putExtra("usertype", "new");
                // The dashboard is started before the session is updated. If startActivity throws,
                // experience and the first-time flag are not saved.
                matching.startActivity(new Intent(intent));
                matching.session.setExperience(matching.experience);
                matching.session.setFirstTime(false);

            } catch (Exception ex) {
                ex.printStackTrace();
                // A null check is needed because progressDialog may not exist. The isShowing check
                // avoids dismissing a dialog that is already closed.
                if (matching.progressDialog != null && matching.progressDialog.isShowing()) {
                    matching.progressDialog.dismiss();
                }
                ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", matching);
            }
        }
    }

    /**
     * Failures that never produced a reply close the progress dialog and show the generic toast.
     */
    @Override
    public void a(m.b_2<MessageResponse> call, Throwable t) {
        if (matching.progressDialog != null && matching.progressDialog.isShowing()) {
            matching.progressDialog.dismiss();
        }
        ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", matching);
        Log.e("Login Faliure", t.toString());
    }
}
