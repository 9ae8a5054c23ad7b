/*
 * Callbacks for attaching or detaching a card view at an adapter position, optionally with a
 * direction or a pixel offset.
 */
package com.example.cardlayoutmanager;

import android.view.View;

public interface CardViewCallback {
    void attachCard(View child, int position);
    void attachCardAt(View child, int position, int direction);
    void attachCardWithOffset(View child, int position, int xOffset, int yOffset);

    void detachCardAt(View child, int position, int direction);

    void detachCard(View child, int position);
}
