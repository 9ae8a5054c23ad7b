/*
 * Builds the sign-in form, checks its two fields and sends them through the Retrofit ApiService
 * together with the device's ANDROID_ID and the picker's country code. The click, editor, touch
 * and link listeners each get this fragment and call back into its package-private members, which
 * is why the fields carry no access modifier. While a request runs, the submit button is swapped
 * for the progress view. Every path that ends a request, whether the offline dialog or the server
 * reply, has to swap them back.
 */
package com.talrivan.mockrabbit.register;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.hbb20.CountryCodePicker;
import com.talrivan.mockrabbit.R;
import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.api.ApiService;
import com.talrivan.mockrabbit.receiver.NetworkReceiver;
import com.talrivan.mockrabbit.util.Dialogs;
import com.talrivan.mockrabbit.util.ToastHelper;
import com.talrivan.mockrabbit.util.UserPrefs;

/**
 * Sign in page (page 1 of RegisterActivity). The reply is handled by RegisterResponseCallback.
 */
public class RegisterFragment extends Fragment {

    UserPrefs session;
    EditText userNameEdit, passwordEdit;
    CountryCodePicker countryPicker;
    /**
     * Toggled against submitButton: it is visible while a request or the offline pause runs, and
     * hidden again when the form is restored.
     */
    View progressView;
    Button submitButton;
    TextView forgotPasswordLink, signUpLink;
    // 1: password hidden, 0: shown
    int passwordMaskState = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signin, container, false);
        session = new UserPrefs(getActivity());
        userNameEdit = (EditText) view.findViewById(R.id.et_username);
        passwordEdit = (EditText) view.findViewById(R.id.et_login_password);
        countryPicker = (CountryCodePicker) view.findViewById(R.id.ccp_login);
        progressView = view.findViewById(R.id.progress);
        submitButton = (Button) view.findViewById(R.id.btn_login);
        forgotPasswordLink = (TextView) view.findViewById(R.id.txt_forgot_password);
        signUpLink = (TextView) view.findViewById(R.id.txt_signup);

        submitButton.setOnClickListener(new SubmitClickListener(this));
        passwordEdit.setOnEditorActionListener(new EditorActionHandler(this));
        passwordEdit.setOnTouchListener(new PasswordToggleListener(this));
        userNameEdit.setOnTouchListener(new HideKeyboardTouchListener(this));
        forgotPasswordLink.setOnClickListener(new ForgotPasswordClickListener(this));
        signUpLink.setOnClickListener(new BackToFirstStepListener(this));

        // Ask for the phone state permission (code 200).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
                && shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
            // The explanation dialog appears only on API 23 and up, only while the permission is
            // not yet granted, and only when the system reports that a rationale should be shown;
            // its OK button makes the actual request.
            new AlertDialog.Builder(getActivity())
                    .setTitle("Permission")
                    .setMessage("MockRabbit needs the phone state permission to identify this device.")
                    .setPositiveButton("OK", new SignInPermissionRequestListener(this))
                    .show();
        }
        return view;
    }

    void submitForm() {
        String userName = userNameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            userNameEdit.setError("Enter your email or phone number");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            passwordEdit.setError("Enter your password");
            return;
        }
        ToastHelper.hideKeyboard(getActivity());
        // When offline, no request is made. Dialogs.show hides submitButton itself, and the
        // callback attached after the dialog opens is still used, because the dialog reads it only
        // when OK is tapped.
        if (!NetworkReceiver.isNetworkAvailable(getActivity())) {
            // OK shows the progress view, then a message dialog, whose OK calls refreshAfterDialog().
            Dialogs.show(getActivity(), submitButton).setCallback(new SignInLoadingCallback(this));
            return;
        }
        // The button is hidden before enqueue so it cannot be tapped again while this request is
        // pending; restoring it is left to the reply handling.
        submitButton.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        // ANDROID_ID needs no runtime permission, so this line works whether or not
        // READ_PHONE_STATE was granted.
        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        ApiClients.getApiClient().create(ApiService.class)
                .signIn(userName, password, deviceId, "", countryPicker.getSelectedCountryCode())
                .enqueue(new RegisterResponseCallback(this));
    }

    void refreshAfterDialog() {
        progressView.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
    }
}
