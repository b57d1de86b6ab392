/*
 * Carries the form fields for a signed upload to a storage bucket. The SerializedName annotations
 * let Gson map the hyphenated X-Amz JSON keys, which are not legal Java names, onto the underscore
 * fields.
 */
package com.zentatro.skinexpert.model;

import com.google.gson.annotations.SerializedName;

public class ImageUploadHeaderModel {
    public String bucket;
    @SerializedName("X-Amz-Algorithm")
    public String X_Amz_Algorithm;
    @SerializedName("X-Amz-Credential")
    public String X_Amz_Credential;
    @SerializedName("X-Amz-Date")
    public String X_Amz_Date;
    public String Policy;
    public String region;
    public String key;
    @SerializedName("X-Amz-Signature")
    public String X_Amz_Signature;
}
