/*
 * Adds the otp field to the order fields; the phone is passed in rather than read from the
 * checkout data.
 */
package com.lorsalix.sdk.api.requests;

import com.google.gson.annotations.SerializedName;
import com.lorsalix.sdk.api.models.CheckoutData;

public class VerifyOtpRequest extends BaseRequest {
    @SerializedName("otp")
    private final String otp;

    public VerifyOtpRequest(CheckoutData checkoutData, String otp, String phone) {
        super(checkoutData, phone);
        this.otp = otp;
    }
}
