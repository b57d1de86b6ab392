/*
 * Gson fills data from the answer's data key, alongside the envelope's status fields.
 */
package com.lorsalix.sdk.api.responses;

import com.lorsalix.sdk.api.models.VerifyOrderData;

public class VerifyOrderResponse extends BaseResponse {
    private VerifyOrderData data;

    public VerifyOrderData getData() {
        return data;
    }
}
