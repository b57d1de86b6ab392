/*
 * Supplies the SharedPreferencesHelper binding that StorageModule declares. get() resolves the App
 * and Gson from their providers and passes them to provideSharedPreferencesUtility. That method
 * calls StorageModule.provideSharedPreferencesHelper and rejects a null result, and neither class
 * keeps the helper it yields.
 */
package com.zentatro.skinexpert.dagger.module;

import com.google.gson.Gson;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class StorageModule_ProvideSharedPreferencesUtilityFactory implements Factory<SharedPreferencesHelper> {
  private final StorageModule module;

  private final Provider<App> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public StorageModule_ProvideSharedPreferencesUtilityFactory(StorageModule module,
      Provider<App> applicationProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SharedPreferencesHelper get() {
    return provideSharedPreferencesUtility(module, applicationProvider.get(), gsonProvider.get());
  }

  public static StorageModule_ProvideSharedPreferencesUtilityFactory create(StorageModule module,
      Provider<App> applicationProvider, Provider<Gson> gsonProvider) {
    return new StorageModule_ProvideSharedPreferencesUtilityFactory(module, applicationProvider, gsonProvider);
  }

  /**
   * Static so a component can call it directly with already-resolved arguments, skipping the
   * factory object.
   */
  public static SharedPreferencesHelper provideSharedPreferencesUtility(StorageModule instance,
      App application, Gson gson) {
    // A null helper from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferencesHelper(application, gson));
  }
}
