/*
 * Supplies the OkHttpClient binding. get() obtains a Cache from cacheProvider and hands it, with
 * the stored module, to provideOkHttpClient, which calls InternetModule.provideOkHttpClient. The
 * cache provider is resolved on every get() call, so the client is built from whatever Cache that
 * provider returns at that moment.
 */
package com.zentatro.skinexpert.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

@DaggerGenerated
public final class InternetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final InternetModule module;

  private final Provider<Cache> cacheProvider;

  public InternetModule_ProvideOkHttpClientFactory(InternetModule module,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, cacheProvider.get());
  }

  public static InternetModule_ProvideOkHttpClientFactory create(InternetModule module,
      Provider<Cache> cacheProvider) {
    return new InternetModule_ProvideOkHttpClientFactory(module, cacheProvider);
  }

  public static OkHttpClient provideOkHttpClient(InternetModule instance, Cache cache) {
    // Throws NullPointerException if the module returns a null client.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(cache));
  }
}
