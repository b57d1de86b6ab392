/*
 * Fills the four injectable fields of an UpdateChromeActivity. The constructor keeps one provider
 * per field. injectMembers calls get() on each provider in the order webAppHelper, appHelper,
 * sharedPreferencesHelper, conn, and hands each value to the matching static setter. create
 * forwards its arguments to the constructor unchanged.
 */
package com.zentatro.skinexpert.activities;

import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.helper.WebAppHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdateChromeActivity_MembersInjector implements MembersInjector<UpdateChromeActivity> {
  private final Provider<WebAppHelper> webAppHelperProvider;

  private final Provider<AppHelper> appHelperProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<ZentatroConnection> connProvider;

  /**
   * All four provider types differ, so passing the arguments in the wrong order fails to compile
   * instead of silently crossing two fields.
   */
  public UpdateChromeActivity_MembersInjector(Provider<WebAppHelper> webAppHelperProvider,
      Provider<AppHelper> appHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ZentatroConnection> connProvider) {
    this.webAppHelperProvider = webAppHelperProvider;
    this.appHelperProvider = appHelperProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.connProvider = connProvider;
  }

  public static MembersInjector<UpdateChromeActivity> create(
      Provider<WebAppHelper> webAppHelperProvider, Provider<AppHelper> appHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ZentatroConnection> connProvider) {
    return new UpdateChromeActivity_MembersInjector(webAppHelperProvider, appHelperProvider, sharedPreferencesHelperProvider, connProvider);
  }

  @Override
  public void injectMembers(UpdateChromeActivity instance) {
    injectWebAppHelper(instance, webAppHelperProvider.get());
    injectAppHelper(instance, appHelperProvider.get());
    injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    injectConn(instance, connProvider.get());
  }

  /**
   * Each static setter is a plain assignment with no null check and can be called on its own to
   * set one field.
   */
  @InjectedFieldSignature("com.zentatro.skinexpert.activities.UpdateChromeActivity.appHelper")
  public static void injectAppHelper(UpdateChromeActivity instance, AppHelper appHelper) {
    instance.appHelper = appHelper;
  }

  /**
   * Sets the conn field that UpdateChromeActivity.onCreate uses to call isUserLoggedIn and
   * getCurrentUser.
   */
  @InjectedFieldSignature("com.zentatro.skinexpert.activities.UpdateChromeActivity.conn")
  public static void injectConn(UpdateChromeActivity instance, ZentatroConnection conn) {
    instance.conn = conn;
  }

  /**
   * This helper is what onStart passes to every AppHelper update check.
   */
  @InjectedFieldSignature("com.zentatro.skinexpert.activities.UpdateChromeActivity.sharedPreferencesHelper")
  public static void injectSharedPreferencesHelper(UpdateChromeActivity instance,
      SharedPreferencesHelper sharedPreferencesHelper) {
    instance.sharedPreferencesHelper = sharedPreferencesHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.UpdateChromeActivity.webAppHelper")
  public static void injectWebAppHelper(UpdateChromeActivity instance, WebAppHelper webAppHelper) {
    instance.webAppHelper = webAppHelper;
  }
}
