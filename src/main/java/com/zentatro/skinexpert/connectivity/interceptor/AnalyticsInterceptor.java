/*
 * Adds the analytics token as the authorization header of each request that passes through this
 * OkHttp interceptor.
 */
package com.zentatro.skinexpert.connectivity.interceptor;

import androidx.annotation.NonNull;

import com.zentatro.skinexpert.constants.EndPoints;
import com.zentatro.skinexpert.constants.ServerConstant;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Authorises every request to the analytics server with the analytics token.
 */
public class AnalyticsInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // header() replaces any authorization value the request already has rather than adding a
        // second one.
        return chain.proceed(chain.request().newBuilder()
                .header(ServerConstant.AUTHORIZATION, EndPoints.ANALYTICS_TOKEN)
                .build());
    }
}
