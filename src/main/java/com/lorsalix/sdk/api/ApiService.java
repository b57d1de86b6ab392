/*
 * Retrofit declarations of the payment calls, each an RxJava Single resolved against the base URL
 * that CompositionRoot picks. Every call but updateNonGkOrder sends a JSON body built on
 * BaseRequest, so each repeats the order fields. updateNonGkOrder posts two form fields instead.
 */
package com.lorsalix.sdk.api;

import com.google.gson.JsonObject;
import com.lorsalix.sdk.api.requests.OrderStatusRequest;
import com.lorsalix.sdk.api.requests.SendOtpRequest;
import com.lorsalix.sdk.api.requests.VerifyOrderRequest;
import com.lorsalix.sdk.api.requests.VerifyOtpRequest;
import com.lorsalix.sdk.api.responses.BaseResponse;
import com.lorsalix.sdk.api.responses.OrderStatusResponse;
import com.lorsalix.sdk.api.responses.VerifyOrderResponse;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The payment API.
 */
public interface ApiService {

    /**
     * The data in this answer holds the auth token, phone and UPI details that the later calls and
     * screens use.
     */
    @POST("v1/order/verify/")
    Single<VerifyOrderResponse> verifyOrderRequest(@Body VerifyOrderRequest request);

    /** The answer is passed to the merchant as it is. */
    @FormUrlEncoded
    @POST("v1/order/update/")
    Single<JsonObject> updateNonGkOrder(@Field("request_id") String requestId, @Field("moid") String moid);

    /**
     * Send and resend take the same request body and differ only in their path.
     */
    @POST("v1/user/send-otp/")
    Single<BaseResponse> sendOtpRequest(@Body SendOtpRequest request);

    @POST("v1/user/resend-otp/")
    Single<BaseResponse> resendOtpRequest(@Body SendOtpRequest request);

    @POST("v1/user/verify-otp/")
    Single<BaseResponse> verifyOtpRequest(@Body VerifyOtpRequest request);

    @POST("v1/payment/capture/")
    Single<OrderStatusResponse> checkOrderStatus(@Body OrderStatusRequest request);
}
