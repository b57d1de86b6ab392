/*
 * Dagger factory for ExperimentHelper: create() or the constructor binds it to one AppModule, and
 * each get() call runs provideExperimentHelper on that module through the static method.
 */
package com.zentatro.skinexpert.dagger.module;

import com.zentatro.skinexpert.helper.ExperimentHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideExperimentHelperFactory implements Factory<ExperimentHelper> {
  private final AppModule module;

  public AppModule_ProvideExperimentHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ExperimentHelper get() {
    return provideExperimentHelper(module);
  }

  public static AppModule_ProvideExperimentHelperFactory create(AppModule module) {
    return new AppModule_ProvideExperimentHelperFactory(module);
  }

  // No caching here, so each call constructs a new ExperimentHelper; a null result throws rather
  // than propagating.
  public static ExperimentHelper provideExperimentHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideExperimentHelper());
  }
}
