/*
 * Handles the server reply to a request for interview questions made from
 * DashboardActivityDynamic. On HTTP 200 it rebuilds the activity's interviews list and counts
 * questions per competency into both the activity and ToastHelper. It then starts the instruction
 * screen on the first interview, or the interview screen otherwise. The next screen receives the
 * questions, the candidate name and id, and the default job position. The activity's
 * progressDialog is closed when a screen starts, when no questions came back, on a non-200 status
 * and on errors; errors also show a generic toast.
 */
package com.talrivan.mockrabbit;

import android.content.Intent;
import android.os.Bundle;

import com.talrivan.mockrabbit.model.CandidateQuestions;
import com.talrivan.mockrabbit.model.QuestionDetail;
import com.talrivan.mockrabbit.util.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads and writes the activity's package-visible fields directly instead of returning a result.
 */
class InterviewCallback implements Callback<CandidateQuestions> {
    private final DashboardActivityDynamic activity;

    InterviewCallback(DashboardActivityDynamic activity) { this.activity = activity; }

    @Override
    public void onResponse(Call<CandidateQuestions> call, Response<CandidateQuestions> response) {
        // Any status other than 200 only closes the dialog, and no message is shown for it.
        int statusCode = response.code();
        try {
            if (statusCode == 200) {
                // These four activity fields serve as per-type counters: experienceQuestions counts
                // Project Experience, skillQuestions Project Skill, programQuestions Programming Concept and
                // technicalQuestions Technical Competency. They are reset so a repeated start does not
                // add to old counts.
                activity.experienceQuestions = 0;
                activity.skillQuestions = 0;
                activity.programQuestions=0;
                activity.technicalQuestions=0;
                // Cleared so questions from an earlier reply are not mixed into this one.
                activity.interviews.clear();
                // Copy the questions and count them per question type
                for (int i = 0; i < response.body().getQuestions().size(); i++) {
                    // Each server question is copied into a QuestionDetail, and its competency
                    // becomes the question type.
                    QuestionDetail questionDetail = new QuestionDetail();
                    questionDetail.setQuestionId(response.body().getQuestions().get(i).getId());
                    questionDetail.setQuestion(response.body().getQuestions().get(i).getQuestion());
                    questionDetail.setAnswer(response.body().getQuestions().get(i).getAnswer());
                    questionDetail.setKeywords(response.body().getQuestions().get(i).getKeyword());
                    questionDetail.setQuestionType(response.body().getQuestions().get(i).getCompetency());
                    questionDetail.setKeywordSynonym(response.body().getQuestions().get(i).getKeywordSynonym());
                    // The list was just cleared and i grows by one each pass, so add(i, ...)
                    // appends and list indexes match response indexes.
                    activity.interviews.add(i, questionDetail);
                    // Types are matched ignoring case. A type matching none of the four is copied
                    // but not counted. A null type throws, and the catch below shows the generic
                    // error. For example, 3 Project Experience and 2 Project Skill questions give
                    // experienceQuestions 3, skillQuestions 2, programQuestions 0 and technicalQuestions 0.
                    if(response.body().getQuestions().get(i).getCompetency().equalsIgnoreCase("Project Experience")) {
                        activity.experienceQuestions++;
                    }
                    if(response.body().getQuestions().get(i).getCompetency().equalsIgnoreCase("Project Skill")) {
                        activity.skillQuestions++;
                    }
                    if(response.body().getQuestions().get(i).getCompetency().equalsIgnoreCase("Programming Concept")) {
                        activity.programQuestions++;
                    }
                    if(response.body().getQuestions().get(i).getCompetency().equalsIgnoreCase("Technical Competency")) {
                        activity.technicalQuestions++;
                    }
                }
                // The counts are published as static ToastHelper fields so they outlive this
                // callback.
                ToastHelper.experienceTotal=activity.experienceQuestions;
                ToastHelper.skillTotal=activity.skillQuestions;
                ToastHelper.programTotal=activity.programQuestions;
                ToastHelper.technicalTotal=activity.technicalQuestions;
                if (activity.interviews != null) {
                    // An empty question list closes the dialog and shows a toast instead of
                    // starting an interview.
                    if (activity.interviews.size() > 0) {
                        Intent intent;
                        // isFirstInterview picks the target: the instruction screen the first
                        // time, otherwise the interview screen directly.
                        if(activity.session.isFirstInterview()){
                            intent = new Intent(activity, InterViewInstructionActivity.class);
                        }else {
                            intent = new Intent(activity, InterViewActivityNew.class);
                        }
                        Bundle args = new Bundle();
                        // The questions travel inside a Bundle stored under the extra named
                        // Bundle, with key questionarray, so the receiver reads both keys.
                        args.putSerializable("questionarray", activity.interviews);
                        intent.putExtra("Bundle", args);
                        // A failure reading the name is only logged, and the screen still starts
                        // without the candidatename extra.
                        try {
                            intent.putExtra("candidatename", activity.session.getNameOrEmpty());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The candidate id comes from the response, while the name and position
                        // come from the stored session.
                        intent.putExtra("candidateid", response.body().getCandidateId());
                        intent.putExtra("jobposition", activity.session.getDefaultPosition());
                        activity.startActivity(intent);
                        if (activity.progressDialog != null) {
                            if (activity.progressDialog.isShowing()) {
                                activity.progressDialog.dismiss();
                            }
                        }
                    }else{
                        if (activity.progressDialog != null) {
                            if (activity.progressDialog.isShowing()) {
                                activity.progressDialog.dismiss();
                            }
                        }
                        ToastHelper.show("No Questions Available this time", activity);
                    }
                }
            }else{
                if (activity.progressDialog != null) {
                    if (activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            // A null body or a null competency ends up here, which closes the dialog and shows the
            // generic error.
            e.printStackTrace();
            if (activity.progressDialog != null) {
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            }
            ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", activity);
        }
    }

    /**
     * A network or parsing failure closes the dialog and shows the generic error.
     */
    @Override
    public void onFailure(Call<CandidateQuestions> call, Throwable t) {
        if (activity.progressDialog != null) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
        ToastHelper.show("Oops.. Something went wrong. Please Try Again Later", activity);
    }
}
