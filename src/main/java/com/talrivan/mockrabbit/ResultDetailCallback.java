/*
 * Retrofit callback for the result detail request. On a 200 it fills the position label and,
 * separately, sets dotCount to the number of result entries and builds the dot indicators from
 * them, then closes the progress dialog. Any failure in the dot step, or a non-200 code, closes
 * the dialog and shows a generic message; a transport failure only closes the dialog and logs the
 * throwable.
 */
package com.talrivan.mockrabbit;

import android.util.Log;
import android.widget.TextView;

import com.talrivan.mockrabbit.model.ResultDetails;
import com.talrivan.mockrabbit.util.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the result detail API call.
 * Populates the dot indicators on success.
 * Handles errors by dismissing the progress dialog and showing a message.
 */
class ResultDetailCallback implements Callback<ResultDetails> {

    final ResultDetailActivity activity;

    ResultDetailCallback(final ResultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResultDetails> resultDetailsApiCall, Response<ResultDetails> response) {
        // Any result from code() other than 200 closes the progress dialog and shows a generic toast.
        if (response.code() == 200) {
            // Own try block, so a missing candidate interview or position leaves the label
            // unchanged but still lets the dots be built.
            try {
                TextView positionText = activity.positionText;
                positionText.setText(response.body().getCandidateInterview().getPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // dotCount is set before buildDots and matches the list passed in; for three
                // entries it is 3.
                activity.dotCount = response.body().getResultDetail().size();
                activity.buildDots(response.body().getResultDetail());

                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                return;
            } catch (Exception e1) {
                e1.printStackTrace();
                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                ToastHelper.showMessage("Oops.. Something went wrong. Please Try Again Later", activity);
                return;
            }
        } else {
            if (activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
            ToastHelper.showMessage("Oops.. Something went wrong. Please Try Again Later", activity);
        }
    }

    @Override
    public void onFailure(Call<ResultDetails> resultDetailsApiCall, Throwable t) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        // No message is shown to the user on this path.
        Log.e("Login Faliure", t.toString());
    }
}
