/*
 * Wraps the "packages" array as a list of CreditPackage. The list stays null when the key is
 * missing.
 */
package com.talrivan.mockrabbit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackagesResponse {

    @Expose
    @SerializedName("packages")
    private List<CreditPackage> packages = null;

    public List<CreditPackage> getPackages() {
        return packages;
    }
}
