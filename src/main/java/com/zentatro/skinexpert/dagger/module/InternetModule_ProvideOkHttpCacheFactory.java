/*
 * Supplies the OkHttp Cache binding to the dependency graph. get() takes the App from its provider
 * and passes it, with the stored module, to the static provideOkHttpCache, which delegates to
 * InternetModule.provideCache.
 */
package com.zentatro.skinexpert.dagger.module;

import com.zentatro.skinexpert.App;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

@DaggerGenerated
public final class InternetModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final InternetModule module;

  private final Provider<App> applicationProvider;

  public InternetModule_ProvideOkHttpCacheFactory(InternetModule module,
      Provider<App> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    return provideOkHttpCache(module, applicationProvider.get());
  }

  public static InternetModule_ProvideOkHttpCacheFactory create(InternetModule module,
      Provider<App> applicationProvider) {
    return new InternetModule_ProvideOkHttpCacheFactory(module, applicationProvider);
  }

  public static Cache provideOkHttpCache(InternetModule instance, App application) {
    // checkNotNullFromProvides turns a null from provideCache into an immediate
    // NullPointerException, so callers of get() never receive a null cache.
    return Preconditions.checkNotNullFromProvides(instance.provideCache(application));
  }
}
