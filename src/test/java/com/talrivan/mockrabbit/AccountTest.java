/*
 * End-to-end tests of the account screens. Each test drives real activities through type and
 * click, waits on the main looper for the reply, then checks both the screen started next and the
 * server's own state through call. One-time codes are never guessed: codeSentTo reads them from
 * the server's outbox, so each flow depends on the server recording every mail and SMS it sends.
 * Accounts are made either through the sign-up screen or directly through csignup. Every test uses
 * its own address so that accounts do not collide on the server shared by the class.
 */
package com.talrivan.mockrabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivan.mockrabbit.util.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Sign up, sign in, phone verification by OTP, forgot password, and the forms' rules. */
public class AccountTest extends AppTestBase {

    @Test
    public void signUpThenOtpFromOutboxVerifiesPhone() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The register screen opens on page 0, the sign-up form; page 1 holds sign in.
        assertEquals(0, ((ViewPager) register.findViewById(R.id.view_pager)).getCurrentItem());
        type(register, R.id.et_first_name, "Ada");
        type(register, R.id.et_last_name, "Lovelace");
        type(register, R.id.et_email, "ada@example.com");
        type(register, R.id.et_phone, "5551234567");
        type(register, R.id.et_password, "secret1");
        click(register, R.id.btn_submit);
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        OtpActivity otp = next(register, OtpActivity.class);
        UserPrefs prefs = new UserPrefs(app());
        // Sign-up alone leaves the session logged in but still flagged as awaiting an OTP.
        assertTrue(prefs.isLoggedIn() && prefs.isOtpIn());
        assertEquals("Ada Lovelace", prefs.getName());

