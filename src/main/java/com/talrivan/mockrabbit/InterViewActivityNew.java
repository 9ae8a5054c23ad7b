/*
 * Runs a spoken interview in which each question is shown, the microphone answer is recorded to an
 * AAC file and converted to FLAC, and the answer text in userAnswer is scored by keyword matching.
 * Each score is kept per question type in fields on the activity and in static totals on
 * ToastHelper, then sent to the server through ApiService when the interview is submitted.
 * onCreate must bind the views before it reads the intent extras and loads the first question,
 * because both write into those views. onPause stores the position and scores in the session and
 * marks the interview as interrupted unless it was submitted. loadQuestion reads that stored state
 * back on the next launch.
 */
package com.talrivan.mockrabbit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.transition.Explode;
import android.transition.Transition;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.api.ApiService;
import com.talrivan.mockrabbit.model.QuestionDetail;
import com.talrivan.mockrabbit.service.SpeechService;
import com.talrivan.mockrabbit.util.ToastHelper;
import com.talrivan.mockrabbit.util.WaveFormView;
import cafe.adriel.androidaudioconverter.model.AudioFormat;
import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import com.google.gson.Gson;
import com.hankcs.algorithm.AhoCorasickDoubleArrayTrie;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

/**
 * Screen for one interview run. The listeners and network callbacks are separate classes built
 * with this activity, and the recording, scoring and upload steps are package-level methods on it.
 */
public class InterViewActivityNew extends BaseActivityNew {

    Button submitButton, backButton;
    TextView answerText, instructionText, timerText, quesNo1Text, quesNoText, positionText, nameText, quesText, doneText, userAnswerText,
            recordedTimeText, lastScoreText;
    ImageView redoButton, pauseButton, recordButton, questionNoImage;
    ImageButton exitButton;
    LinearLayout endLayout;
    RelativeLayout micLayout, scoreLayout, waveLayout;
    ScrollView answerScroll;
    SpeechService speechService;
    WaveFormView waveView;
    Boolean isFirstQuestion = true, isSaved = false, isRecording = false, isSkipped = false, isLoading = false,
            isConnected = false;
    boolean finishAfterUpload = false, continueAfterUpload = false, shouldEvaluate = true, answerPending = false,
            backButtonClicked = false;
    Dialog progressDialog;
    protected PowerManager.WakeLock wakeLock;
    private MediaRecorder recorder;
    private MediaPlayer player;

    Handler timerHandler = new Handler();
    long startTime = 0, elapsedTime = 0, pauseTime = 0, resumeTime = 0;

    /**
     * Question list taken from the intent. It is indexed as currentQuestion - 1, because
     * currentQuestion counts from 1.
     */
    ArrayList<QuestionDetail> questions = new ArrayList<QuestionDetail>();
    /**
     * One-based number of the question on screen. loadQuestion sets it to 1 for a fresh run or to
     * the stored position for a resumed one.
     */
    int currentQuestion = 0;

    /**
     * Share of all questions that belong to each type, as a percentage, for example 3 technical
     * questions out of 10 gives 30.
     */
    float technicalPercent, skillPercent, programPercent;

    String jobPosition = "", candidateId = "", matchedKeywords = "", candidateName = "", userAnswer = "", elapsedText = "00:00";
    String audioPath = null;
    /**
     * finalScore is the rounded-up average of totalScore per question. Each type has a running
     * score and a count, and keywordCount and matchCount hold the current answer's keyword tally.
     */
    int keywordCount = 0, matchCount = 0, finalScore, technicalScore, skillScore, programScore, technicalCount,
            skillCount, programCount, totalQuestions = 0;
    /**
     * ratio is the most that one question of a type can add to its type score. partScore is what
     * the current answer adds, percentScore is the answer's own percentage, and totalScore is the
     * sum of those percentages.
     */
    float ratio = 0, partScore = 0, percentScore = 0, totalScore = 0;
    String recordedText = "";

