/*
 * Scrolls a ScrollView so that a given child view inside group comes into sight, run as a Runnable
 * so it can execute later on a view's queue.
 */
package com.talrivan.mockrabbit;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

class ScrollRunnable implements Runnable {

    final JobResumeMatching matching;
    final ViewGroup group;
    final ScrollView scrollView;
    final View view;

    ScrollRunnable(JobResumeMatching matching, View view, ScrollView scrollView, ViewGroup group) {
        this.matching = matching;
        this.view = view;
        this.scrollView = scrollView;
        this.group = group;
    }

    @Override
    public void run() {
        Rect offsetViewBounds = new Rect();
        // getHitRect gives the view's bounds in its parent's coordinates, and
        // requestChildRectangleOnScreen reads the rectangle in group's coordinates, so group
        // should be the view's parent.
        view.getHitRect(offsetViewBounds);
        // Passing false lets the scroll animate instead of jumping.
        scrollView.requestChildRectangleOnScreen(group, offsetViewBounds, false);
    }
}
