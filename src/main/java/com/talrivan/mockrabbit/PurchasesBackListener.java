/*
 * Forwards a click on the purchases screen's back control to the activity's onBackPressed.
 */
package com.talrivan.mockrabbit;

import android.view.View;

class PurchasesBackListener implements View.OnClickListener {
final MyPurchasesActivity activity;
    PurchasesBackListener(MyPurchasesActivity myPurchasesActivity) {
        activity=myPurchasesActivity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();

    }
}
