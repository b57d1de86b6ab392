/*
 * A single instance, created when the class loads, holds up to four lazily built services, keyed
 * by API and by the isProduction flag. Both getters are synchronized on that instance, so
 * concurrent first calls still build each service only once.
 */
package com.lorsalix.sdk.common.di;

import com.lorsalix.sdk.api.AnalyticsApiService;
import com.lorsalix.sdk.api.ApiService;
import com.lorsalix.sdk.common.Constants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Process-wide services: one Retrofit service per API and environment, built on first use.
 */
public class CompositionRoot {

  private static final CompositionRoot sInstance = new CompositionRoot();

  private ApiService mApiService;
  private ApiService mDevApiService;
  private AnalyticsApiService mAnalyticsApiService;
  private AnalyticsApiService mDevAnalyticsApiService;

  private CompositionRoot() {}

  public static CompositionRoot getInstance() {
    return sInstance;
  }

  /**
   * Builds a new Retrofit each time it is called, with the RxJava 2 adapter that lets methods
   * return Single and the Gson converter for bodies; caching happens in the getters, not here.
   */
  private static <T> T create(String baseUrl, Class<T> service) {
    return new Retrofit.Builder()
        .baseUrl(baseUrl)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(service);
  }

  /** Production uses BASE_URL, otherwise the sandbox DEV_BASE_URL. */
  public synchronized ApiService getApiService(boolean isProduction) {
    // For example, getApiService(true) builds the service on its first call and returns the same
    // object on the second; getApiService(false) then builds a separate one from DEV_BASE_URL.
    if (isProduction) {
      if (mApiService == null) mApiService = create(Constants.BASE_URL, ApiService.class);
      return mApiService;
    }
    if (mDevApiService == null) mDevApiService = create(Constants.DEV_BASE_URL, ApiService.class);
    return mDevApiService;
  }

  public synchronized AnalyticsApiService getAnalyticsApiService(boolean isProduction) {
    if (isProduction) {
      if (mAnalyticsApiService == null) {
        mAnalyticsApiService = create(Constants.BASE_URL_ANALYTICS, AnalyticsApiService.class);
      }
      return mAnalyticsApiService;
    }
    if (mDevAnalyticsApiService == null) {
      mDevAnalyticsApiService = create(Constants.DEV_BASE_URL_ANALYTICS, AnalyticsApiService.class);
    }
    return mDevAnalyticsApiService;
  }
}
