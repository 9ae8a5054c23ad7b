/*
 * Runs the dashboard and the mock interview end to end against the server reached through call(),
 * checking both the views and the data read back from the server. Each test signs up a fresh
 * account, optionally buys a credit, and then builds activities with Robolectric. Before each
 * test, SpeechService's binder is registered so the app's bind reaches it, and audio and storage
 * permissions are granted. interview() starts from the dashboard button, trims the launch intent's
 * question list to chosen indexes and builds the interview activity on it. speak() and answer()
 * drive one recording: they set the text the recogniser will return, tap Done and wait for
 * scoring. Fields hold the current account and the interview controller for lifecycle steps.
 */
package com.talrivan.mockrabbit;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrivan.mockrabbit.model.QuestionDetail;
import com.talrivan.mockrabbit.service.SpeechService;
import com.talrivan.mockrabbit.util.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Dashboard, starting an interview (credit gate, first-time tour), the mock interview. */
public class InterviewTest extends AppTestBase {
    /**
     * Static, so each account gets a new number; one test rebuilds the current account's email
     * from it to sign in again.
     */
    static int users;
    UserPrefs prefs;
    String token;
    /**
     * Kept so tests can drive the interview activity's lifecycle (pause, stop, restart, destroy)
     * after interview() builds it.
     */
    ActivityController<InterViewActivityNew> controller;

