/*
 * Stores the competency report fields on PerformanceActivity and attaches the pager adapter once
 * they are set.
 */
package com.talrivan.mockrabbit;

import android.util.Log;

import com.talrivan.mockrabbit.model.CompetencyResult;
import com.talrivan.mockrabbit.util.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the competency result for PerformanceActivity. Data is stored only when response.code()
 * equals 200. Any other value, or a failure, dismisses the progress dialog and shows the generic
 * error toast.
 */
class PerformanceLoadCallback implements Callback<CompetencyResult> {
    final PerformanceActivity activity;

    PerformanceLoadCallback(PerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CompetencyResult> call, Response<CompetencyResult> response) {
        if (response.code() == 200) {
            // This outer try also catches a 200 response with a null body, so the dialog below is
            // still dismissed.
            try {
                // These two reads have no try of their own. If either one throws, the three
                // optional fields and the adapter attachment below are all skipped.
                activity.overtimeItems = response.body().getCompetency();
                activity.summaryItems = response.body().getCompAvg();
                // Each optional field has its own try. A failure in one leaves that field
                // unchanged and still lets the next field and the adapter load.
                try {
                    activity.scorePercent = response.body().getYourScore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    activity.compareFlag = response.body().getIsCompare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    activity.competencyReview = response.body().getCompetencyText();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only when both required lists were read without an exception.
                activity.viewPager.setAdapter(activity.pagerAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
        } else {
            if (activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
            ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", activity);
        }
    }

    /**
     * A failed call changes none of the activity's report fields.
     */
    @Override
    public void onFailure(Call<CompetencyResult> call, Throwable t) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", activity);
        Log.e("Login Faliure", t.toString());
    }
}
