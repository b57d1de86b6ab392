package com.zentatro.skinexpert.connectivity;

import com.zentatro.skinexpert.model.LogModel;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the analytics log server.
 */
public interface AnalyticsInterface {
    /**
     * The path is relative, and AnalyticsInterceptor adds the analytics token to each call.
     */
    @POST("logs")
    Call<ResponseBody> saveLog(@Body LogModel logModel);
}
