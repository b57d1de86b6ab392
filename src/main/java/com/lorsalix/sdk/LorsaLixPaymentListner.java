package com.lorsalix.sdk;

import org.json.JSONObject;

/**
 * The merchant's callback: each checkout ends in exactly one of these calls.
 */
public interface LorsaLixPaymentListner {
    /**
     * Called at most once per checkout; the other method is then not called.
     */
    void onPaymentSuccess(JSONObject response);

    void onPaymentError(String error);
}
