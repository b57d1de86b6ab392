/*
 * Builds Retrofit services on top of OkHttp. API services use the injected client. Analytics
 * services use a separately built client that has the shared cache, 180-second timeouts and an
 * extra interceptor. initAnalyticsClient must run before createAnalyticsService. Both paths reuse
 * one mutable Retrofit.Builder.
 */
package com.zentatro.skinexpert.connectivity;

import com.zentatro.skinexpert.connectivity.interceptor.AnalyticsInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ReftrofitConnector {

    private final Cache cache;
    private final OkHttpClient httpClient;
    /**
     * Shared and mutable: each client(...) call replaces the client on this one builder, so every
     * method sets its client right before build().
     */
    private final Retrofit.Builder builder;
    private Retrofit analyticsRetrofit;

    public ReftrofitConnector(Cache cache, OkHttpClient httpClient, Retrofit.Builder builder) {
        this.cache = cache;
        this.httpClient = httpClient;
        this.builder = builder;
    }

    /**
     * Starts a fresh OkHttpClient rather than deriving one from httpClient. Only the cache is
     * shared, so the injected client's settings and interceptors do not carry over.
     */
    private OkHttpClient.Builder getOkHttpBuilder() {
        return new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS);
    }

    Object createAnalyticsService(Class clazz) {
        return analyticsRetrofit.create(clazz);
    }

    Object createApiService(Class clazz) {
        // Builds a new Retrofit instance on every call.
        return builder.client(httpClient).build().create(clazz);
    }

    void initAnalyticsClient() {
        OkHttpClient client = this.getOkHttpBuilder()
                .addInterceptor(new AnalyticsInterceptor())
                .build();

        // Asynchronous calls to the same host run one at a time, and further enqueued analytics
        // calls wait in the dispatcher queue.
        client.dispatcher().setMaxRequestsPerHost(1);

        this.analyticsRetrofit = this.builder
                .client(client)
                .build();
    }
}
