/*
 * Adds payment_method to the shared event fields. The constructor takes eventType, then
 * paymentMethod, then the shared fields in AnalyticsRequest's order, so swapped string arguments
 * still compile.
 */
package com.lorsalix.sdk.api.requests.analytics;

import com.google.gson.annotations.SerializedName;

/** A cash-on-delivery order was shown: paymentMethod is "otp" or "instant". */
public class CodLoadRequest extends AnalyticsRequest {
    @SerializedName("payment_method")
    private final String paymentMethod;

    public CodLoadRequest(String eventType, String paymentMethod, String orderType, String mid,
            String lorsalixOid, String requestId, String appVersion, String platform) {
        super(eventType, orderType, mid, lorsalixOid, requestId, appVersion, platform);
        this.paymentMethod = paymentMethod;
    }
}
