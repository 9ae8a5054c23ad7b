/*
 * A RecyclerView smooth scroller that moves the target card by the negated remaining offset of a
 * CardAnimation, taken from a SwipeBehavior. Its mode comes from state: idle asks the behaviour
 * for a fresh card animation, animating replays a supplied one, and any other value settles a
 * translated card. applyAnimation pushes the offsets into the Action and tells the listener
 * whether the card was swiped or returned.
 */
package com.example.cardlayoutmanager;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class CardSmoothScroller extends RecyclerView.SmoothScroller {

    /**
     * Shared with the behaviours: fling threshold multiplier, duration scale in ms, duration cap
     * in ms and reset duration in ms.
     */
    static final int CARD_LAYOUT_FLING_MULTIPLIER = 3;
    static final int CARD_LAYOUT_FLING_PROPORTION = 1800;
    static final int CARD_LAYOUT_FLING_MAX_TIME = 450;
    static final int CARD_LAYOUT_RESET_TIME = 350;

    private static final int STATE_IDLE = 0;
    private static final int STATE_ANIMATING = 1;

    private int velocityX;
    private int velocityY;
    private SwipeBehavior strategy;
    private CardAnimation animation;
    private int state;
    SwipeListener listener;

    public CardSmoothScroller(SwipeBehavior strategy) {
        this.strategy = strategy;
    }

    @Override
    protected void onSeekTargetStep(int dx, int dy, RecyclerView.State state, Action action) {
        if (this.state == STATE_ANIMATING) {
            // Before the target view is found, each seek step pushes the whole remaining offset
            // over 100 ms.
            action.update(-animation.getRemainingX(), -animation.getRemainingY(), 100, new AccelerateInterpolator());
        }
    }

    @Override
    protected void onTargetFound(View view, RecyclerView.State state, Action action) {
        if (this.state == STATE_IDLE) {
            CardAnimation defaultAnimation = strategy.createCardAnimation(view, getTargetPosition());
            // Measured from zero translation, so the full target distance is applied.
            defaultAnimation.updateRemaining(0, 0);
            applyAnimation(action, defaultAnimation, true);
        } else if (this.state == STATE_ANIMATING) {
            // Remaining becomes the negated current translation, so the update's delta equals that
            // translation.
            animation.setRemaining((int) -view.getTranslationX(), (int) -view.getTranslationY());
            applyAnimation(action, animation, false);
        } else {
            // Settle a translated card: either swipe it away or bring it back
            int currentX = (int) view.getTranslationX();
            int currentY = (int) view.getTranslationY();
            // An untranslated card gets no action and no callback.
            if (currentX != 0 || currentY != 0) {
                if (strategy.isSwipedAway(view, getTargetPosition(), currentX, currentY, velocityX, velocityY)) {
                    CardAnimation swipeAnimation = strategy.createSwipeAnimation(view, getTargetPosition(), currentX, currentY, velocityX, velocityY);
                    swipeAnimation.updateRemaining(currentX, currentY);
                    applyAnimation(action, swipeAnimation, true);
                } else {
                    CardAnimation resetAnimation = strategy.createResetAnimation(view, getTargetPosition(), currentX, currentY, velocityX, velocityY);
                    resetAnimation.updateRemaining(currentX, currentY);
                    applyAnimation(action, resetAnimation, false);
                    if (listener != null) {
                        // Posted after the reset duration so onSwipeFinished follows
                        // onReturnToStart once the bounce ends.
                        view.postDelayed(new TargetReachedRunnable(this), CARD_LAYOUT_RESET_TIME);
                    }
                }
            }
        }
    }

    void startScrollToPosition(int position, SwipeListener listener) {
        // Setting the target position and state has to happen before the scroller is started,
        // since onTargetFound reads both.
        setTargetPosition(position);
        this.state = STATE_IDLE;
        this.listener = listener;
    }

    void startAnimation(int position, CardAnimation initialAnimation, SwipeListener listener) {
        setTargetPosition(position);
        this.animation = initialAnimation;
        this.state = STATE_ANIMATING;
        this.listener = listener;
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStop() {
    }

    void applyAnimation(Action action, CardAnimation animation, boolean swipeTriggered) {
        // The negated remaining offsets become the Action's dx and dy. swipeTriggered picks which
        // listener callback fires.
        action.update(-animation.getRemainingX(), -animation.getRemainingY(), animation.getDuration(), animation.getInterpolator());
        if (listener != null) {
            if (swipeTriggered) {
                listener.onSwiped(animation.getDirection());
            } else {
                listener.onReturnToStart();
            }
        }
    }


}
