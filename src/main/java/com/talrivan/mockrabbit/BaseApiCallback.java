package com.talrivan.mockrabbit;

/**
 * Callback for background API calls that don't require UI updates.
 */
class BaseApiCallback implements m.d_2<Object> {

    final BaseActivityNew activity;

    BaseApiCallback(final BaseActivityNew activity) {
        this.activity = activity;
    }

    /**
     * The response is not handed to the activity; nothing is shown.
     */
    @Override
    public void a(m.b_2<Object> apiCall, m.u<Object> apiResponse) {
        apiResponse.b();
    }

    /**
     * Failures are ignored silently.
     */
    @Override
    public void a(m.b_2<Object> apiCall, Throwable t) {

    }
}
