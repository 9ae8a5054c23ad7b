/*
 * Records interviews on the server through its JSON calls, then checks the screens that read them
 * back: the report list, the passed tab, the per-question detail pager with its audio buttons, and
 * the performance charts with comparison. The @Before hook has candidate create three candidates
 * once per class, and the static ids and token carry over to every test in that class. Each test
 * then stores the first candidate's login and position in the preferences again. The scores are
 * chosen so that the averages, rounded percentages and chart points asserted below follow from
 * them.
 */
package com.talrivan.mockrabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrivan.mockrabbit.register.OvertimeCandidateFragment;
import com.talrivan.mockrabbit.register.ResultCompareFragment;
import com.talrivan.mockrabbit.util.UserPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

/** Interview history, result detail, performance charts, from interviews recorded on the server. */
public class ResultsTest extends AppTestBase {
    /** Asha's two Android Developer interviews (older, newer); questions alternate Project Skill, Programming Concept, Technical Competency. */
    static String userId, token, olderId, newerId;

    /**
     * Pairs consecutive arguments as key and value, keeping insertion order; an odd count throws
     * on the missing value.
     */
    static Map<String, String> form(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** Signs up, saves the profile, pays for credits and records finished interviews; a score of -1 is a skipped answer. */
    static String[] candidate(String name, String email, String[] dates, int[]... scores) {
        call("csignup", null, form("name", name, "username", email, "password", "pw123456", "phoneno", "9876543210"));
        JsonObject login = call("csignin", null, form("username", email, "password", "pw123456"));
        String tok = login.get("token").getAsString();
        // Saves the position and band that the list and detail screens show back.
        call("uploadresume", tok, form("position", "Android Developer", "experience", "0-2 Years", "candidatename", name));
        // A payment intent is created and then reported as succeeded with five credits, so the
        // account holds credits before any interview is recorded.
        JsonObject intent = call("create-payment-intent", tok, form("id", "MR_CREDIT_5", "currency", "INR"));
        call("clientpaymentupdate", tok, form("payment_response",
                "{\"id\":\"" + intent.get("id").getAsString() + "\",\"status\":\"succeeded\"}", "credits", "5"));
        // Slot 0 holds the user id, slot 1 the token, and slot n + 2 the interview id recorded for
        // dates[n].
        String[] out = new String[dates.length + 2];
        out[0] = login.get("userid").getAsString();
        out[1] = tok;
        for (int n = 0; n < dates.length; n++) {
            // Each call opens an interview at that date and returns its id with the six questions.
            JsonObject qa = call("clientinterviewqa", tok, form("interviewdate", dates[n]));
            String id = qa.get("candidate_id").getAsString();
            JsonArray questions = qa.getAsJsonArray("questions");
            for (int i = 0; i < questions.size(); i++) {
                // A negative score saves the answer "You skipped it." with score 0; timetaken runs
                // from 00:10 to 00:15 by question index.
                call("interviewquestionanswersave", tok, form("candidateid", id,
                        "questionid", questions.get(i).getAsJsonObject().get("_id").getAsString(),
                        "candidateanswer", scores[n][i] < 0 ? "You skipped it." : "My answer " + (i + 1),
                        "score", Integer.toString(Math.max(0, scores[n][i])), "timetaken", "00:1" + i, "ismidreached", "0"));
            }
            // Closes the interview with six asked and six answered, which the list shows as 6/6.
            call("interviewquestionanswerfinal", tok, form("candidateid", id, "questionsasked", "6",
                    "questionsanswered", "6", "totaltime", "03:00", "speechapi", "1"));
            out[n + 2] = id;
        }
        return out;
    }

    /** The server is new for each class: record the interviews again. */
    @BeforeClass
    public static void fresh() {
        // Clearing the token makes the first test of the class record the candidates again.
        token = null;
    }

    @Before
    public void signIn() {
        // Only the first test in a class takes this branch; later tests reuse the static ids and
        // token.
        if (token == null) {
            // The older interview skips question 3, counted as 0, and its scores sum to 290; the
            // newer one sums to 460.
            String[] asha = candidate("Asha Rao", "asha@example.com", new String[]{"2024-03-01 10:00:00", "2024-03-05 10:00:00"},
                    new int[]{80, 60, -1, 70, 50, 30}, new int[]{90, 70, 50, 100, 90, 60});
            candidate("Ben Otto", "ben@example.com", new String[]{"2024-03-02 10:00:00"}, new int[]{20, 30, 40, 20, 30, 40});
            candidate("Cara Lim", "cara@example.com", new String[]{"2024-03-03 10:00:00"}, new int[]{60, 60, 60, 60, 60, 60});
            userId = asha[0];
            token = asha[1];
            olderId = asha[2];
            newerId = asha[3];
        }
        // Runs before every test, so the stored login and position are set again whatever an
        // earlier test left behind.
        UserPrefs prefs = new UserPrefs(app());
        prefs.saveLogin("pw123456", "asha@example.com", userId, token);
        prefs.setPosition("Android Developer");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Y values of one data set of a chart. */
    static String ys(Chart<?> chart, int set) {
        StringBuilder sb = new StringBuilder();
        // Each y value is truncated to int, and the values are joined with commas in entry order.
        for (int j = 0; j < chart.getData().getDataSetByIndex(set).getEntryCount(); j++)
            sb.append(j == 0 ? "" : ",").append((int) chart.getData().getDataSetByIndex(set).getEntryForIndex(j).getY());
        return sb.toString();
    }

    /** The page of the result pager whose question starts with "Q<n>:". */
    static View page(ResultDetailActivity detail, int n) {
        // Only pages the pager has attached are searched, so callers move the pager near page n
        // first; the match is by question prefix, not by child index.
        for (int i = 0; i < detail.viewPager.getChildCount(); i++) {
            View child = detail.viewPager.getChildAt(i);
            if (text(child, R.id.text_question).startsWith("Q" + n + ":")) return child;
        }
        throw new AssertionError("no page Q" + n);
    }

    static ResultDetailActivity detail(Intent intent) {
        ResultDetailActivity detail = Robolectric.buildActivity(ResultDetailActivity.class, intent).setup().get();
        // The adapter is set only after the answers load, so the wait covers both the adapter and
        // the first attached page.
        waitFor(() -> detail.viewPager.getAdapter() != null && detail.viewPager.getChildCount() > 0);
        return detail;
    }

    @Test
    public void reportListShowsFinishedInterviewsAndRowOpensDetail() {
        AllCandidateActivity report = Robolectric.buildActivity(AllCandidateActivity.class).setup().get();
        RecyclerView list = report.findViewById(R.id.rv_all_candidate);
        // Only the signed-in candidate's two interviews are listed, not the other candidates'
        // interviews.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        View newest = list.getChildAt(0);
        assertEquals("Android Developer", text(newest, R.id.txt_can_name));
        assertEquals("Experience : 0-2 years", text(newest, R.id.txt_position));
        assertEquals("6/6", text(newest, R.id.txt_noques));
        // 460 over six answers shows as 77%, and 290 over six, with the skip counted as 0, shows
        // as 49%.
        assertEquals("77%", text(newest, R.id.txt_score));
        assertEquals("49%", text(list.getChildAt(1), R.id.txt_score));

        newest.findViewById(R.id.ll_container).performClick();
        Intent opened = shadowOf(report).getNextStartedActivity();
        assertEquals(ResultDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The row passes the interview's id and the candidate's name on to the detail screen.
        assertEquals(newerId, opened.getStringExtra("candidateid"));
        assertEquals("Asha Rao", opened.getStringExtra("candidatename"));
    }

    /** The passed tab (section 2) lists both of Asha's interviews (77% and 49%); none failed. */
    @Test
    public void passedTabListsPassedInterviews() {
        AllCandidateActivity report = Robolectric.buildActivity(AllCandidateActivity.class).setup().get();
        AllCandidateActivity.CandidateListFragment passed = AllCandidateActivity.CandidateListFragment.newInstance(2);
        // commitNow attaches the fragment at once, so its views exist when the wait starts.
        report.getFragmentManager().beginTransaction().add(passed, "passed").commitNow();
        // The wait ends on either outcome, so an empty list fails the count check below instead of
        // timing out.
        waitFor(() -> passed.recyclerView.getAdapter() != null || passed.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(2, passed.recyclerView.getAdapter().getItemCount());
        // failedCandidates is a static list and is read without an instance.
        assertEquals(0, AllCandidateActivity.CandidateListFragment.failedCandidates.size());
    }

    @Test
    public void detailPagesThroughAnswersWithScores() {
        ResultDetailActivity detail = detail(new Intent(app(), ResultDetailActivity.class)
                .putExtra("candidateid", newerId).putExtra("candidatename", "Asha Rao"));
        assertEquals("Android Developer", text(detail, R.id.txt_position));
        // One page and one dot per recorded answer.
        assertEquals(6, detail.viewPager.getAdapter().getCount());
        assertEquals(6, detail.dotsLayout.getChildCount());
        View first = page(detail, 1);
        assertEquals("Q1: Explain the Android activity lifecycle.", text(first, R.id.text_question));
        assertEquals("My answer 1", text(first, R.id.txt_can_ans));
        // Q1 of the newer interview was scored 90, and its timetaken was saved as 00:10.
        assertEquals("90%", text(first, R.id.txt_lastscore));
        assertEquals("00:10", text(first, R.id.txt_recordedtime));

        // Item 3 is Q4, scored 100 in the newer interview; moving there also moves the active dot.
        detail.viewPager.setCurrentItem(3);
        waitFor(() -> detail.viewPager.getChildCount() >= 3);
        assertEquals("100%", text(page(detail, 4), R.id.txt_lastscore));
        // The active color is the first entry of the dot-color array, and only the current page's
        // dot uses it.
        int active = detail.getResources().getIntArray(R.array.array_dot_active)[0];
        assertEquals(active, ((TextView) detail.dotsLayout.getChildAt(3)).getCurrentTextColor());
        assertNotEquals(active, ((TextView) detail.dotsLayout.getChildAt(0)).getCurrentTextColor());
    }

    /** Opened after an interview (as InterviewResultCallback does), a skipped answer has no recording to play. */
    @Test
    public void skippedAnswerShowsNoAudioMark() {
        ResultDetailActivity detail = detail(new Intent(app(), ResultDetailActivity.class)
                .putExtra("candidateid", olderId).putExtra("candidatename", "Asha Rao").putExtra("frominterview", true));
        // Item 2 is Q3, the answer skipped in the older interview.
        detail.viewPager.setCurrentItem(2);
        waitFor(() -> detail.viewPager.getChildCount() >= 3);
        View skipped = page(detail, 3);
        assertEquals("You skipped it.", text(skipped, R.id.txt_can_ans));
        // A skipped answer shows the no-audio mark in place of the play button, and an answered
        // one shows the reverse.
        assertEquals(View.VISIBLE, skipped.findViewById(R.id.iv_noaudioaudio).getVisibility());
        assertEquals(View.GONE, skipped.findViewById(R.id.iv_audio).getVisibility());
        View answered = page(detail, 2);
        assertEquals(View.GONE, answered.findViewById(R.id.iv_noaudioaudio).getVisibility());
        assertEquals(View.VISIBLE, answered.findViewById(R.id.iv_audio).getVisibility());
    }

    /** Playing an answer again (after stopping it) releases the first player. */
    @Test
    public void replayingAnAnswerReleasesThePreviousPlayer() {
        ResultDetailActivity detail = detail(new Intent(app(), ResultDetailActivity.class)
                .putExtra("candidateid", olderId).putExtra("candidatename", "Asha Rao").putExtra("frominterview", true));
        // Registers a five-second clip at the path of question 1's recording, so the shadow player
        // can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(detail.getFilesDir().getPath() + "/mockrabbit/Audios/1.aac"),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Every player the screen creates is collected in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        View first = page(detail, 1);
        // The sequence is play, stop, play again: the second play must release the first player,
        // which ends in state END while the new one plays.
        first.findViewById(R.id.iv_audio).performClick();
        first.findViewById(R.id.iv_audio_playing).performClick();
        first.findViewById(R.id.iv_audio).performClick();
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(1)).getState());
    }

    PerformanceActivity performance() {
        PerformanceActivity perf = Robolectric.buildActivity(PerformanceActivity.class).setup().get();
        // Waits until the first page's chart is in the view tree, not only until the adapter is
        // set.
        waitFor(() -> perf.viewPager.getAdapter() != null && perf.findViewById(R.id.chart1) != null);
        return perf;
    }

    /** Own averages over both interviews: project skill 85, programming concept 68, technical 35; overall 63. */
    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    public void performanceShowsOwnScoresAndOneLinePerCompetencyOverTime() {
        PerformanceActivity perf = performance();
        // Data set 0 is ordered PC, PS, TC. Project skill averages (80+70+90+100)/4 = 85,
        // programming concept (60+50+70+90)/4 = 67.5, shown as 68, and technical (0+30+50+60)/4 =
        // 35.
        assertEquals("PC, PS, TC", "68,85,35", ys(perf.findViewById(R.id.chart1), 0));
        assertEquals("Project Skill: 85%", text(perf, R.id.txt_ps));
        assertEquals("63%", ((PieChart) perf.findViewById(R.id.piechart)).getCenterText().toString());
        PieDataSet ring = (PieDataSet) ((PieChart) perf.findViewById(R.id.piechart)).getData().getDataSetByIndex(0);
        // The ring has 50 segments; 63% of 50 is 31.5, and 31 segments carry the filled color.
        assertEquals(50, ring.getEntryCount());
        assertEquals(31, Collections.frequency(ring.getColors(), Color.parseColor("#237BDF")));
        assertEquals(View.VISIBLE, perf.findViewById(R.id.btn_compare).getVisibility());

        perf.viewPager.setCurrentItem(1);
        RecyclerView lines = perf.findViewById(R.id.rv_chart);
        // One row per competency.
        waitFor(() -> lines.getChildCount() == 3);
        String[] names = {"Project Skill", "Programming Concept", "Technical Competency"};
        // Each line starts at 0, then the older and newer interviews' averages for that
        // competency. For project skill these are (80+70)/2 = 75 and (90+100)/2 = 95; for
        // technical they are (0+30)/2 = 15 and (50+60)/2 = 55.
        String[] points = {"0,75,95", "0,55,80", "0,15,55"};
        for (int i = 0; i < 3; i++) {
            View row = lines.getChildAt(i);
            assertEquals(names[i], text(row, R.id.txt_position));
            LineChart chart = row.findViewById(R.id.linechart2);
            assertEquals(names[i], points[i], ys(chart, 0));
            // X index 1 is the first interview, since index 0 is the leading zero point; its label
            // is that interview's month and day.
            assertEquals("03-01", chart.getXAxis().getValueFormatter().getFormattedValue(1f, chart.getXAxis()));
        }
    }

    /** Spinner entries are the other candidates for the position (newest first); position p compares with row p + 1. */
    @Test
    public void compareWithCandidateChosenInSpinner() {
        PerformanceActivity perf = performance();
        click(perf, R.id.btn_compare);
        Spinner spinner = perf.findViewById(R.id.sp_compare);
        assertNotNull(spinner.getAdapter());
        // The signed-in candidate is left out, so the two other candidates for the position are
        // listed, the later-recorded one first.
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("Cara Lim", spinner.getAdapter().getItem(0));
        assertEquals("Ben Otto", spinner.getAdapter().getItem(1));

        // Position 1 is the earlier-recorded other candidate, whose scores 20, 30, 40 repeat,
        // giving PC 30, PS 20 and TC 40; the own data set stays at index 0.
        spinner.setSelection(1);
        waitFor(() -> ((Chart<?>) perf.findViewById(R.id.chart1)).getData().getDataSetCount() == 2
                && ys(perf.findViewById(R.id.chart1), 1).equals("30,20,40"));
        assertEquals("68,85,35", ys(perf.findViewById(R.id.chart1), 0));
    }

    /** Restored, the pages keep their own data, whatever other instances (or a new process) left behind. */
    @Test
    public void restoredPerformancePagesKeepTheirData() {
        ActivityController<PerformanceActivity> screen = Robolectric.buildActivity(PerformanceActivity.class).setup();
        waitFor(() -> screen.get().viewPager.getAdapter() != null && screen.get().findViewById(R.id.chart1) != null);
        // Builds fragments with other arguments before recreation; the restored pages must still
        // show this screen's own pie and three competency rows.
        ResultCompareFragment.newInstance(1, null, null, "0", "");
        OvertimeCandidateFragment.newInstance(2, null);
        screen.recreate();
        PerformanceActivity perf = screen.get();
        waitFor(() -> perf.viewPager.getAdapter() != null && perf.findViewById(R.id.chart1) != null);
        assertEquals("63%", ((PieChart) perf.findViewById(R.id.piechart)).getCenterText().toString());
        assertEquals(3, ((RecyclerView) perf.findViewById(R.id.rv_chart)).getAdapter().getItemCount());
        // the pager may mark a new Overtime page visible before its view exists
        OvertimeCandidateFragment.newInstance(2, null).setUserVisibleHint(true);
    }
}
