/*
 * Submit handler for the referral form: it asks ReferFriendActivity to upload the contacts once
 * any one of the three email fields has text.
 */
package com.talrivan.mockrabbit;

import android.text.TextUtils;
import android.view.View;

import com.talrivan.mockrabbit.util.ToastHelper;

class ReferSubmitListener implements View.OnClickListener {
    final ReferFriendActivity activity;

    ReferSubmitListener(ReferFriendActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // The upload is blocked only when all three fields are empty. One filled field is enough,
        // and the text is not checked for email format.
        if (TextUtils.isEmpty(activity.emailField.getText().toString()) && TextUtils.isEmpty(activity.emailField1.getText().toString()) && TextUtils.isEmpty(activity.emailField2.getText().toString())) {
            ToastHelper.show("Please Fill References", activity);
        } else {
            activity.uploadContacts();
        }
    }


}
