/*
 * Remote app configuration deserialized by Gson. Each annotated field is read from the JSON key
 * named in @SerializedName, while aiServerUrl has no annotation and so uses its field name. Field
 * initializers such as 0, -1 and false stay in place when a key is absent. Nested objects become
 * CanaryModel and NotificationModel, or null when missing.
 */
package com.zentatro.skinexpert.model;

import com.google.gson.annotations.SerializedName;

public class AppConfigModel {

    @SerializedName("minAndroidChromeVersion")
    public long minAndroidChromeVersion = 0;

    @SerializedName("canary")
    public CanaryModel canary ;

    @SerializedName("clearServiceWorkerWhenClearingWebCached")
    public boolean clearServiceWorkerWhenClearingWebCached;

    /**
     * Stays -1 when the config omits this key.
     */
    @SerializedName("minAndroidLogLevel")
    public int minAndroidLogLevel = -1;

    @SerializedName("MinSupportedVersion")
    public int minSupportedVersion;

    @SerializedName("BlockDuplicateIDS")
    public String blockDuplicateIDS;

    @SerializedName("FlaskServerUrl")
    public String flaskServerUrl;

    public String aiServerUrl;

    @SerializedName("trueCaller")
    public boolean trueCaller;

    @SerializedName("shouldStopSendingExtraMarketingEventsPhase1")
    public boolean shouldStopSendingExtraMarketingEventsPhase1 = false;

    @SerializedName("shouldStopSendingExtraMarketingEventsPhase3")
    public boolean shouldStopSendingExtraMarketingEventsPhase3 = false;

    @SerializedName("disableMoengage")
    public boolean disableMoengage = false;

    @SerializedName("startUpDialogMessage")
    public NotificationModel startUpDialogMessage;

    @SerializedName("minSwVersion")
    public String minSwVersion;

}
