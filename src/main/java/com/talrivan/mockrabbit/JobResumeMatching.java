/*
 * Screen where a candidate picks a position and an experience band, chooses a resume file, and
 * gets a percentage match against the job's skill lists. onCreate shows the views, starts loading
 * positions and attaches the listener classes; a file chosen in the picker reaches
 * onActivityResult, which resolves it to a path and calls matchResume. matchResume extracts text
 * by file extension, counts role lines, finds skills with Aho-Corasick tries, fills the found and
 * not-found tag groups, and writes the score. saveProfile later reads those tag groups back and
 * uploads them with resumeText and experience. The activity's fields are the state shared across
 * these steps, including the progress dialog that the three network calls reuse.
 */
package com.talrivan.mockrabbit;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.transition.Slide;
import android.transition.Visibility;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.api.ApiService;
import com.talrivan.mockrabbit.model.QuestionDetail;
import com.talrivan.mockrabbit.util.TagGroup;
import com.talrivan.mockrabbit.util.ToastHelper;
import com.hankcs.algorithm.AhoCorasickDoubleArrayTrie;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * Holds the matching state and UI references used by the listener and callback classes it creates
 * with this activity as an argument.
 */
public class JobResumeMatching extends BaseActivityNew{
    String resumePath;
    String resumeName;
    Uri resumeUri;
    /**
     * Tag rows: found and not-found job skills, found and not-found additional skills; saveProfile
     * reads four of them back as strings.
     */
    TagGroup skillGroup,skillFoundGroup,skillNotFoundGroup,additionalGroup,extraFoundGroup,additionalNotFoundGroup;
    LinearLayout experienceButtonsLayout;
    Button nextButton, uploadButton, beginnerButton, intermediateButton, expertButton;
    TextView positionText, resultText, candidateText, nameText, skillCandidateText, additionalOpText;
    Animation slideUpAnimation, secondSlideUpAnimation;
    LinearLayout jobDescLayout;
    public File resumeFile;
    Spinner positionSpinner;
    ProgressDialog progressDialog;
    /**
     * Job skills matched against the resume; each is lowercased and trimmed before it goes into
     * the trie, so the found tags show in lowercase.
     */
    ArrayList<String> skills = new ArrayList<>();
    ArrayList<String> additionalSkills = new ArrayList<>();
    ScrollView scrollView;
    /**
     * Set from the boolean "setting" intent extra in onCreate; false when the extra is absent.
     */
    Boolean fromSettings = false;
    String chosenPosition="";
    String experienceRange = "0-2 years";
    /**
     * Read in onRequestPermissionsResult: when true and audio is granted, the file picker opens
     * instead of the save path.
     */
    boolean pendingFileChoose = false;
    /**
     * Starts as a single space so that matching and upload have non-null text before any resume is
     * read.
     */
    String resumeText = " ";
    /**
     * Experience band in its "... years" form; the " years" part is removed before it is sent to
     * the server.
     */
    String experience = "";
    boolean restoreSavedExperience = true;
    int experienceYears = 0;
    int matchCount = 0;
    int keywordCount = 0;
    int roleCount = 0;
    ArrayList<QuestionDetail> items = new ArrayList<>();