    @Before
    public void bindSpeechServiceAndGrant() {
        Application app = app();
        // Any bindService for SpeechService now connects to this service's binder; interview()
        // waits until the activity has its speechService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SpeechService.class),
                Robolectric.setupService(SpeechService.class).onBind(null));
        shadowOf(app).grantPermissions(RECORD_AUDIO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    static Map<String, String> form(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        // Takes the arguments as key, value pairs in order; an odd count throws on the last key,
        // and a repeated key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** A signed-in account, with the Android Developer profile if asked. It has no credits. */
    void account(boolean profile) {
        // Pre-increment, so the first account is candidate1.
        String email = "candidate" + (++users) + "@example.com";
        call("csignup", null, form("name", "Asha Rao", "username", email, "password", "pw123456", "phoneno", "9876543210"));
        JsonObject login = call("csignin", null, form("username", email, "password", "pw123456"));
        token = login.get("token").getAsString();
        // Without this profile upload the dashboard sends the user to JobResumeMatching instead,
        // as one test checks.
        if (profile) call("uploadresume", token, form("position", "Android Developer", "experience", "0-2 years"));
        prefs = new UserPrefs(app());
        // Stores the login where the activities read it, so they act with this account's token.
        prefs.saveLogin("pw123456", email, login.get("userid").getAsString(), token);
    }

    /** Buys one credit through the payment endpoints with a succeeded card payment. */
    void buyCredit() {
        call("create-payment-intent", token, form("id", "MR_CREDIT_1", "currency", "USD"));
        // Reports a succeeded payment for one credit; the tests then expect credits() to be 1.
        call("clientpaymentupdate", token, form("credits", "1", "payment_response", "{\"status\":\"succeeded\"}"));
    }

    int credits() {
        return call("clientdetails", token, null).get("credits").getAsInt();
    }

    static DashboardActivityDynamic dashboard() {
        DashboardActivityDynamic dash = Robolectric.buildActivity(DashboardActivityDynamic.class).setup().get();
        // The dashboard loads its data behind a progress dialog; waiting until that dialog exists
        // and is hidden means the server data is on screen.
        waitFor(() -> dash.progressDialog != null && !dash.progressDialog.isShowing());
        return dash;
    }

    /** The class of the activity started last (taken off the list), or null. */
    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the list, so a second call gives the next
        // one or null.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void awaitStart(Activity from) {
        // Peeks rather than takes, so a following started() still finds the intent.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
    }

    /** Starts from the dashboard's button and opens the interview on the server's questions at keep. */
    @SuppressWarnings("unchecked")
    InterViewActivityNew interview(int... keep) {
        // Clears the first-interview flag so the start button opens the interview itself rather
        // than the tour.
        prefs.setFirstInterview(false);
        DashboardActivityDynamic dash = dashboard();
        click(dash, R.id.btn_start_interview);
        awaitStart(dash);
        Intent intent = shadowOf(dash).getNextStartedActivity();
        assertEquals(InterViewActivityNew.class.getName(), intent.getComponent().getClassName());
        // The dashboard passes the server's full list; for example interview(0, 1) keeps the first
        // two questions and interview(2) only the third.
        List<QuestionDetail> all = (List<QuestionDetail>) intent.getBundleExtra("Bundle").getSerializable("questionarray");
        ArrayList<QuestionDetail> kept = new ArrayList<>();
        for (int i : keep) kept.add(all.get(i));
        // Puts the trimmed list back under the same key before the activity is built from this
        // intent.
        intent.getBundleExtra("Bundle").putSerializable("questionarray", kept);
        controller = Robolectric.buildActivity(InterViewActivityNew.class, intent).setup();
        // The service connection arrives asynchronously, after setup returns.
        waitFor(() -> controller.get().speechService != null);
        return controller.get();
    }

    /** Ends the running recording with the words the recogniser will hear (null: silence). */
    static void speak(InterViewActivityNew interview, String words) {
        // Writes a non-empty file at the recording path before Done is tapped.
        try (FileOutputStream out = new FileOutputStream(interview.audioPath)) {
            out.write(new byte[]{1, 2, 3});
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Tells the test server what recognition will return; with null nothing is set, which is
        // what brings up the skip dialog in the tests.
        if (words != null) call("speech/spoken", null, form("text", words));
        click(interview, R.id.txt_done);
        // Done sends the answer for scoring behind the progress dialog, so its closing marks the
        // score as shown.
        waitFor(() -> !interview.progressDialog.isShowing());
    }

    static void answer(InterViewActivityNew interview, String words) {
        click(interview, R.id.btn_record);
        speak(interview, words);
    }

    JsonArray serverAnswers(String candidateId) {
        return call("showresultdetail", token, form("candidateid", candidateId)).getAsJsonArray("resultdetail");
    }

    String serverMsg(String candidateId) {
        return call("showresultdetail", token, form("candidateid", candidateId)).get("msg").getAsString();
    }

    /** A saved answer as the server holds it: "answer | matched keywords | score". */
    static String row(JsonArray saved, int i) {
        JsonObject a = saved.get(i).getAsJsonObject();
        return a.get("candidateanswer").getAsString() + " | " + a.get("candidatekeywords").getAsString() + " | " + a.get("score").getAsString();
    }

    /** Answers whose save the server has acknowledged to the app. */
    static int answered(InterViewActivityNew interview) {
        return interview.skillCount + interview.programCount + interview.technicalCount;
    }

    static void press(int id) {
        // performClick returns false when the view has no click listener, so this also checks that
        // the button reacts.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(id).performClick());
    }

    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_message)).getText().toString();
    }

    @Test
    public void dashboardShowsServerSummary() {
        account(true);
        buyCredit();
        // Creates, answers and finalizes one interview on the server, so the dashboard has a
        // finished interview to summarise.
        String id = call("clientinterviewqa", token, form("interviewdate", "2024-05-01 10:00:00")).get("candidate_id").getAsString();
        call("interviewquestionanswersave", token, form("candidateid", id, "questionid", "and-1", "candidateanswer", "x", "score", "60"));
        call("interviewquestionanswerfinal", token, form("candidateid", id));

        DashboardActivityDynamic dash = dashboard();
        assertEquals("Hi, Asha Rao", text(dash, R.id.txt_name));
        assertEquals("Android Developer", text(dash, R.id.txt_position));
        assertEquals("You have taken 1 interview. Your last score was 10%.", text(dash, R.id.txt_message1));
        assertEquals("Your average score for Android Developer is 10%.", text(dash, R.id.txt_message2));
        assertEquals(View.GONE, dash.newLayout.getVisibility());
        assertEquals(View.VISIBLE, dash.performanceLayout.getVisibility());
        assertEquals(View.VISIBLE, dash.buyCreditLayout.getVisibility());
        // With a profile present, nothing is started on load.
        assertNull(started(dash));

        ((BottomNavigationView) dash.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_report);
        // Choosing the report tab starts AllCandidateActivity.
        assertEquals(AllCandidateActivity.class.getName(), started(dash));
    }

    @Test
    public void dashboardSendsUserWithoutPositionToJobProfile() {
        account(false);
        DashboardActivityDynamic dash = dashboard();
        assertEquals(View.VISIBLE, dash.newLayout.getVisibility());
        assertEquals(JobResumeMatching.class.getName(), started(dash));
    }

    @Test
    public void startNeedsCreditThenShowsTourOnceThenInterview() {
        account(true);
        DashboardActivityDynamic dash = dashboard();
        click(dash, R.id.btn_start_interview);
        // With no credit, the start button only shows this dialog, and OK leads to
        // BuySubscription.
        assertEquals("You have no credit available. Buy credit now.", dialogText());
        press(R.id.btn_ok);
        assertEquals(BuySubscription.class.getName(), started(dash));

        buyCredit();
        // The purchase shows up on the dashboard as one record attempt.
        assertEquals(1, dashboard().recordAttempts);
        InterViewInstructionActivity left = tour();
        // Leaving the tour with back returns to the dashboard, and the interview made for it no
        // longer exists on the server.
        left.onBackPressed();
        awaitStart(left);
        assertEquals(DashboardActivityDynamic.class.getName(), started(left));
        assertEquals("Interview not found", serverMsg(left.getIntent().getStringExtra("candidateid")));

        InterViewInstructionActivity tour = tour();
        // Four taps step through the guide to its end, which opens the interview on all six
        // questions and clears the first-time flag.
        for (int step = 0; step < 4; step++) tour.guide.performClick();
        assertFalse(tour.guide.isShowing());
        Intent opened = shadowOf(tour).getNextStartedActivity();
        assertEquals(InterViewActivityNew.class.getName(), opened.getComponent().getClassName());
        assertEquals(6, ((List<?>) opened.getBundleExtra("Bundle").getSerializable("questionarray")).size());
        assertFalse(prefs.isFirstInterview());

        DashboardActivityDynamic again = dashboard();
        click(again, R.id.btn_start_interview);
        awaitStart(again);
        assertEquals(InterViewActivityNew.class.getName(), started(again));
        // The credit is still there, because no interview was submitted.
        assertEquals(1, credits());
    }

    /** The first-time tour that the dashboard's start button opens. */
    static InterViewInstructionActivity tour() {
        DashboardActivityDynamic dash = dashboard();
        click(dash, R.id.btn_start_interview);
        awaitStart(dash);
        return next(dash, InterViewInstructionActivity.class);
    }

    @Test
    public void startWithoutPermissionsAsksAndExplainsADenial() {
        account(true);
        buyCredit();
        Application app = app();
        shadowOf(app).denyPermissions(RECORD_AUDIO);
        DashboardActivityDynamic dash = dashboard();
        click(dash, R.id.btn_start_interview);
        ShadowActivity.PermissionsRequest asked = shadowOf(dash).getLastRequestedPermission();
        // Request code 200 is the one the results below are reported under.
        assertEquals(200, asked.requestCode);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true);
        // Only the first result is a denial; with a rationale to show, the app toasts and opens an
        // explanation dialog.
        dash.onRequestPermissionsResult(200, asked.requestedPermissions, new int[]{PERMISSION_DENIED, PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals("Permission Denied, You cannot access take interview.", ShadowToast.getTextOfLatestToast());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button asks again, seen as a new request object.
        waitFor(() -> asked != shadowOf(dash).getLastRequestedPermission());

        while (shadowOf(dash).getNextStartedActivity() != null) continue; // the system's permission screens
        shadowOf(app).grantPermissions(RECORD_AUDIO);
        // Once everything is granted, the first-time tour opens, because the first-interview flag
        // is still set in this test.
        dash.onRequestPermissionsResult(200, asked.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED});
        awaitStart(dash);
        assertEquals(InterViewInstructionActivity.class.getName(), started(dash));
    }

    @Test
    public void twoQuestionInterviewIsScoredSubmittedAndShowsResult() {
        account(true);
        buyCredit();
        InterViewActivityNew interview = interview(0, 1);
        assertEquals("1/2", text(interview, R.id.txt_quesno));
        answer(interview, "It goes through onCreate, then onStart and onResume");
        // Question 0's keywords are the six lifecycle callbacks; three of six matched gives 50%.
        assertEquals("50%", text(interview, R.id.txt_lastscore));
        click(interview, R.id.btn_next);
        // Next saves the answer, and the counter rises only once the server acknowledges the save.
        waitFor(() -> answered(interview) == 1);
        assertEquals("2/2", text(interview, R.id.txt_quesno));
        assertEquals(interview.questions.get(1).getQuestion(), text(interview, R.id.txt_ques_text));

        answer(interview, "I have never written one");
        assertEquals("0%", text(interview, R.id.txt_lastscore));
        // On the last question the button reads Finish.
        assertEquals("Finish", interview.submitButton.getText().toString());
        click(interview, R.id.btn_next);
        waitFor(interview::isFinishing);

        Intent result = shadowOf(interview).getNextStartedActivity();
        assertEquals(ResultDetailActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(interview.candidateId, result.getStringExtra("candidateid"));
        // Average of the two scores: (50 + 0) / 2 = 25.
        assertEquals(25, interview.finalScore);
        JsonArray saved = serverAnswers(interview.candidateId);
        assertEquals(2, saved.size());
        assertEquals("It goes through onCreate, then onStart and onResume | oncreate, onstart, onresume | 50", row(saved, 0));
        assertEquals("I have never written one |  | 0", row(saved, 1));
        // Submitting the interview spends the credit.
        assertEquals(0, credits());
    }

    @Test
    public void keywordScoreCountsDistinctKeywordsAndSynonymsIgnoringCase() {
        account(true);
        buyCredit();
        // Keeps only question 2.
        InterViewActivityNew interview = interview(2);
        // keywords: background thread, executor, main thread, handler (synonyms worker thread, ui thread)
        answer(interview, "A Worker Thread posts to the UI Thread through a Handler, another handler too");
        // Three of the four keywords are matched (worker thread for background thread, UI thread
        // for main thread, handler), and the second "handler" is not counted again, so 3 / 4 =
        // 75%.
        assertEquals("75%", text(interview, R.id.txt_lastscore));
        // Matched words are listed lower-cased, each once, in the order they occur in the answer.
        assertEquals("worker thread, ui thread, handler", interview.matchedKeywords);
    }

    @Test
    public void redoReplacesTheScoreAndSkipSavesASkippedAnswer() {
        account(true);
        buyCredit();
        InterViewActivityNew interview = interview(0, 1);
        // Silence brings up the skip confirmation, and its positive button returns to recording.
        answer(interview, null);
        assertEquals("Are You Sure? You want to Skip This Question.", dialogText());
        press(R.id.btn_positive);
        assertTrue(interview.isRecording);
        speak(interview, "onCreate only");
        // One of six keywords: 1 / 6 ≈ 16.7, shown as 17%.
        assertEquals("17%", text(interview, R.id.txt_lastscore));

        click(interview, R.id.btn_redo);
        // Redo hides the score and resets the running total before the new answer.
        assertEquals(View.GONE, interview.scoreLayout.getVisibility());
        assertEquals(0f, interview.totalScore, 0.01f);
        answer(interview, "onCreate onStart onResume onPause onStop onDestroy");
        assertEquals("100%", text(interview, R.id.txt_lastscore));
        click(interview, R.id.btn_next);
        waitFor(() -> answered(interview) == 1);

        answer(interview, null);
        // The negative button accepts the skip, which is saved with score 0 and the text "You
        // skipped it.".
        press(R.id.btn_negative);
        waitFor(() -> interview.scoreLayout.getVisibility() == View.VISIBLE);
        assertEquals("0%", text(interview, R.id.txt_lastscore));
        assertEquals("You skipped it.", text(interview, R.id.txt_useranswer));
        click(interview, R.id.btn_next);
        waitFor(interview::isFinishing);

        JsonArray saved = serverAnswers(interview.candidateId);
        assertEquals("onCreate onStart onResume onPause onStop onDestroy | oncreate, onstart, onresume, onpause, onstop, ondestroy | 100", row(saved, 0));
        assertEquals("You skipped it. |  | 0", row(saved, 1));
        // (100 + 0) / 2 = 50.
        assertEquals(50, interview.finalScore);
    }

    @Test
    public void quitOnFirstQuestionClearsItLaterQuitSubmits() {
        account(true);
        buyCredit();
        InterViewActivityNew first = interview(0, 1);
        // Quitting on the first question deletes the interview on the server, leaves no crash flag
        // and keeps the credit.
        first.onBackPressed();
        awaitStart(first);
        assertEquals(DashboardActivityDynamic.class.getName(), started(first));
        assertEquals("Interview not found", serverMsg(first.candidateId));
        assertFalse(prefs.isCrashInterview());
        assertEquals(1, credits());

        InterViewActivityNew second = interview(0, 1);
        answer(second, "onCreate and onStart");
        click(second, R.id.btn_next);
        waitFor(() -> answered(second) == 1);
        // A confirmed quit after one answer submits instead: both questions end up saved, and the
        // credit is spent.
        click(second, R.id.btn_bck);
        press(R.id.btn_positive);
        waitFor(second::isFinishing);
        assertEquals(ResultDetailActivity.class.getName(), started(second));
        assertEquals(2, serverAnswers(second.candidateId).size());
        assertEquals(0, credits());
    }

    @Test
    public void savedInterviewResumesAtItsQuestionAfterRestart() {
        account(true);
        buyCredit();
        prefs.setFirstTimeLaunch(false);
        InterViewActivityNew interview = interview(0, 1);
        String id = interview.candidateId;
        answer(interview, "onCreate and onStart");
        click(interview, R.id.btn_next);
        waitFor(() -> answered(interview) == 1);
        // Stopping in the middle of an interview leaves the crash flag set, and that flag makes
        // the welcome screen reopen the interview.
        controller.pause().stop();
        assertTrue(prefs.isCrashInterview());

        WelcomeActivityNew launch = Robolectric.buildActivity(WelcomeActivityNew.class).create().get();
        // The interview is rebuilt from the intent the welcome screen started and is expected to
        // resume at question 2.
        controller = Robolectric.buildActivity(InterViewActivityNew.class, shadowOf(launch).getNextStartedActivity()).setup();
        InterViewActivityNew resumed = controller.get();
        waitFor(() -> resumed.speechService != null);
        assertEquals("2/2", text(resumed, R.id.txt_quesno));
        assertEquals(interview.questions.get(1).getQuestion(), text(resumed, R.id.txt_ques_text));
        answer(resumed, "You implement an interface and extend a class");
        click(resumed, R.id.btn_next);
        waitFor(resumed::isFinishing);
        assertEquals("You implement an interface and extend a class | implement, extend | 50", row(serverAnswers(id), 1));
        controller.pause().stop();
        // Finishing the interview clears the flag, so a later stop does not mark it as crashed.
        assertFalse(prefs.isCrashInterview());
    }

    @Test
    public void refusedSubmitClearOrSaveKeepsTheInterview() {
        account(true);
        buyCredit();
        InterViewActivityNew interview = interview(0);
        answer(interview, "onCreate and onStart");
        // The one credit goes to an interview finished on another device: the submission is refused.
        String other = call("clientinterviewqa", token, form("interviewdate", "2024-05-01 10:00:00")).get("candidate_id").getAsString();
        call("interviewquestionanswerfinal", token, form("candidateid", other));
        click(interview, R.id.btn_next);
        // Waits for either outcome, so a wrong one fails the assertions below instead of waiting
        // for the other.
        waitFor(() -> ShadowToast.shownToastCount() == 1 || interview.isFinishing());
        assertFalse(interview.isFinishing());
        assertNull(started(interview));
        // The saved answer still counts, so the interview can be submitted again.
        assertEquals(1, answered(interview));
        assertEquals("Oops.. Something went wrong. Please Try Again Later", ShadowToast.getTextOfLatestToast());

        // Signed in on another device: the token the app holds is refused.
        call("csignin", null, form("username", "candidate" + users + "@example.com", "password", "pw123456"));
        interview.onBackPressed();
        waitFor(() -> ShadowToast.shownToastCount() == 2 || shadowOf(interview).peekNextStartedActivity() != null);
        assertNull(started(interview));
        // After the refusal nothing is started and the progress dialog is closed again.
        assertFalse(interview.progressDialog.isShowing());

        click(interview, R.id.btn_next);
        // The refused submit shows a third toast and changes nothing.
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals(1, answered(interview));
    }

    @Test
    public void unreachableServerOnQuitClosesTheDialogAndSaysSo() {
        account(true);
        buyCredit();
        InterViewActivityNew interview = interview(0, 1);
        answer(interview, "onCreate and onStart");
        click(interview, R.id.btn_next);
        waitFor(() -> answered(interview) == 1);
        // Points the API base URL property at port 1 on loopback, where nothing is expected to
        // listen; the finally block restores the test server for the steps and tests that follow.
        System.setProperty("mockrabbit.api.url", "http://127.0.0.1:1/api/");
        try {
            click(interview, R.id.btn_bck);
            press(R.id.btn_positive);
            waitFor(() -> !interview.progressDialog.isShowing());
        } finally {
            System.setProperty("mockrabbit.api.url", server.baseUrl());
        }
        // The failed quit ends in an alert with the internet_error text, and a second quit with
        // the server back finishes the activity.
        assertEquals(app().getString(R.string.internet_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(interview, R.id.btn_bck);
        press(R.id.btn_positive);
        waitFor(interview::isFinishing);
    }

    @Test
    public void restartKeepsOneWakeLockAndStopUnbindsTheSpeechService() {
        account(true);
        buyCredit();
        InterViewActivityNew interview = interview(0);
        PowerManager.WakeLock lock = interview.wakeLock;
        // Stopping the activity unbinds the speech service.
        controller.pause().stop();
        assertTrue(shadowOf(app()).getBoundServiceConnections().isEmpty());
        controller.restart().resume();
        // After restart and resume the same lock is held again.
        assertTrue(lock.isHeld());
        controller.pause().stop().destroy();
        // A single release on destroy leaves the lock not held, which would fail if it had been
        // acquired twice while counting references.
        assertFalse(lock.isHeld());
        assertTrue(shadowOf(app()).getBoundServiceConnections().isEmpty());
    }
}
