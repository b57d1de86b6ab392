/*
 * Dagger factory for NotificationHelper: it keeps the AppModule it was constructed with. On each
 * get(), it calls the static provideNotificationHelper, which runs the module method and checks
 * the result.
 */
package com.zentatro.skinexpert.dagger.module;

import com.zentatro.skinexpert.helper.NotificationHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideNotificationHelperFactory implements Factory<NotificationHelper> {
  private final AppModule module;

  public AppModule_ProvideNotificationHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NotificationHelper get() {
    return provideNotificationHelper(module);
  }

  public static AppModule_ProvideNotificationHelperFactory create(AppModule module) {
    return new AppModule_ProvideNotificationHelperFactory(module);
  }

  // checkNotNullFromProvides throws if the module returns null; with @Singleton, the component
  // decides how often this runs.
  public static NotificationHelper provideNotificationHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationHelper());
  }
}