    Runnable timerRunnable = new InterviewTimerRunnable(this);

    /**
     * Two-button quit prompt that cannot be cancelled, so only its buttons close it. Any failure
     * while building it is only printed.
     */
    final void showQuitDialog() {
        /*Show Exit dialog*/
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);

            dialog.setContentView(R.layout.dialog_twobutton_layout);

            TextView dialogHeaderTxt = (TextView) dialog.findViewById(R.id.txt_header);
            dialogHeaderTxt.setText("Quit");

            TextView messageTxt = (TextView) dialog.findViewById(R.id.txt_message);
            messageTxt.setText("Are you sure you want to quit this Interview?");

            Button dialogButtonExit = (Button) dialog.findViewById(R.id.btn_positive);
            dialogButtonExit.setText("Quit");
            dialogButtonExit.setOnClickListener(new InterViewExitDialogListener(this, dialog));

            Button dialogButtonCancel = (Button) dialog.findViewById(R.id.btn_negative);
            dialogButtonCancel.setText("Cancel");
            dialogButtonCancel.setOnClickListener(new InterViewDismissListener(this, dialog));

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes all the click listeners for views.
     */
    private void setClickListeners() {
        backButton.setOnClickListener(new InterViewExitListener(this));
        recordButton.setOnClickListener(new InterViewRecordClickListener(this));
        doneText.setOnClickListener(new InterViewPauseClickListener(this));
        redoButton.setOnClickListener(new InterViewNextClickListener(this));
        submitButton.setOnClickListener(new InterViewFinishClickListener(this));
        exitButton.setOnClickListener(new InterViewActionListener(this));
    }

    /**
     * Must run before readIntentExtras and loadQuestion, which write into nameText, positionText
     * and the question views.
     */
    private void bindViews() {
        answerScroll = (ScrollView) findViewById(R.id.sc_answer);
        scoreLayout = (RelativeLayout) findViewById(R.id.rl_score);
        waveLayout = (RelativeLayout) findViewById(R.id.rl_waveview);
        micLayout = (RelativeLayout) findViewById(R.id.rl_mic);
        endLayout = (LinearLayout) findViewById(R.id.ll_end);
        answerText = (TextView) findViewById(R.id.txt_answer);
        instructionText = (TextView) findViewById(R.id.txt_instruction);
        timerText = (TextView) findViewById(R.id.txt_time);
        quesNoText = (TextView) findViewById(R.id.txt_quesno);
        quesNo1Text = (TextView) findViewById(R.id.txt_quesno1);
        nameText = (TextView) findViewById(R.id.txt_name);
        positionText = (TextView) findViewById(R.id.txt_position);
        doneText = (TextView) findViewById(R.id.txt_done);
        quesText = (TextView) findViewById(R.id.txt_ques_text);
        userAnswerText = (TextView) findViewById(R.id.txt_useranswer);
        recordedTimeText = (TextView) findViewById(R.id.txt_recordedtime);
        lastScoreText = (TextView) findViewById(R.id.txt_lastscore);
        questionNoImage = (ImageView) findViewById(R.id.iv_questionno1);
        backButton = (Button) findViewById(R.id.btn_bck);
        pauseButton = (ImageView) findViewById(R.id.btn_pause);
        redoButton = (ImageView) findViewById(R.id.btn_redo);
        recordButton = (ImageView) findViewById(R.id.btn_record);
        submitButton = (Button) findViewById(R.id.btn_next);
        exitButton = (ImageButton) findViewById(R.id.btn_exit);
        waveView = (WaveFormView) findViewById(R.id.wave);
    }

    /**
     * Creates animation for entering the view.
     */
    private Transition createExplodeTransition() {
        Explode explode = new Explode();
        explode.setDuration(500);
        return explode;
    }

