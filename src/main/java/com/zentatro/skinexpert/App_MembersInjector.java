/*
 * Field injector for App. injectMembers takes one SharedPreferencesHelper from the provider and
 * assigns it to App's package-private field, which is why that field cannot be private.
 */
package com.zentatro.skinexpert;

import com.zentatro.skinexpert.helper.SharedPreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the injected field of App.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public App_MembersInjector(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  public static MembersInjector<App> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new App_MembersInjector(sharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Each call asks the provider again, so the object assigned depends on the provider's scope,
    // not on this class.
    injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
  }

  // Static, so a caller can inject a given helper directly without a provider.
  @InjectedFieldSignature("com.zentatro.skinexpert.App.sharedPreferencesHelper")
  public static void injectSharedPreferencesHelper(App instance,
      SharedPreferencesHelper sharedPreferencesHelper) {
    instance.sharedPreferencesHelper = sharedPreferencesHelper;
  }
}
