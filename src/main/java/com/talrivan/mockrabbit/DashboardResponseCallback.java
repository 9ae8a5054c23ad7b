package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.View;

import com.talrivan.mockrabbit.model.InterviewSummary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the dashboard from the response. It stores user fields in the session, shows the greeting,
 * messages, credit and performance sections, and animates visible views. Every path, success or
 * failure, dismisses the progress dialog if it is showing.
 */
class DashboardResponseCallback implements Callback<InterviewSummary> {
    final DashboardActivityDynamic dashboard;

    DashboardResponseCallback(DashboardActivityDynamic dashboardActivityDynamic) {
        dashboard = dashboardActivityDynamic;
    }

    @Override
    public void onResponse(Call<InterviewSummary> call, Response<InterviewSummary> response) {
        try {

            String interviewCount;

            // Only when code() returns 200 is the screen updated. Any other value just dismisses the
            // progress dialog.
            if (response.code() == 200) {
                try {

                    // These session writes come first. If one throws, every UI update below is
                    // skipped and the inner catch dismisses the dialog.
                    dashboard.session.setDisplayName(response.body().getClientDetails().name);
                    dashboard.session.setMobile(response.body().getClientDetails().phoneNo);
                    dashboard.session.setPosition(response.body().getClientDetails().position);
                    dashboard.session.setExp(response.body().getClientDetails().experience);
                    dashboard.session.setEmail(response.body().getClientDetails().username);
                    interviewCount = response.body().getInterviewCount();
                    dashboard.label1.setVisibility(View.VISIBLE);


                    // A null count, or one below 1, shows newLayout. A non-numeric count throws,
                    // and that skips the rest of this block. Both branches set the same greeting.
                    if (interviewCount != null && Integer.parseInt(response.body().getInterviewCount()) >= 1) {
                        dashboard.l_new.setVisibility(View.GONE);
                        dashboard.label1.setText("Hi, " + response.body().getClientDetails().name);
                    } else {
                        dashboard.l_new.setVisibility(View.VISIBLE);
                        dashboard.label1.setText("Hi, " + response.body().getClientDetails().name);
                    }
                    // Each of these four steps has its own catch, so one failing field does not
                    // stop the others.
                    try {
                        dashboard.label3.setText(response.body().getMessage1());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        dashboard.label5.setText(response.body().getMessage2());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        dashboard.record = response.body().getClientDetails().credits;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        dashboard.label2.setText(response.body().getClientDetails().position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Fewer than 3 attempts shows the buy-credit section. If reading attempts
                    // failed, the previous record value decides.
                    if (dashboard.record < 3) {
                        dashboard.buybtn.setVisibility(View.VISIBLE);
                    } else {
                        dashboard.buybtn.setVisibility(View.GONE);
                    }
                    try {

                        // Integer.parseInt throws NumberFormatException for null or non-numeric
                        // text. In that case performanceLayout keeps its current visibility.
                        if (Integer.parseInt(response.body().getPositionInterviewCount()) > 0) {
                            dashboard.historybtn.setVisibility(View.VISIBLE);
                        } else {
                            dashboard.historybtn.setVisibility(View.GONE);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // One Animation instance is started on every visible view.
                    dashboard.label1.startAnimation(dashboard.slidup);
                    if (dashboard.label2.getVisibility() == View.VISIBLE) {
                        dashboard.label2.startAnimation(dashboard.slidup);
                    }
                    if (dashboard.l_new.getVisibility() == View.VISIBLE) {
                        dashboard.l_new.startAnimation(dashboard.slidup);
                    }
                    if (dashboard.label3.getVisibility() == View.VISIBLE) {
                        dashboard.label3.startAnimation(dashboard.slidup);
                    }
                    if (dashboard.label5.getVisibility() == View.VISIBLE) {
                        dashboard.label5.startAnimation(dashboard.slidup);
                    }
                    if (dashboard.pd != null && dashboard.pd.isShowing()) {
                        dashboard.pd.dismiss();
                    }
                    if (response.body().getClientDetails().position == null) {
                        Intent setting = new Intent(dashboard, JobResumeMatching.class);
                        setting.putExtra("setting", false);
                        dashboard.startActivity(setting);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    if (dashboard.pd != null && dashboard.pd.isShowing()) {
                        dashboard.pd.dismiss();
                    }
                }
            } else {
                if (dashboard.pd != null && dashboard.pd.isShowing()) {
                    dashboard.pd.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (dashboard.pd != null && dashboard.pd.isShowing()) {
                dashboard.pd.dismiss();
            }
        }

    }

    @Override
    public void onFailure(Call<InterviewSummary> call, Throwable t) {

        try {
            if (dashboard.pd != null && dashboard.pd.isShowing()) {
                dashboard.pd.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
