/*
 * Runs as one JUnit test. It prints the inherited server's base URL, drives WelcomeActivityNew
 * through Robolectric's setup lifecycle, then walks the decor view tree depth-first, printing the
 * non-empty text of each shown TextView.
 */
package com.talrivan.mockrabbit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command (not part of the test run): starts the local server, launches the
 * launcher activity under Robolectric and prints what its first screen shows.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        System.out.println("Local server at " + server.baseUrl());
        Activity first = Robolectric.buildActivity(WelcomeActivityNew.class).setup().get();
        System.out.println("Screen: " + first.getClass().getSimpleName());
        print(first.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so one check here skips
        // a whole hidden subtree.
        if (!view.isShown()) return;
        // Button and EditText extend TextView, so their text is printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
