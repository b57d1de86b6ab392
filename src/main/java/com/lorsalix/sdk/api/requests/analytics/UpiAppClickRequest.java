/*
 * Adds an event field beside event_type. The constructor's second string fills event and the rest
 * pass unchanged to AnalyticsRequest, so only argument order keeps these strings apart.
 */
package com.lorsalix.sdk.api.requests.analytics;

import com.google.gson.annotations.SerializedName;

/** A UPI app was chosen: event names the app. */
public class UpiAppClickRequest extends AnalyticsRequest {
    @SerializedName("event")
    private final String event;

    public UpiAppClickRequest(String eventType, String event, String orderType, String mid,
            String lorsalixOid, String requestId, String appVersion, String platform) {
        super(eventType, orderType, mid, lorsalixOid, requestId, appVersion, platform);
        this.event = event;
    }
}
