/*
 * Reads and writes the app's user, login, interview and score values in one SharedPreferences
 * store, with each setter committing synchronously through a single shared Editor. Several
 * accessors share keys: "name" is read by getName, getDisplayName and getNameOrEmpty with
 * different defaults, and "position" by getPosition and getDefaultPosition. saveInterviewQuestion
 * overwrites both and clearInterviewData removes them. logout clears the login keys and starts
 * RegisterActivity.
 */
package com.talrivan.mockrabbit.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.talrivan.mockrabbit.RegisterActivity;

public class UserPrefs {

    /**
     * Opened once in the constructor; every getter reads from it.
     */
    SharedPreferences pref;
    /**
     * Shared editor: changes queued by one method stay pending until a commit, and each write
     * method here ends with one.
     */
    SharedPreferences.Editor editor;
    Context context;
    /**
     * 0 is Context.MODE_PRIVATE.
     */
    int mode = 0;

    // Constructor
    public UserPrefs(Context context) {
        this.context = context;
        pref = this.context.getSharedPreferences("", mode);
        editor = pref.edit();
    }

    public String getName() {
        // Falls back to a placeholder name when none is stored; getNameOrEmpty reads the same key
        // with an empty default.
        String name = pref.getString("name", "John");
        return name;
    }

    public boolean isCrashInterview() {
        boolean crashInterview = pref.getBoolean("IsCrashInterview", false);
        return crashInterview;
    }

    public boolean isFirstInterview() {
        // Defaults to true, so a fresh install counts as a first interview until
        // setFirstInterview(false) is called.
        boolean firstTime = pref.getBoolean("IsFirstInterview", true);
        return firstTime;
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true until setFirstTimeLaunch(false) is stored.
        boolean firstTime = pref.getBoolean("IsFirstTimeLaunch", true);
        return firstTime;
    }

    public boolean isLoggedIn() {
        boolean firstTime = pref.getBoolean("IsLoggedIn", false);
        return firstTime;
    }

    public boolean isOtpIn() {
        boolean firstTime = pref.getBoolean("IsOtpIn", false);
        return firstTime;
    }

    public boolean isProfileIn() {
        boolean firstTime = pref.getBoolean("IsProfileIn", false);
        return firstTime;
    }

