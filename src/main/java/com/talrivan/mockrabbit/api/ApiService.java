/*
 * Declares the app's HTTP calls as a Retrofit interface: Retrofit generates the implementation,
 * and each method returns an unexecuted Call that the caller runs or enqueues, with the JSON reply
 * parsed into the named model type. Paths are relative, so each resolves against the base URL of
 * the Retrofit instance that created the service. Form-encoded POSTs put @Field values in the
 * request body and GETs put @Query values in the URL. Most calls after login carry the token
 * unchanged as the Authorization header.
 */
package com.talrivan.mockrabbit.api;

import com.talrivan.mockrabbit.model.CandidateInfo;
import com.talrivan.mockrabbit.model.CandidateQuestions;
import com.talrivan.mockrabbit.model.CompetencyResult;
import com.talrivan.mockrabbit.model.Contact;
import com.talrivan.mockrabbit.model.InterviewSummary;
import com.talrivan.mockrabbit.model.LoginResponse;
import com.talrivan.mockrabbit.model.MessageResponse;
import com.talrivan.mockrabbit.model.PackagesResponse;
import com.talrivan.mockrabbit.model.PaymentConfig;
import com.talrivan.mockrabbit.model.ActivePositionsResponse;
import com.talrivan.mockrabbit.model.ResultDetails;
import com.talrivan.mockrabbit.model.SkillsItem;
import com.talrivan.mockrabbit.model.TransactionsResponse;
import com.talrivan.mockrabbit.model.UserProfile;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every parameter is a String, so the caller formats numeric values such as credits, scores and
 * times. Retrofit leaves out any field or query parameter whose value is null rather than sending
 * it empty.
 */
public interface ApiService {

    /** Login y registro de usuario */
    @FormUrlEncoded
    @POST("csignin")
    Call<LoginResponse> signIn(@Field("username") String userId,
                                  @Field("password") String password,
                                  @Field("deviceid") String deviceId,
                                  @Field("fcmtoken") String fcmToken,
                                  @Field("country_code") String fcmCountry);

    /**
     * The username argument travels under the form key userid. The new password and one-time code
     * go in the same request, and no Authorization header is sent.
     */
    @FormUrlEncoded
    @POST("cforgot")
    Call<MessageResponse> forgotPassword(@Field("userid") String username,
                                  @Field("newpassword") String password,
                                  @Field("otp") String otp);

    /**
     * Takes only the username and sends no Authorization header; the reply is parsed into a
     * Contact.
     */
    @FormUrlEncoded
    @POST("getclientid")
    Call<Contact> getClientId(@Field("username") String username);

    /**
     * Returns the same LoginResponse type as signIn, so a sign-up reply can be handled like a
     * sign-in reply. The device id, fcmtoken and country code are sent alongside the account
     * fields.
     */
    @FormUrlEncoded
    @POST("csignup")
    Call<LoginResponse> signUp(@Field("name") String name,
                                     @Field("username") String username,
                                     @Field("password") String password,
                                     @Field("deviceid") String deviceID,
                                     @Field("clienttype") String clientType,
                                     @Field("phoneno") String phoneNo,
                                  @Field("fcmtoken") String fcmToken,
                                  @Field("country_code") String countryCode);

    /**
     * Unlike the form calls, every value, including authkey, travels in the URL query string. The
     * expiry is sent as text.
     */
    @GET("sendmailotp.php")
    Call<MessageResponse> sendMailOtp(@Query("otp") String otp,
                                         @Query("email") String email,
                                         @Query("authkey") String key,
                                         @Query("template") String template,
                                         @Query("expiry") String expiry);

    /**
     * The argument named user goes under the key mobiles. Route, sender and country are passed
     * through as given, and Retrofit URL-encodes the message text.
     */
    @GET("sendhttp.php")
    Call<MessageResponse> sendHttpSms(@Query("route") String route,
                                         @Query("mobiles") String user,
                                         @Query("authkey") String key,
                                         @Query("sender") String sender,
                                         @Query("country") String country,
                                         @Query("message") String message);

