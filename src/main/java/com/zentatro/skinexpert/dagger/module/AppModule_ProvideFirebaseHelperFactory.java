/*
 * Dagger factory for FirebaseHelper, which needs the App. It keeps the AppModule plus a Provider
 * of App and, on each get(), resolves the App first and passes both to the static
 * provideFirebaseHelper.
 */
package com.zentatro.skinexpert.dagger.module;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.helper.FirebaseHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideFirebaseHelperFactory implements Factory<FirebaseHelper> {
  private final AppModule module;

  private final Provider<App> appProvider;

  public AppModule_ProvideFirebaseHelperFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public FirebaseHelper get() {
    // appProvider.get() runs on every call, before the module method, so the App binding is looked
    // up each time a helper is built.
    return provideFirebaseHelper(module, appProvider.get());
  }

  public static AppModule_ProvideFirebaseHelperFactory create(AppModule module,
      Provider<App> appProvider) {
    return new AppModule_ProvideFirebaseHelperFactory(module, appProvider);
  }

  public static FirebaseHelper provideFirebaseHelper(AppModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseHelper(app));
  }
}
