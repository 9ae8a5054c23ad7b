/*
 * One-shot global layout listener that waits until the layout manager has a non-zero width and
 * height. It then stores that size as the swipe behaviour's anchor, sets a default fling velocity
 * and unregisters itself. Until both sizes are positive it stays registered and checks again on
 * each layout pass.
 */
package com.example.cardlayoutmanager;

import android.os.Build;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CardLayoutManager layoutManager;
    final RecyclerView recyclerView;

    LayoutReadyListener(CardLayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onGlobalLayout() {
        if (layoutManager.getWidth() > 0 && layoutManager.getHeight() > 0) {
            layoutManager.layoutStrategy.setAnchor(layoutManager.getWidth(), layoutManager.getHeight());

            // Zero means no velocity has been set yet, so a caller's value is kept. Example: a
            // scaled minimum of 50 px/s becomes 150, which isFastFling then triples to 450.
            if (layoutManager.layoutStrategy.getMinFlingVelocity() == 0) {
                layoutManager.layoutStrategy.setMinFlingVelocity(ViewConfiguration.get(recyclerView.getContext()).getScaledMinimumFlingVelocity()
                        * CardSmoothScroller.CARD_LAYOUT_FLING_MULTIPLIER);
            }
            // API 16 renamed the removal method, so older versions need the deprecated name.
            if (Build.VERSION.SDK_INT >= 16) {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }
}
