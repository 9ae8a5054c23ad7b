/*
 * Shows one entry of a list of AnswerResult records (question, candidate answer, system answer,
 * time taken and score) and, in review mode, lets the user play back the recorded answer.
 * newInstance() sets the list, the index and the static review flag before the framework calls
 * onCreateView(). onCreateView() binds and fills the views, then wires NextAudioClickListener to
 * the play button and StopAudioClickListener to the playing animation. playAudio() swaps the
 * button for the animation while a player runs. AudioCompletionListener, StopAudioClickListener,
 * onPause() and setUserVisibleHint(false) swap it back, each under its own condition, through
 * package-private fields.
 */
package com.talrivan.mockrabbit.register;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

import androidx.fragment.app.Fragment;

import com.talrivan.mockrabbit.R;
import com.talrivan.mockrabbit.model.AnswerResult;
import pl.droidsonroids.gif.GifTextView;

/*
   Fragment for showing one question of a candidate response.
    */
public final class AnswerReviewFragment extends Fragment {

    /**
     * Set only by newInstance(); with setRetainInstance(true) this instance, and so the list,
     * survives a configuration change.
     */
    private List<AnswerResult> answers;
    TextView questionText;
    TextView candidateAnswerText;
    TextView backgroundText;
    TextView systemAnswerText;
    TextView recordedTimeText;
    TextView lastScoreText;
    ImageView audioButton;
    GifTextView playingGif;
    ImageView noAudioIcon;
    /**
     * Null until the first playAudio(); each later play releases the previous player before
     * replacing it.
     */
    MediaPlayer mediaPlayer;
    /**
     * Static, so every instance shares it and the last newInstance() call decides review mode for
     * all of them.
     */
    static boolean isReview = false;
    /**
     * Zero-based position in answers; the label shows it plus one, and the audio file number is
     * also it plus one.
     */
    int questionIndex = 0;

