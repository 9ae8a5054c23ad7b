/*
 * Holds profile fields that Gson reads into public fields, which callers may change directly.
 * credits is an Integer, so it is null, not zero, when the key is absent.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientDetails {
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("experience")
    public String experience;
    @Expose
    @SerializedName("position")
    public String position;
    @Expose
    @SerializedName("credits")
    public Integer credits;
    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("phoneno")
    public String phoneNo;



}
