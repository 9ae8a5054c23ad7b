/*
 * Handles the reply to a request made from the interview instruction screen. Any HTTP reply,
 * whatever its status code, opens the dashboard and closes this screen. A network or conversion
 * failure only closes it.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;

import com.talrivan.mockrabbit.model.MessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class InterViewInstructionCallback implements Callback<MessageResponse> {

    final InterViewInstructionActivity activity;

    InterViewInstructionCallback(InterViewInstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
        activity.startActivity(new Intent(activity, DashboardActivityDynamic.class));
        activity.finish();
    }

    @Override
    public void onFailure(Call<MessageResponse> call, Throwable t) {
        activity.finish();
    }
}
