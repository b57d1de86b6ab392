/*
 * Supplies the StaticAppContext binding. It hands the App and SharedPreferencesHelper, resolved
 * from their providers on each get(), to InternetModule.provideStaticAppContext through the static
 * provideStaticAppContext helper. Its result is the kind of value that
 * InternetModule_ProvideZentatroConnectionFactory consumes through its staticAppContextProvider.
 */
package com.zentatro.skinexpert.dagger.module;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class InternetModule_ProvideStaticAppContextFactory implements Factory<StaticAppContext> {
  private final InternetModule module;

  private final Provider<App> applicationProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public InternetModule_ProvideStaticAppContextFactory(InternetModule module,
      Provider<App> applicationProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public StaticAppContext get() {
    // Both arguments come from providers rather than stored values, so a change in what those
    // providers return is picked up on the next call.
    return provideStaticAppContext(module, applicationProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static InternetModule_ProvideStaticAppContextFactory create(InternetModule module,
      Provider<App> applicationProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new InternetModule_ProvideStaticAppContextFactory(module, applicationProvider, sharedPreferencesHelperProvider);
  }

  public static StaticAppContext provideStaticAppContext(InternetModule instance, App application,
      SharedPreferencesHelper sharedPreferencesHelper) {
    // A null from the module is reported as a NullPointerException here rather than at its first
    // later use.
    return Preconditions.checkNotNullFromProvides(instance.provideStaticAppContext(application, sharedPreferencesHelper));
  }
}
