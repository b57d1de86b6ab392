/*
 * Dagger factory for AppHelper that keeps the AppModule it was created with; get() delegates to
 * the static provideAppHelper, so callers holding only the module can produce the object too.
 */
package com.zentatro.skinexpert.dagger.module;

import com.zentatro.skinexpert.helper.AppHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAppHelperFactory implements Factory<AppHelper> {
  private final AppModule module;

  public AppModule_ProvideAppHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppHelper get() {
    return provideAppHelper(module);
  }

  public static AppModule_ProvideAppHelperFactory create(AppModule module) {
    return new AppModule_ProvideAppHelperFactory(module);
  }

  // checkNotNullFromProvides turns a null module result into an exception.
  public static AppHelper provideAppHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppHelper());
  }
}
