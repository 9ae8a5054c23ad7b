package com.talrivan.mockrabbit;

import android.util.Log;

import com.talrivan.mockrabbit.model.CompetencyResult;
import com.talrivan.mockrabbit.util.ToastHelper;

/**
 * Handles the competency result for PerformanceActivity. Data is stored only when response.b()
 * equals 200. Any other value, or a failure, dismisses the progress dialog and shows the generic
 * error toast.
 */
class PerformanceLoadCallback implements m.d_2<CompetencyResult> {
    final PerformanceActivity activity;

    PerformanceLoadCallback(PerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(m.b_2<CompetencyResult> call, m.u<CompetencyResult> response) {
        if (response.b() == 200) {
            try {
                activity.overtimeItems = response.a().getOvertimeItems();
                activity.summaryItems = response.a().getSummaryItems();
                // Each optional field has its own try, so one failure leaves the others and the
                // adapter assignment intact.
                try {
                    activity.fromDate = response.a().getFromDate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    activity.sortOrder = response.a().getSortOrder();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    activity.filterText = response.a().getFilterText();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The adapter is attached only after both item lists have been assigned.
                activity.viewPager.setAdapter(activity.pagerAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Dismissed on 200 even when reading the body above failed.
            if (activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
        } else {
            if (activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
            ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", activity);
        }
    }

    @Override
    public void a(m.b_2<CompetencyResult> call, Throwable t) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", activity);
        Log.e("Login Faliure", t.toString());
    }
}
