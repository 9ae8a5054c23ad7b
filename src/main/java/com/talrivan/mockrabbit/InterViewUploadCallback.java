package com.talrivan.mockrabbit;

import cafe.adriel.androidaudioconverter.callback.ILoadCallback;

/**
 * Upload callback used by the interview screen.
 * Simply logs any error; success is silent.
 */
class InterViewUploadCallback implements ILoadCallback {

    final InterViewActivityNew activity;

    InterViewUploadCallback(final InterViewActivityNew activity) {
        this.activity = activity;
    }

    /**
     * Upload errors are only printed; the interview screen is not told.
     */
    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onSuccess() {
    }
}