    /**
     * The caller supplies the otp value itself along with its expiry. The number goes under the
     * singular key mobile, not mobiles as in sendHttpSms.
     */
    @GET("sendotp.php")
    Call<MessageResponse> sendOtp(@Query("otp") String otp,
                                         @Query("mobile") String user,
                                         @Query("authkey") String key,
                                         @Query("sender") String sender,
                                         @Query("otp_expiry") String expiry,
                                         @Query("message") String message);

    /** Validacion del usuario */
    @FormUrlEncoded
    @POST("verifyuser")
    Call<MessageResponse> verifyUser(@Header("Authorization") String token,
                                        @Field("userid") String userId,
                                        @Field("phoneno") String phoneNo,
                                        @Field("status") String status,
                                        @Field("otp") String otp);


    /** Detalles del usuario */
    @FormUrlEncoded
    @POST("clientdetails")
    Call<UserProfile> getClientDetails(@Header("Authorization") String token,
                                               @Field("userid") String userId);

    /**
     * Sends a new name and phone number for the given userid. The reply is a plain
     * MessageResponse, not the updated profile, so reading the profile back takes another
     * getClientDetails call.
     */
    @FormUrlEncoded
    @POST("clientupdate")
    Call<MessageResponse> updateClient(@Header("Authorization") String token,
                                               @Field("userid") String userId,
                                               @Field("name") String name,
                                               @Field("phoneno") String phoneno);

    /**
     * Old and new passwords go under old_password and new_password; type is passed through
     * untouched.
     */
    @FormUrlEncoded
    @POST("cchangepassword")
    Call<MessageResponse> changePassword(@Header("Authorization") String token,
                                            @Field("userid") String userId,
                                            @Field("old_password") String oldpassword,
                                            @Field("new_password") String newpassword,
                                            @Field("type") String type);

    /** payment details */
    @FormUrlEncoded
    @POST("paymentinfo")
    Call<PackagesResponse> getPaymentInfo(@Header("Authorization") String token,
                                              @Field("userid") String userId);

    /**
     * Same request shape as getPaymentInfo, a token and a userid, but the reply is parsed into a
     * TransactionsResponse.
     */
    @FormUrlEncoded
    @POST("getpaymenttransactions")
    Call<TransactionsResponse> getPaymentTransactions(@Header("Authorization") String token,
                                             @Field("userid") String userId);

    /**
     * Sends the chosen package under the key id, together with currency and contact details; the
     * reply is parsed into a PaymentConfig.
     */
    @FormUrlEncoded
    @POST("create-payment-intent")
    Call<PaymentConfig> createPaymentIntent(@Header("Authorization") String token,
                                               @Field("userid") String userId,
                                               @Field("mobile_no") String phone,
                                               @Field("email_id") String email,
                                               @Field("currency") String currency,
                                               @Field("id") String packageID);

    /**
     * Because credits and payment_response are strings, any structured payment result must be
     * serialized by the caller before it is sent.
     */
    @FormUrlEncoded
    @POST("clientpaymentupdate")
    Call<MessageResponse> updateClientPayment(@Header("Authorization") String token,
                                                 @Field("userid") String userId,
                                                 @Field("credits") String credits,
                                                 @Field("payment_response") String payment);


    /**
     * Parses the dashboard reply for the given userid into an InterviewSummary.
     */
    @FormUrlEncoded
    @POST("clientdashboard")
    Call<InterviewSummary> getClientDashboard(@Header("Authorization") String token,
                                      @Field("userid") String userId);

    /**
     * The argument named intId is sent under the form key interviewdate.
     */
    @FormUrlEncoded
    @POST("clientinterviewqa")
    Call<CandidateQuestions> getClientInterviewQa(@Header("Authorization") String token,
                                                     @Field("userid") String userId,
                                                     @Field("interviewdate") String intId);

    /**
     * Here the argument named intId is sent under the form key candidateid.
     */
    @FormUrlEncoded
    @POST("showresultdetail")
    Call<ResultDetails> getResultDetail(@Header("Authorization") String token,
                                                     @Field("userid") String userId,
                                                     @Field("candidateid") String intId);



    /** Proceso de entrevista */
    @GET("positionlisting")
    Call<ActivePositionsResponse> getPositionListing(@Header("Authorization") String token);

