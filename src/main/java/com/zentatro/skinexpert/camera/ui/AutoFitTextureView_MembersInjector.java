/*
 * Fills the two injected fields of AutoFitTextureView. It keeps one provider per field from
 * construction, and each injectMembers call asks every provider for a value and writes it through
 * the static setters, which can also be called on their own.
 */
package com.zentatro.skinexpert.camera.ui;

import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.AppHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AutoFitTextureView_MembersInjector implements MembersInjector<AutoFitTextureView> {
  private final Provider<StaticAppContext> staticAppContextProvider;

  private final Provider<AppHelper> appHelperProvider;

  /**
   * Providers are stored unresolved, so no value is fetched until injection runs.
   */
  public AutoFitTextureView_MembersInjector(Provider<StaticAppContext> staticAppContextProvider,
      Provider<AppHelper> appHelperProvider) {
    this.staticAppContextProvider = staticAppContextProvider;
    this.appHelperProvider = appHelperProvider;
  }

  public static MembersInjector<AutoFitTextureView> create(
      Provider<StaticAppContext> staticAppContextProvider, Provider<AppHelper> appHelperProvider) {
    return new AutoFitTextureView_MembersInjector(staticAppContextProvider, appHelperProvider);
  }

  @Override
  public void injectMembers(AutoFitTextureView instance) {
    // Each call fetches values afresh, so repeated injection, as setAspectRatio triggers,
    // overwrites the earlier field values.
    injectStaticAppContext(instance, staticAppContextProvider.get());
    injectAppHelper(instance, appHelperProvider.get());
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.camera.ui.AutoFitTextureView.staticAppContext")
  public static void injectStaticAppContext(AutoFitTextureView instance,
      StaticAppContext staticAppContext) {
    // Direct assignment works because the target field is package-private in this same package.
    instance.staticAppContext = staticAppContext;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.camera.ui.AutoFitTextureView.appHelper")
  public static void injectAppHelper(AutoFitTextureView instance, AppHelper appHelper) {
    instance.appHelper = appHelper;
  }
}
