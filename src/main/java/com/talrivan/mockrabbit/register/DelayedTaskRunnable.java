package com.talrivan.mockrabbit.register;

import com.talrivan.mockrabbit.util.Dialogs;

/**
 * Dialog show runnable
 */
class DelayedTaskRunnable implements Runnable {

    final SignInLoadingCallback owner;

    DelayedTaskRunnable(final SignInLoadingCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs after the 2000 ms delay that SignInLoadingCallback posts, and hands the fragment's
        // progressView to the dialog.
        Dialogs.show(owner.owner.getActivity(), owner.owner.progressView).setCallback(new ResultRefreshCallback(this));
    }
}
