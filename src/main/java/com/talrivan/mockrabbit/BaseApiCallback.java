/*
 * Retrofit callback that reads the response status without acting on it and ignores failures, so a
 * call using it leaves the screen unchanged either way.
 */
package com.talrivan.mockrabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for background API calls that don't require UI updates.
 */
class BaseApiCallback implements Callback<Object> {

    final BaseActivityNew activity;

    BaseApiCallback(final BaseActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> apiCall, Response<Object> apiResponse) {
        apiResponse.code();
    }

    @Override
    public void onFailure(Call<Object> apiCall, Throwable t) {

    }
}
