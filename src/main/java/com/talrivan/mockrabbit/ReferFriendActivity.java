/*
 * Refer-a-friend screen that makes two requests in a row. uploadContacts shows a spinner and
 * records the filled e-mail fields as references with the user's token and id; ReferCallback then
 * calls sendInvites, which sends the invitation text to the same addresses through the SMS client,
 * handled by ReferFriendCallback. getReferences builds the comma-separated list for both calls,
 * and progressDialog is shared with the callbacks.
 */
package com.talrivan.mockrabbit;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.api.ApiService;

import java.util.ArrayList;
import java.util.List;

/**
 * Refer-a-friend screen: up to three e-mail addresses are recorded on the server as references,
 * then an invitation is sent to them through the message gateway.
 */
public class ReferFriendActivity extends BaseActivityNew {
    /**
     * Three optional address fields; getReferences reads them in this order.
     */
    EditText emailField, emailField1, emailField2;
    Button backButton, submitButton;
    ProgressDialog progressDialog;
    /**
     * The server's reply to the invitation, shown if the text message sent after it fails.
     */
    String inviteReply = "";

    /**
     * The filled fields joined with commas, e.g. "a@x.com,b@y.com".
     */
    private String getReferences() {
        List<String> references = new ArrayList<>();
        for (EditText field : new EditText[]{emailField, emailField1, emailField2}) {
            String text = field.getText().toString().trim();
            if (!TextUtils.isEmpty(text))
                references.add(text);
        }
        return TextUtils.join(",", references);
    }

    /**
     * Shows a non-cancelable spinner and records the references. ReferCallback continues with
     * sendInvites on success.
     */
    void uploadContacts() {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait while we are loading....");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Token and user id come from the session held by BaseActivityNew; the reply arrives
            // asynchronously in ReferCallback.
            ApiClients.getApiClient().create(ApiService.class).inviteFriends(session.getToken(), session.getUserId(), getReferences())
                    .enqueue(new ReferCallback(this));
        } catch (Exception e) {
            // If building or queueing the call throws, the spinner is closed here, since no
            // callback will run.
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /**
     * Sends the invitation text to the references through the message gateway. ReferFriendCallback
     * handles the reply.
     */
    void sendInvites() {
        try {
            String message = "You are invited to practise your job interviews with " + getString(R.string.app_name) + ".";
            // The address list is read again from the fields as they are when this runs, not taken
            // from the uploaded request.
            ApiClients.getSmsClient().create(ApiService.class)
                    .sendHttpSms("4", getReferences(), "YOUR_SMS_AUTH_KEY", "MRABBT", "0", message)
                    .enqueue(new ReferFriendCallback(this));
        } catch (Exception e) {
            // A failure before the SMS call is queued closes the spinner left open from
            // uploadContacts.
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_friend);
        emailField = (EditText) findViewById(R.id.et_email);
        emailField1 = (EditText) findViewById(R.id.et_email1);
        emailField2 = (EditText) findViewById(R.id.et_email2);
        backButton = (Button) findViewById(R.id.btn_bck);
        submitButton = (Button) findViewById(R.id.btn_submit);

        backButton.setOnClickListener(new ReferFriendBackListener(this));
        // A click on submit goes through ReferSubmitListener, which decides when uploadContacts
        // runs.
        submitButton.setOnClickListener(new ReferSubmitListener(this));
    }
}
