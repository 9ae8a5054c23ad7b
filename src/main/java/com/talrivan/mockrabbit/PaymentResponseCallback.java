/*
 * Handles the backend reply to confirmPayment. Only HTTP 200 counts as success: it closes the
 * dialog, shows a toast, finishes the activity, opens the dashboard and posts a notice chosen by
 * the credit count. Any other code, for example 201, closes the dialog and shows a generic error.
 * A network failure only closes the dialog and logs, with no message to the user.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.talrivan.mockrabbit.model.MessageResponse;
import com.talrivan.mockrabbit.util.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PaymentResponseCallback implements Callback<MessageResponse> {

    final PaymentActivity activity;

    PaymentResponseCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
        if(response.code() == 200)
        {
            try {

                if(activity.progressDialog != null && activity.progressDialog.isShowing())
                {
                    activity.progressDialog.dismiss();
                }
                Toast.makeText(activity, "Payment completed", Toast.LENGTH_LONG).show();
                // finish only schedules the close, so startActivity and the notification calls
                // below can still use this activity object.
                activity.finish();
                activity.startActivity(new Intent(activity, DashboardActivityDynamic.class));
                // Exactly "1", ignoring case, selects the one-credit text. A null credits value
                // throws instead, and the catch below then closes the dialog.
                if(activity.credits.equalsIgnoreCase("1"))
                {
                    activity.showOneCreditNotification();
                }
                else
                {
                    activity.showCreditsNotification();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            }
        }
        else
        {
            // A non-200 reply closes the dialog and shows the generic error.
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", activity);
        }
    }

    @Override
    public void onFailure(Call<MessageResponse> call, Throwable e) {
        Log.d("Error", e.toString());
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
