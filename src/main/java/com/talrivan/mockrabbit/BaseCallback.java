/*
 * Load callback for the audio converter library that does nothing on success and only prints the
 * stack trace of a load failure.
 */
package com.talrivan.mockrabbit;

import cafe.adriel.androidaudioconverter.callback.ILoadCallback;

class BaseCallback implements ILoadCallback {
    final Base base;

    BaseCallback(Base base) {
        this.base = base;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();

    }
}
