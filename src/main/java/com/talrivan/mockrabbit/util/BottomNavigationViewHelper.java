/*
 * Gives a bottom navigation bar its fixed, always-labelled look; configure is the entry point and
 * only delegates.
 */
package com.talrivan.mockrabbit.util;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

/**
 * Bottom navigation set-up shared by the tab screens: every item keeps its label and the items do
 * not shift when one is selected.
 */
public class BottomNavigationViewHelper {

    public static void configure(BottomNavigationView view) {
        disableShiftMode(view);
    }

    public static void disableShiftMode(BottomNavigationView view) {
        // A null bar is ignored, so screens without one can still call this.
        if (view == null) {
            return;
        }
        view.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