        type(otp, R.id.otp_view, codeSentTo("ada@example.com"));
        waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertNotNull(next(otp, JobResumeInstructionActivity.class));
        // A correct code clears the OTP flag and leads to the resume instructions. The server then
        // reports isverified "0" for this now verified account.
        assertFalse(prefs.isOtpIn());
        JsonObject details = call("clientdetails", prefs.getToken(), form("userid", prefs.getUserId()));
        assertEquals("Ada Lovelace", details.get("name").getAsString());
        JsonObject signIn = call("csignin", null, form("username", "ada@example.com", "password", "secret1"));
        assertEquals("0", signIn.get("isverified").getAsString());
        assertEquals("5551234567", signIn.get("phoneno").getAsString());
    }

    @Test
    public void signInRoutesByReplyAndSavesSession() {
        JsonObject account = call("csignup", null, form("name", "Bo", "username", "bo@example.com",
                "password", "pw12345", "phoneno", "5550001111"));
        String id = account.get("userid").getAsString();
        // A fresh account that has not been verified is routed to the OTP screen.
        assertEquals(OtpActivity.class.getName(), signIn("bo@example.com", "pw12345"));

        call("sendmailotp.php", null, form("email", "bo@example.com"));
        // Verifies on the server with the mailed code, using the token that the first sign-in
        // saved.
        call("verifyuser", new UserPrefs(app()).getToken(), form("userid", id, "status", "0", "otp", codeSentTo("bo@example.com")));
        assertEquals(JobResumeInstructionActivity.class.getName(), signIn("bo@example.com", "pw12345"));
        UserPrefs prefs = new UserPrefs(app());
        assertTrue(prefs.isLoggedIn());
        assertFalse("password kept on the device", app().getSharedPreferences("", 0).getAll().containsValue("pw12345"));
        assertEquals(id, prefs.getUserId());
        assertEquals("5550001111", prefs.getMobile());
        // Uploading a resume for the first listed position is what moves the next sign-in on to
        // the dashboard.
        JsonArray positions = call("positionlisting", prefs.getToken(), form()).getAsJsonArray("activePositions");
        call("uploadresume", prefs.getToken(), form("position",
                positions.get(0).getAsJsonObject().get("title").getAsString(), "experience", "0-2 years"));
        assertEquals(DashboardActivityDynamic.class.getName(), signIn("bo@example.com", "pw12345"));
    }

    @Test
    public void signInWithWrongPasswordShowsErrorAndSavesNothing() {
        call("csignup", null, form("username", "cy@example.com", "password", "right1", "phoneno", "5550002222"));
        RegisterActivity register = signInScreen("cy@example.com", "wrong1");
        waitFor(() -> messageDialog() != null);
        Dialog dialog = messageDialog();
        assertEquals("Invalid user name or password", ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString());
        UserPrefs prefs = new UserPrefs(app());
        assertFalse(prefs.isLoggedIn());
        // A refused sign-in stores no token at all.
        assertEquals("", prefs.getToken());
        assertNull(shadowOf(register).getNextStartedActivity());

        // Dismissing the dialog must bring the sign-in form back, with the login button shown and
        // the spinner hidden.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, register.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, register.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void forgotPasswordOtpThenNewPasswordSignsIn() {
        call("csignup", null, form("username", "di@example.com", "password", "oldpass1", "phoneno", "5550003333"));
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.et_email, "di@example.com");
        click(forgot, R.id.btn_submit);
        waitFor(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        ForgotPasswordOtpActivity otp = next(forgot, ForgotPasswordOtpActivity.class);
        // Waits for the mail code as well, so both messages are out before checking that still
        // only one OTP screen was started. The SMS code is the one typed.
        codeSentTo("di@example.com");
        String code = codeSentTo("5550003333");
        assertNull("one OTP screen only", shadowOf(forgot).getNextStartedActivity());

        type(otp, R.id.otp_view, code);
        // Typing the full code starts the next screen at once, with no submit tap and no wait.
        ForgotNewPasswordActivity fresh = next(otp, ForgotNewPasswordActivity.class);
        type(fresh, R.id.et_newpswrd, "newpass2");
        type(fresh, R.id.et_cpswrd, "newpass2");
        click(fresh, R.id.btn_submit);
        waitFor(() -> messageDialog() != null);
        messageDialog().findViewById(R.id.btn_ok).performClick();
        RegisterActivity register = next(fresh, RegisterActivity.class);
        // After a reset the user lands on page 1, the sign-in page.
        assertEquals(1, ((ViewPager) register.findViewById(R.id.view_pager)).getCurrentItem());

        assertEquals("true", call("csignin", null, form("username", "di@example.com", "password", "newpass2")).get("success").getAsString());
        // The old password must stop working, not only the new one start working.
        assertEquals("false", call("csignin", null, form("username", "di@example.com", "password", "oldpass1")).get("success").getAsString());
    }

    @Test
    public void emptyFieldIsRefusedByEachForm() {
        // sign up: e-mail left empty
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_first_name, "Ed");
        type(register, R.id.et_last_name, "Empty");
        type(register, R.id.et_phone, "5550004444");
        type(register, R.id.et_password, "secret1");
        click(register, R.id.btn_submit);
        // A missing field stops submission on the device: the error is set on that field, and the
        // form stays instead of the loading view.
        assertNotNull(((EditText) register.findViewById(R.id.et_email)).getError());
        assertEquals(View.VISIBLE, register.findViewById(R.id.ll_form).getVisibility());
        assertEquals(View.GONE, register.findViewById(R.id.ll_loading).getVisibility());

        // sign in: password left empty
        type(register, R.id.et_username, "ed@example.com");
        click(register, R.id.btn_login);
        assertNotNull(((EditText) register.findViewById(R.id.et_login_password)).getError());
        assertEquals(View.GONE, register.findViewById(R.id.progress).getVisibility());
        assertNull(shadowOf(register).getNextStartedActivity());

        // forgot password: an empty e-mail finds no account, and no OTP screen opens
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        click(forgot, R.id.btn_submit);
        // Here the refusal arrives asynchronously, so the test waits for the toast instead of
        // checking a field error.
        waitFor(() -> "User Not Registered!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(forgot).getNextStartedActivity());

        // new password: both fields empty
        ForgotNewPasswordActivity fresh = Robolectric.buildActivity(ForgotNewPasswordActivity.class).setup().get();
        click(fresh, R.id.btn_submit);
        assertEquals("New password is required", text(fresh, R.id.txt_error_npassword));
        assertEquals("Confirm password is required", text(fresh, R.id.txt_error_cpassword));
        assertNull(messageDialog());
    }

    @Test
    public void signUpFailureBringsFormBack() throws Exception {
        int closed;
        // Binding port 0 picks a free port, and closing the socket at once leaves an address where
        // connections are refused.
        try (ServerSocket s = new ServerSocket(0)) { closed = s.getLocalPort(); }
        System.setProperty("mockrabbit.api.url", "http://127.0.0.1:" + closed + "/api/");
        try {
            RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            for (int id : new int[]{R.id.et_first_name, R.id.et_last_name, R.id.et_email, R.id.et_phone, R.id.et_password})
                type(register, id, "x1@example.com");
            click(register, R.id.btn_submit);
            // The loading view shows right after submit. The failure must then swap the form back
            // in and show the generic error toast.
            assertEquals(View.VISIBLE, register.findViewById(R.id.ll_loading).getVisibility());
            waitFor(() -> register.findViewById(R.id.ll_form).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, register.findViewById(R.id.ll_loading).getVisibility());
            assertEquals("Oops.. Something went wrong. Please Try Again Later", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restores the shared server's address so that later tests in the class reach it
            // again.
            System.setProperty("mockrabbit.api.url", server.baseUrl());
        }
    }

    @Test
    public void onlyTheCodeSentVerifiesOrResets() {
        JsonObject account = call("csignup", null, form("username", "fay@example.com", "password", "oldpass1", "phoneno", "5550006666"));
        String id = account.get("userid").getAsString(), token = account.get("token").getAsString();
        new UserPrefs(app()).saveLogin("", "fay@example.com", id, token);
        new UserPrefs(app()).setMobile("5550006666");
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class).setup().get();
        // The screen starts with a saved login and mobile, and both a mail and an SMS code must
        // have been sent. The loop below picks a four-digit code that matches neither: if mail is
        // 0000 and SMS is 0001, the wrong code becomes 0002.
        String mail = codeSentTo("fay@example.com"), sms = codeSentTo("5550006666"), wrong = "0000";
        while (wrong.equals(mail) || wrong.equals(sms)) wrong = String.format("%04d", Integer.parseInt(wrong) + 1);
        type(otp, R.id.otp_view, wrong);
        waitFor(() -> "Invalid Otp. Try Again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, otp.findViewById(R.id.progress).getVisibility());
        assertNull(shadowOf(otp).getNextStartedActivity());
        // neither a verification nor a reset without the code sent goes through
        call("verifyuser", token, form("userid", id, "status", "0"));
        call("cforgot", null, form("userid", id, "newpassword", "newpass2"));
        // The old password still signs in, so the reset without a code was refused. isverified
        // stays "1", whereas a verified account reads "0" as in the first test.
        JsonObject signIn = call("csignin", null, form("username", "fay@example.com", "password", "oldpass1"));
        assertEquals("true", signIn.get("success").getAsString());
        assertEquals("1", signIn.get("isverified").getAsString());
    }

    /** Signs in through page 1 of the register screen; the class name of the screen it opens. */
    private String signIn(String user, String password) {
        RegisterActivity register = signInScreen(user, password);
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        // A successful sign-in also finishes the register screen, besides starting the next one.
        assertTrue(register.isFinishing());
        return shadowOf(register).getNextStartedActivity().getComponent().getClassName();
    }

    private RegisterActivity signInScreen(String user, String password) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((ViewPager) register.findViewById(R.id.view_pager)).setCurrentItem(1);
        type(register, R.id.et_username, user);
        type(register, R.id.et_login_password, password);
        click(register, R.id.btn_login);
        return register;
    }

    /** The app's message dialog (dialog_message_layout) when it is the latest one showing. */
    private static Dialog messageDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing dialog that holds txt_message counts, so any other dialog, or one already
        // dismissed, gives null.
        return d != null && d.isShowing() && d.findViewById(R.id.txt_message) != null ? d : null;
    }

    private static JsonArray outbox() {
        try (InputStream in = new URL(server.baseUrl() + "outbox").openStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonArray.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The code in the last message the server sent to this address or number (waits for it). */
    private static String codeSentTo(String to) {
        // A one-element array lets the lambda set the result. Every matching message overwrites
        // it, so the last one wins.
        String[] code = new String[1];
        waitFor(() -> {
            // Matching on the end of "to" lets a stored number with extra leading characters still
            // match. The regex keeps only the leading digits: "4821 is your code" gives 4821, and
            // a text without leading digits stays unchanged.
            for (JsonElement m : outbox())
                if (m.getAsJsonObject().get("to").getAsString().endsWith(to))
                    code[0] = m.getAsJsonObject().get("text").getAsString().replaceAll("^(\\d+).*", "$1");
            return code[0] != null;
        });
        return code[0];
    }

    private static Map<String, String> form(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        // LinkedHashMap keeps the given order, and call writes the request body in that order.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }
}
