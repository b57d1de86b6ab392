/*
 * Pairs one activity with the process-wide CompositionRoot. The two service getters only forward
 * the environment flag, so every activity shares the same cached Retrofit services while the
 * activity reference stays per instance.
 */
package com.lorsalix.sdk.common.di;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsalix.sdk.api.AnalyticsApiService;
import com.lorsalix.sdk.api.ApiService;

/**
 * Per-activity access to the activity and to the process-wide services.
 */
public class ActivityCompositionRoot {

  /**
   * Holds the activity strongly, so this object must not outlive it.
   */
  private final CompositionRoot mCompositionRoot;
  private final AppCompatActivity mActivity;

  public ActivityCompositionRoot(CompositionRoot compositionRoot, AppCompatActivity activity) {
    mCompositionRoot = compositionRoot;
    mActivity = activity;
  }

  public AppCompatActivity getActivity() {
    return mActivity;
  }

  public ApiService getApiService(boolean isProduction) {
    return mCompositionRoot.getApiService(isProduction);
  }

  public AnalyticsApiService getAnalyticsApiService(boolean isProduction) {
    return mCompositionRoot.getAnalyticsApiService(isProduction);
  }
}
