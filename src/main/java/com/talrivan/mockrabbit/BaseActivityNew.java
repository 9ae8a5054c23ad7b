package com.talrivan.mockrabbit;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.api.ApiService;
import com.talrivan.mockrabbit.receiver.NetworkReceiver;
import com.talrivan.mockrabbit.util.UserPrefs;

/**
 * Base for the app's screens. Its onCreate builds the shared no-internet dialog, registers a
 * network receiver on the application context and installs the crash handler. Its onResume repeats
 * a request every time.
 */
public class BaseActivityNew extends AppCompatActivity {

    /**
     * This is static, so one handler instance is shared by every activity built on this class.
     */
    private static Thread.UncaughtExceptionHandler crashHandler = new CrashHandler();
    private BroadcastReceiver networkReceiver;
    /**
     * Set in onCreate just before crashHandler becomes the default; CrashHandler hands on to it.
     */
    static Thread.UncaughtExceptionHandler defaultExceptionHandler;
    /**
     * true dismisses the shared dialog and false shows it. An exception here, such as a
     * NullPointerException before any onCreate has built the dialog, is printed and swallowed.
     */
    public static void updateNoInternetDialog(boolean connected){
        try {
            if(connected)
                noInternetDialog.dismiss();
            else
                noInternetDialog.show();
        }catch (Exception e){e.printStackTrace();}
    }
    Base base;
    UserPrefs session;
    /**
     * This is static, so each onCreate replaces it with a dialog bound to the newest activity.
     */
    static AlertDialog noInternetDialog;
    /**
     * It only registers on API 23 and up. unregisterNetworkReceiver uses the same check so the two
     * stay paired.
     */
    private void registerNetworkReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getApplicationContext().registerReceiver(networkReceiver,
                    new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }
    /**
     * Sends the stored token and version "30". Any exception while issuing the call is printed and
     * dropped.
     */
    void checkForUpdate(){
        try {
            ApiClients.getAdminClient().create(ApiService.class).checkAppUpdate(session.getToken(), Integer.toString(30))
                    .enqueue(new BaseApiCallback(this));
        }catch (Exception e){e.printStackTrace();}
    }

    protected void unregisterNetworkReceiver() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // registered on the application context, so it has to be removed there
                getApplicationContext().unregisterReceiver(networkReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        // session must exist before onResume calls checkForUpdate and before subclasses use it
        // after super.onCreate.
        session=new UserPrefs(this);
        base=new Base();
        base.attachBaseContext(this);
        // Create the receiver before registerNetworkReceiver, which passes this field.
        networkReceiver = new NetworkReceiver();
        registerNetworkReceiver();
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("This App needs Internet Connection. Please connect to internet to resume.")
                .setCancelable(false);
        noInternetDialog = builder.create();


        noInternetDialog.setTitle("No Internet");
        // The current default is saved before crashHandler replaces it, unless it already is crashHandler.
        if (Thread.getDefaultUncaughtExceptionHandler() != crashHandler) {
            defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);


    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        unregisterNetworkReceiver();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Runs on every resume, so the request repeats each time the screen returns to the
        // foreground.
        checkForUpdate();
    }
}
