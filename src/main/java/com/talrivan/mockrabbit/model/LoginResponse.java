/*
 * Holds the login reply: message, success flag, user id, token, profile-set and verified flags,
 * and phone number. Unlike most models here, its fields carry only SerializedName, without Expose.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("msg")
    private String message;
    /**
     * success, isprofileset and isverified are strings, not booleans, so callers compare text
     * values.
     */
    @SerializedName("success")
    private String success;
    @SerializedName("userid")
    private String userId;
    @SerializedName("token")
    private String token;
    @SerializedName("isprofileset")
    private String isProfileSet;

    public String getIsProfileSet() {
        return isProfileSet;
    }

    @SerializedName("isverified")
    private String isVerified;

    public String getIsVerified() {
        return isVerified;
    }

    @SerializedName("phoneno")
    private String phoneNo;

    public String getMessage() {
        return message;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
