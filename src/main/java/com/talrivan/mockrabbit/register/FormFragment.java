/*
 * Sign up page of RegisterActivity. onCreateView finds the fields, attaches listener classes for
 * submit, the keyboard action, the password toggle, hiding the keyboard and switching to sign in,
 * and slides the form in; when the slide ends, onAnimationFinished asks for the phone state
 * permission. submit checks the fields in order, checks the network, swaps the form for the
 * loading view and queues signUp, whose reply goes to LoginResponseCallback. reload puts the form
 * back and submits again when a connection exists.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
 * Sign up page (page 0 of RegisterActivity). The reply is handled by LoginResponseCallback.
 */
public class FormFragment extends Fragment {

    /**
     * Created in onCreateView from the host activity; used by the listener and callback classes.
     */
    UserPrefs session;
    EditText firstNameInput, lastNameInput, emailInput, phoneInput, passwordField;
    CountryCodePicker countryPicker;
    View loadingView, formView;
    Button submitButton;
    TextView loginLink;
    // 1: password hidden, 0: shown
    int passwordState = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup, container, false);
        session = new UserPrefs(getActivity());
        firstNameInput = (EditText) view.findViewById(R.id.et_first_name);
        lastNameInput = (EditText) view.findViewById(R.id.et_last_name);
        emailInput = (EditText) view.findViewById(R.id.et_email);
        phoneInput = (EditText) view.findViewById(R.id.et_phone);
        passwordField = (EditText) view.findViewById(R.id.et_password);
        countryPicker = (CountryCodePicker) view.findViewById(R.id.ccp);
        loadingView = view.findViewById(R.id.ll_loading);
        formView = view.findViewById(R.id.ll_form);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        loginLink = (TextView) view.findViewById(R.id.txt_login);

        submitButton.setOnClickListener(new SignUpSubmitClickListener(this));
        passwordField.setOnEditorActionListener(new EditorActionListener(this));
        passwordField.setOnTouchListener(new PasswordToggleTouchListener(this));
        formView.setOnTouchListener(new SignUpHideKeyboardTouchListener(this));
        loginLink.setOnClickListener(new RegisterTabClickListener(this));

        // AnimationEndListener calls back when the slide ends, which starts the permission prompt.
        Animation slideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slideup);
        slideUp.setAnimationListener(new AnimationEndListener(this));
        formView.startAnimation(slideUp);
        return view;
    }

    /**
     * Lets the animation listener skip its work when the fragment is no longer added, since
     * getActivity may then be null.
     */
    boolean shouldIgnoreAnimationEnd() {
        return !isAdded();
    }

    // Once the form is in place, ask for the phone state permission (code 200).
    void onAnimationFinished() {
        // Runtime permissions exist only from Android M on, so older versions skip the prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // The dialog only explains; PermissionRequestListener makes the request, with code 200
            // per the comment above.
            new AlertDialog.Builder(getActivity())
                    .setTitle("Permission")
                    .setMessage("MockRabbit needs the phone state permission to identify this device.")
                    .setPositiveButton("OK", new PermissionRequestListener(this))
                    .show();
        }
    }

    void submit() {
        String firstName = firstNameInput.getText().toString().trim();
        String lastName = lastNameInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        // Not trimmed, so leading and trailing spaces count as part of the password.
        String password = passwordField.getText().toString();
        // Fields are checked top to bottom and only the first empty one gets an error; e.g. empty
        // last name and email marks only last name.
        if (TextUtils.isEmpty(firstName)) {
            firstNameInput.setError("Enter your first name");
            return;
        }
        if (TextUtils.isEmpty(lastName)) {
            lastNameInput.setError("Enter your last name");
            return;
        }
        if (TextUtils.isEmpty(email)) {
            emailInput.setError("Enter your email");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            phoneInput.setError("Enter your phone number");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            passwordField.setError("Enter a password");
            return;
        }
        // Runs after all fields pass, so the keyboard stays open while errors are shown.
        ToastHelper.hideKeyboard(getActivity());
        // With no network nothing is sent; the retry dialog holds a LoadingCallback that leads
        // back to reload().
        if (!NetworkReceiver.isNetworkAvailable(getActivity())) {
            // Retry shows the loading view, then the retry dialog, whose Retry calls reload().
            Dialogs.showRetryDialog(getActivity(), formView).setReloadCallback(new LoadingCallback(this));
            return;
        }
        // The form is hidden before the call is queued; LoginResponseCallback restores or replaces
        // it.
        formView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // ANDROID_ID identifies this device to the server together with the platform "android".
        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        // First and last name are sent as one string joined by a space; the country code comes
        // from the picker.
        ApiClients.getApiClient().create(ApiService.class)
                .signUp(firstName + " " + lastName, email, password, deviceId, "android", phone, "",
                        countryPicker.getSelectedCountryCode())
                .enqueue(new LoginResponseCallback(this));
    }

    /**
     * The form is shown again first, so if the network is still down the user is left on the form
     * instead of the loading view.
     */
    void reload() {
        loadingView.setVisibility(View.GONE);
        formView.setVisibility(View.VISIBLE);
        if (NetworkReceiver.isNetworkAvailable(getActivity())) {
            submit();
        }
    }
}
