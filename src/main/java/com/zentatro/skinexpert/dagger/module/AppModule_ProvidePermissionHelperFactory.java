/*
 * Dagger factory for PermissionHelper: get() delegates to the static providePermissionHelper with
 * the held AppModule. That method builds the helper through the module and throws instead of
 * returning null.
 */
package com.zentatro.skinexpert.dagger.module;

import com.zentatro.skinexpert.helper.PermissionHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidePermissionHelperFactory implements Factory<PermissionHelper> {
  private final AppModule module;

  public AppModule_ProvidePermissionHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PermissionHelper get() {
    // Creates a new PermissionHelper per call; any sharing across injections depends on the
    // component's scoping.
    return providePermissionHelper(module);
  }

  public static AppModule_ProvidePermissionHelperFactory create(AppModule module) {
    return new AppModule_ProvidePermissionHelperFactory(module);
  }

  public static PermissionHelper providePermissionHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePermissionHelper());
  }
}
