/*
 * Dagger factory that builds RudderHelper by passing the App from its provider to
 * AppModule.provideRudderHelper. The static provideRudderHelper rejects a null result through
 * checkNotNullFromProvides. get calls it again on each request, so whether instances are reused
 * depends on how the component wraps this factory.
 */
package com.zentatro.skinexpert.dagger.module;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.helper.RudderHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideRudderHelperFactory implements Factory<RudderHelper> {
  private final AppModule module;

  private final Provider<App> appProvider;

  public AppModule_ProvideRudderHelperFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public RudderHelper get() {
    return provideRudderHelper(module, appProvider.get());
  }

  public static AppModule_ProvideRudderHelperFactory create(AppModule module,
      Provider<App> appProvider) {
    return new AppModule_ProvideRudderHelperFactory(module, appProvider);
  }

  public static RudderHelper provideRudderHelper(AppModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.provideRudderHelper(app));
  }
}
