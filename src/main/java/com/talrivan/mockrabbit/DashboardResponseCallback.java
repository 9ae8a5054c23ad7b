/*
 * Fills the dashboard from the interview summary reply. A 200 reply first copies the client's
 * name, phone, position, experience and username into the session. It then sets the greeting, the
 * new-user layout, the two messages, the credit count, the position text and the buy and
 * performance layouts. After that it slides in the visible views and opens JobResumeMatching when
 * no position is set. Each path, onFailure included, ends by dismissing the dashboard's progress
 * dialog if it is showing, so no outcome leaves the spinner up.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.View;

import com.talrivan.mockrabbit.model.InterviewSummary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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

                    // These session writes come before any view work. If body() or
                    // getClientDetails() is null, the inner catch skips everything below and only
                    // dismisses the dialog.
                    dashboard.session.setDisplayName(response.body().getClientDetails().name);
                    dashboard.session.setMobile(response.body().getClientDetails().phoneNo);
                    dashboard.session.setPosition(response.body().getClientDetails().position);
                    dashboard.session.setExp(response.body().getClientDetails().experience);
                    dashboard.session.setEmail(response.body().getClientDetails().username);
                    interviewCount = response.body().getInterviewCount();
                    dashboard.nameText.setVisibility(View.VISIBLE);


                    // A null count or a count below 1 shows newLayout: "3" hides it and "0" shows
                    // it. A non-numeric count throws NumberFormatException, which the inner catch
                    // takes, skipping every later step. Both branches set the same greeting.
                    if (interviewCount != null && Integer.parseInt(response.body().getInterviewCount()) >= 1) {
                        dashboard.newLayout.setVisibility(View.GONE);
                        dashboard.nameText.setText("Hi, " + response.body().getClientDetails().name);
                    } else {
                        dashboard.newLayout.setVisibility(View.VISIBLE);
                        dashboard.nameText.setText("Hi, " + response.body().getClientDetails().name);
                    }
                    // Each of these four steps has its own try, so a failure in one still lets the
                    // next run. If reading credits fails, recordAttempts keeps its earlier value.
                    try {
                        dashboard.messageText1.setText(response.body().getMessage1());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        dashboard.messageText2.setText(response.body().getMessage2());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        dashboard.recordAttempts = response.body().getClientDetails().credits;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        dashboard.positionText.setText(response.body().getClientDetails().position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Fewer than 3 credits shows the buy-credit layout: credits of 2 show it, 3
                    // hides it.
                    if (dashboard.recordAttempts < 3) {
                        dashboard.buyCreditLayout.setVisibility(View.VISIBLE);
                    } else {
                        dashboard.buyCreditLayout.setVisibility(View.GONE);
                    }
                    try {

                        // parseInt on a null or non-numeric count throws NumberFormatException. It
                        // is caught here so the animations and dismissal still run, and
                        // performanceLayout is left as it was.
                        if (Integer.parseInt(response.body().getPositionInterviewCount()) > 0) {
                            dashboard.performanceLayout.setVisibility(View.VISIBLE);
                        } else {
                            dashboard.performanceLayout.setVisibility(View.GONE);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // nameText was made visible above, so it always animates; the other views
                    // animate only when visible, all sharing one animation object.
                    dashboard.nameText.startAnimation(dashboard.slideUpAnimation);
                    if (dashboard.positionText.getVisibility() == View.VISIBLE) {
                        dashboard.positionText.startAnimation(dashboard.slideUpAnimation);
                    }
                    if (dashboard.newLayout.getVisibility() == View.VISIBLE) {
                        dashboard.newLayout.startAnimation(dashboard.slideUpAnimation);
                    }
                    if (dashboard.messageText1.getVisibility() == View.VISIBLE) {
                        dashboard.messageText1.startAnimation(dashboard.slideUpAnimation);
                    }
                    if (dashboard.messageText2.getVisibility() == View.VISIBLE) {
                        dashboard.messageText2.startAnimation(dashboard.slideUpAnimation);
                    }
                    if (dashboard.progressDialog != null && dashboard.progressDialog.isShowing()) {
                        dashboard.progressDialog.dismiss();
                    }
                    // Runs after the dialog is dismissed. A null position sends the user to
                    // JobResumeMatching with the "setting" extra set to false.
                    if (response.body().getClientDetails().position == null) {
                        Intent setting = new Intent(dashboard, JobResumeMatching.class);
                        setting.putExtra("setting", false);
                        dashboard.startActivity(setting);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    if (dashboard.progressDialog != null && dashboard.progressDialog.isShowing()) {
                        dashboard.progressDialog.dismiss();
                    }
                }
            } else {
                // Non-200 replies leave the views and session untouched.
                if (dashboard.progressDialog != null && dashboard.progressDialog.isShowing()) {
                    dashboard.progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (dashboard.progressDialog != null && dashboard.progressDialog.isShowing()) {
                dashboard.progressDialog.dismiss();
            }
        }

    }

    @Override
    public void onFailure(Call<InterviewSummary> call, Throwable t) {

        // Wrapped in try so that a failure while dismissing is only printed.
        try {
            if (dashboard.progressDialog != null && dashboard.progressDialog.isShowing()) {
                dashboard.progressDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
