/*
 * Dagger factory for ListHelper: it keeps the AppModule given to create() or the constructor, and
 * every get() builds the helper through the static provideListHelper.
 */
package com.zentatro.skinexpert.dagger.module;

import com.zentatro.skinexpert.helper.ListHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideListHelperFactory implements Factory<ListHelper> {
  private final AppModule module;

  public AppModule_ProvideListHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ListHelper get() {
    return provideListHelper(module);
  }

  public static AppModule_ProvideListHelperFactory create(AppModule module) {
    return new AppModule_ProvideListHelperFactory(module);
  }

  // Usable without a factory instance; a null from the module method ends in an exception, not a
  // null return.
  public static ListHelper provideListHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideListHelper());
  }
}
