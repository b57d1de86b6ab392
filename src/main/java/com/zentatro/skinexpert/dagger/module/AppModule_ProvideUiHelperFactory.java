/*
 * Dagger factory for UIHelper, named after the module method provideUiHelper; get() hands the
 * stored AppModule to the static method of that name.
 */
package com.zentatro.skinexpert.dagger.module;

import com.zentatro.skinexpert.helper.UIHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideUiHelperFactory implements Factory<UIHelper> {
  private final AppModule module;

  public AppModule_ProvideUiHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UIHelper get() {
    return provideUiHelper(module);
  }

  public static AppModule_ProvideUiHelperFactory create(AppModule module) {
    return new AppModule_ProvideUiHelperFactory(module);
  }

  // Builds the helper through the module on each call and throws if the module returns null.
  public static UIHelper provideUiHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUiHelper());
  }
}
