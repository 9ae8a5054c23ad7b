/*
 * Profile screen whose views are filled from the server. onCreate finds the views, attaches a
 * listener class to each button and to the bottom navigation, then calls loadProfile, which shows
 * a spinner and queues getClientDetails with the session's token and user id.
 * SettingProfileLoadCallback writes the reply into the text views and closes progressDialog, which
 * is shared with that callback.
 */
package com.talrivan.mockrabbit;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.api.ApiService;
import com.talrivan.mockrabbit.util.BottomNavigationViewHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Profile screen: shows the account's user name, name and phone from the server, saves an edited
 * name and phone, opens change password and logs out.
 */
public class SettingProfile extends BaseActivityNew {
    TextView usernameText, nameText;
    EditText fullNameText, phoneText;
    Button backButton, saveButton, changePasswordButton, logoutButton;
    /**
     * Created fresh on each loadProfile call; the callback closes whichever instance is stored
     * here.
     */
    ProgressDialog progressDialog;

    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener
            = new SettingProfileBottomNavListener(this);

    /**
     * Shows a non-cancelable spinner, then requests the profile. SettingProfileLoadCallback fills
     * the fields and dismisses the spinner.
     */
    private void loadProfile() {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait while we are loading....");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Asynchronous; until the reply arrives the fields keep their layout text.
            ApiClients.getApiClient().create(ApiService.class).getClientDetails(session.getToken(), session.getUserId())
                    .enqueue(new SettingProfileLoadCallback(this));
        } catch (Exception e) {
            // If building or queueing the call throws, the spinner is closed here, since no
            // callback will run.
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_profile);
        usernameText = (TextView) findViewById(R.id.txt_username);
        nameText = (TextView) findViewById(R.id.txt_name);
        fullNameText = (EditText) findViewById(R.id.et_name);
        phoneText = (EditText) findViewById(R.id.et_phone);
        backButton = (Button) findViewById(R.id.btn_bck);
        saveButton = (Button) findViewById(R.id.btn_save);
        changePasswordButton = (Button) findViewById(R.id.btn_change_password);
        logoutButton = (Button) findViewById(R.id.btn_logout);

        // The button's behaviour comes from the listener class attached to it, not from the
        // button's field name.
        backButton.setOnClickListener(new SettingProfileBackListener(this));
        saveButton.setOnClickListener(new SettingProfileUpdateListener(this));
        changePasswordButton.setOnClickListener(new SettingProfileChangePasswordListener(this));
        logoutButton.setOnClickListener(new SettingProfileSaveListener(this));

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        BottomNavigationViewHelper.configure(navigation);
        // The navigation listener is attached first, so this selection also passes through it.
        navigation.setSelectedItemId(R.id.navigation_setting);
        // Runs last, after all views the callback writes to have been found.
        loadProfile();
    }
}
