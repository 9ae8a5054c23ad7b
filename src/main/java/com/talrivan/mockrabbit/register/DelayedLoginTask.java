/*
 * Posted by LoadingCallback to run 2000 ms after loading starts; it opens the retry dialog over
 * the form's loading view and passes it a ReloadCallback.
 */
package com.talrivan.mockrabbit.register;

import com.talrivan.mockrabbit.util.Dialogs;

class DelayedLoginTask implements Runnable {
    final LoadingCallback parent;

    DelayedLoginTask(LoadingCallback parent) {
        this.parent = parent;
    }
    @Override
    public void run ()
    {
        Dialogs.showRetryDialog(parent.fragment.getActivity(), parent.fragment.loadingView).setReloadCallback(new ReloadCallback(this));
    }
}
