/*
 * Dagger factory for BranchHelper. It holds the InternetModule plus providers for StaticAppContext
 * and SharedPreferencesHelper, and each get() resolves both and passes them to the static
 * provideBranchHelper. That method calls the module method and throws on a null result.
 */
package com.zentatro.skinexpert.dagger.module;

import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.BranchHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InternetModule_ProvideBranchHelperFactory implements Factory<BranchHelper> {
  private final InternetModule module;

  private final Provider<StaticAppContext> staticAppContextProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public InternetModule_ProvideBranchHelperFactory(InternetModule module,
      Provider<StaticAppContext> staticAppContextProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.module = module;
    this.staticAppContextProvider = staticAppContextProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public BranchHelper get() {
    // StaticAppContext is unscoped in the module, so each call builds a fresh one. That context
    // and the helper receive the same SharedPreferencesHelper only if its binding is scoped in the
    // component.
    return provideBranchHelper(module, staticAppContextProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static InternetModule_ProvideBranchHelperFactory create(InternetModule module,
      Provider<StaticAppContext> staticAppContextProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new InternetModule_ProvideBranchHelperFactory(module, staticAppContextProvider, sharedPreferencesHelperProvider);
  }

  // Lets callers with plain arguments build the helper without a factory instance.
  public static BranchHelper provideBranchHelper(InternetModule instance,
      StaticAppContext staticAppContext, SharedPreferencesHelper sharedPreferencesHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideBranchHelper(staticAppContext, sharedPreferencesHelper));
  }
}