    /**
     * Clears the login flag and stored credentials in one commit and leaves other keys, such as
     * name and scores, as they are.
     */
    public void logout() {
        editor.putBoolean("IsLoggedIn", false);
        editor.remove("password");
        editor.remove("email");
        editor.remove("mobile");
        editor.remove("userid");
        editor.remove("token");
        editor.commit();

        // NEW_TASK lets this start from a non-Activity context, and CLEAR_TOP closes any
        // activities above an existing RegisterActivity in the task.
        Intent i = new Intent(context, RegisterActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Removes the interview keys written by saveInterviewQuestion; getName and getPosition then
     * return their defaults.
     */
    public void clearInterviewData() {
        editor.remove("name");
        editor.remove("id");
        editor.remove("position");
        editor.remove("quepos");
        editor.remove("question");
        editor.commit();
    }

    /**
     * Sets the login flag and stores email, user id and token in one commit; logout removes the
     * same keys.
     */
    public void saveLogin(String password, String email, String userid, String token) {
        editor.putBoolean("IsLoggedIn", true);
        editor.remove("password"); // the token keeps the session; the password is not kept on the device
        editor.putString("email", email);
        editor.putString("userid", userid);
        editor.putString("token", token);
        editor.commit();
    }

    public void setFirstInterview(boolean firstTime) {
        editor.putBoolean("IsFirstInterview", firstTime);
        editor.commit();
    }

    public void setFirstTimeLaunch(boolean firstTime) {
        editor.putBoolean("IsFirstTimeLaunch", firstTime);
        editor.commit();
    }

    public void setOtpIn(boolean firstTime) {
        editor.putBoolean("IsOtpIn", firstTime);
        editor.commit();
    }

    /**
     * Removes and commits before writing, so the change takes two commits; the final value is the
     * same as a plain put.
     */
    public void setEmail(String email) {
        editor.remove("email");
        editor.commit();
        editor.putString("email", email);
        editor.commit();
    }

    public String getPosition() {
        // Same key as getDefaultPosition, which falls back to a different string.
        String position = pref.getString("position", "Android");
        return position;
    }

    public String getCountry() {
        String country = pref.getString("country", "");
        return country;
    }

    public String getCountryCode() {
        String country = pref.getString("countrycode", "");
        return country;
    }

    public void setUserId(String userId) {
        editor.putString("userid", userId);
        editor.commit();
    }

    public String getEmail() {
        String email = pref.getString("email", "");
        return email;
    }

    public String getExp() {
        String exp = pref.getString("exp", "");
        return exp;
    }

    public float getLastScorePer() {
        // Written by saveScores; 0 until scores are first saved.
        float lastScorePer = pref.getFloat("LAST_SCORE_PER", 0);
        return lastScorePer;
    }

    public String getMobile() {
        String mobile = pref.getString("mobile", "");
        return mobile;
    }

    public String getNameOrEmpty() {
        String name = pref.getString("name", "");
        return name;
    }

    public int getPpScore() {
        int ppScore = pref.getInt("PP_Score", 0);
        return ppScore;
    }

    public int getPrScore() {
        int prScore = pref.getInt("PR_Score", 0);
        return prScore;
    }

    public String getPassword() {
        String password = pref.getString("password", "");
        return password;
    }

    public String getDefaultPosition() {
        String position = pref.getString("position", "Android Developer");
        return position;
    }

    public String getQuestion() {
        String question = pref.getString("question", "");
        return question;
    }

    public int getQuePos() {
        int pos = pref.getInt("quepos", 0);
        return pos;
    }

    public int getTcScore() {
        int tcScore = pref.getInt("TC_Score", 0);
        return tcScore;
    }

    public String getToken() {
        String token = pref.getString("token", "");
        return token;
    }

    public int getTotalPp() {
        int totalPp = pref.getInt("TOTAL_PP", 0);
        return totalPp;
    }

    public int getTotalPr() {
        int totalPR = pref.getInt("TOTAL_PR", 0);
        return totalPR;
    }

    public int getTotalTc() {
        int totalTC = pref.getInt("TOTAL_TC", 0);
        return totalTC;
    }

    public String getUserId() {
        String userid = pref.getString("userid", "");
        return userid;
    }

    public void setExp(String experience) {
        editor.remove("exp");
        editor.commit();
        editor.putString("exp", experience);
        editor.commit();
    }

    /**
     * setName and setDisplayName write the same key.
     */
    public void setName(String name) {
        editor.putString("name", name);
        editor.commit();
    }

    public void setPosition(String position) {
        editor.remove("position");
        editor.commit();
        editor.putString("position", position);
        editor.commit();
    }

    public void setDisplayName(String name) {
        editor.putString("name", name);
        editor.commit();
    }

    public int getAnsweredTotalPr() {
        int answeredTotalPr = pref.getInt("ANSWERED_TOTAL_PR", 0);
        return answeredTotalPr;
    }

    public int getAnsweredTotalTc() {
        int answeredTotalTc = pref.getInt("ANSWERED_TOTAL_TC", 0);
        return answeredTotalTc;
    }

    public String getId() {
        // Falls back to a fixed id when none is stored.
        String id = pref.getString("id", "123");
        return id;
    }

    public String getCountryName() {
        String country = pref.getString("countryname", "");
        return country;
    }

    public void setCountry(String country) {
        editor.putString("country", country);
        editor.commit();
    }

    public void setCountryCode(String country) {
        editor.putString("countrycode", country);
        editor.commit();
    }

    public void setCountryName(String countryName) {
        editor.putString("countryname", countryName);
        editor.commit();
    }

    public void setProfileIn(boolean firstTime) {
        editor.putBoolean("IsProfileIn", firstTime);
        editor.commit();
    }

    public void setMobile(String mobile) {
        editor.putString("mobile", mobile);
        editor.commit();
    }

    public String getDisplayName() {
        String name = pref.getString("name", "John");
        return name;
    }

    public void setCrashInterview(boolean crash) {
        editor.putBoolean("IsCrashInterview", crash);
        editor.commit();
    }

    /**
     * Writes all interview fields in one commit; the name and position here replace those stored
     * by setName and setPosition.
     */
    public void saveInterviewQuestion(String name, String id, String position, int quePos, String question) {
        editor.putString("name", name);
        editor.putString("id", id);
        editor.putString("position", position);
        editor.putInt("quepos", quePos);
        editor.putString("question", question);
        editor.commit();
    }

    /**
     * All ten score values go into a single commit, so they are stored together.
     */
    public void saveScores(int tcScore, int ppScore, int prScore, int totTc, int totPp, int totPr, int ansTotalTc,
                           int ansTotalPp, int ansTotalPr, float lastScorePer) {
        editor.putInt("TC_Score", tcScore);
        editor.putInt("PP_Score", ppScore);
        editor.putInt("PR_Score", prScore);

        editor.putInt("TOTAL_TC", totTc);
        editor.putInt("TOTAL_PP", totPp);
        editor.putInt("TOTAL_PR", totPr);

        editor.putInt("ANSWERED_TOTAL_TC", ansTotalTc);
        editor.putInt("ANSWERED_TOTAL_PP", ansTotalPp);
        editor.putInt("ANSWERED_TOTAL_PR", ansTotalPr);

        editor.putFloat("LAST_SCORE_PER", lastScorePer);
        editor.commit();
    }

    public int getAnsweredTotalPp() {
        int answeredTotalPP = pref.getInt("ANSWERED_TOTAL_PP", 0);
        return answeredTotalPP;
    }
}
