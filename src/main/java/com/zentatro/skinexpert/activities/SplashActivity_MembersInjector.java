/*
 * Fills the injectable fields of a SplashActivity from thirteen providers, each kept in a final
 * field that is set once in the constructor. injectMembers calls get() on every provider in a
 * fixed order and passes each value to a setter. The first two values go through
 * BaseActivity_MembersInjector's static setters. The other eleven go through the static inject
 * methods below, and each of those assigns exactly one SplashActivity field. create is a static
 * factory that forwards its arguments to the constructor unchanged, and the static setters can
 * also be called on their own to set a single field.
 */
package com.zentatro.skinexpert.activities;

import com.google.gson.Gson;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.BranchHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.FirebaseHelper;
import com.zentatro.skinexpert.helper.PermissionHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.helper.WebAppHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Supplies the SharedPreferencesHelper that injectMembers hands to BaseActivity_MembersInjector.
   * preferencesHelperProvider is a separate provider of the same type, and it feeds
   * SplashActivity's own preferencesHelper field.
   */
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  /**
   * Supplies the ZentatroConnection passed to BaseActivity_MembersInjector.injectConn.
   * connectionProvider separately feeds the activity's connection field.
   */
  private final Provider<ZentatroConnection> connProvider;

  private final Provider<StaticAppContext> staticAppContextProvider;

  /**
   * Feeds SplashActivity.preferencesHelper, not the SharedPreferencesHelper passed through
   * BaseActivity_MembersInjector.
   */
  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

  private final Provider<AppHelper> appHelperProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ExperimentHelper> experimentHelperProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<FileHelper> fileHelperProvider;

  private final Provider<WebAppHelper> webAppHelperProvider;

  /**
   * Feeds SplashActivity.connection, which is set after conn in injectMembers.
   */
  private final Provider<ZentatroConnection> connectionProvider;

  private final Provider<FirebaseHelper> firebaseHelperProvider;

  private final Provider<BranchHelper> branchHelperProvider;

  /**
   * Two pairs of parameters share a type (SharedPreferencesHelper and ZentatroConnection), so
   * swapping either pair still compiles. The order must match create and the way injectMembers
   * uses each provider.
   */
  public SplashActivity_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ZentatroConnection> connProvider,
      Provider<StaticAppContext> staticAppContextProvider,
      Provider<SharedPreferencesHelper> preferencesHelperProvider,
      Provider<AppHelper> appHelperProvider, Provider<Gson> gsonProvider,
      Provider<ExperimentHelper> experimentHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<FileHelper> fileHelperProvider,
      Provider<WebAppHelper> webAppHelperProvider,
      Provider<ZentatroConnection> connectionProvider,
      Provider<FirebaseHelper> firebaseHelperProvider,
      Provider<BranchHelper> branchHelperProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.connProvider = connProvider;
    this.staticAppContextProvider = staticAppContextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.appHelperProvider = appHelperProvider;
    this.gsonProvider = gsonProvider;
    this.experimentHelperProvider = experimentHelperProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.webAppHelperProvider = webAppHelperProvider;
    this.connectionProvider = connectionProvider;
    this.firebaseHelperProvider = firebaseHelperProvider;
    this.branchHelperProvider = branchHelperProvider;
  }

  /**
   * Returns the new object typed as MembersInjector<SplashActivity>, so callers see only
   * injectMembers and the provider fields stay private.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ZentatroConnection> connProvider,
      Provider<StaticAppContext> staticAppContextProvider,
      Provider<SharedPreferencesHelper> preferencesHelperProvider,
      Provider<AppHelper> appHelperProvider, Provider<Gson> gsonProvider,
      Provider<ExperimentHelper> experimentHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<FileHelper> fileHelperProvider,
      Provider<WebAppHelper> webAppHelperProvider,
      Provider<ZentatroConnection> connectionProvider,
      Provider<FirebaseHelper> firebaseHelperProvider,
      Provider<BranchHelper> branchHelperProvider) {
    return new SplashActivity_MembersInjector(sharedPreferencesHelperProvider, connProvider, staticAppContextProvider, preferencesHelperProvider, appHelperProvider, gsonProvider, experimentHelperProvider, permissionHelperProvider, fileHelperProvider, webAppHelperProvider, connectionProvider, firebaseHelperProvider, branchHelperProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // These two fields are set through BaseActivity_MembersInjector's setters because this class
    // has no inject method of its own for them.
    BaseActivity_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectConn(instance, connProvider.get());
    // From here on, each step uses one of this class's static setters, in the same order the
    // providers are listed in the constructor.
    injectStaticAppContext(instance, staticAppContextProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectAppHelper(instance, appHelperProvider.get());
    injectGson(instance, gsonProvider.get());
    injectExperimentHelper(instance, experimentHelperProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectFileHelper(instance, fileHelperProvider.get());
    injectWebAppHelper(instance, webAppHelperProvider.get());
    // This is a second get() for a ZentatroConnection. Whether it returns the same object as
    // connProvider depends on the bindings, not on this class.
    injectConnection(instance, connectionProvider.get());
    injectFirebaseHelper(instance, firebaseHelperProvider.get());
    injectBranchHelper(instance, branchHelperProvider.get());
  }

  /**
   * Like every static setter here, it does a plain assignment with no null check, so a null
   * argument leaves the field null. The annotation names the exact field being written.
   */
  @InjectedFieldSignature("com.zentatro.skinexpert.activities.SplashActivity.appHelper")
  public static void injectAppHelper(SplashActivity instance, AppHelper appHelper) {
    instance.appHelper = appHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.SplashActivity.branchHelper")
  public static void injectBranchHelper(SplashActivity instance, BranchHelper branchHelper) {
    instance.branchHelper = branchHelper;
  }

  /**
   * Writes SplashActivity.connection, which is a different field from conn, set near the start of
   * injectMembers. Both may hold the same object or different ones.
   */
  @InjectedFieldSignature("com.zentatro.skinexpert.activities.SplashActivity.connection")
  public static void injectConnection(SplashActivity instance, ZentatroConnection connection) {
    instance.connection = connection;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.SplashActivity.experimentHelper")
  public static void injectExperimentHelper(SplashActivity instance,
      ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.SplashActivity.fileHelper")
  public static void injectFileHelper(SplashActivity instance, FileHelper fileHelper) {
    instance.fileHelper = fileHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.SplashActivity.firebaseHelper")
  public static void injectFirebaseHelper(SplashActivity instance, FirebaseHelper firebaseHelper) {
    instance.firebaseHelper = firebaseHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.SplashActivity.gson")
  public static void injectGson(SplashActivity instance, Gson gson) {
    instance.gson = gson;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.SplashActivity.permissionHelper")
  public static void injectPermissionHelper(SplashActivity instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  /**
   * Writes SplashActivity.preferencesHelper, which is separate from the sharedPreferencesHelper
   * set through BaseActivity_MembersInjector, even though both are SharedPreferencesHelper.
   */
  @InjectedFieldSignature("com.zentatro.skinexpert.activities.SplashActivity.preferencesHelper")
  public static void injectPreferencesHelper(SplashActivity instance,
      SharedPreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.SplashActivity.staticAppContext")
  public static void injectStaticAppContext(SplashActivity instance,
      StaticAppContext staticAppContext) {
    instance.staticAppContext = staticAppContext;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.SplashActivity.webAppHelper")
  public static void injectWebAppHelper(SplashActivity instance, WebAppHelper webAppHelper) {
    instance.webAppHelper = webAppHelper;
  }
}
