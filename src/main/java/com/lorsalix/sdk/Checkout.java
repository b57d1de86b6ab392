/*
 * Starts the payment flow. open parses the given JSON into CheckoutData with Gson and validates
 * it. If it passes, open sets the platform and production flag and launches LorsaLixActivity with
 * the data as the checkout_data extra. One eager instance keeps the context and listener from the
 * latest open call, and CodFragment reads that listener to report success. A validation failure
 * goes to onPaymentError and nothing is launched.
 */
package com.lorsalix.sdk;

import android.content.Context;
import android.content.Intent;

import com.lorsalix.sdk.api.models.CheckoutData;
import com.google.gson.Gson;

import org.json.JSONObject;

public class Checkout {
    private static Checkout instance = new Checkout();
    /**
     * Stamped onto every launched request. It defaults to native_android, and setPlatform replaces
     * it for later open calls.
     */
    private String platform = "native_android";
    LorsaLixPaymentListner listener;
    Context context;
    private Checkout() { }

    public static Checkout getInstance() {
        return instance;
    }

    private boolean isEmptyOrNull(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Checks fields in a fixed order and returns the first failing message, or null when all are
     * present. For example, a blank merchant id together with a null merchant order id gives
     * "invalid merchant id".
     */
    private String verifyCheckoutRequest(CheckoutData checkoutData) {
        if (checkoutData == null) {
            return "invalid checkout request data";
        }
        if (isEmptyOrNull(checkoutData.getLorsalixOid())) {
            return "invalid lorsalix order id";
        }
        if (isEmptyOrNull(checkoutData.getMid())) {
            return "invalid merchant id";
        }
        if (isEmptyOrNull(checkoutData.getMoid())) {
            return  "invalid merchant order id";
        }
        if (isEmptyOrNull(checkoutData.getOrderType())) {
            return "invalid order type";
        }
        if (isEmptyOrNull(checkoutData.getTotal())) {
            return "invalid total amount";
        }
        if (isEmptyOrNull(checkoutData.getRequestId())) {
            return "invalid request id";
        }
        return null;
    }

    /**
     * Used only for non-gk orders, where just the merchant order id and the request id are
     * required. open calls it only after checking that checkoutData is not null.
     */
    private String verifyNonGkOrderRequest(CheckoutData checkoutData) {
        if (isEmptyOrNull(checkoutData.getMoid())) {
            return "invalid merchant order id";
        }
        if (isEmptyOrNull(checkoutData.getRequestId())) {
            return "invalid request id";
        }
        return null;
    }

    public void open(Context context, LorsaLixPaymentListner listener, JSONObject data, Boolean isProduction) {
        this.context = context;
        this.listener = listener;
        String dataStr = data.toString();
        Gson gson = new Gson();
        CheckoutData checkoutData = gson.fromJson(dataStr, CheckoutData.class);

        // A non-gk order type, matched ignoring case, gets the reduced check. Any other type, a
        // missing type or a null parse result takes the full check, which reports null data as
        // invalid request data.
        if (checkoutData != null && checkoutData.getOrderType() != null && checkoutData.getOrderType().equalsIgnoreCase("non-gk")) {
            String errorText = verifyNonGkOrderRequest(checkoutData);
            if (errorText != null) {
                this.listener.onPaymentError(errorText);
                return;
            }
            checkoutData.setPlatform(platform);
            checkoutData.setIsProduction(isProduction);
            Intent intent = new Intent(context, LorsaLixActivity.class);
            intent.putExtra("checkout_data", checkoutData);
            this.context.startActivity(intent);
        } else {
            String errorText = verifyCheckoutRequest(checkoutData);
            if (errorText != null) {
                this.listener.onPaymentError(errorText);
                return;
            }
            checkoutData.setPlatform(platform);
            checkoutData.setIsProduction(isProduction);
            Intent intent = new Intent(context, LorsaLixActivity.class);
            intent.putExtra("checkout_data", checkoutData);
            this.context.startActivity(intent);
        }
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
