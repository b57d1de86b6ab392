package com.lorsalix.sdk.api.requests.analytics;

import com.google.gson.annotations.SerializedName;

/** The UPI screen was loaded: event is the mode ("upi" or "instant"), appCount the apps listed. */
public class UpiLoadRequest extends AnalyticsRequest {
    @SerializedName("event")
    private final String event;
    /**
     * A String on the wire, so callers convert the count, e.g. three apps are sent as "3".
     */
    @SerializedName("app_count")
    private final String appCount;

    public UpiLoadRequest(String eventType, String event, String appCount, String orderType, String mid,
            String lorsalixOid, String requestId, String appVersion, String platform) {
        super(eventType, orderType, mid, lorsalixOid, requestId, appVersion, platform);
        this.event = event;
        this.appCount = appCount;
    }
}
