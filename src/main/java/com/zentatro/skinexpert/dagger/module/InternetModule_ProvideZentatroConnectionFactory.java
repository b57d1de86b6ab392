/*
 * Builds the ZentatroConnection binding from four inputs: the App, a list of ReftrofitConnector
 * instances, the SharedPreferencesHelper and the StaticAppContext. get() resolves each input from
 * its provider in declaration order. It then passes them, with the stored module, to the static
 * provideZentatroConnection, which delegates to InternetModule.provideZentatroConnection and
 * rejects a null result. create and the public constructor only capture the module and providers,
 * so no dependency is built until get() runs.
 */
package com.zentatro.skinexpert.dagger.module;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.connectivity.ReftrofitConnector;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Dagger factory for the ZentatroConnection binding; it holds no instance, so each get() call asks
 * the module afresh unless a scoped wrapper caches the result.
 */
@DaggerGenerated
public final class InternetModule_ProvideZentatroConnectionFactory implements Factory<ZentatroConnection> {
  private final InternetModule module;

  private final Provider<App> applicationProvider;

  /**
   * Supplies the whole connector list in one call; an empty list is passed to the module
   * unchanged.
   */
  private final Provider<List<ReftrofitConnector>> connectorsProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<StaticAppContext> staticAppContextProvider;

  public InternetModule_ProvideZentatroConnectionFactory(InternetModule module,
      Provider<App> applicationProvider, Provider<List<ReftrofitConnector>> connectorsProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<StaticAppContext> staticAppContextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.connectorsProvider = connectorsProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.staticAppContextProvider = staticAppContextProvider;
  }

  @Override
  public ZentatroConnection get() {
    // Argument order must match provideZentatroConnection's parameters: application, connectors,
    // preferences helper, static context.
    return provideZentatroConnection(module, applicationProvider.get(), connectorsProvider.get(), sharedPreferencesHelperProvider.get(), staticAppContextProvider.get());
  }

  public static InternetModule_ProvideZentatroConnectionFactory create(InternetModule module,
      Provider<App> applicationProvider, Provider<List<ReftrofitConnector>> connectorsProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<StaticAppContext> staticAppContextProvider) {
    return new InternetModule_ProvideZentatroConnectionFactory(module, applicationProvider, connectorsProvider, sharedPreferencesHelperProvider, staticAppContextProvider);
  }

  public static ZentatroConnection provideZentatroConnection(InternetModule instance, App application,
      List<ReftrofitConnector> connectors, SharedPreferencesHelper sharedPreferencesHelper,
      StaticAppContext staticAppContext) {
    // checkNotNullFromProvides throws NullPointerException on a null connection.
    return Preconditions.checkNotNullFromProvides(instance.provideZentatroConnection(application, connectors, sharedPreferencesHelper, staticAppContext));
  }
}
