/*
 * Click handler that takes the AllCandidateActivity it holds back, as the system back key does,
 * through onBackPressed.
 */
package com.talrivan.mockrabbit;

import android.view.View;

class AllCandidateBackListener implements View.OnClickListener {
    final AllCandidateActivity activity;

    AllCandidateBackListener(AllCandidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
