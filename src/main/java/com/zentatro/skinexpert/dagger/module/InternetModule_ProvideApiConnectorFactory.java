/*
 * Dagger factory for the list of ReftrofitConnector objects. It holds the InternetModule and
 * providers for the cache, OkHttp client and Retrofit builders, and on each get() resolves all
 * three and hands them to the static provideApiConnector. That static method, despite its name,
 * calls the module's buildApiConnectors.
 */
package com.zentatro.skinexpert.dagger.module;

import com.zentatro.skinexpert.connectivity.ReftrofitConnector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InternetModule_ProvideApiConnectorFactory implements Factory<List<ReftrofitConnector>> {
  private final InternetModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<List<Retrofit.Builder>> buildersProvider;

  public InternetModule_ProvideApiConnectorFactory(InternetModule module,
      Provider<Cache> cacheProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<List<Retrofit.Builder>> buildersProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.buildersProvider = buildersProvider;
  }

  @Override
  public List<ReftrofitConnector> get() {
    // Arguments resolve left to right: cache, client, then builders. The client binding is
    // unscoped in the module, so the client passed here and the one each builder was configured
    // with come from separate provider calls unless the component caches them.
    return provideApiConnector(module, cacheProvider.get(), okHttpClientProvider.get(), buildersProvider.get());
  }

  public static InternetModule_ProvideApiConnectorFactory create(InternetModule module,
      Provider<Cache> cacheProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<List<Retrofit.Builder>> buildersProvider) {
    return new InternetModule_ProvideApiConnectorFactory(module, cacheProvider, okHttpClientProvider, buildersProvider);
  }

  public static List<ReftrofitConnector> provideApiConnector(InternetModule instance, Cache cache,
      OkHttpClient okHttpClient, List<Retrofit.Builder> retrofitBuilders) {
    return Preconditions.checkNotNullFromProvides(instance.buildApiConnectors(cache, okHttpClient, retrofitBuilders));
  }
}
