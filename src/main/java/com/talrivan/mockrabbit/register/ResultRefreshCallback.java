package com.talrivan.mockrabbit.register;

import com.talrivan.mockrabbit.util.Dialogs;

class ResultRefreshCallback implements Dialogs.DialogCallback {

    final DelayedTaskRunnable owner;

    ResultRefreshCallback(final DelayedTaskRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        // Walks up through DelayedTaskRunnable and SignInLoadingCallback to RegisterFragment, and
        // refreshes it once the dialog completes.
        owner.owner.owner.refreshAfterDialog();
    }
}
