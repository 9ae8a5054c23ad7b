/*
 * Click handler that takes the ReferFriendActivity it holds back, as the system back key does,
 * through onBackPressed.
 */
package com.talrivan.mockrabbit;

import android.view.View;

class ReferFriendBackListener implements View.OnClickListener {
    final ReferFriendActivity activity;


    ReferFriendBackListener(ReferFriendActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
