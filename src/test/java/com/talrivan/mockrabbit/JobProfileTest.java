/*
 * Drives the job-profile flow for a signed-in account, using Robolectric screens and the server's
 * JSON calls. The first test walks the four-step guide tour and picks a position and experience
 * band. It then matches a generated PDF résumé against that band's skills, saves, and reopens the
 * screen from Settings to check that the saved band is kept. The second test covers the refusals
 * (no position, a Uri without a file path, an unsupported extension, a save the server rejects)
 * and how the percentage changes with the band. Both tests rely on choose and load, which wait for
 * the screen's progress dialog to close before the next step.
 */
package com.talrivan.mockrabbit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.talrivan.mockrabbit.util.TagGroup;
import com.talrivan.mockrabbit.util.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

/** Job profile — tour, position and band, résumé matched to the position's skills, save. */
public class JobProfileTest extends AppTestBase {

    @Test
    public void newAccountWalksTourMatchesPdfResumeAndSavesProfile() throws Exception {
        UserPrefs prefs = signedIn("pdf@example.com");
        JobResumeInstructionActivity tour = Robolectric.buildActivity(JobResumeInstructionActivity.class).setup().get();
        for (String title : new String[]{"On Position", "Experience Button", "Must have skill", "Save and Continue"}) {
            GuideView guide = guide(tour);
            // The guide's first child is a ViewGroup whose first child holds the step title, and
            // clicking the guide advances the tour, so the titles must appear in exactly this
            // order.
            assertEquals(title, ((TextView) ((ViewGroup) guide.getChildAt(0)).getChildAt(0)).getText().toString());
            guide.performClick();
        }
        // guide returns null once no GuideView is attached to the decor view, which is how the end
        // of the tour shows here.
        assertNull("the last step shows no further guide", guide(tour));
        assertTrue(tour.isFinishing());
        JobResumeMatching matching = next(tour, JobResumeMatching.class);

        choose(matching, "Java Developer", R.id.btn_inter);
        // The intermediate band of this position lists seven skills, which is why each counts 7
        // points in the 49% below.
        assertArrayEquals(new String[]{"Java", "Spring", "Hibernate", "REST", "SQL", "Maven", "JUnit"}, tags(matching, R.id.tag_group_skill));

        // A real PDF is written with com.lowagie's PdfWriter so the screen's PDF reading is
        // exercised; two of its three lines start with "Project:", and the weight below depends on
        // that count.
        File pdf = new File(app().getCacheDir(), "cv.pdf");
        Document doc = new Document();
        PdfWriter.getInstance(doc, new FileOutputStream(pdf));
        doc.open();
        for (String line : new String[]{"Backend developer, Java", "Project: payroll on Spring", "Project: reports in SQL"})
            doc.add(new Paragraph(line));
        doc.close();
        load(matching, pdf);
        // Found skills come back lower-cased and in the order of the position's skill list.
        assertArrayEquals(new String[]{"java", "spring", "sql"}, tags(matching, R.id.tag_group_skill_found));
        // The not-found tags after the first keep a leading space as the screen produces them, and
        // the comparison is exact, spaces included.
        assertArrayEquals(new String[]{"hibernate", " junit", " maven", " rest"}, tags(matching, R.id.tag_group_skill_notfound));
        // weight 20 and 8 (two project lines, 2-5 years) + 3 of 7 skills at 7 each
        assertEquals("Resume match to the job specification at 49%", text(matching, R.id.txt_result));

        click(matching, R.id.btn_next);
        waitFor(() -> shadowOf(matching).peekNextStartedActivity() != null);
        // A first-time save hands "new" as usertype to the next screen.
        assertEquals("new", shadowOf(matching).peekNextStartedActivity().getStringExtra("usertype"));
        next(matching, DashboardActivityDynamic.class);
        assertEquals("2-5", prefs.getExp());
        // The position reaches the preferences only after the save reply, so it is polled rather
        // than read at once.
        waitFor(() -> "Java Developer".equals(prefs.getDefaultPosition()));
        // Saving clears the profile flag that signedIn set to true.
        assertFalse(prefs.isProfileIn());
        JsonObject details = call("clientdetails", prefs.getToken(), Map.of("userid", prefs.getUserId()));
        assertEquals("Java Developer", details.get("position").getAsString());
        assertEquals("2-5", details.get("experience").getAsString());

        // opened again from Settings, the saved band stays chosen and is saved unchanged
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.txt_job_profile);
        JobResumeMatching again = next(settings, JobResumeMatching.class);
        // Reopened, the screen reloads the saved position and its skills; pressing Next before the
        // dialog closes would race that load.
        waitFor(() -> "Java Developer".equals(again.chosenPosition) && !again.progressDialog.isShowing());
        click(again, R.id.btn_next);
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("2-5", call("clientdetails", prefs.getToken(), Map.of("userid", prefs.getUserId())).get("experience").getAsString());
        JsonObject login = call("csignin", null, Map.of("username", "pdf@example.com", "password", "secret1"));
        // After the save, sign-in reports isprofileset "0", where signedIn required "1" for the
        // fresh account.
        assertEquals("0", login.get("isprofileset").getAsString());
    }

    @Test
    public void matchPercentUnsupportedFileAndMissingPositionRules() throws Exception {
        UserPrefs prefs = signedIn("txt@example.com");
        JobResumeMatching matching = Robolectric.buildActivity(JobResumeMatching.class,
                new Intent(app(), JobResumeMatching.class).putExtra("setting", false)).setup().get();
        waitFor(() -> ((Spinner) matching.findViewById(R.id.sp_position)).getAdapter() != null);
        // the placeholder's skills are refused by the server: the screen is not left blocked
        waitFor(() -> !matching.progressDialog.isShowing());

        // no position chosen: refused, nothing sent
        click(matching, R.id.btn_next);
        assertEquals("Please select job position", ShadowToast.getTextOfLatestToast());
        // The server record still has no position field, so the refusal sent nothing.
        assertFalse(call("clientdetails", prefs.getToken(), null).has("position"));

        // Java Developer 0-2 years: Java, OOP, Collections, SQL, Git (10 points each)
        choose(matching, "Java Developer", R.id.btn_begginer);
        File txt = new File(app().getCacheDir(), "cv.txt");
        // Neither line is a role line, so the 0-2 band gets its lower weight and the 5+ band gets
        // none.
        Files.write(txt.toPath(), "Skills: Java and SQL\nTools: Git\n".getBytes(StandardCharsets.UTF_8));
        load(matching, txt);
        assertArrayEquals(new String[]{"java", "sql", "git"}, tags(matching, R.id.tag_group_skill_found));
        // weight 18 and 6 (fewer than two role lines, 0-2 years) + 3 of 5 skills at 10 each
        assertEquals("Resume match to the job specification at 54%", text(matching, R.id.txt_result));
        // 5+ years: no weight for fewer than two role lines; 1 of 7 skills at 7
        click(matching, R.id.btn_expert);
        // Switching band reloads the skill list, so the same file is loaded again to match it
        // against the seven new skills.
        waitFor(() -> !matching.progressDialog.isShowing());
        load(matching, txt);
        assertEquals("Resume match to the job specification at 7%", text(matching, R.id.txt_result));

        // a picked file with no path is refused, and the earlier file is not matched again
        load(matching, Uri.parse("content://com.example.files/cv.txt"));
        assertEquals("Please upload valid resume", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, matching.findViewById(R.id.txt_result).getVisibility());

        // an unsupported type is refused and shows no match of the earlier résumé
        File rtf = new File(app().getCacheDir(), "cv.rtf");
        Files.write(rtf.toPath(), "Java SQL Git OOP Collections".getBytes(StandardCharsets.UTF_8));
        load(matching, rtf);
        assertEquals("File Type Not supported. Please upload pdf,doc or txt file only", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, matching.findViewById(R.id.txt_result).getVisibility());
        // An empty found list shows that the refusal also clears the matches left from the earlier
        // résumé.
        assertEquals(0, tags(matching, R.id.tag_group_skill_found).length);

        // the server refuses the save (expired session): the dialog closes with a message
        prefs.saveLogin("secret1", "txt@example.com", prefs.getUserId(), "expired");
        click(matching, R.id.btn_next);
        waitFor(() -> !matching.progressDialog.isShowing());
        assertEquals("Oops.. Something went wrong. Please Try Again Later", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Registers an account and signs in, requiring the fresh account to report isprofileset "1".
     * It then stores the login, name and profile flag so the screens see a signed-in user.
     */
    private UserPrefs signedIn(String email) {
        call("csignup", null, Map.of("name", "Asha Rao", "username", email, "password", "secret1", "phoneno", "5550001111"));
        JsonObject login = call("csignin", null, Map.of("username", email, "password", "secret1"));
        assertEquals("1", login.get("isprofileset").getAsString());
        UserPrefs prefs = new UserPrefs(app());
        prefs.saveLogin("secret1", email, login.get("userid").getAsString(), login.get("token").getAsString());
        prefs.setName("Asha Rao");
        prefs.setProfileIn(true);
        return prefs;
    }

    /** Picks the position in the spinner, then the band's button; each waits for its skills to load. */
    private static void choose(JobResumeMatching matching, String position, int bandButton) {
        Spinner spinner = matching.findViewById(R.id.sp_position);
        // The adapter's first entry is a placeholder, so a count above one means the positions
        // have arrived from the server.
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++)
            if (position.equals(spinner.getAdapter().getItem(i))) spinner.setSelection(i);
        // Selecting a position starts a skill fetch; the band button is pressed only after it
        // ends, so the band's own fetch does not overlap it.
        waitFor(() -> position.equals(matching.chosenPosition) && !matching.progressDialog.isShowing());
        click(matching, bandButton);
        waitFor(() -> !matching.progressDialog.isShowing());
    }

    /** The résumé comes back from the file picker as a file:// Uri. */
    private static void load(JobResumeMatching matching, File file) {
        load(matching, Uri.fromFile(file));
    }

    private static void load(JobResumeMatching matching, Uri uri) {
        // Calls onActivityResult directly, as the picker would return, with request code 42 and
        // RESULT_OK; the screen takes the file from the Intent's data Uri.
        matching.onActivityResult(42, Activity.RESULT_OK, new Intent().setData(uri));
        // Idling the main looper runs the posted UI updates, so tags and result text are set
        // before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String[] tags(Activity activity, int id) {
        return ((TagGroup) activity.findViewById(id)).getTags();
    }

    /**
     * Looks only at direct children of the decor view, where the guide is attached, and returns
     * the first GuideView found or null.
     */
    private static GuideView guide(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i) instanceof GuideView) return (GuideView) decor.getChildAt(i);
        return null;
    }
}