    /**
     * Sends position and experience for the user and parses the reply into a SkillsItem.
     */
    @FormUrlEncoded
    @POST("clientjobdescription")
    Call<SkillsItem> getClientJobDescription(@Header("Authorization") String token,
                                                @Field("userid") String userId,
                                                @Field("position") String position,
                                                @Field("experience") String experience);

    /**
     * The body is form-encoded, not multipart, so candidateresume is a plain string and the resume
     * must already be in string form before the call. The matched and unmatched skill lists, both
     * original and added, each go as a single string.
     */
    @FormUrlEncoded
    @POST("uploadresume")
    Call<MessageResponse> uploadResume(@Header("Authorization") String token,
                                          @Field("userid") String userId,
                                          @Field("position") String position,
                                          @Field("candidatename") String name,
                                          @Field("candidateresume") String file,
                                          @Field("experience") String exp,
                                          @Field("candidateskill") String candidateSkill,
                                          @Field("candidateunmatchedskill") String candidateUnmatchedSkills,
                                          @Field("candidateaddskill") String addedSkills,
                                          @Field("candidateunmatchedaddskill") String candidateUnmatchedAddSkills);

    /**
     * Saves one answer per call, keyed by candidateid and questionid. Score, timetaken and
     * ismidreached are strings that the caller formats.
     */
    @FormUrlEncoded
    @POST("interviewquestionanswersave")
    Call<MessageResponse> saveInterviewQuestionAnswer(@Header("Authorization") String token,
                                                         @Field("userid") String userId,
                                                         @Field("candidateid") String candidateId,
                                                         @Field("questionid") String questionId,
                                                         @Field("candidateanswer") String answer,
                                                         @Field("candidatekeywords") String keywords,
                                                         @Field("score") String score,
                                                         @Field("timetaken") String time,
                                                         @Field("ismidreached") String mid);

    /**
     * Sends the totals for the whole interview in one request, after the per-question saves. The
     * counts and the time are strings formatted by the caller.
     */
    @FormUrlEncoded
    @POST("interviewquestionanswerfinal")
    Call<MessageResponse> finalizeInterviewQuestionAnswer(@Header("Authorization") String token,
                                                             @Field("userid") String userId,
                                                             @Field("candidateid") String candidateId,
                                                             @Field("candidatecompetency") String competency,
                                                             @Field("totalscore") String totalscore,
                                                             @Field("status") String status,
                                                             @Field("questionsasked") String asked,
                                                             @Field("questionsanswered") String answered,
                                                             @Field("totaltime") String totaltime,
                                                             @Field("speechapi") String speech);

    /**
     * The reply body must be a top-level JSON array, because Gson parses it straight into a List
     * of CandidateInfo.
     */
    @FormUrlEncoded
    @POST("clienthistory")
    Call<List<CandidateInfo>> getClientHistory(@Header("Authorization") String token,
                                                  @Field("userid") String userId);


    /**
     * Asks for competency results for one position and parses the reply into a CompetencyResult.
     */
    @FormUrlEncoded
    @POST("performancecompetency")
    Call<CompetencyResult> getPerformanceCompetency(@Header("Authorization") String token,
                                                @Field("userid") String userId,
                                                @Field("position") String position);


    /** EXTRAS */
    @FormUrlEncoded
    @POST("invitefriends")
    Call<MessageResponse> inviteFriends(@Header("Authorization") String token,
                                           @Field("userid") String userId,
                                           @Field("reference") String referenceId);

    /**
     * Call<Object> leaves the reply shape open. Gson turns a JSON object into a map, an array into
     * a list and a number into a Double, so callers must check the runtime type.
     */
    @FormUrlEncoded
    @POST("appupdatecheck")
    Call<Object> checkAppUpdate(@Header("Authorization") String token,
                                   @Field("version") String version);

    /**
     * Unlike most calls, no userid field is sent; type and interviewid are passed as given.
     */
    @FormUrlEncoded
    @POST("clearinterviews")
    Call<MessageResponse> clearInterviews(@Header("Authorization") String token,
                                             @Field("type") String type,
                                             @Field("interviewid") String inId);


}
