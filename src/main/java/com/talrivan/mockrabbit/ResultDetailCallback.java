package com.talrivan.mockrabbit;

import android.util.Log;
import android.widget.TextView;

import com.talrivan.mockrabbit.model.ResultDetails;
import com.talrivan.mockrabbit.util.ToastHelper;

/**
 * Callback for the result detail API call.
 * Populates the dot indicators on success.
 * Handles errors by dismissing the progress dialog and showing a message.
 */
class ResultDetailCallback implements m.d_2<ResultDetails> {

    final ResultDetailActivity activity;

    ResultDetailCallback(final ResultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(m.b_2<ResultDetails> resultDetailsApiCall, m.u<ResultDetails> response) {
        // Any result from b() other than 200 closes the progress dialog and shows a generic toast.
        if (response.b() == 200) {
            try {
                TextView positionText = activity.positionText;
                response.a().getResult().getDetail().getPosition();
            } catch (Exception e) {
                e.printStackTrace();
                // Every path through this block closes the progress dialog and returns, even when
                // reading the questions fails.
                try {
                    // dotCount is set before buildDots; five questions give a count of 5.
                    activity.dotCount = response.a().getQuestions().size();
                    activity.buildDots(response.a().getQuestions());

                    if (activity.progressDialog != null && activity.progressDialog.isShowing())
                        activity.progressDialog.dismiss();
                    return;
                } catch (Exception e1) {
                    e1.printStackTrace();
                    if (activity.progressDialog != null && activity.progressDialog.isShowing())
                        activity.progressDialog.dismiss();
                    return;
                }
            }
            throw null;
        } else {
            if (activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
            ToastHelper.showMessage("Oops.. Something went wrong. Please Try Again Later", activity);
        }
    }

    /**
     * Failure closes the dialog and only logs; no message is shown, unlike the non-200 path.
     */
    @Override
    public void a(m.b_2<ResultDetails> resultDetailsApiCall, Throwable t) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        Log.e("Login Faliure", t.toString());
    }
}
