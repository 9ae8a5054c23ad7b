/*
 * Click handler for the dashboard's start-interview button. It hides the keyboard and the button,
 * then checks permissions, network and remaining credit in that order. Only when all three pass
 * does it show a blocking spinner and call recordSession. Each branch makes the button visible
 * again, and the first failing check decides the response: a permission request, a no-internet
 * alert or a buy-credit message.
 */
package com.talrivan.mockrabbit;

import android.app.ProgressDialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.talrivan.mockrabbit.receiver.NetworkReceiver;
import com.talrivan.mockrabbit.util.ToastHelper;

class StartInterviewListener implements View.OnClickListener {
    private final DashboardActivityDynamic activity;

    StartInterviewListener(DashboardActivityDynamic activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        ToastHelper.hideKeyboard(v);
        // The button stays gone until one of the branches below shows it again.
        activity.startInterviewButton.setVisibility(View.GONE);
        if (activity.checkPermissions()) {
            if (NetworkReceiver.isNetworkAvailable(activity)) {
                // An interview can only be started while credit is left
                if (activity.recordAttempts > 0){
                    // The dialog is stored on the activity, where InterviewCallback dismisses it
                    // once the question reply is handled.
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setMessage("Please wait while we are setting up your interview....");
                    activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.show();
                    activity.startInterviewButton.setVisibility(View.VISIBLE);
                    activity.recordSession();
                }else {
                    activity.showMessageDialog("You have no credit available. Buy credit now.", activity);
                    activity.startInterviewButton.setVisibility(View.VISIBLE);
                }
            } else {
                activity.startInterviewButton.setVisibility(View.VISIBLE);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setTitle(activity.getResources().getString(R.string.app_name));
                // The OK button has a null listener, so it only closes the alert.
                alertDialogBuilder
                        .setMessage(activity.getResources()
                                .getString(R.string.internet_error))
                        .setPositiveButton("OK", null);
                alertDialogBuilder.show();
            }
        } else {
            activity.startInterviewButton.setVisibility(View.VISIBLE);
            activity.requestPermissions();
        }
    }
}
