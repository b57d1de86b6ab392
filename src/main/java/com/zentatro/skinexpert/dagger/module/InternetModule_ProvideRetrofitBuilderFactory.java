/*
 * Supplies the list of Retrofit.Builder instances that the module configures. get() resolves App,
 * OkHttpClient and SharedPreferencesHelper from their providers in that order. It passes all
 * three, with the stored module, to provideRetrofitBuilder, which calls
 * InternetModule.provideRetrofitBuilders. The static create and provideRetrofitBuilder methods let
 * a component build the factory or compute the value without holding an instance.
 */
package com.zentatro.skinexpert.dagger.module;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class InternetModule_ProvideRetrofitBuilderFactory implements Factory<List<Retrofit.Builder>> {
  private final InternetModule module;

  private final Provider<App> appProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public InternetModule_ProvideRetrofitBuilderFactory(InternetModule module,
      Provider<App> appProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public List<Retrofit.Builder> get() {
    // This factory keeps nothing between calls, so each call resolves all three providers afresh
    // and asks the module again.
    return provideRetrofitBuilder(module, appProvider.get(), okHttpClientProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static InternetModule_ProvideRetrofitBuilderFactory create(InternetModule module,
      Provider<App> appProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new InternetModule_ProvideRetrofitBuilderFactory(module, appProvider, okHttpClientProvider, sharedPreferencesHelperProvider);
  }

  public static List<Retrofit.Builder> provideRetrofitBuilder(InternetModule instance, App app,
      OkHttpClient okHttpClient, SharedPreferencesHelper sharedPreferencesHelper) {
    // Only the list reference is null-checked, so a null element inside the list passes through
    // unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilders(app, okHttpClient, sharedPreferencesHelper));
  }
}
