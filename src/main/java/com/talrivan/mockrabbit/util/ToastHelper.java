/*
 * Static helpers shared across screens: a short toast that ignores a null context, with two
 * aliases that behave the same, and keyboard hiding that falls back from the focused view to the
 * decor view. It also holds four static question counters that keep their last value across
 * screens, starting at 0.
 */
package com.talrivan.mockrabbit.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Shared static helper: short messages, hiding the soft keyboard, and the question counts of the
 * current interview per competency type.
 */
public class ToastHelper {

    // Questions of each competency type in the current interview; written when the questions
    // arrive and read by the interview screen.
    public static int experienceTotal;
    public static int skillTotal;
    public static int programTotal;
    public static int technicalTotal;

    /**
     * showToast and showMessage both end here, so this one null check covers every entry point.
     */
    public static void show(String msg, Context ctx) {
        // A callback may arrive after its fragment lost its activity; there is nothing to show on then.
        if (ctx == null) {
            return;
        }
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg, Context ctx) {
        show(msg, ctx);
    }

    public static void showMessage(String msg, Context ctx) {
        show(msg, ctx);
    }

    /**
     * With no focused view, hides the keyboard through the window's decor view.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        // The manager is looked up through the view's own context, and a null manager leaves the
        // keyboard as it is.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes by the window token of the given view, so any view in the focused window
            // works, including the decor view.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
