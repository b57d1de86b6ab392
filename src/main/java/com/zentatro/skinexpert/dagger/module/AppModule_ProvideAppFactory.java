/*
 * Dagger factory for the App binding: get() hands the held AppModule to the static provideApp,
 * which returns the module's stored App and throws if it is null.
 */
package com.zentatro.skinexpert.dagger.module;

import com.zentatro.skinexpert.App;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAppFactory implements Factory<App> {
  private final AppModule module;

  public AppModule_ProvideAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return provideApp(module);
  }

  public static AppModule_ProvideAppFactory create(AppModule module) {
    return new AppModule_ProvideAppFactory(module);
  }

  // A null App passed to the AppModule constructor surfaces here as an exception.
  public static App provideApp(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApp());
  }
}
