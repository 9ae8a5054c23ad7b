/*
 * Runs when the offline message's OK is tapped; only onComplete is overridden, because
 * Dialogs.show calls nothing else, and the delayed step is handed to DelayedTaskRunnable.
 */
package com.talrivan.mockrabbit.register;

import android.view.View;

import com.talrivan.mockrabbit.util.Dialogs;

/**
 * Loading callback
 */
class SignInLoadingCallback implements Dialogs.DialogCallback {

    final RegisterFragment owner;

    SignInLoadingCallback(final RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.progressView.setVisibility(View.VISIBLE);
        // Progress stays visible for 2000 ms before the dialog shows. Posting on the view runs it
        // on the UI thread.
        owner.progressView.postDelayed(new DelayedTaskRunnable(this), 2000);
    }
}
