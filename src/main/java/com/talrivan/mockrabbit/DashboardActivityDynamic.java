/*
 * Home screen for a signed-in user. Each time it returns to the foreground with a network
 * connection, it shows a blocking spinner and requests the dashboard, passing the reply to
 * DashboardResponseCallback. Audio and storage permissions are requested with code 200. When the
 * result shows all three granted and recordAttempts is above zero, recordSession sends a
 * timestamped interview request to InterviewCallback. Listener and callback classes are built with
 * the activity itself, and the back key is intercepted by an exit confirmation dialog.
 */
package com.talrivan.mockrabbit;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.api.ApiService;
import com.talrivan.mockrabbit.model.QuestionDetail;
import com.talrivan.mockrabbit.receiver.NetworkReceiver;
import com.talrivan.mockrabbit.util.BottomNavigationViewHelper;
import com.talrivan.mockrabbit.util.UserPrefs;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DashboardActivityDynamic extends BaseActivityNew {

    ArrayList<QuestionDetail> interviews=new ArrayList<>();

    int experienceQuestions=0,technicalQuestions=0;

    // UI Components
    TextView nameText;
    TextView positionText;
    TextView messageText1;
    TextView messageText2;
    RelativeLayout bottomLayout;
    LinearLayout newLayout;
    Button startInterviewButton;
    Animation slideUpAnimation;

    // User session
    UserPrefs session;
    String status="";
    /**
     * Replaced in onCreate by the "usertype" intent extra, which becomes null when the launching
     * intent lacks it.
     */
    String usertype="";

    /**
     * recordAttempts gates the session request after a permission grant: at its default of 0, a
     * full grant alone starts nothing.
     */
    int programQuestions=0,recordAttempts=0,skillQuestions=0;

    // Permissions
    final boolean checkPermissions() {
        int readStorageResult = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);
        int recordAudioResult = ContextCompat.checkSelfPermission(getApplicationContext(), RECORD_AUDIO);
        int writeStorageResult = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all three
        // are granted; one denial gives -1 and two give -2.
        return  readStorageResult + recordAudioResult + writeStorageResult == PackageManager.PERMISSION_GRANTED;
    }

    // Progress Bar
    ProgressDialog progressDialog;

    // Buttons
    RelativeLayout referFriendLayout;
    RelativeLayout buyCreditLayout;
    RelativeLayout performanceLayout;


    // Load dashboard
    private void load() {
        try {
            // A new spinner is made only when none is showing, so repeated onResume calls during a
            // pending load do not stack dialogs.
            if (progressDialog==null || !progressDialog.isShowing()){
                progressDialog = new ProgressDialog(this);
                String message = "Please wait while we are loading...";
                progressDialog.setMessage(message);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // Not cancelable, so the back key cannot close it; it stays until code dismisses
                // it.
                progressDialog.setCancelable(false);
                progressDialog.show();}

            ApiService apiService = ApiClients.getApiClient().create(ApiService.class);
            // The request is asynchronous; the reply arrives later in DashboardResponseCallback,
            // which is given this activity.
            apiService.getClientDashboard( session.getToken(),session.getUserId()).enqueue(new DashboardResponseCallback(this));

            } catch (Exception ex) {
             ex.printStackTrace();
        }
    }

    // Request an interview session stamped with the current date and time
    final void recordSession(){
        String params=null;
        try{
            Date c = Calendar.getInstance().getTime();
            // The request is stamped with device-local time in a fixed 24-hour pattern; if
            // formatting throws, params stays null and is passed on as null.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formattedDate = df.format(c);
            params=formattedDate;}
        catch (Exception ex){
            ex.printStackTrace();
        }

        try {

                    ApiService apiService = ApiClients.getApiClient().create(ApiService.class);
                    // The token, user id and timestamp go out together; a failure while building
                    // the call is only logged.
                    apiService.getClientInterviewQa(session.getToken(),session.getUserId(),params).enqueue(new InterviewCallback(this));


        } catch (Exception e) {
            Log.d("Errornana",e.toString());
        }
    }

    final void requestPermissions() {
        // Code 200 is what onRequestPermissionsResult matches on, and this array order fixes each
        // permission's index in grantResults.
        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{RECORD_AUDIO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, 200);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

            switch (requestCode) {
                case 200:
                    // An empty result array means the request was interrupted, so it is treated as
                    // neither a grant nor a denial.
                    if (grantResults.length > 0) {
                        // Indices follow the request order: 0 is audio, 1 is read storage and 2 is
                        // write storage.
                        boolean recordAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                        boolean storageAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                        boolean writeStorageAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                        if (recordAccepted & storageAccepted & writeStorageAccepted){
                            if (recordAttempts>0){
                                recordSession();
                            }
                        }
                        else {
                            Toast.makeText(DashboardActivityDynamic.this, "Permission Denied, You cannot access take interview.", Toast.LENGTH_LONG).show();
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // On API 23 and above, if the system still allows an explanation,
                                // a confirm dialog offers to ask again through
                                // PermissionRationaleListener.
                                if (shouldShowRequestPermissionRationale(RECORD_AUDIO)) {
                                    showConfirmDialog("You need to allow access the permissions",new PermissionRationaleListener(this));
                                    return;
                                }
                            }
                        }
                    } else {
                        Toast.makeText(DashboardActivityDynamic.this, "Please grant permission to record", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }

    }

    @Override
    public void onBackPressed() {
        try{
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_twobutton_layout);


            TextView headerTxt=(TextView) dialog.findViewById(R.id.txt_header);
            headerTxt.setText("Alert");

            TextView alertTxt=(TextView)dialog.findViewById(R.id.txt_message);
            alertTxt.setText("Are you sure you want to exit App?");

            // btn_positive is labeled Cancel and only closes the dialog; btn_negative is labeled
            // OK and leaves the app.
            Button cancel=(Button)dialog.findViewById(R.id.btn_positive);
            cancel.setText("Cancel");

            cancel.setOnClickListener(new DialogDismissListener(this, dialog));

            Button ok=(Button)dialog.findViewById(R.id.btn_negative);
            ok.setText("OK");

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This calls the superclass back handling directly; calling this.onBackPressed
                    // would just open another confirmation dialog.
                    DashboardActivityDynamic.super.onBackPressed();
                }
            });
            dialog.show();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_dashboard_new_dynamic);
        // session is created here, before onResume runs load(), which reads the token and user id
        // from it.
        session = new UserPrefs(getApplicationContext());
        Intent intent=getIntent();
        usertype=intent.getStringExtra("usertype");
        referFriendLayout=(RelativeLayout)findViewById(R.id.fab);
        newLayout=(LinearLayout) findViewById(R.id.ll_new);
        nameText=(TextView)findViewById(R.id.txt_name);
        positionText=(TextView)findViewById(R.id.txt_position);
        messageText1=(TextView)findViewById(R.id.txt_message1);
        messageText2=(TextView)findViewById(R.id.txt_message2);
        buyCreditLayout=(RelativeLayout)findViewById(R.id.btn_buy_credit);
        performanceLayout=(RelativeLayout)findViewById(R.id.btn_performance);
        startInterviewButton=(Button)findViewById(R.id.btn_start_interview);
        referFriendLayout.setOnClickListener(new ReferFriendClickListener(this));
        findViewById(R.id.btn_buy_credit).setOnClickListener(new BuySubscriptionClickListener(this));
        performanceLayout.setOnClickListener(new PerformanceClickListener(this));

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        BottomNavigationViewHelper.configure(navigation);
        // The listener field is already set because field initializers run at construction, before
        // onCreate, so selecting home here goes through it.
        navigation.setSelectedItemId(R.id.navigation_home);

        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.item_slideup);
        startInterviewButton.setOnClickListener(new StartInterviewListener(this));
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new DashboardNavListener(this);

    @Override
    protected void onResume() {
        super.onResume();
        // The dashboard reloads on every return to the foreground, but offline no request is made
        // and no spinner appears.
        if(NetworkReceiver.isNetworkAvailable(this)){load();}
    }

    // Show a message dialog, falling back to a toast
    public void showMessageDialog(String  message, Context context){
        try
        {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so only the OK handler, DashboardDialogListener, closes it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_message_layout);


            TextView headerTxt=(TextView) dialog.findViewById(R.id.txt_header);
            headerTxt.setText("Message");

            TextView alertTxt=(TextView)dialog.findViewById(R.id.txt_message);
            alertTxt.setText(message);

            Button ok=(Button)dialog.findViewById(R.id.btn_ok);
            ok.setText("OK");

            ok.setOnClickListener(new DashboardDialogListener(this, dialog));
            dialog.show();

        }catch(Exception ex){
            // If building or showing the dialog fails, the same text is shown as a short toast,
            // and a toast failure is only logged.
            ex.printStackTrace();
            try {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }catch (Exception ex1){
                ex1.printStackTrace();
            }
        }
    }

    // Confirmation dialog with OK and Cancel
    private void showConfirmDialog(String msg,DialogInterface.OnClickListener positiveListener){
        final AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(DashboardActivityDynamic.this);
        // Cancel has no listener, so it only closes the dialog; OK runs the given listener.
        dialogBuilder.setMessage(msg).setPositiveButton("OK",positiveListener).setNegativeButton("Cancel",null).create().show();
    }

}
