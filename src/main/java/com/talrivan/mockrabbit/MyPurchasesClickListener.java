/*
 * Opens MyPurchasesActivity from the SettingsActivity it was built with, by starting an explicit
 * intent on that activity.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.view.View;

class MyPurchasesClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    MyPurchasesClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MyPurchasesActivity.class));
    }
}
