package com.lorsalix.sdk.api.responses;

import com.google.gson.annotations.SerializedName;

/**
 * The order's payment state; returned whole as JSON to the merchant once it is PAID.
 */
public class OrderStatusResponse extends BaseResponse {
    /**
     * Null when the JSON has no data object; check before calling getPaymentStatus.
     */
    private OrderStatusData data;

    public OrderStatusData getData() {
        return data;
    }

    /**
     * Static, so Gson can build it without an outer instance.
     */
    public static class OrderStatusData {
        @SerializedName("payment_status")
        private String paymentStatus;

        public String getPaymentStatus() {
            return paymentStatus;
        }
    }
}
