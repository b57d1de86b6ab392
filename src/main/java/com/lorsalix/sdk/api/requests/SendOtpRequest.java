package com.lorsalix.sdk.api.requests;

import com.lorsalix.sdk.api.models.CheckoutData;

/** Sends (or resends) the OTP to the given phone. */
public class SendOtpRequest extends BaseRequest {
    /**
     * One body serves both send-otp and resend-otp.
     */
    public SendOtpRequest(CheckoutData checkoutData, String phone) {
        super(checkoutData, phone);
    }
}
