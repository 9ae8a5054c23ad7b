/*
 * Posted by CardSmoothScroller after a reset animation. It reads the scroller's listener when it
 * runs, not when it was posted, and calls onSwipeFinished.
 */
package com.example.cardlayoutmanager;

class TargetReachedRunnable implements Runnable {
    final CardSmoothScroller scroller;

    TargetReachedRunnable(CardSmoothScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void run() {
        scroller.listener.onSwipeFinished();
    }
}