    /**
     * Gets intent values in form of arguments & assign them to the respective fields.
     */
    private void readIntentExtras(){
        /*---------Read all inserted data from intent-----------*/
        Intent intent = getIntent();
        // A missing extra is only printed, and the fields keep the values they already hold.
        try {
            jobPosition = intent.getStringExtra("jobposition");
            candidateId = intent.getStringExtra("candidateid");
            candidateName = intent.getStringExtra("candidatename");
            nameText.setText(intent.getStringExtra("candidatename"));
            positionText.setText(jobPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If the bundle or the list is missing, questions stays the empty list and
            // totalQuestions becomes 0.
            questions = (ArrayList<QuestionDetail>) intent.getBundleExtra("Bundle").getSerializable("questionarray");
        } catch (Exception e) {
            e.printStackTrace();
        }
        totalQuestions = questions.size();
    }

    /**
     * Puts the current question on screen and sets the per-type percentages. On a resumed run it
     * also restores the position and every score saved by onPause.
     */
    private void loadQuestion(){
        /*-----Check whether an interview was saved----*/
        if (session.isCrashInterview()) {
            /*--------Value is saved in shared Local Preference------------------*/
            currentQuestion = session.getQuePos();
            // The stored position is one-based like currentQuestion, so stored position 3 shows
            // questions.get(2).
            quesText.setText(questions.get(currentQuestion - 1).getQuestion().toString());
            quesNoText.setText(Integer.toString(currentQuestion) + "/" + Integer.toString(totalQuestions));
            quesNo1Text.setText(Integer.toString(currentQuestion) + "/" + Integer.toString(totalQuestions));
            ToastHelper.skillTotal = session.getTotalPp();
            ToastHelper.programTotal = session.getTotalPr();
            ToastHelper.technicalTotal = session.getTotalTc();
            technicalScore = session.getTcScore();
            skillScore = session.getPpScore();
            programScore = session.getPrScore();
            skillCount = session.getAnsweredTotalPp();
            programCount = session.getAnsweredTotalPr();
            technicalCount = session.getAnsweredTotalTc();
            totalScore = session.getLastScorePer();
            try {
                // Each type's count is scaled to a share of all questions, for example 3 * 100 /
                // 10 = 30. A failure here is only printed.
                technicalPercent = (ToastHelper.technicalTotal * 100) / totalQuestions;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                skillPercent = (ToastHelper.skillTotal * 100) / totalQuestions;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                programPercent = (ToastHelper.programTotal * 100) / totalQuestions;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            /*-----Fresh interview: start with the first question-------------------------*/
            quesText.setText(questions.get(0).getQuestion().toString());
            // currentQuestion starts at 0, so a fresh run moves it to 1 for the first question.
            currentQuestion += 1;
            quesNoText.setText("1" + "/" + Integer.toString(totalQuestions));
            quesNo1Text.setText("1" + "/" + Integer.toString(totalQuestions));
        }
        try {
            // The percentages are worked out again after either branch. On a fresh run this uses
            // whatever totals ToastHelper already holds.
            technicalPercent = (ToastHelper.technicalTotal * 100) / totalQuestions;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            skillPercent = (ToastHelper.skillTotal * 100) / totalQuestions;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            programPercent = (ToastHelper.programTotal * 100) / totalQuestions;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes the explode animation for the incoming activity.
     */
    private void setupEnterTransition() {
        Transition enterTransition = createExplodeTransition();
        getWindow().setEnterTransition(enterTransition);
    }

    /**
     * Shows Alert Dialog when any action performed having No Internet.
     */
    final void showNoInternetDialog() {
        /*Show Failure Dialog if No Internet is available*/
        new AlertDialog.Builder(this).setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(getResources().getString(R.string.internet_error))
                .setPositiveButton("OK", null).show();
    }

    /**
     * Shows Alert Dialog when skipping action is performed.
     */
    final void showSkipDialog() {
        // Offered when the answer text is empty. Its positive button is labelled to record again
        // and its negative button to skip, and neither can be bypassed because the dialog cannot
        // be cancelled.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_twobutton_layout);
        TextView messageTxt = (TextView) dialog.findViewById(R.id.txt_message);
        TextView dialogHeaderTxt = (TextView) dialog.findViewById(R.id.txt_header);
        dialogHeaderTxt.setText("Alert");
        messageTxt.setText("Are You Sure? You want to Skip This Question.");
        Button btnPositive = (Button) dialog.findViewById(R.id.btn_positive);
        Button btnNegative = (Button) dialog.findViewById(R.id.btn_negative);
        btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        btnNegative.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        btnPositive.setText("Record Again");
        btnNegative.setText("Skip Recording");
        btnPositive.setOnClickListener(new InterviewStartListener(this,dialog));
        btnNegative.setOnClickListener(new SkipAnswerListener(this,dialog));
        dialog.show();
    }

    /**
     * Start recording.
     */
    final void startRecording() {
        // Creates the folder for the audio files under the app's private files directory when it
        // does not exist yet.
        String root = getApplicationContext().getFilesDir().getPath();
        File file = new File(root + "/" + "mockrabbit/Audios");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file is named after the question number, so recording the same question again writes
        // over its earlier file, for example question 2 always goes to 2.aac.
        audioPath = root + "/mockrabbit/Audios/" + currentQuestion + ".aac";
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioSamplingRate(16000);
        recorder.setAudioEncodingBitRate(64000);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioChannels(1);
        recorder.setOutputFile(audioPath);
        // If prepare fails the recorder is never started, but it stays in the field so that
        // stopRecording still releases it.
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // Not prepared, so not started; stopRecording releases the recorder.
            return;
        }
        recorder.start();
    }

    /**
     * Stop recording.
     */
    final void stopRecording() {
        // stop can throw, for example when the recorder never started, and in that case the
        // recorder is still released in the catch block. Either way the field is cleared and the
        // file at audioPath is converted.
        try {
            recorder.stop();
            recorder.release();
        } catch (Exception e) {
            e.printStackTrace();
            if (recorder != null) {
                recorder.release();
            }
        }
        recorder = null;
        isRecording = false;
        convertToFlac();
    }

    /**
     * Clears this interview on the server; the reply leads back to the dashboard.
     */
    void quitInterview() {
        try {
            // A progress dialog is only opened if none is showing yet. The reply goes to
            // InterViewSubmitCallback, and a failure while sending closes the dialog again.
            if (progressDialog == null || !progressDialog.isShowing()) {
                showProgress("Existing Interview");
            }
            ApiService apiService = ApiClients.getApiClient().create(ApiService.class);
            apiService.clearInterviews(session.getToken(), "history", candidateId)
                    .enqueue(new InterViewSubmitCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * This method used to show interview score and its details.
     */
    void showScoreView() {
        // Swaps the recording controls for the result panel, which shows the model answer of the
        // current question next to userAnswer and the recorded time.
        quesNo1Text.setVisibility(View.GONE);
        questionNoImage.setVisibility(View.GONE);
        recordedTimeText.setText(timerText.getText().toString());
        answerText.setText(questions.get(currentQuestion - 1).getAnswer());
        userAnswerText.setText(userAnswer);
        answerScroll.setVisibility(View.VISIBLE);
        scoreLayout.setVisibility(View.VISIBLE);
        waveLayout.setVisibility(View.GONE);
        instructionText.setVisibility(View.GONE);
        micLayout.setVisibility(View.GONE);
        endLayout.setVisibility(View.VISIBLE);
    }

    /**
     * This method used to show recording view with question and its details.
     */
    void resetAnswerView() {
        // Reverses showScoreView so the question, wave view and microphone are visible again for
        // the next recording.
        quesNo1Text.setVisibility(View.VISIBLE);
        questionNoImage.setVisibility(View.VISIBLE);
        answerScroll.setVisibility(View.GONE);
        scoreLayout.setVisibility(View.GONE);
        waveLayout.setVisibility(View.VISIBLE);
        instructionText.setVisibility(View.VISIBLE);
        micLayout.setVisibility(View.VISIBLE);
        endLayout.setVisibility(View.GONE);
    }

    /**
     * This method used to submit interview report after completely doing interview.
     */
    void submitInterview() {
        try {
            // The interview is over, so it is no longer resumed after a restart.
            isSaved = true;
            session.setCrashInterview(false);
            // Turns the summed part scores of each type into a percentage of that type's maximum.
            // For example, part scores of 5, 10 and 10 on three technical questions with
            // technicalPercent 30 give 25 * 100 / 30 = 83. With no questions of a type, 0 / 0f is
            // NaN, and the int cast turns it into 0.
            technicalScore = (int) ((technicalScore) * 100 / technicalPercent);
            skillScore = (int) ((skillScore) * 100 / skillPercent);
            programScore = (int) ((programScore) * 100 / programPercent);
            // Averages the per-answer percentages and rounds up, for example a totalScore of 652
            // over 10 questions gives 65.2, which becomes 66.
            String averageText = Float.toString(totalScore / totalQuestions);
            double averageScore = Double.parseDouble(averageText);
            finalScore = (int) Math.ceil(averageScore);
            String verdict = "fail";
            // A final score of 40 or more is sent as a pass.
            if (finalScore > 39) {
                verdict = "pass";
            }
            ApiService apiService = ApiClients.getApiClient().create(ApiService.class);
            apiService
                    .finalizeInterviewQuestionAnswer(session.getToken(), session.getUserId(), candidateId,
                            buildCompetencyJson(),
                            Integer.toString(finalScore), verdict,
                            Integer.toString(totalQuestions), Integer.toString(currentQuestion),
                            elapsedText, "googlecloudapi")
                    .enqueue(new InterviewResultCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On the first question, back clears the interview on the server instead of
        // asking to quit.
        if (currentQuestion == 1) {
            quitInterview();
        } else {
            showQuitDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_new);
        /* Keep the screen on */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Loads the audio converter before any recording can be converted. The outcome of the load
        // goes to InterViewUploadCallback.
        AndroidAudioConverter.load(this, new InterViewUploadCallback(this));
        setupEnterTransition();
        // Views are bound first, then listeners are attached, then the extras fill questions and
        // totalQuestions that loadQuestion depends on.
        bindViews();
        setClickListeners();
        readIntentExtras();
        loadQuestion();
    }

    /**
     * Releases the wake lock when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            wakeLock.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        /*-------Apply Save action----------*/
        super.onPause();
        // Saves the full question list as JSON with the position and all scores, so that
        // loadQuestion can resume from them.
        Gson jsonSerializer = new Gson();
        String questionsJson = jsonSerializer.toJson(questions);
        session.saveInterviewQuestion(candidateName, candidateId, jobPosition, currentQuestion, questionsJson);
        session.saveScores(technicalScore, skillScore, programScore, ToastHelper.technicalTotal, ToastHelper.skillTotal,
                ToastHelper.programTotal, technicalCount, skillCount, programCount, totalScore);
        // isSaved is only set by submitInterview, so any pause before submission leaves the
        // interview marked for resuming.
        if (!isSaved) {
            session.setCrashInterview(true);
        }
    }

    @Override
    protected void onStart() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // One lock is taken on the first start and held until onDestroy releases it.
        if (this.wakeLock == null) {
            // onStart runs again after each stop, and the null check keeps it to a single lock.
            this.wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "No sleeping");
            this.wakeLock.acquire();
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream volume to zero on every start.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 8);
        // Binds the speech service again on each start. This pairs with the unbind in onStop.
        bindService(new Intent(this, SpeechService.class), serviceConnection, BIND_AUTO_CREATE);
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Undoes the bindService of onStart, which binds again on the next start.
        unbindService(serviceConnection);
        super.onStop();
    }

    /**
     * A missing file is ignored, and the result of delete is not checked.
     */
    final void deleteAudioFile(String path) {
        /*-------Delete the file at the given path----------*/
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Scores the answer once its text is final. The recording at path stays for the replay.
     */
    final void scoreAnswer(String path) {
        calculateScore();
    }

    /**
     * Recognition of the current answer has ended. With no recognised text the empty answer is
     * scored, which offers to record again or to skip.
     */
    final void onRecognitionEnded() {
        if (userAnswer == null || TextUtils.isEmpty(userAnswer)) {
            calculateScore();
        }
    }

    /**
     * Plays the recording at path; a missing or unplayable file is only printed.
     */
    final void playAudio(String path) {
        // Releases any earlier player first, so only one recording plays at a time.
        stopPlayback();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void stopPlayback() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * The exit button leaves the interview the same way as back.
     */
    final void onActionButtonClick() {
        onBackPressed();
    }

    /**
     * Each call creates a new dialog and stores it in progressDialog, which replaces the reference
     * to any earlier one.
     */
    final void showProgress(String message) {
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.progressbarlayout);
        TextView loadingTxt = (TextView) progressDialog.findViewById(R.id.tv_loadingmsg);
        loadingTxt.setText(message);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Converts the recorded audio file to FLAC.
     */
    public void convertToFlac() {
        // Converts the file at audioPath, the one last set by startRecording. The result goes to
        // InterViewFileCallback.
        File file = new File(audioPath);
        InterViewFileCallback fileCallback = new InterViewFileCallback(this);
        AndroidAudioConverter converter = AndroidAudioConverter.with(this);
        converter.setFile(file);
        converter.setFormat(AudioFormat.FLAC);
        converter.setCallback(fileCallback);
        converter.convert();
    }

    /**
     * Builds the competency report JSON that is submitted with the interview result.
     */
    public String buildCompetencyJson()
    {
        // Builds the JSON by hand. Each type reports answered/total questions and its score as
        // strings, the project experience entry always reports 0 answered and a score of 0, and
        // total is the plain sum of the three answered counts, for example 2 + 3 + 1 gives 6.
        return "{\"competency\" : [{\"questiontype\":\"project experience\",\"noofquestions\":\"0" + "/" + ToastHelper.experienceTotal + "\", \"score\" :\"0\"},"
                + "{\"questiontype\":\"project skill\",\"noofquestions\":\"" + skillCount + "/" + ToastHelper.skillTotal + "\", \"score\" :\"" + skillScore + "\"},"
                + "{\"questiontype\":\"programming concept\",\"noofquestions\":\"" + programCount + "/" + ToastHelper.programTotal + "\", \"score\" :\"" + programScore + "\"},"
                + "{\"questiontype\":\"technical competency\",\"noofquestions\":\"" + technicalCount + "/" + ToastHelper.technicalTotal + "\", \"score\" :\"" + technicalScore + "\"}],"
                + "\"total\":" + Integer.toString(skillCount + programCount + technicalCount) + "}";
    }

    /**
     * Calculates score of Interview details.
     */
    void calculateScore(){
        // Closes any progress dialog, then either offers to skip an empty answer or scores the
        // current answer and shows the result panel.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        /*---Collect the distinct keywords of the current question that occur in the user's answer.*/
        if (userAnswer == null || TextUtils.isEmpty(userAnswer)) {
            showSkipDialog();
        } else {
            // A single-space answer skips the keyword search, so matchCount and matchedKeywords
            // keep their earlier values.
            if (!userAnswer.equalsIgnoreCase(" ")) {
                matchCount = 0;
                // The keyword count is the number of comma-separated entries, for example
                // "java,oop,jvm" gives 3. It is the denominator of partScore.
                keywordCount = questions.get(currentQuestion - 1).getKeywords().toLowerCase().split(",").length;
                long startTime = System.currentTimeMillis();
                try {

                    // Each entry of getKeywordSynonym is one group of synonyms, stored under its
                    // index so the groups are visited in order.
                    TreeMap<Integer, Object> map = new TreeMap<Integer, Object>();
                    for (int i = 0; i < questions.get(currentQuestion - 1).getKeywordSynonym().size(); i++) {
                        map.put(i, questions.get(currentQuestion - 1).getKeywordSynonym().get(i));
                    }

                    List<Object> replyKeywordList = new ArrayList<Object>();

                    for (int key = 0; key < map.size(); key++) {

                        // Every synonym is both the key and the value, so a match returns the
                        // synonym text itself.
                        TreeMap<String, String> trieMap = new TreeMap<>();
                        int size = ((List<String>) map.get(key)).size();
                        for (int i = 0; i < size; i++) {
                            trieMap.put(((List<String>) map.get(key)).get(i), ((List<String>) map.get(key)).get(i));
                        }
                        /* Keyword trie over this group, searched in the answer */
                        AhoCorasickDoubleArrayTrie<String> trie = new AhoCorasickDoubleArrayTrie<String>();
                        trie.build(trieMap);
                        // Only the answer is lowercased, so a synonym is found only when its
                        // stored form is lowercase.
                        List matches = trie.parseText(userAnswer.toLowerCase());
                        if (matches.size() > 0) {

                            for (int i = 0; i < matches.size(); i++) {
                                Object keyword = ((AhoCorasickDoubleArrayTrie.Hit) matches.get(i)).value;
                                // A synonym found more than once, or in more than one group, is
                                // counted a single time.
                                if (!replyKeywordList.contains(keyword)) {
                                    replyKeywordList.add(keyword);
                                }
                            }
                            matchCount = matchCount+1;
                        }
                    }


                    long stopTime = System.currentTimeMillis();
                    long elapsedTime = stopTime - startTime;
                    System.out.println("Counting aho takes " + elapsedTime + "ms");
                    // The final match count is the number of distinct synonyms found, which
                    // replaces the per-group tally above and can be higher than keywordCount.
                    matchCount = replyKeywordList.size();
                    // The brackets of the list's string form are stripped, which leaves a
                    // comma-separated text of the matches.
                    matchedKeywords = replyKeywordList.toString().replace("[", "");
                    matchedKeywords = matchedKeywords.replace("]", "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only the branch that matches the question type, ignoring case, updates the scores.
            // The same steps repeat below for the other two types.
            if (questions.get(currentQuestion - 1).getQuestionType().equalsIgnoreCase("Project Skill")) {
                try {
                    // For example, with skillPercent 30 over 3 skill questions, each question can
                    // add at most 10.
                    ratio = skillPercent / ToastHelper.skillTotal;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // For example, 2 matches out of 4 keywords gives 0.5 * 10 = 5.
                    partScore = (matchCount / (float) keywordCount) * ratio;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Dividing by ratio again gives the answer's own percentage, for example 5 /
                    // 10 * 100 = 50, which is added to totalScore.
                    percentScore = (partScore / ratio) * 100;
                    totalScore = totalScore + percentScore;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A part score between 0.5 and 1 is raised to 1. This happens after percentScore
                // is taken, so it changes only the type score.
                if (partScore > 0.5 && partScore < 1) {
                    partScore = 1;
                }

                // The compound assignment truncates the float sum back into the int score, for
                // example 5 + 2.7 is stored as 7.
                skillScore += partScore;
            }
            if (questions.get(currentQuestion - 1).getQuestionType().equalsIgnoreCase("Programming Concept")) {
                try {
                    ratio = programPercent / ToastHelper.programTotal;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    partScore = (matchCount / (float) keywordCount) * ratio;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    percentScore = (partScore / ratio) * 100;
                    totalScore = totalScore + percentScore;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (partScore > 0.5 && partScore < 1) {
                    partScore = 1;
                }

                programScore += partScore;
            }
            if (questions.get(currentQuestion - 1).getQuestionType().equalsIgnoreCase("Technical Competency")) {
                try {
                    ratio = technicalPercent / ToastHelper.technicalTotal;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    partScore = (matchCount / (float) keywordCount) * ratio;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    percentScore = (partScore / ratio) * 100;
                    totalScore = totalScore + percentScore;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (partScore > 0.5 && partScore < 1) {
                    partScore = 1;
                }

                technicalScore += partScore;
            }
            // The cap at 100 applies only to the figure shown. totalScore has already had the
            // uncapped value added.
            if (percentScore > 100) {
                percentScore = 100;
            }
            // Scores below 10 are written as one digit and others as two or more, for example 7%
            // or 50%.
            if (Math.round(percentScore) < 10) {
                lastScoreText.setText(String.format("%01d", Math.round(percentScore)) + "%");
            } else {
                lastScoreText.setText(String.format("%02d", Math.round(percentScore)) + "%");
            }
            recordedTimeText.setText(timerText.getText().toString());
            showScoreView();
        }
    }

    /**
     * add time.
     *
     * @param endTime  the end time
     * @param duration the duration
     */
    public String addTime(String endTime, String duration) {
        // Adds a duration in "MM:SS" form to a time in "mm:ss" form, for example "01:30" plus
        // "02:45" gives "04:15".
        SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
        Date endDate = null;
        try {
            endDate = timeFormat.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endDate);
        // The duration is read by position, so it needs two minute digits, a separator and two
        // second digits.
        calendar.add(Calendar.MINUTE, Integer.parseInt(duration.substring(0, 2)));
        calendar.add(Calendar.SECOND, Integer.parseInt(duration.substring(3, 5)));
        String finalTime = "";
        try {
            // Only the minute and second fields are kept, so the minutes wrap past the hour, for
            // example "59:00" plus "02:00" gives "01:00".
            finalTime = timeFormat.format(timeFormat.parse(calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        System.out.println("The sum is " + finalTime);
        return finalTime;
    }

    /**
     * This method is used to call API for saving interview answer.
     *
     * @param question    the question
     * @param answer      the answer
     * @param keywords    the keywords
     * @param scoreString the percent score
     * @param elapsedtime the elapsed time
     */
    void saveAnswer(String question, String answer, String keywords, String scoreString, String elapsedtime) {
        // Sends one answer to the server. The reply goes to InterviewAnswerCallback, and any
        // failure while sending is only printed.
        try {
            ApiService apiService = ApiClients.getApiClient().create(ApiService.class);
            String answerString = " ";
            String keywordsString = " ";
            String askAgain = "0";
            // A null or empty answer or keyword list is sent as a single space.
            if (answer != null && !answer.equalsIgnoreCase("")) {
                answerString = answer;
            }
            if (keywords != null && !keywords.equalsIgnoreCase("")) {
                keywordsString = keywords;
            }
            // totalQuestions / 2 is integer division before ceil, so both 9 and 8 questions set
            // the flag on question 4, and 10 questions set it on question 5.
            if (Math.ceil(totalQuestions / 2) == currentQuestion) {
                askAgain = "1";
            }
            apiService.saveInterviewQuestionAnswer(session.getToken(), session.getUserId(),
                    candidateId, question, answerString, keywordsString, scoreString, elapsedtime,
                    askAgain).enqueue(new InterviewAnswerCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connection to the speech service, bound in onStart and unbound in onStop.
     */
    private final ServiceConnection serviceConnection = new SpeechServiceConnection(this);

    /**
     * Listener for the speech service.
     */
    final SpeechService.SpeechCallback speechCallback = new SpeechListener(this);
}
