/*
 * Shows one payment receipt from intent extras and can save it as a PDF. onCreate reads the extras
 * into fields and then calls initViews, which formats amount, date and time into the views and
 * wires the buttons; the order matters because the formatting reads those fields. A granted
 * permission result with request code 2 calls downloadReceipt, which renders the scroll view to a
 * PDF and hands the outcome to PaymentReceiptDownloadCallback. showDownloadNotification posts a
 * notice that opens a saved file.
 */
package com.talrivan.mockrabbit;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.talrivan.mockrabbit.util.DateFormatter;
import com.gkemon.XMLtoPdf.PdfGenerator;

import java.io.File;

public class PaymentReceiptActivity extends com.talrivan.mockrabbit.BaseActivityNew {
    Button backButton, saveButton;
    TextView nameText, titleText, amountText, dateText, timeText, transactionText;
    ImageView iconView;
    Context context;
    ScrollView scrollView;
    /**
     * Filled from the extras "id", "amount", "created", "name" and "cur". getStringExtra gives
     * null for any key that is missing.
     */
    String receiptId, amount, created, name, currency;


    /**
     * Notifies that the receipt was saved. Tapping the notification asks the system to view the
     * given file, shared through the app's FileProvider, with the PDF MIME type.
     */
    final void showDownloadNotification(String file)
    {
        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_VIEW);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");


        // The authority must match a FileProvider declared for this package, and the file must lie
        // inside its configured paths. Otherwise getUriForFile throws IllegalArgumentException,
        // which is not caught in this method.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(file));
        intent.setDataAndType(uri, mimeType);
        // The read grant lets the chosen viewer open the content URI without any storage
        // permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        androidx.core.app.NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id));
        builder.setContentTitle("Mockrabbit download");
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.bigText("Your Download has been completed Successfully!");
        builder.setStyle(bigStyle);
        builder.setContentText("Your Download has been completed Successfully!");
        builder.setAutoCancel(true);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(alarmSound);
        // This second style replaces the one set a few lines above; both carry the same text.
        NotificationCompat.BigTextStyle bigtextstyle =  new NotificationCompat.BigTextStyle();
        bigtextstyle.bigText("Your Download has been completed Successfully!");
        builder.setStyle(bigtextstyle);
        builder.setContentIntent(pendingIntent);
        builder.setContentInfo("MockRabbit");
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
        // Id 0 is also used by the purchase notices in PaymentActivity, so these notices replace
        // one another.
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

    final void downloadReceipt() {
        // The icon and title are made visible before capture so that they appear in the rendered
        // PDF.
        iconView.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        // The scroll view is captured on a 2000 by 2000 page. A receipt id of "pi_1" gives the
        // file name "mr_receipt_pi_1" in the "Download" folder, and the file is not opened
        // afterwards.
        PdfGenerator.Build pdf = PdfGenerator.getBuilder().setContext(this).fromViewSource().fromView(scrollView).setCustomPageSize(2000, 2000).setFileName("mr_receipt_" + receiptId);
        pdf.setFolderName("Download");
        pdf.openPDFafterGeneration(false);
        pdf.build(new PaymentReceiptDownloadCallback(this));
    }

    final void initViews() {
        backButton = findViewById(R.id.btn_bck);
        nameText = findViewById(R.id.tvName);
        titleText = findViewById(R.id.textTop1);
        iconView = findViewById(R.id.imageicon);
        amountText = findViewById(R.id.tvAmount);
        dateText = findViewById(R.id.tvDate);
        timeText = findViewById(R.id.tvTime);
        transactionText = findViewById(R.id.tvTra);
        saveButton = findViewById(R.id.btn_save);
        scrollView = findViewById(R.id.sc_scroll);


        Log.d("amount", amount);
        // A null currency or amount also throws here, and the exception is swallowed in the same
        // way as a malformed number.
        try {
            // INR amounts are in hundredths. For example, "123456" shows as "INR 1,234.56". A
            // non-integer string throws and leaves the remaining fields empty.
            if (currency.equalsIgnoreCase("INR")){
                int amountInt = Integer.parseInt(amount);
                final String rupee2 = String.valueOf(amountInt/100.0);
                final double rupee = Double.valueOf(rupee2);
                String amountFormatted = String.format("%,.2f", rupee);
                amountText.setText(currency+" "+amountFormatted);
            }
            else
            {
                // Other currencies are divided as floats and shown the same way. For example, "1999"
                // shows as "USD 19.99", and "100000" shows as "USD 1,000.00".
                float amountInt = Float.parseFloat(amount)/100;
                amountText.setText(currency+" " +String.format("%,.2f", amountInt));
            }
            // Date and time both come from the single converted value, so they always describe the
            // same moment.
            String converted = DateFormatter.convert(created);
            dateText.setText(DateFormatter.toDate(converted));
            timeText.setText(DateFormatter.toTime(converted));
            nameText.setText(name);
            transactionText.setText(receiptId);

        }
        catch (Exception e)
        {
            // Malformed receipt data leaves the remaining fields empty
        }
        // The listeners are set outside the try, so both buttons still work when the receipt data
        // fails to format.
        backButton.setOnClickListener(new PaymentReceiptBackListener(this));
        saveButton.setOnClickListener(new PaymentReceiptStoragePermissionListener(this));
    }

    private void readIntentExtras() {
        Intent myIntent = getIntent();
        // A failure here is ignored, and any field not yet read stays null.
        try {

            name = myIntent.getStringExtra("name");
            amount = myIntent.getStringExtra("amount");
            created = myIntent.getStringExtra("created");
            receiptId = myIntent.getStringExtra("id");
            currency = myIntent.getStringExtra("cur");
        }
        catch (Exception e)
        {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_receipt);
        context = this;
        // The extras must be read before initViews, because initViews formats them straight away.
        readIntentExtras();
        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 is handled, and only its first result is checked.
        if (requestCode == 2) {

            // A denied request, or an empty result array from a cancelled request, does nothing;
            // the user has to tap save again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                downloadReceipt();
            }
        }
    }
}
