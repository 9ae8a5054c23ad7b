/*
 * Runs a card purchase of credits through Stripe and the app's backend. On create it reads the
 * item code and credit count from the intent, picks INR or USD from the stored country, and at
 * once asks the backend for a payment intent; StripeKeyCallback fills keyId and stripe from that
 * reply. The card result comes back through onActivityResult to StripeResultCallback, which on
 * success sends the serialized intent to the backend through confirmPayment, and
 * PaymentResponseCallback finishes the flow. progressDialog is shared by all these callbacks, and
 * each one dismisses it only if it exists and is showing.
 */
package com.talrivan.mockrabbit;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.api.ApiService;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.CardMultilineWidget;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PaymentActivity extends BaseActivityNew {
    Button payButton;
    Button backButton;
    TextInputEditText nameInput, addressInput, cityInput, stateInput, countryInput;
    TextInputLayout nameLayout;
    CardMultilineWidget cardWidget;
    /**
     * Stays null until the backend's key reply arrives, so onActivityResult skips Stripe while it
     * is still null.
     */
    Stripe stripe;
    Card card;
    String itemCode;
    /**
     * Read from the "credits" extra; it is sent with the payment update and also picks which
     * purchase notification is shown and its text.
     */
    String credits;
    /**
     * Receives the client secret from the payment-intent reply and stays null until
     * StripeKeyCallback sets it.
     */
    String keyId;
    com.talrivan.mockrabbit.util.UserPrefs session2;
    Context context;
    ProgressDialog progressDialog;
    RelativeLayout addressLayout;

    /**
     * Stored country value. "91" selects INR and hides the address fields; any other value selects
     * USD.
     */
    String countryCode = "";
    String userEmail = "";
    /**
     * Set in onCreate before sendPayment runs, so the backend gets "INR" or "USD" rather than this
     * empty default.
     */
    String currency = "";

    /**
     * Holds the activity only weakly, so a pending Stripe result does not keep a closed screen in
     * memory. Each handler returns quietly once the activity has been collected.
     */
    private static final class StripeResultCallback implements ApiResultCallback<PaymentIntentResult> {
        private final WeakReference<PaymentActivity> activityRef;

        StripeResultCallback(PaymentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(@NonNull PaymentIntentResult result) {
            final PaymentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            final PaymentIntent paymentIntent = result.getIntent();
            final StripeIntent.Status status = paymentIntent.getStatus();
            // Succeeded and RequiresPaymentMethod are handled; any other status dismisses the
            // progress dialog and shows the status.
            if (status == StripeIntent.Status.Succeeded) {
                // The whole PaymentIntent is turned into JSON and passed on as the status
                // argument. The progress dialog stays up on purpose until PaymentResponseCallback
                // closes it.
                final Gson gson = new GsonBuilder().create();
                Log.i("TAG", "onSuccess:Payment " + status);
                activity.confirmPayment(gson.toJson(paymentIntent).trim());
            } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                // If Stripe reports no last error, requireNonNull throws a NullPointerException
                // here instead of showing this alert.
                activity.showAlert("Payment failed", Objects.requireNonNull(
                        paymentIntent.getLastPaymentError()).getMessage());
            } else {
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                // The alert shows the enum name, so a canceled intent appears as "Canceled".
                activity.showAlert("Payment not completed", String.valueOf(status));
            }
        }

        @Override
        public void onError(@NonNull Exception e) {
            final PaymentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Any Stripe error closes the dialog and shows the exception's own text in an alert.
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            Log.d("Error", e.toString());
            activity.showAlert("Error", e.toString());
        }
    }


    /**
     * Wraps the single item code in a one-element list, so an item code of "C10" is sent as
     * [{"id":"C10"}] along with the token, user id, mobile, email and currency. Only exceptions
     * thrown while building or enqueuing the call are caught here; the reply itself goes to
     * StripeKeyCallback.
     */
    private void sendPayment() {
        try {
            Map<String, Object> params = new HashMap<>();
            List<Map<String, Object>> items = new ArrayList<>();
            params.put("id", itemCode);
            items.add(params);
            String items_str = new Gson().toJson(items);
            ApiClients.getApiClient().create(ApiService.class).createPaymentIntent(session2.getToken(),
                    session2.getUserId(), session2.getMobile(), session2.getEmail(), currency, items_str).enqueue(new StripeKeyCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the purchase notice for exactly one credit, and tapping it opens WelcomeActivityNew.
     * It uses notification id 0, the same id as the other notices in this document, so each new
     * one replaces the last.
     */
    final void showOneCreditNotification()
    {
        Intent intent = new Intent(this,WelcomeActivityNew.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent that already
        // exists and updates it, instead of adding another one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        androidx.core.app.NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id));
        builder.setContentTitle("Mockrabbit purchase");
        builder.setContentText("Thank you for purchasing 1 credit. It has been credited to your account. Start practicing. ");
        builder.setAutoCancel(true);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(alarmSound);
        NotificationCompat.BigTextStyle bigtextstyle =  new NotificationCompat.BigTextStyle();
        bigtextstyle.bigText("Thank you for purchasing 1 credit. It has been credited to your account. Start practicing. ");
        builder.setStyle(bigtextstyle);
        builder.setContentIntent(pendingIntent);
        builder.setContentInfo("Mockrabbit");
        int color = getResources().getColor(R.color.colorPrimary);
        builder.setColor(color);
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.app_icon);
        builder.setLargeIcon(bitmap);
        builder.setSmallIcon(R.mipmap.notification);
        // Lights and priority only take effect before Android 8. From Android 8 on, the channel
        // set up below controls them.
        builder.setLights(Color.RED,1000,300);
        builder.setPriority(2);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8 on. Creating a channel whose id already exists makes
        // no duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "FCM";
            String Description = "Firebase Cloud Messaging";
            String channelId = getString(R.string.notification_channel_id);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.setDescription(Description);
            mChannel.setShowBadge(true);
            mChannel.canShowBadge();
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});

            {

                notificationManager.createNotificationChannel(mChannel);
            }
        }
        notificationManager.notify(0, builder.build());
        Notification notification = builder.build();

        // Looks up the mipmap "appiconsmall" by name. getIdentifier returns 0 when it is absent,
        // and then nothing runs. Otherwise that view is hidden in each non-null RemoteViews of the
        // Notification built just above, and any exception is only printed.
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int i = getResources().getIdentifier("appiconsmall", "mipmap", getPackageName());
                if (i != 0) {
                    if (notification.contentIntent != null ) {
                        notification.contentView.setViewVisibility(i, View.INVISIBLE);
                    }
                    if (notification.headsUpContentView != null) {
                        notification.headsUpContentView.setViewVisibility(i, View.INVISIBLE);
                    }

                    if (notification.bigContentView != null)
                        notification.bigContentView.setViewVisibility(i, View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same notice as the one-credit version, with the count put into the text. For example,
     * credits "5" gives "Thank you for purchasing 5 credits...". It also posts under id 0, so the
     * two versions replace each other.
     */
    final void showCreditsNotification()
    {
        Intent intent = new Intent(this,WelcomeActivityNew.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        androidx.core.app.NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id));
        builder.setContentTitle("Mockrabbit purchase");
        builder.setContentText("Thank you for purchasing "+credits+" credits. It has been credited to your account. Start practicing. ");
        builder.setAutoCancel(true);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(alarmSound);
        NotificationCompat.BigTextStyle bigtextstyle =  new NotificationCompat.BigTextStyle();
        bigtextstyle.bigText("Thank you for purchasing "+credits+" credits. It has been credited to your account. Start practicing. ");
        builder.setStyle(bigtextstyle);
        builder.setContentIntent(pendingIntent);
        builder.setContentInfo("Mockrabbit");
        int color = getResources().getColor(R.color.colorPrimary);
        builder.setColor(color);
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.app_icon);
        builder.setLargeIcon(bitmap);
        builder.setSmallIcon(R.mipmap.notification);
        builder.setLights(Color.RED,1000,300);
        builder.setPriority(2);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "FCM";
            String Description = "Firebase Cloud Messaging";
            String channelId = getString(R.string.notification_channel_id);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.setDescription(Description);
            mChannel.setShowBadge(true);
            mChannel.canShowBadge();
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});

            {

                notificationManager.createNotificationChannel(mChannel);
            }
        }
        notificationManager.notify(0, builder.build());
        Notification notification = builder.build();

        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int i = getResources().getIdentifier("appiconsmall", "mipmap", getPackageName());
                if (i != 0) {
                    if (notification.contentIntent != null ) {
                        notification.contentView.setViewVisibility(i, View.INVISIBLE);
                    }
                    if (notification.headsUpContentView != null) {
                        notification.headsUpContentView.setViewVisibility(i, View.INVISIBLE);
                    }

                    if (notification.bigContentView != null)
                        notification.bigContentView.setViewVisibility(i, View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The payment-intent request starts before the pay button gets its listener, so stripe and
     * keyId have time to arrive before a tap. Until the reply comes, both stay null.
     */
    private void setupPayButton() {
        sendPayment();
        payButton.setOnClickListener(new PaymentClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Let Stripe resolve the payment result
        if (stripe != null) stripe.onPaymentResult(requestCode, data, new StripeResultCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        context = this;
        Intent myReceiver = getIntent();
        itemCode = myReceiver.getStringExtra("item_code");
        credits = myReceiver.getStringExtra("credits");
        Log.d("credits", credits);
        Log.d("item_code", itemCode);
        session2 = new com.talrivan.mockrabbit.util.UserPrefs(getApplicationContext());
        countryCode = session2.getCountry();
         userEmail = session2.getCountryCode();
        payButton = findViewById(R.id.btn_save);
        nameInput = findViewById(R.id.edit_name);
        addressInput =findViewById(R.id.edit_address);
        cityInput =findViewById(R.id.edit_city);
        stateInput =findViewById(R.id.edit_State);
        countryInput =findViewById(R.id.edit_Country);
        nameLayout = findViewById(R.id.textinputname);
        backButton = findViewById(R.id.btn_bck);
        backButton.setOnClickListener(new PaymentBackListener(this));

        cardWidget = findViewById(R.id.cardInputWidget);
        addressLayout = findViewById(R.id.rrAddress);

        // currency has to be decided here because setupPayButton below sends it to the backend
        // right away.
        if(countryCode.equalsIgnoreCase("91"))
        {
            currency = "INR";
            addressLayout.setVisibility(View.GONE);
        }
        else
        {
            currency = "USD";
            addressLayout.setVisibility(View.VISIBLE);
            countryInput.setText(session2.getCountryName());
        }

        setupPayButton();
    }

    /**
     * status holds the JSON of the succeeded PaymentIntent, and it is posted together with the
     * credit count. This catch covers only failures before the call is enqueued; every reply or
     * network failure goes to PaymentResponseCallback.
     */
    private void confirmPayment(String status)
    {
        try {
            ApiClients.getApiClient().create(ApiService.class).updateClientPayment(session2.getToken(),
                    session2.getUserId(),credits, status).enqueue(new PaymentResponseCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
    /**
     * String.valueOf logs "null" for a missing message. The "Ok" button has no listener, so it
     * only closes the dialog.
     */
    private void showAlert(@NonNull String title, @Nullable String message) {
        Log.d("data", String.valueOf(message));
        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message);
        builder.setPositiveButton("Ok", null);
        builder.create().show();
    }
}
