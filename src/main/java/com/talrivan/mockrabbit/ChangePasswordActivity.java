/*
 * Change-password screen. onCreate binds the three password fields, their error labels and the
 * submit and back buttons. It hands clicks to ChangePasswordSubmitListener and
 * ChangePasswordBackListener, and the bottom navigation to ChangePasswordBottomNavListener with
 * the settings item selected. isValidPassword is a static check on what a password contains.
 */
package com.talrivan.mockrabbit;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivan.mockrabbit.util.BottomNavigationViewHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePasswordActivity extends BaseActivityNew{
    EditText oldPasswordText,newPasswordText,confirmPasswordText;
    TextView oldPasswordError,newPasswordError,confirmPasswordError;
    Button submitButton,backButton;
    boolean valid=true;
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener
            = new ChangePasswordBottomNavListener(this);
    /**
     * Returns true only when the whole string is 6 to 20 characters long and holds at least one
     * ASCII letter and one digit. For example, "abc123" passes, "abcdef" fails for lack of a
     * digit, and "a1" fails on length. matches() anchors the pattern to the whole input, and the
     * pattern is compiled anew on each call.
     */
    public static boolean isValidPassword(final String password) {

        Pattern pattern;
        Matcher matcher;

        final String PASSWORD_PATTERN = "((?=.*[a-zA-Z])(?=.*\\d).{6,20})";

        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);

        return matcher.matches();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_new);
        oldPasswordText=(EditText)findViewById(R.id.et_oldpswrd);
        newPasswordText=(EditText)findViewById(R.id.et_newpswrd);
        confirmPasswordText=(EditText)findViewById(R.id.et_cpswrd);
        oldPasswordError=(TextView)findViewById(R.id.txt_error_opassword);
        newPasswordError=(TextView)findViewById(R.id.txt_error_npassword);
        confirmPasswordError=(TextView)findViewById(R.id.txt_error_cpassword);
        submitButton=(Button)findViewById(R.id.btn_submit);
        backButton=(Button)findViewById(R.id.btn_bck);

        backButton.setOnClickListener(new ChangePasswordBackListener(this));
        BottomNavigationView navigation = (BottomNavigationView)findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        BottomNavigationViewHelper.disableShiftMode(navigation);
        navigation.setSelectedItemId(R.id.navigation_setting);
        submitButton.setOnClickListener(new ChangePasswordSubmitListener(this));
    }
}
