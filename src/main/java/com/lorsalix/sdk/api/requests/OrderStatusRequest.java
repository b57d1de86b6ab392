package com.lorsalix.sdk.api.requests;

import com.google.gson.annotations.SerializedName;
import com.lorsalix.sdk.api.models.CheckoutData;

/** Asks for the payment state; authToken is the one the order verification returned. */
public class OrderStatusRequest extends BaseRequest {
    @SerializedName("auth_token")
    private final String authToken;

    /**
     * authToken comes before phone; both are Strings, so swapping them still compiles.
     */
    public OrderStatusRequest(CheckoutData checkoutData, String authToken, String phone) {
        super(checkoutData, phone);
        this.authToken = authToken;
    }
}
