/*
 * Shows the credit packages a logged-in user can buy. onCreate checks login first, then picks a
 * currency from the stored country code. It shows a blocking spinner and asks the server for
 * payment info with the session token and user id, passing the reply to BuySubscriptionCallback.
 * It also wires the back button and the bottom navigation, with this screen's item marked. Tapping
 * a package records its credits in selectedCredits. When no mobile number is stored, the tap also
 * opens a two-button dialog whose buttons are handled by listener classes that receive this
 * activity and the dialog.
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
import com.talrivan.mockrabbit.util.UserPrefs;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

public class BuySubscription extends BaseActivityNew implements ItemClickListener {
    RecyclerView recyclerView;
    SubscriptionAdapter adapter;
    UserPrefs userPrefs;
    /**
     * Indexed by the tapped adapter position in onItemClick; it starts empty, so a tap at any
     * position throws until entries are added.
     */
    List<CreditPackage> packages = new ArrayList<>();
    ProgressDialog progressDialog;
    /**
     * Credits of the last tapped package; 0 until a package is tapped.
     */
    int selectedCredits = 0;
    /**
     * Empty until onCreate sets it to "INR" or "USD".
     */
    String currency = "";
    String country;
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener
            = new BuySubscriptionNavListener(this);

    private void loadPackages() {

        try {

            // The spinner is not cancelable, so the user can't close it. The catch below is what
            // clears it if building or queueing the request throws.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait while we are loading....");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // session is created in BaseActivityNew.onCreate, so this must run after
            // super.onCreate. enqueue returns at once and the reply goes to
            // BuySubscriptionCallback.
            ApiClients.getApiClient().create(ApiService.class).getPaymentInfo(session.getToken(), session.getUserId())
                    .enqueue(new BuySubscriptionCallback(this));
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
        // The login check runs before super.onCreate. A logged-out user is sent to the welcome
        // screen and onCreate returns, so no package request is sent.
        userPrefs = new UserPrefs(this);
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
        country = userPrefs.getCountry();
        // Country code "91" gives INR, compared ignoring case; any other stored value gives USD.
        if (country.equalsIgnoreCase("91"))
            currency = "INR";
        else
            currency = "USD";
        loadPackages();
        findViewById(R.id.btn_bck).setOnClickListener(new BuySubscriptionBackListener(this));
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        navigation.setSelectedItemId(R.id.navigation_buy);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position must be a valid index into packages, or get throws before any dialog is built.
        BuySubscription.this.selectedCredits = BuySubscription.this.packages.get(position).getCredits();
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
            // The btn_positive button is labelled Cancel and the btn_negative button Settings; the
            // listener classes follow the labels, not the ids.
            Button dialogButtonDismiss = (Button) dialog.findViewById(R.id.btn_positive);
            Button dialogButtonContinue = (Button) dialog.findViewById(R.id.btn_negative);
            dialogButtonDismiss.setText("Cancel");
            dialogButtonContinue.setText("Settings");
            dialogButtonDismiss.setOnClickListener(new BuySubscriptionDismissListener(this, dialog));
            dialogButtonContinue.setOnClickListener(new BuySubscriptionProfileListener(this,dialog));
            dialog.show();

        }
    }

}
