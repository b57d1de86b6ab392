/*
 * Dagger factory for AnimationHelper: get() passes the held AppModule to the static
 * provideAnimationHelper. That method calls the module method and, through
 * checkNotNullFromProvides, throws instead of returning null.
 */
package com.zentatro.skinexpert.dagger.module;

import com.zentatro.skinexpert.helper.AnimationHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAnimationHelperFactory implements Factory<AnimationHelper> {
  private final AppModule module;

  public AppModule_ProvideAnimationHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AnimationHelper get() {
    return provideAnimationHelper(module);
  }

  public static AppModule_ProvideAnimationHelperFactory create(AppModule module) {
    return new AppModule_ProvideAnimationHelperFactory(module);
  }

  // Builds a fresh object on every call; reuse under @Singleton comes only from the component that
  // wraps this factory.
  public static AnimationHelper provideAnimationHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnimationHelper());
  }
}
