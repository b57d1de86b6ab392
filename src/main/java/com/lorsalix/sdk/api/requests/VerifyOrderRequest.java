/*
 * Sends the order fields with the phone that the merchant put in the checkout data.
 */
package com.lorsalix.sdk.api.requests;

import com.lorsalix.sdk.api.models.CheckoutData;

public class VerifyOrderRequest extends BaseRequest {
    public VerifyOrderRequest(CheckoutData checkoutData) {
        super(checkoutData, checkoutData.getPhone());
    }
}
