/*
 * Gson serialises these final fields as the JSON body of each payment call; subclasses add their
 * own fields beside them.
 */
package com.lorsalix.sdk.api.requests;

import com.google.gson.annotations.SerializedName;
import com.lorsalix.sdk.api.models.CheckoutData;

/**
 * The order fields every payment API call sends.
 */
public class BaseRequest {
    @SerializedName("request_id")
    private final String requestId;
    @SerializedName("lorsalix_oid")
    private final String lorsalixOid;
    @SerializedName("mid")
    private final String mid;
    @SerializedName("moid")
    private final String moid;
    @SerializedName("order_type")
    private final String orderType;
    @SerializedName("total")
    private final String total;
    @SerializedName("phone")
    private final String phone;

    /**
     * Package-private, so only request classes in this package can build one. It copies six order
     * fields from the checkout but takes phone separately, so each subclass chooses which phone is
     * sent; upiApp, platform and isProduction are not sent.
     */
    BaseRequest(CheckoutData checkoutData, String phone) {
        requestId = checkoutData.getRequestId();
        lorsalixOid = checkoutData.getLorsalixOid();
        mid = checkoutData.getMid();
        moid = checkoutData.getMoid();
        orderType = checkoutData.getOrderType();
        total = checkoutData.getTotal();
        this.phone = phone;
    }
}
