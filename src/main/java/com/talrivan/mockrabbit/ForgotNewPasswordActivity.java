/*
 * Screen for setting a new password after a forgotten one. It reuses the change-password layout
 * but hides the old-password label and field and the bottom navigation, leaving only the new and
 * confirm fields with their error texts. Submit taps go to NewPasswordSubmitListener, and back
 * taps go to ForgotBackClickListener. isValidPassword is a static format check for a password
 * string.
 */
package com.talrivan.mockrabbit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgotNewPasswordActivity extends BaseActivityNew {

    Button submitButton;
    Button backButton;

    EditText oldPasswordField;
    EditText newPasswordField;
    EditText confirmPasswordField;

    TextView oldPasswordError;
    TextView newPasswordError;
    TextView confirmPasswordError;
    TextView oldPasswordLabel;

    boolean formValid = true;

    public static boolean isValidPassword(String password)
    {
        Pattern pattern;
        Matcher matcher;
        // The lookaheads need at least one letter and one digit anywhere, and matches() forces the
        // whole string to be 6 to 20 characters. "abc123" passes, "abcdef" fails for lack of a
        // digit, and "ab1" is too short.
        final String PASSWORD_PATTERN ="((?=.*[a-zA-Z])(?=.*\\d).{6,20})";
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);
        return matcher.matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_new);
        oldPasswordLabel=findViewById(R.id.txt_old);

        oldPasswordField = findViewById(R.id.et_oldpswrd);
        newPasswordField = findViewById(R.id.et_newpswrd);
        confirmPasswordField = findViewById(R.id.et_cpswrd);
        oldPasswordField.setVisibility(View.GONE);

        oldPasswordError = findViewById(R.id.txt_error_opassword);
        newPasswordError = findViewById(R.id.txt_error_npassword);
        confirmPasswordError = findViewById(R.id.txt_error_cpassword);

        submitButton = findViewById(R.id.btn_submit);
        backButton = findViewById(R.id.btn_bck);

        backButton.setOnClickListener(new ForgotBackClickListener(this));

        oldPasswordLabel.setVisibility(View.GONE);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setVisibility(View.GONE);
        submitButton.setOnClickListener(new NewPasswordSubmitListener(this));
    }
}
