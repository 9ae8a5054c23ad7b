/*
 * Each call to show or showRetryDialog makes one Dialogs object, opens an AlertDialog with a
 * single button, and returns the object so the caller can attach its callback afterwards. The
 * button's listener keeps that object, and onButton reads the callback only when the button is
 * tapped, so setting it after the dialog is on screen is enough. The dialog cannot be cancelled,
 * so its button is the only way it closes.
 */
package com.talrivan.mockrabbit.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Problem and retry dialogs shown over a form. The view handed in is hidden before the
 * dialog shows; the dialog's button then hands on to the callback set on it.
 */
public class Dialogs {

    /**
     * Each implementation overrides the step it handles: a message dialog's OK calls onComplete,
     * a retry dialog's Retry calls onLoading and then onReload.
     */
    public interface DialogCallback {
        default void onLoading() {
        }

        default void onComplete() {
        }

        default void onReload() {
        }
    }

    private final boolean retry;
    private DialogCallback callback;

    private Dialogs(boolean retry) {
        this.retry = retry;
    }

    /**
     * A message dialog; its OK runs the callback's onComplete.
     */
    public static Dialogs show(Activity activity, View viewToHide) {
        return open(activity, viewToHide, new Dialogs(false), "Message",
                "Something went wrong. Please check your internet connection.", "OK");
    }

    /**
     * A retry dialog; its Retry runs the callback's onLoading, then onReload.
     */
    public static Dialogs showRetryDialog(Activity activity, View viewToHide) {
        return open(activity, viewToHide, new Dialogs(true), "Connection problem",
                "Unable to reach the server. Please try again.", "Retry");
    }

    public Dialogs setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Sets the same single field as setCallback, so whichever of the two is called last is the one
     * the button runs.
     */
    public Dialogs setReloadCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    private static Dialogs open(Activity activity, View viewToHide, Dialogs dialogs, String title, String message, String button) {
        // The view is hidden even when no dialog can be shown below; in that case no callback ever
        // runs, so nothing here shows the view again.
        if (viewToHide != null) {
            viewToHide.setVisibility(View.GONE);
        }
        if (activity == null || activity.isFinishing()) {
            return dialogs;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(button, new ButtonListener(dialogs))
                .show();
        return dialogs;
    }

    /**
     * With no callback set, the tap only closes the dialog.
     */
    private void onButton() {
        if (callback == null) {
            return;
        }
        if (retry) {
            callback.onLoading();
            callback.onReload();
        } else {
            callback.onComplete();
        }
    }

    static class ButtonListener implements DialogInterface.OnClickListener {
        final Dialogs dialogs;

        ButtonListener(Dialogs dialogs) {
            this.dialogs = dialogs;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog is dismissed first, so it is gone whatever the callback does or throws.
            dialog.dismiss();
            dialogs.onButton();
        }
    }
}
