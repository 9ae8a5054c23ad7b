/*
 * Receives CardSmoothScroller events: onSwiped with the direction, onReturnToStart when a card is
 * reset, and onSwipeFinished once the reset delay has passed.
 */
package com.example.cardlayoutmanager;

interface SwipeListener {

    void onSwiped(int direction);
    void onReturnToStart();
    void onSwipeFinished();
}
