/*
 * Exercises the Settings screens against the server: the hub's rows and their targets, log-out
 * clearing the stored session, loading and saving the profile, changing the password, and sending
 * an invitation. Each test first creates a new account through signIn, because the server keeps
 * accounts across tests and a sign-in replaces the token the session holds. Results are checked on
 * the screens, in toasts and dialogs, and again through the server's JSON calls or its outbox.
 */
package com.talrivan.mockrabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrivan.mockrabbit.util.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Settings hub, profile, change password, privacy/about, refer a friend, log out. */
public class SettingsTest extends AppTestBase {
    /**
     * Static so that every signIn in the class gets a distinct address.
     */
    static int accounts;
    String email;
    UserPrefs session;

    /** A fresh account on the server, its login stored as the sign-in flow stores it. */
    private void signIn() {
        email = "settings" + (++accounts) + "@example.com";
        // The signup reply already carries the userid and token, so no separate sign-in is made;
        // one would replace that token.
        JsonObject reply = call("csignup", null, Map.of("name", "Ada Byron", "username", email,
                "password", "secret12", "phoneno", "5550101", "clienttype", "candidate"));
        session = new UserPrefs(app());
        session.saveLogin("secret12", email, reply.get("userid").getAsString(), reply.get("token").getAsString());
        session.setMobile("5550101");
    }

    private boolean signsInWith(String password) {
        // True only when the server's success field is the string "true"; every call is a fresh
        // sign-in and so replaces the token that signIn stored.
        return call("csignin", null, Map.of("username", email, "password", password)).get("success").getAsString().equals("true");
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or the latest one is closed; otherwise the dialog's
        // message text.
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString();
    }