    /**
     * Reads a plain-text resume through the content resolver, so it works on the picked URI rather
     * than the resolved file path. Each line gets "\n" appended, so "\r\n" endings become "\n" and
     * the result always ends in a newline if any line was read.
     */
    private String readTextFromUri(Uri uri) throws IOException {
        InputStream inputStream = getContentResolver().openInputStream(uri);
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            stringBuilder.append(line + "\n");
        }
        reader.close();
        return stringBuilder.toString();
    }

    /**
     * Pages are 1-based in the PDF reader, so page i+1 is read; each page's text is trimmed and
     * followed by "\n", so a two-page file gives "page1\npage2\n".
     */
    public static String extractPdfText(String filePath) throws IOException {
        PdfReader reader = new PdfReader(filePath);

        String parsedText = "";
        int n = reader.getNumberOfPages();
        for (int i = 0; i < n; i++) {
            parsedText = parsedText + new PdfTextExtractor(reader).getTextFromPage(i + 1).trim() + "\n";
        }
        reader.close();
        return parsedText;
    }

    /**
     * Builds the window enter transition: a 500 ms slide in from the right edge.
     */
    private Visibility createSlideTransition() {
        Slide enterTransition = new Slide();
        enterTransition.setDuration(500);
        enterTransition.setSlideEdge(Gravity.RIGHT);
        return enterTransition;
    }

    /**
     * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the two checks is 0 only
     * when storage and audio are both granted.
     */
    final boolean hasPermissions() {
        return (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) == 0);
    }

    /**
     * Request code 200 is handled in onRequestPermissionsResult; audio comes first, so its result
     * is grantResults[0] and storage is grantResults[1].
     */
    final void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
    }

    private void setupEnterTransition() {
        Visibility enterTransition = createSlideTransition();
        getWindow().setEnterTransition(enterTransition);
    }

    /**
     * The extension test is case-sensitive and uses the resolved file path, so "cv.PDF" goes to
     * the unsupported branch. Any IOException from extraction is reported with a toast and leaves
     * the previous tags in place.
     */
    public void matchResume() {
        String resumeString = "";

    try {
        resumeString = resumeFile.getAbsolutePath();
        if (resumeString.endsWith(".pdf")) {
            //Resume is pdf file
            resumeText = extractPdfText(resumeString);

        }
        else if(resumeString.endsWith(".txt")) {
            //Resume is text file
            resumeText = readTextFromUri(resumeUri);

        }
        else if(resumeString.endsWith(".doc")){
            //Resume is doc file
            resumeText = extractDocText(resumeString);

        } else {
            // An unsupported extension keeps the previous resumeText (initially a single space),
            // and is refused before matching.
            Toast.makeText(this, "File Type Not supported. Please upload pdf,doc or txt file only", Toast.LENGTH_LONG).show();
            return;
        }

        int resumeRoleCount = 0;
        try {
            // The role count drives experienceWeight and experienceScore; a failure here leaves it
            // 0 and the job description section stays hidden.
            resumeRoleCount = countResumeKeywords(this,resumeText);
            jobDescLayout.setVisibility(View.VISIBLE);
            scrollToView(scrollView, jobDescLayout,skillFoundGroup);
            jobDescLayout.startAnimation(slideUpAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }


        //Find keyword
        TreeMap<String, String> trie = null;
        ArrayList<String> foundSkills = null;
        try {
            // Keys and values are the same lowercased term, so duplicate skills that differ only
            // in case or surrounding spaces collapse to one entry.
            trie = new TreeMap<>();
            for (String s : skills)
                trie.put(s.toLowerCase().trim(), s.toLowerCase().trim());
            AhoCorasickDoubleArrayTrie<String> tree = new AhoCorasickDoubleArrayTrie<String>();
            tree.build(trie);
            // parseText reports every occurrence as a substring of the lowercased resume, so
            // "java" is also hit inside "javascript" and repeated hits of a term are common.
            List skillHits = tree.parseText(resumeText.toLowerCase());

            foundSkills = new ArrayList<>();
            // Each match adds its term to foundSkills once and removes it from trie. Afterwards trie
            // holds only the skills never found, and it is reused as the not-found list and in the
            // score denominator.
            for (int i = 0; i < skillHits.size(); i++){
                if (!foundSkills.contains(((AhoCorasickDoubleArrayTrie.Hit) skillHits.get(i)).value))
                    foundSkills.add((String) ((AhoCorasickDoubleArrayTrie.Hit) skillHits.get(i)).value);
                trie.remove(((AhoCorasickDoubleArrayTrie.Hit) skillHits.get(i)).value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Additional skills use the same pattern with a separate trie; when there are none,
            // the score is built from the experience parts and job skills alone.
            if (additionalSkills != null && !additionalSkills.isEmpty()) {
                //Additional key words
                TreeMap<String, String> trie2 = new TreeMap<>();
                for (String s : additionalSkills)
                    trie2.put(s.toLowerCase().trim(), s.toLowerCase().trim());
                AhoCorasickDoubleArrayTrie<String> tree2 = new AhoCorasickDoubleArrayTrie<String>();
                tree2.build(trie2);
                List additionalHits = tree2.parseText(resumeText.toLowerCase());
                ArrayList<String> foundAdditionalSkills = new ArrayList<>();
                for (int i = 0; i < additionalHits.size(); i++) {
                    if (!foundAdditionalSkills.contains(((AhoCorasickDoubleArrayTrie.Hit) additionalHits.get(i)).value)) {
                        foundAdditionalSkills.add((String) ((AhoCorasickDoubleArrayTrie.Hit) additionalHits.get(i)).value);
                    }
                    trie2.remove(((AhoCorasickDoubleArrayTrie.Hit) additionalHits.get(i)).value);
                }
                additionalOpText.setVisibility(View.VISIBLE);
                additionalGroup.setTags(foundAdditionalSkills);
                if (!trie2.isEmpty()) {
                    // The not-found values print as "[git, sql]"; removing the brackets and
                    // splitting on "," gives "git" and " sql", so every term after the first keeps
                    // a leading space.
                    additionalNotFoundGroup.setTags(trie2.values().toString().
                            replace("[", "")
                            .replace("]", "")
                            .split(","));
                } else
                    additionalNotFoundGroup.removeAllViews();
                resultText.setVisibility(View.VISIBLE);


                // Score parts: experienceWeight (0 to 20), experienceScore (0 to 10), percentScore
                // for job skills (0 to 50) and ratioScore for additional skills (0 to 50).
                // Example: 3 of 7 skills gives 21 and 2 of 5 additional gives 20.
                resultText.setText("Resume match to the job specification at " + Integer.toString(experienceWeight(resumeRoleCount, experience) + experienceScore(resumeRoleCount, experience) + percentScore(foundSkills.size(), foundSkills.size() + trie.size()) + ratioScore(foundAdditionalSkills.size(), foundAdditionalSkills.size() + trie2.size())) + "%");
            }
            else {
                resultText.setVisibility(View.VISIBLE);
                resultText.setText("Resume match to the job specification at " + Integer.toString(experienceWeight(resumeRoleCount, experience) + experienceScore(resumeRoleCount, experience) + percentScore(foundSkills.size(), foundSkills.size() + trie.size())) + "%");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // When the additional-skill scoring throws, the score is written again from the
            // experience parts and job skills only, inside its own guard.
            try {
                if (foundSkills != null)
                    resultText.setVisibility(View.VISIBLE);
                resultText.setText("Resume match to the job specification at " + Integer.toString(experienceWeight(resumeRoleCount, experience) + experienceScore(resumeRoleCount, experience) + percentScore(foundSkills.size(), foundSkills.size() + trie.size())) + "%");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Found tags are set after the score, so they appear even when the score text failed.
        skillFoundGroup.setTags(foundSkills);
        if (!trie.isEmpty()) {
            skillNotFoundGroup.setTags(trie.values().toString().
                    replace("[", "")
                    .replace("]", "")
                    .split(","));
        } else
            skillNotFoundGroup.removeAllViews();
    }catch (IOException e) {
        e.printStackTrace();
        ToastHelper.showToast("Unable to parse resume. Please upload only pdf/doc type file", this);
    } catch (Exception e) {
        e.printStackTrace();
    }
    }

    /**
     * Each tag row is turned into a comma-and-space string, e.g. tags {"java","sql"} become "java,
     * sql". Each row has its own guard, so a failing row sends an empty string and the others
     * still go.
     */
    void saveProfile() {

        try {
            // Non-cancellable; this method dismisses it only when building or queuing the request
            // throws.
            progressDialog = new ProgressDialog(JobResumeMatching.this);
            progressDialog.setMessage("Please wait while we are setting up your profile....");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
            String foundString = "";
            try {
                foundString = Arrays.toString(skillFoundGroup.getTags())
                        .replace("[", "")
                        .replace("]", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String notFoundString = "";
            try {
                notFoundString = Arrays.toString(skillNotFoundGroup.getTags())
                        .trim()
                        .replace("[", "")
                        .replace("]", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String extraString = "";
            try {
                extraString = Arrays.toString(additionalGroup.getTags())
                        .trim()
                        .replace("[", "")
                        .replace("]", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String additionalNotFoundString = "";
            try {
                additionalNotFoundString = Arrays.toString(additionalNotFoundGroup.getTags())
                        .trim()
                        .replace("[", "")
                        .replace("]", "");
            } catch (Exception e) {
                e.printStackTrace();
            }


            ApiService api = ApiClients.getApiClient().create(ApiService.class);
            // Sends the band without " years", e.g. "2-5 years" becomes "2-5", along with the
            // extracted resume text and the four tag strings; JobResumeMatchingCallback gets the
            // response.
            api.uploadResume(session.getToken(), session.getUserId(),
                    chosenPosition,
                    session.getName(),
                    resumeText,
                    experience.replace("years", "").trim(),
                    foundString,
                    notFoundString,
                    extraString,
                    additionalNotFoundString)
                    .enqueue(new JobResumeMatchingCallback(JobResumeMatching.this));
        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Requests the job skills for the selected position and experience band; JobMatchCallback
     * handles the reply.
     */
    public void loadJobSkills() {
        try {
            // A dialog still showing, such as the one from loadPositions, is reused rather than
            // stacked.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = new ProgressDialog(JobResumeMatching.this);
                progressDialog.setMessage("Please wait while we are loading....");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
            ApiService api = ApiClients.getApiClient().create(ApiService.class);
            // A spinner with no selection makes getSelectedItem() return null; the exception is
            // caught and the dialog dismissed.
            api.getClientJobDescription(session.getToken(), session.getUserId(), positionSpinner.getSelectedItem().toString(),experience.replace("years","").trim())
                    .enqueue(new JobMatchCallback(JobResumeMatching.this));
        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Runs from onCreate and always opens a new dialog before fetching the positions;
     * PositionCallback receives them.
     */
    public void loadPositions() {
        try {
            progressDialog = new ProgressDialog(JobResumeMatching.this);
            progressDialog.setMessage("Please wait while we are loading....");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
            ApiService api = ApiClients.getApiClient().create(ApiService.class);
            api.getPositionListing(session.getToken())
                    .enqueue(new PositionCallback(JobResumeMatching.this));
        } catch (Exception e) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Selects the experience button for the restored experience. The session keeps the band as
     * "0-2", "2-5" or "5+"; the click sets experience back to its "... years" form.
     */
    void selectExperienceButton() {
        // A null experience becomes "", so no button is clicked and experience keeps its current
        // value.
        String band = experience == null ? "" : experience.replace("years", "").trim();
        if (band.equalsIgnoreCase("5+")) {
            expertButton.performClick();
        } else if (band.equalsIgnoreCase("2-5")) {
            intermediateButton.performClick();
        } else if (band.equalsIgnoreCase("0-2")) {
            beginnerButton.performClick();
        }
    }

    public void pickResumeFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        String[] mimetypes = {"text/plain", "application/msword", "application/pdf"};
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        startActivityForResult(Intent.createChooser(intent, "ChooseFile"), 42);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 42 && resultCode == Activity.RESULT_OK) {
            try {
                // Earlier results are cleared before the new file is resolved, so a failure leaves
                // an empty result rather than old tags.
                resultText.setVisibility(View.GONE);
                skillFoundGroup.removeAllViews();
                skillNotFoundGroup.removeAllViews();
                additionalGroup.removeAllViews();
                additionalNotFoundGroup.removeAllViews();

                resumeUri = data.getData();
                resumePath = getFilePath(this, resumeUri);
                // getFilePath returns null for URIs it does not recognise; new File(null) then
                // throws and the user gets the "valid resume" toast.
                resumeFile = new File(resumePath);
                resumeName = resumeFile.getName();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Please upload valid resume", Toast.LENGTH_SHORT).show();
                return;
            }
            // Reached only when the path was resolved above; otherwise the user was told and
            // matching does not run on an earlier file.
            try {
                matchResume();
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(this, "Please upload valid resume", Toast.LENGTH_SHORT).show();
            }
        }
        // Called for every request code, including 42 after matching is done.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marked true on every open; only the settings path below resets it to false.
        session.setProfileIn(true);
        setContentView(R.layout.activity_job_resume_matching_new);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setupEnterTransition();
        uploadButton = (Button) findViewById(R.id.btn_upload);
        try {
            // With no extras, getExtras() returns null and the exception is caught. The upload
            // button then stays visible.
            fromSettings = getIntent().getExtras().getBoolean("setting");
            // Opening from settings clears the flag that reopens this screen on launch. Otherwise
            // the upload button is hidden.
            if (fromSettings) {
                session.setProfileIn(false);
            } else {
                uploadButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        jobDescLayout = (LinearLayout) findViewById(R.id.ll_jd);
        scrollView = (ScrollView) findViewById(R.id.sc_scroll);
        positionSpinner = (Spinner) findViewById(R.id.sp_position);
        beginnerButton = (Button) findViewById(R.id.btn_begginer);
        intermediateButton = (Button) findViewById(R.id.btn_inter);
        expertButton = (Button) findViewById(R.id.btn_expert);
        nextButton = (Button) findViewById(R.id.btn_next);
        skillCandidateText = (TextView) findViewById(R.id.txt_skill_cand);
        additionalOpText = (TextView) findViewById(R.id.txt_additional_op);
        resultText = (TextView) findViewById(R.id.txt_result);
        positionText = (TextView) findViewById(R.id.txt_position);
        candidateText = (TextView) findViewById(R.id.txt_candtext);
        nameText = (TextView) findViewById(R.id.txt_name);
        experienceButtonsLayout = (LinearLayout) findViewById(R.id.ll_btn_exp);
        skillGroup = (TagGroup) findViewById(R.id.tag_group_skill);
        skillFoundGroup = (TagGroup) findViewById(R.id.tag_group_skill_found);
        extraFoundGroup = (TagGroup) findViewById(R.id.tag_group_extra_found);
        skillNotFoundGroup = (TagGroup) findViewById(R.id.tag_group_skill_notfound);
        additionalNotFoundGroup = (TagGroup) findViewById(R.id.tag_group_additional_notfound);
        additionalGroup = (TagGroup) findViewById(R.id.tag_group_additional);
        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.item_slideup);
        secondSlideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.item_slideup);
        // The same Animation instance is started on several views, so they slide up together.
        nameText.setText(session.getName()+" Job Profile" );
        positionText.startAnimation(slideUpAnimation);
        nameText.startAnimation(slideUpAnimation);
        candidateText.startAnimation(slideUpAnimation);
        experienceButtonsLayout.startAnimation(slideUpAnimation);
        uploadButton.startAnimation(slideUpAnimation);
        nextButton.startAnimation(slideUpAnimation);
        // Positions are requested before the spinner listener is attached.
        loadPositions();
        nextButton.setOnClickListener(new JobResumeMatchingSubmitListener(this));
        try {
            positionSpinner.setOnItemSelectedListener(new JobPositionSelectedListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        uploadButton.setOnClickListener(new JobResumeSubmitClickListener(this));
        // Each experience button has its own listener class, which sets experience to its band.
        beginnerButton.setOnClickListener(new ExperienceZeroToTwoClickListener(this));
        expertButton.setOnClickListener(new ExperienceFivePlusClickListener(this));
        intermediateButton.setOnClickListener(new ExperienceTwoToFiveClickListener(this));



    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results arrive in the order of requestPermissions: grantResults[0] is audio and
        // grantResults[1] is storage.
        switch (requestCode) {
            case 200:
                if (grantResults.length > 0) {
                    boolean recordAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean storageAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    // A granted audio permission with a pending pick opens the file picker only
                    // after an experience band is chosen.
                    if (recordAccepted && pendingFileChoose) {
                        pendingFileChoose = false;
                        if (experience != null && !experience.isEmpty() && !experience.equalsIgnoreCase(""))
                            pickResumeFile();
                        else
                            ToastHelper.showToast("Please select candidate experience", JobResumeMatching.this);

                    } else if (storageAccepted) {
                        if(resultText.getVisibility()==View.VISIBLE) {
                            saveProfile();
                        }else{
                            Toast.makeText(this,"Please upload resume to start inteviewing",Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Permission Denied, You cannot access take interview.", Toast.LENGTH_LONG).show();
                        // On API 23 and later, a rationale dialog is offered when the system says
                        // the audio denial can be explained.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                                showConfirmDialog("You need to allow access the permissions",new RecordPermissionListener(JobResumeMatching.this));

                            }
                        }
                    }
                }
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Document ids from external storage look like "primary:Documents/cv.pdf": type "primary"
     * gives the external storage directory plus "/Documents/cv.pdf", any other volume gives
     * "/mnt/sdcard/" plus the part after the colon.
     */
    public static String getFilePath(Context c, Uri uri) {
        String filePath = null;
        // A URI that is neither a document URI nor a file URI skips every branch and returns null.
        if (DocumentsContract.isDocumentUri(c, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];

                if ("primary".equalsIgnoreCase(type)) {
                    // split[1] assumes a colon in the id; an id without one throws
                    // ArrayIndexOutOfBoundsException to the caller.
                    filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                } else {
                    filePath = "/mnt/sdcard/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                // Download ids are parsed as a long and appended to the public downloads URI; a
                // non-numeric id throws NumberFormatException to the caller.
                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                filePath = getDataColumn(c, contentUri, null, null);
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return filePath;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }


    /**
     * Splits 50 points evenly with integer division and multiplies by the hits: 3 of 7 gives 50/7
     * = 7, then 21. More hits than sample gives 50; a sample of 0 with 0 hits divides by zero, is
     * caught and returns 0; a sample over 50 gives a per-term value of 0.
     */
    public int percentScore(int percent,int sample){
        if(percent>sample){
            return 50;
        }
        try {
            int individualScore = 50/sample;
            return individualScore*percent;
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Score from the role count and the selected band, compared to entries 1, 2 and 3 of the
     * experience array resource. Below 2 roles: 6, 0, 0; 2 to 4: 10, 8, 6; 5 to 9: 10, 10, 10; 10
     * or more: 0, 10, 8. A band matching none of them returns 0.
     */
    public int experienceScore(int roleCount,String experience){
        try{
        if(roleCount<2&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[1])){
            return 6;
        }
        else if(roleCount<2&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[2])){
            return 0;
        }
        else if(roleCount<2&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[3])){
            return 0;
        }else if(roleCount>=2&&roleCount<5&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[1])){
            return 10;
        }
        else if(roleCount>=2&&roleCount<5&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[2])){
            return 8;
        }
        else if(roleCount>=2&&roleCount<5&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[3])){
            return 6;
        }else if(roleCount>=5&&roleCount<10&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[1])){
            return 10;
        }
        else if(roleCount>=5&&roleCount<10&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[2])){
            return 10;
        }
        else if(roleCount>=5&&roleCount<10&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[3])){
            return 10;
        }else if(roleCount>=10&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[1])){
            return 0;
        }
        else if(roleCount>=10&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[2])){
            return 10;
        }
        else if(roleCount>=10&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[3])){
            return 8;
        }} catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }



    /**
     * Reads a binary Word .doc through HWPF; an IOException, including a missing file, returns a
     * single space, and the stream is closed in both cases.
     */
    public static String extractDocText(String filePath){
        try{
            File f = new File(filePath);
            InputStream is = new FileInputStream(f);
            try {
            HWPFDocument wordDocument = new HWPFDocument(is);


            return new WordExtractor(wordDocument).getText();
            } finally {
                is.close();
            }
        }catch(IOException ex){
            ex.printStackTrace();
        }
        return " ";
    }


        /**
         * Queries only the "_data" column and returns the first row's value, or null when the
         * cursor is null or empty; the cursor is always closed in finally.
         */
        public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * Counts lines mentioning roles or responsibilities, descriptions and projects, and returns
     * the largest count. Example: "Project A", "Role: developer" and "Project description" give
     * roles 1, description 1, project 2, so the result is 2. Matching is on the lowercased line,
     * so "Projects" and "PROJECT" both count.
     */
    private static int countResumeKeywords(Context c,String resumeContent){
        int roles = 0;
        int description = 0;
        int project = 0;
        try{
        // The count splits on any single \n, | or \r, while the loop below splits on \r\n, \n or
        // \r, so the two can differ for "\r\n" text or lines with "|".
        int lineCount = resumeContent.split("[\n|\r]").length;
        // The loop ends by running past the last line; the counts gathered so far are kept
        for(int i = 0;i<=lineCount;i++) {
            String line = resumeContent.split("\r\n|\n|\r")[i];
            //Count Role
            if (line.toLowerCase().contains("role")||line.toLowerCase().contains("responsibilty")||line.toLowerCase().contains("responsibilities")||line.toLowerCase().contains("responsible"))
                roles++;
            //Count Description
            if (line.toLowerCase().contains("description"))
                description++;
            //Count project
            if (line.toLowerCase().contains("project")||line.toLowerCase().contains("projects"))
                project++;
        }
    }catch (Exception e){
        e.printStackTrace();
        }
        return Math.max(Math.max(roles,description), project);
    }

    /**
     * With 2 or more roles, any of experience entries 1 to 3 gives 20. Below 2 roles, entry 1
     * gives 18 and entries 2 and 3 give 0. A band matching none of the entries returns 0.
     */
    public int experienceWeight(int roleCount,String experience){

        try{
        if(roleCount>=2&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[1])){
            return 20;
        }
        else if(roleCount>=2&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[2])){
            return 20;
        }
        else if(roleCount>=2&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[3])){
            return 20;
        }else if(roleCount<2&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[1])){
            return 18;
        }
        else if(roleCount<2&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[2])){
            return 0;
        }
        else if(roleCount<2&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[3])){
            return 0;
        }else if(roleCount>=5&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[1])){
            return 0;
        }
        else if(roleCount>=5&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[2])){
            return 20;
        }
        else if(roleCount>=5&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[3])){
            return 20;
        }else if(roleCount<5&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[1])){
            return 0;
        }
        else if(roleCount<5&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[2])){
            return 18;
        }
        else if(roleCount<5&&experience.equalsIgnoreCase(getResources().getStringArray(R.array.array_experience)[3])){
            return 0;
        }}
        catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Same arithmetic as percentScore, used for additional skills: 2 of 5 gives 50/5 = 10, then
     * 20.
     */
    public int ratioScore(int percent,int sample){
        if(percent>sample){
            return 50;
        }
        try {
            int individualScore = 50/sample;
            return individualScore*percent;
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Only scrollView is used; the layout and view arguments have no effect.
     */
    private void scrollToView(final ScrollView scrollView, final ViewGroup jobDescLayout,final View view) {

        try {
            // Runs on the UI thread 100 ms later and also refreshes both titles from the current
            // user's name.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, scrollView.getTop());
                    nameText.setText(session.getName()+" Job Profile" );
                    positionText.setText(session.getName() + " Job Profile");
                }
            }, 100);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Cancel has a null listener, so it only dismisses the dialog; OK runs the given listener.
     */
    private void showConfirmDialog(String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", okListener);
        builder.setNegativeButton("Cancel", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
