/*
 * Dagger factory for ImageHelper that holds one AppModule; get() forwards it to the static
 * provideImageHelper, which calls the module method and rejects null through
 * checkNotNullFromProvides.
 */
package com.zentatro.skinexpert.dagger.module;

import com.zentatro.skinexpert.helper.ImageHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideImageHelperFactory implements Factory<ImageHelper> {
  private final AppModule module;

  public AppModule_ProvideImageHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ImageHelper get() {
    // Nothing is cached here, so each call creates a new ImageHelper through the module.
    return provideImageHelper(module);
  }

  public static AppModule_ProvideImageHelperFactory create(AppModule module) {
    return new AppModule_ProvideImageHelperFactory(module);
  }

  public static ImageHelper provideImageHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideImageHelper());
  }
}
