/*
 * Base body for every analytics event that Gson sends. Unlike BaseRequest, it takes plain strings
 * rather than the checkout data, and it sends no moid, total or phone.
 */
package com.lorsalix.sdk.api.requests.analytics;

import com.google.gson.annotations.SerializedName;

/**
 * The order and app fields every analytics event carries.
 */
public class AnalyticsRequest {
    @SerializedName("event_type")
    private final String eventType;
    @SerializedName("order_type")
    private final String orderType;
    @SerializedName("mid")
    private final String mid;
    @SerializedName("lorsalix_oid")
    private final String lorsalixOid;
    @SerializedName("request_id")
    private final String requestId;
    @SerializedName("app_version")
    private final String appVersion;
    @SerializedName("platform")
    private final String platform;

    /**
     * Package-private, so events are built through the subclasses, which pass eventType and the
     * shared fields straight through in this order.
     */
    AnalyticsRequest(String eventType, String orderType, String mid, String lorsalixOid,
            String requestId, String appVersion, String platform) {
        this.eventType = eventType;
        this.orderType = orderType;
        this.mid = mid;
        this.lorsalixOid = lorsalixOid;
        this.requestId = requestId;
        this.appVersion = appVersion;
        this.platform = platform;
    }
}
