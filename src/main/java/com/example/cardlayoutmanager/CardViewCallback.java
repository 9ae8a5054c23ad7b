package com.example.cardlayoutmanager;

import android.view.View;

/**
 * Hooks for attaching and detaching card views, each receiving the child view.
 */
public interface CardViewCallback {
    void attachCard(View child, int index);
    void attachCardAt(View child, int parentStart, int parentRight);
    void attachCardWithOffset(View child, int xOffset, int yOffset, int parentRight);

    void detachCardAt(View child, int position, int index);

    void detachCard(View child, int position);
}