    private static Intent clickRow(Activity hub, int id) {
        click(hub, id);
        // Consumes the started intent, so each row is checked against its own.
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void hubOpensEachScreen() {
        signIn();
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(SettingProfile.class.getName(), clickRow(hub, R.id.txt_profile).getComponent().getClassName());
        Intent jobProfile = clickRow(hub, R.id.txt_job_profile);
        assertEquals(JobResumeMatching.class.getName(), jobProfile.getComponent().getClassName());
        // The hub marks the job-profile screen as opened from Settings.
        assertTrue(jobProfile.getBooleanExtra("setting", false));
        assertEquals(ReferFriendActivity.class.getName(), clickRow(hub, R.id.txt_refer).getComponent().getClassName());
        assertEquals(MyPurchasesActivity.class.getName(), clickRow(hub, R.id.txt_purchases).getComponent().getClassName());
        // privacy and about open and their back arrows close them
        click(hub, R.id.txt_privacy);
        SettingPrivacy privacy = next(hub, SettingPrivacy.class);
        click(privacy, R.id.btn_bck);
        assertTrue(privacy.isFinishing());
        click(hub, R.id.txt_about_us);
        SettingAboutUs about = next(hub, SettingAboutUs.class);
        click(about, R.id.btn_bck);
        assertTrue(about.isFinishing());
    }

    @Test
    public void logOutClearsSessionAndOpensRegister() {
        signIn();
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(hub, R.id.txt_logout);
        assertEquals(RegisterActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hub.isFinishing());
        assertFalse(session.isLoggedIn());
        // The session fields are cleared to empty strings, not to null.
        assertEquals("", session.getToken());
        assertEquals("", session.getUserId());
        assertEquals("", session.getMobile());
    }

    @Test
    public void profileShowsServerDetailsAndSavesEditedPhone() {
        signIn();
        SettingProfile profile = Robolectric.buildActivity(SettingProfile.class).setup().get();
        // The details load into the form while the progress dialog shows.
        waitFor(() -> !profile.progressDialog.isShowing());
        assertEquals(email, text(profile, R.id.txt_username));
        assertEquals("Ada Byron", text(profile, R.id.et_name));
        assertEquals("5550101", text(profile, R.id.et_phone));

        type(profile, R.id.et_phone, "5550199");
        click(profile, R.id.btn_save);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        // The edited phone is stored locally as well as on the server.
        assertEquals("5550199", session.getMobile());
        JsonObject details = call("clientdetails", session.getToken(), Map.of("userid", session.getUserId()));
        assertEquals("5550199", details.get("phoneno").getAsString());
        assertEquals("Ada Byron", details.get("name").getAsString());
    }

    @Test
    public void changePasswordNeedsTheRightOldPassword() {
        signIn();
        ChangePasswordActivity wrong = changePassword("wrong99", "newpass34", "newpass34");
        waitFor(() -> dialogMessage() != null);
        assertEquals("Old password is incorrect", dialogMessage());
        // Pressing OK on the result dialog finishes the screen in both outcomes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(wrong.isFinishing());
        // This sign-in replaces the session's token, so a new account is made before the next
        // attempt.
        assertTrue(signsInWith("secret12"));

        signIn();
        ChangePasswordActivity right = changePassword("secret12", "newpass34", "newpass34");
        waitFor(() -> dialogMessage() != null);
        assertEquals("Password changed successfully", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(right.isFinishing());
        assertTrue(signsInWith("newpass34"));
        assertFalse(signsInWith("secret12"));
    }

    @Test
    public void refusedPasswordChangeIsShown() {
        signIn();
        signsInWith("secret12"); // a sign-in elsewhere replaces the session's token
        ChangePasswordActivity screen = changePassword("secret12", "newpass34", "newpass34");
        waitFor(() -> "Oops.. Something went wrong. Please Try Again Later".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal shows a toast and leaves the screen open, and the password stays unchanged.
        assertFalse(screen.isFinishing());
        assertTrue(signsInWith("secret12"));
    }

    /**
     * Types all three fields and submits; callers assert on the returned screen.
     */
    private ChangePasswordActivity changePassword(String old, String password, String confirm) {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(screen, R.id.et_oldpswrd, old);
        type(screen, R.id.et_newpswrd, password);
        type(screen, R.id.et_cpswrd, confirm);
        click(screen, R.id.btn_submit);
        return screen;
    }

    @Test
    public void emptyOrMismatchedNewPasswordIsRefused() {
        signIn();
        // Empty fields are refused on the screen itself, with a message under each field.
        ChangePasswordActivity screen = changePassword("secret12", "", "");
        assertEquals("New password is required", text(screen, R.id.txt_error_npassword));
        assertEquals("Confirm password is required", text(screen, R.id.txt_error_cpassword));
        // The second confirm value differs only in case, which shows the match is case-sensitive.
        for (String confirm : new String[]{"newpass35", "NEWPASS34"}) {
            type(screen, R.id.et_newpswrd, "newpass34");
            type(screen, R.id.et_cpswrd, confirm);
            click(screen, R.id.btn_submit);
            assertEquals(confirm, "New and Confirm password doesnot match", text(screen, R.id.txt_error_cpassword));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_error_cpassword).getVisibility());
        }
    }

    @Test
    public void referFriendSendsTheInvitation() throws Exception {
        signIn();
        ReferFriendActivity refer = Robolectric.buildActivity(ReferFriendActivity.class).setup().get();
        type(refer, R.id.et_email1, "friend@example.com");
        click(refer, R.id.btn_submit);
        waitFor(() -> !refer.progressDialog.isShowing());
        assertEquals("Invitation sent to friend@example.com", refer.inviteReply);
        JsonArray outbox;
        // The server's outbox endpoint lists sent mails as a JSON array, with the newest last.
        try (InputStreamReader in = new InputStreamReader(new URL(server.baseUrl() + "outbox").openStream(), StandardCharsets.UTF_8)) {
            outbox = new Gson().fromJson(in, JsonArray.class);
        }
        JsonObject last = outbox.get(outbox.size() - 1).getAsJsonObject();
        assertEquals("friend@example.com", last.get("to").getAsString());
        assertTrue(last.get("text").getAsString().contains("invited"));
    }

    @Test
    public void emptyInvitationAddressIsRefused() {
        signIn();
        ReferFriendActivity refer = Robolectric.buildActivity(ReferFriendActivity.class).setup().get();
        click(refer, R.id.btn_submit);
        assertEquals("Please Fill References", ShadowToast.getTextOfLatestToast());
        // An empty address is refused before the progress dialog is ever created.
        assertNull(refer.progressDialog);
    }
}
