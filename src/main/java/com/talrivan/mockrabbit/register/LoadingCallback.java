/*
 * Dialog callback that shows FormFragment's loading view and then posts DelayedLoginTask on that
 * view. After 2000 ms the task opens the retry dialog.
 */
package com.talrivan.mockrabbit.register;

import android.view.View;

import com.talrivan.mockrabbit.util.Dialogs;

class LoadingCallback implements Dialogs.DialogCallback {
    final FormFragment fragment;

    LoadingCallback(FormFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onLoading() {
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.loadingView.postDelayed(new DelayedLoginTask(this), 2000L);
    }
}