    // Plays the recorded answer stored as <n>.aac in the app's audio folder.
    void playAudio(int n){
        // For n = 3 the path ends in /mockrabbit/Audios/3.aac under getActivity().getFilesDir().
        String audioFilePath = getActivity().getFilesDir().getPath()+"/mockrabbit/Audios/" + n + ".aac";
        // The button is disabled before playback so another tap cannot start a second player;
        // completion, the stop tap or a failure below re-enables it.
        audioButton.setFocusableInTouchMode(false);
        audioButton.setFocusable(false);
        audioButton.setClickable(false);
        // A replay releases the player of the previous play before making a new one.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        try {
            // Sets the device's music stream to its maximum with flags 0, so no volume UI or sound
            // accompanies the change.
            AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
            mediaPlayer.setVolume(1.0f, 1.0f);
            // setDataSource() or prepare() throws IOException for a missing file, which skips
            // start() and the swap to the animation.
            mediaPlayer.setDataSource(audioFilePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            audioButton.setVisibility(View.GONE);
            playingGif.setVisibility(View.VISIBLE);
        } catch (IOException e) {
            Log.e("LOG_TAG", "prepare() failed");
            Toast.makeText(getActivity(), "File DoesNot Exist", Toast.LENGTH_SHORT).show();
            // The button never left view because the swap did not run, so restoring clickable is
            // enough for another tap.
            audioButton.setClickable(true);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getActivity(), "Oops.. Something went wrong. Please Try Again Later", Toast.LENGTH_SHORT).show();
            audioButton.setClickable(true);
        }
        // The completion listener undoes the view swap once the clip finishes playing.
        mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
    }

    /**
     * After setUserVisibleHint(false) has released the player, isPlaying() throws IllegalStateException, which the
     * catch below absorbs.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            // A playing player is stopped but not released; the next playAudio() releases it
            // before creating a new one.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                audioButton.setVisibility(View.VISIBLE);
                playingGif.setVisibility(View.GONE);
                audioButton.setFocusableInTouchMode(true);
                audioButton.setFocusable(true);
                audioButton.setClickable(true);
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Keeps this instance across activity re-creation, since answers and questionIndex live
        // only in fields and not in arguments.
        setRetainInstance(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // mediaPlayer is non-null only after playAudio(), which runs after the views are bound, so
        // the view fields are set when this block uses them.
        if (!isVisible) {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    audioButton.setVisibility(View.VISIBLE);
                    playingGif.setVisibility(View.GONE);
                    audioButton.setFocusableInTouchMode(true);
                    audioButton.setFocusable(true);
                    audioButton.setClickable(true);
                }
            }catch (IllegalStateException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * index must be a valid position in answers; it is not checked here, and an out-of-range index
     * only fails inside the try in onCreateView().
     */
    public static AnswerReviewFragment newInstance(List<AnswerResult> answers,Context context,int index, boolean review){
        AnswerReviewFragment f = new AnswerReviewFragment();
        f.questionIndex = index;
        f.answers = answers;
        // Writing the static field also changes what onCreateView() reads for instances created
        // earlier.
        isReview = review;
        return f;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ){
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.adapter_candidateresponse, container, false);
        try {
            backgroundText = (TextView) rootView.findViewById(R.id.txt_bckgd);
            questionText = (TextView) rootView.findViewById(R.id.text_question);
            candidateAnswerText = (TextView) rootView.findViewById(R.id.txt_can_ans);
            systemAnswerText = (TextView) rootView.findViewById(R.id.txt_system_ans);
            audioButton = (ImageView) rootView.findViewById(R.id.iv_audio);
            noAudioIcon = (ImageView) rootView.findViewById(R.id.iv_noaudioaudio);
            playingGif = (GifTextView) rootView.findViewById(R.id.iv_audio_playing);
            recordedTimeText = (TextView) rootView.findViewById(R.id.txt_recordedtime);
            lastScoreText = (TextView) rootView.findViewById(R.id.txt_lastscore);
            // Outside review mode the play button keeps the visibility the layout gives it.
            if (isReview){
                audioButton.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Example: questionIndex 0 gives "Q1: " followed by the question text.
            questionText.setText("Q" + (questionIndex + 1) + ": " + answers.get(questionIndex).getQuestion());
            candidateAnswerText.setText(answers.get(questionIndex).getCandidateAnswer());
            systemAnswerText.setText(answers.get(questionIndex).getAnswer());
            recordedTimeText.setText(answers.get(questionIndex).getTimeTaken());
            // A score shorter than 5 characters shows as is, longer than 5 is cut to 4, and
            // exactly 5 falls to the else branch unchanged: "92.5" gives "92.5%", "87.456" gives
            // "87.4%" and "100.0" gives "100.0%".
            if (answers.get(questionIndex).getScore() != null && answers.get(questionIndex).getScore().length() < 5){
                lastScoreText.setText(answers.get(questionIndex).getScore() + "%");
            } else if (answers.get(questionIndex).getScore() != null && answers.get(questionIndex).getScore().length() > 5){
                lastScoreText.setText(answers.get(questionIndex).getScore().substring(0,4) + "%");
            } else{
                lastScoreText.setText(answers.get(questionIndex).getScore() + "%");
            }


            if (isReview){
                // A skipped question is recognised by that text in the candidate answer and has no
                // recording, so the no-audio icon replaces the play button.
                if (candidateAnswerText.getText().toString().contains("You skipped it.")){
                    noAudioIcon.setVisibility(View.VISIBLE);
                    audioButton.setVisibility(View.GONE);
                } else{
                    noAudioIcon.setVisibility(View.GONE);
                    audioButton.setVisibility(View.VISIBLE);
                }

            }



        }catch (Exception e){
            e.printStackTrace();
        }


        // A tap plays this question's recording, and a tap on the animation stops it.
        audioButton.setOnClickListener(new NextAudioClickListener(this));


        playingGif.setOnClickListener(new StopAudioClickListener(this));
        return rootView;
    }
}
