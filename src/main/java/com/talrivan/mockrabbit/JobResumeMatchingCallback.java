/*
 * Handles the server's reply after the job profile is saved from the matching screen. A 200 reply
 * opens the dashboard with a "usertype" extra of "new" and stores the chosen experience and a
 * false profile flag in the session. Any other status, any failure, or an exception while handling
 * success closes the progress dialog if it is showing and shows the same error toast.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.util.Log;

import com.talrivan.mockrabbit.model.MessageResponse;
import com.talrivan.mockrabbit.util.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class JobResumeMatchingCallback implements Callback<MessageResponse> {

    final JobResumeMatching matching;

    JobResumeMatchingCallback(JobResumeMatching matching) {
        this.matching = matching;
    }

    @Override
    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
        // Any value other than 200 closes the progress dialog and shows the generic toast.
        if (response.code() == 200) {
            try {
                Intent intent = new Intent(matching, DashboardActivityDynamic.class);
                intent.putExtra("usertype", "new");
                matching.startActivity(intent);
                // The word "years" is removed and the rest is trimmed, so "3 years" is stored as
                // "3". Every occurrence is removed, not just a trailing one.
                matching.session.setExp(matching.experience.replace("years", "").trim());
                matching.session.setProfileIn(false);

            } catch (Exception ex) {
                ex.printStackTrace();
                // The null and isShowing checks make the dismiss a no-op when the dialog was never
                // created or is already closed.
                if (matching.progressDialog != null && matching.progressDialog.isShowing()) {
                    matching.progressDialog.dismiss();
                }
                ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", matching);
            }
        } else {
            if (matching.progressDialog != null && matching.progressDialog.isShowing()) {
                matching.progressDialog.dismiss();
            }
            ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", matching);
        }
    }

    @Override
    public void onFailure(Call<MessageResponse> call, Throwable t) {
        if (matching.progressDialog != null && matching.progressDialog.isShowing()) {
            matching.progressDialog.dismiss();
        }
        ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", matching);
        Log.e("Login Faliure", t.toString());
    }
}
