/*
 * Dagger factory for FileHelper: it stores one AppModule and on each get() calls the static
 * provideFileHelper, which invokes the module method and fails on null.
 */
package com.zentatro.skinexpert.dagger.module;

import com.zentatro.skinexpert.helper.FileHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideFileHelperFactory implements Factory<FileHelper> {
  private final AppModule module;

  public AppModule_ProvideFileHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FileHelper get() {
    // Single-instance reuse, if wanted, must come from the component; this call always builds anew
    // through the module.
    return provideFileHelper(module);
  }

  public static AppModule_ProvideFileHelperFactory create(AppModule module) {
    return new AppModule_ProvideFileHelperFactory(module);
  }

  public static FileHelper provideFileHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileHelper());
  }
}
