/*
 * Callback for a tap on a list row, given the tapped view and its adapter position.
 */
package com.talrivan.mockrabbit.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int position);
}
