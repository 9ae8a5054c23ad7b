/*
 * Shows the credit packages for purchase like BuySubscription, but its reply goes to
 * BuySubscriptionPayPalCallback. The bottom navigation's shift mode is turned off through
 * BottomNavigationViewHelper. onCreate checks login before anything else. It then loads packages,
 * wires the back button and navigation, and only after that derives currency from the stored
 * country code. A package tap records its credits. With no mobile number stored, the tap opens a
 * Cancel/Settings dialog; otherwise it stores the package amount as a string and calls
 * setDefaultCountry.
 */
package com.talrivan.mockrabbit;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrivan.mockrabbit.adapter.SubscriptionAdapter;
import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.api.ApiService;
import com.talrivan.mockrabbit.listener.ItemClickListener;
import com.talrivan.mockrabbit.model.CreditPackage;
import com.talrivan.mockrabbit.util.BottomNavigationViewHelper;
import com.talrivan.mockrabbit.util.UserPrefs;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

public class BuySubscriptionPayPal extends BaseActivityNew implements ItemClickListener {
    RecyclerView recyclerView;
    SubscriptionAdapter adapter;
    UserPrefs userPrefs;
    /**
     * Indexed by the tapped adapter position in onItemClick; it starts empty, so a tap throws
     * until entries are added.
     */
    List<CreditPackage> packages = new ArrayList<>();
    ProgressDialog progressDialog;
    int selectedCredits = 0;
    String currency = "";
    /**
     * Decimal string of the last tapped package's amount; null until a tap made while a mobile
     * number is stored.
     */
    private String amount;
    String country;
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener
            = new PayPalBottomNavListener(this);

    private void loadPackages() {

        try {
            // The spinner is not cancelable, so only code can close it. The catch below clears it
            // if building or queueing the request throws.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait while we are loading....");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // session is created in BaseActivityNew.onCreate, so this must run after
            // super.onCreate. The reply goes to BuySubscriptionPayPalCallback.
            ApiClients.getApiClient().create(ApiService.class).getPaymentInfo(session.getToken(), session.getUserId())
                    .enqueue(new BuySubscriptionPayPalCallback(this));
        } catch (Exception e) {
            e.printStackTrace();

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        userPrefs = new UserPrefs(this);
        // The login check runs before super.onCreate. A logged-out user is sent to the welcome
        // screen and onCreate returns, so no package request starts.
        if (!userPrefs.isLoggedIn()) {

            Intent i = new Intent(this, WelcomeActivityNew.class);
            startActivity(i);
            finish();
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_package_new);
        recyclerView = (RecyclerView) findViewById(R.id.rv_package_list);

        // enqueue returns at once, so currency, set further down, is in place before onCreate
        // returns.
        loadPackages();
        findViewById(R.id.btn_bck).setOnClickListener(new BuySubscriptionPayPalBackListener(this));
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        // Shift mode is turned off here, which the BuySubscription screen does not do.
        BottomNavigationViewHelper.disableShiftMode(navigation);
        navigation.setSelectedItemId(R.id.navigation_buy);
        country = userPrefs.getCountry();
        // Country code "91" gives INR, compared ignoring case; any other stored value gives USD.
        if (country.equalsIgnoreCase("91"))
            currency = "INR";
        else
            currency = "USD";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position must be a valid index into packages, or get throws before either branch runs.
        selectedCredits = packages.get(position).getCredits();
        if (TextUtils.isEmpty(session.getMobile())) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so back presses and outside taps don't close it; the two buttons are
            // the way out.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_twobutton_layout);
            TextView textMessage = (TextView) dialog.findViewById(R.id.txt_message);
            TextView textHeader = (TextView) dialog.findViewById(R.id.txt_header);
            textHeader.setText("Alert");
            textMessage.setText("Update your phone no to proceed with payment");
            // The btn_positive button is labelled Cancel and the btn_negative button Settings.
            Button dialogButtonDismiss = (Button) dialog.findViewById(R.id.btn_positive);
            Button dialogButtonContinue = (Button) dialog.findViewById(R.id.btn_negative);
            dialogButtonDismiss.setText("Cancel");
            dialogButtonContinue.setText("Settings");
            dialogButtonDismiss.setOnClickListener(new PayPalDismissListener(this,dialog));
            dialogButtonContinue.setOnClickListener(new PayPalDialogContinueListener(this,dialog));
            dialog.show();

        } else {
            // For example, an amount of 499 becomes "499"; this branch runs only when a mobile
            // number is on record.
            amount = Integer.toString(packages.get(position).getAmount());

            setDefaultCountry(packages.get(position).getAmount());


        }
    }

    private void setDefaultCountry(int amount) {

        country = "USD";
    }
}
