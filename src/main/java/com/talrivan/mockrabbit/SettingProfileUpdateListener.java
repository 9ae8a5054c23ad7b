/*
 * Sends the full name and phone from the profile screen to the server's client update call, with
 * the session token and user id, and passes the reply to LoginCallback.
 */
package com.talrivan.mockrabbit;

import android.view.View;

import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.api.ApiService;

class SettingProfileUpdateListener implements View.OnClickListener {

    final SettingProfile profile;
    // The phone number sent, which LoginCallback stores once the server takes it.
    String phone;

    SettingProfileUpdateListener(SettingProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View view) {
        // phone is assigned inside the argument list, so it holds exactly the number sent even if
        // the field is edited before the reply arrives.
        ApiClients.getApiClient().create(ApiService.class)
                .updateClient(profile.session.getToken(), profile.session.getUserId(), profile.fullNameText.getText().toString(), phone = profile.phoneText.getText().toString())
                .enqueue(new LoginCallback(this));
    }
}
