/*
 * Three Retrofit calls, each returning an RxJava Single of the status envelope. All POST to the
 * same path, so only the body class differs between them: a UPI load, an app click or a
 * cash-on-delivery load, each built on AnalyticsRequest.
 */
package com.lorsalix.sdk.api;

import com.lorsalix.sdk.api.requests.analytics.CodLoadRequest;
import com.lorsalix.sdk.api.requests.analytics.UpiAppClickRequest;
import com.lorsalix.sdk.api.requests.analytics.UpiLoadRequest;
import com.lorsalix.sdk.api.responses.BaseResponse;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The checkout's analytics API; each event names its kind in event_type.
 */
public interface AnalyticsApiService {

    @POST("api/analytics/events")
    Single<BaseResponse> triggerOnLoadAnalytics(@Body UpiLoadRequest request);

    @POST("api/analytics/events")
    Single<BaseResponse> triggerOnClickAnalytics(@Body UpiAppClickRequest request);

    @POST("api/analytics/events")
    Single<BaseResponse> triggerOnShowOtpDialogAnalytics(@Body CodLoadRequest request);
}
