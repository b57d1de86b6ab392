/*
 * Dagger factory for WebAppHelper, which depends on the App. It keeps the AppModule and a Provider
 * of App, and get() resolves the App before passing both to the static provideWebAppHelper.
 */
package com.zentatro.skinexpert.dagger.module;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.helper.WebAppHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideWebAppHelperFactory implements Factory<WebAppHelper> {
  private final AppModule module;

  private final Provider<App> appProvider;

  public AppModule_ProvideWebAppHelperFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public WebAppHelper get() {
    return provideWebAppHelper(module, appProvider.get());
  }

  public static AppModule_ProvideWebAppHelperFactory create(AppModule module,
      Provider<App> appProvider) {
    return new AppModule_ProvideWebAppHelperFactory(module, appProvider);
  }

  // The App argument is used as given; checkNotNullFromProvides turns a null helper from the
  // module into an exception.
  public static WebAppHelper provideWebAppHelper(AppModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebAppHelper(app));
  }
}
