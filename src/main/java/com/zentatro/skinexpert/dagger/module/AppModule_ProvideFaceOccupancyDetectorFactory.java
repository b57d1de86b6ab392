/*
 * Dagger factory for ImageQualtyCheckHelper, named after the module method
 * provideFaceOccupancyDetector rather than the type it returns. get() forwards the held AppModule
 * to the static method of that name.
 */
package com.zentatro.skinexpert.dagger.module;

import com.zentatro.skinexpert.consultationlib.utils.ImageQualtyCheckHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideFaceOccupancyDetectorFactory implements Factory<ImageQualtyCheckHelper> {
  private final AppModule module;

  public AppModule_ProvideFaceOccupancyDetectorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ImageQualtyCheckHelper get() {
    return provideFaceOccupancyDetector(module);
  }

  public static AppModule_ProvideFaceOccupancyDetectorFactory create(AppModule module) {
    return new AppModule_ProvideFaceOccupancyDetectorFactory(module);
  }

  // Calls the module method each time and rejects a null result with an exception from
  // checkNotNullFromProvides.
  public static ImageQualtyCheckHelper provideFaceOccupancyDetector(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFaceOccupancyDetector());
  }
}
