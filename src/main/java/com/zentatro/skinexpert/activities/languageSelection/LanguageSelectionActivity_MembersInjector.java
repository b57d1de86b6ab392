/*
 * Dagger-generated injector that fills the activity's @Inject fields from five providers.
 * injectMembers first sets the two fields inherited from the base activity through that class's
 * own injector. It then assigns this activity's three fields through the static inject methods,
 * which write the package-private fields directly. The constructor and create only store the
 * providers, and each injectMembers call asks every provider for a value again.
 */
package com.zentatro.skinexpert.activities.languageSelection;

import com.zentatro.skinexpert.activities.BaseActivity_MembersInjector;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.RudderHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.helper.WebAppHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LanguageSelectionActivity_MembersInjector implements MembersInjector<LanguageSelectionActivity> {
  /**
   * The providers for the base activity's fields come first; their values are handed to
   * BaseActivity_MembersInjector rather than written here.
   */
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<ZentatroConnection> connProvider;

  private final Provider<StaticAppContext> staticAppContextProvider;

  private final Provider<WebAppHelper> webAppHelperProvider;

  private final Provider<RudderHelper> rudderHelperProvider;

  public LanguageSelectionActivity_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ZentatroConnection> connProvider, Provider<StaticAppContext> staticAppContextProvider,
      Provider<WebAppHelper> webAppHelperProvider, Provider<RudderHelper> rudderHelperProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.connProvider = connProvider;
    this.staticAppContextProvider = staticAppContextProvider;
    this.webAppHelperProvider = webAppHelperProvider;
    this.rudderHelperProvider = rudderHelperProvider;
  }

  /**
   * Static entry point for the component; it is equivalent to calling the constructor with the
   * same five providers in the same order.
   */
  public static MembersInjector<LanguageSelectionActivity> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ZentatroConnection> connProvider, Provider<StaticAppContext> staticAppContextProvider,
      Provider<WebAppHelper> webAppHelperProvider, Provider<RudderHelper> rudderHelperProvider) {
    return new LanguageSelectionActivity_MembersInjector(sharedPreferencesHelperProvider, connProvider, staticAppContextProvider, webAppHelperProvider, rudderHelperProvider);
  }

  @Override
  public void injectMembers(LanguageSelectionActivity instance) {
    // Inherited fields are injected before this class's own, so when injectMembers returns, all
    // five fields hold provider values.
    BaseActivity_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectConn(instance, connProvider.get());
    injectStaticAppContext(instance, staticAppContextProvider.get());
    injectWebAppHelper(instance, webAppHelperProvider.get());
    injectRudderHelper(instance, rudderHelperProvider.get());
  }

  /**
   * The annotation names the target field by its full path. The assignment below compiles only
   * while that field stays non-private and in this package.
   */
  @InjectedFieldSignature("com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionActivity.staticAppContext")
  public static void injectStaticAppContext(LanguageSelectionActivity instance,
      StaticAppContext staticAppContext) {
    instance.staticAppContext = staticAppContext;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionActivity.webAppHelper")
  public static void injectWebAppHelper(LanguageSelectionActivity instance,
      WebAppHelper webAppHelper) {
    instance.webAppHelper = webAppHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionActivity.rudderHelper")
  public static void injectRudderHelper(LanguageSelectionActivity instance,
      RudderHelper rudderHelper) {
    instance.rudderHelper = rudderHelper;
  }
}
