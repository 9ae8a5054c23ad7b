package com.talrivan.mockrabbit;

/**
 * Upload callback used by the interview screen.
 * Simply logs any error; success is silent.
 */
class InterViewUploadCallback implements d.a.a.a.b_2 {

    final InterViewActivityNew activity;

    InterViewUploadCallback(final InterViewActivityNew activity) {
        this.activity = activity;
    }

    /**
     * Upload errors are only printed; the interview screen is not told.
     */
    @Override
    public void a(Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onSuccess() {
    }
}
