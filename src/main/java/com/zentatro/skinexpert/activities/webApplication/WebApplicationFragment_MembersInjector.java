/*
 * Fills the ten dependency fields of a WebApplicationFragment from providers kept since
 * construction. create and the constructor only store the providers. injectMembers later calls
 * each provider's get once and hands the value to a matching static inject method, which writes
 * one field. Unlike the activity injector, no base class injector is called, so all ten fields are
 * written here. Two providers feed fields with other names: zentatroConnectionProvider fills conn,
 * and appContextProvider fills staticAppContext.
 */
package com.zentatro.skinexpert.activities.webApplication;

import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.BranchHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.ImageHelper;
import com.zentatro.skinexpert.helper.PermissionHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.helper.WebAppHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Keeps only final references, so the same injector serves any number of fragments, asking its
 * providers again on every injectMembers call.
 */
@DaggerGenerated
public final class WebApplicationFragment_MembersInjector implements MembersInjector<WebApplicationFragment> {
  /**
   * Feeds the fragment's conn field through injectConn, not a field named after this provider.
   */
  private final Provider<ZentatroConnection> zentatroConnectionProvider;

  /**
   * Feeds the fragment's staticAppContext field; the shorter name is used only for the provider
   * and the parameter of injectStaticAppContext.
   */
  private final Provider<StaticAppContext> appContextProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<BranchHelper> branchHelperProvider;

  private final Provider<AppHelper> appHelperProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<ExperimentHelper> experimentHelperProvider;

  private final Provider<ImageHelper> imageHelperProvider;

  private final Provider<FileHelper> fileHelperProvider;

  private final Provider<WebAppHelper> webAppHelperProvider;

  /**
   * Stores each provider as given, with no calls and no null checks; a null provider only fails
   * later, in injectMembers. Every argument has a distinct type parameter, so a swapped pair fails
   * to compile rather than crossing two fields.
   */
  public WebApplicationFragment_MembersInjector(
      Provider<ZentatroConnection> zentatroConnectionProvider,
      Provider<StaticAppContext> appContextProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<BranchHelper> branchHelperProvider,
      Provider<AppHelper> appHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<ExperimentHelper> experimentHelperProvider,
      Provider<ImageHelper> imageHelperProvider,
      Provider<FileHelper> fileHelperProvider,
      Provider<WebAppHelper> webAppHelperProvider) {
    this.zentatroConnectionProvider = zentatroConnectionProvider;
    this.appContextProvider = appContextProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.branchHelperProvider = branchHelperProvider;
    this.appHelperProvider = appHelperProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.experimentHelperProvider = experimentHelperProvider;
    this.imageHelperProvider = imageHelperProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.webAppHelperProvider = webAppHelperProvider;
  }

  /**
   * Static factory that forwards its arguments to the constructor in the same order and returns
   * the result as the MembersInjector interface.
   */
  public static MembersInjector<WebApplicationFragment> create(
      Provider<ZentatroConnection> zentatroConnectionProvider,
      Provider<StaticAppContext> appContextProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<BranchHelper> branchHelperProvider, Provider<AppHelper> appHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<ExperimentHelper> experimentHelperProvider,
      Provider<ImageHelper> imageHelperProvider, Provider<FileHelper> fileHelperProvider,
      Provider<WebAppHelper> webAppHelperProvider) {
    return new WebApplicationFragment_MembersInjector(zentatroConnectionProvider, appContextProvider, sharedPreferencesHelperProvider, branchHelperProvider, appHelperProvider, permissionHelperProvider, experimentHelperProvider, imageHelperProvider, fileHelperProvider, webAppHelperProvider);
  }

  @Override
  public void injectMembers(WebApplicationFragment instance) {
    // Writes the fields in the order the providers were passed. A provider that throws stops the
    // run, leaving earlier fields set and later ones, down to webAppHelper, unset.
    injectConn(instance, zentatroConnectionProvider.get());
    injectStaticAppContext(instance, appContextProvider.get());
    injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    injectBranchHelper(instance, branchHelperProvider.get());
    injectAppHelper(instance, appHelperProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectExperimentHelper(instance, experimentHelperProvider.get());
    injectImageHelper(instance, imageHelperProvider.get());
    injectFileHelper(instance, fileHelperProvider.get());
    injectWebAppHelper(instance, webAppHelperProvider.get());
  }

  /**
   * The constructor argument is named zentatroConnection, but it is stored in the field conn; the
   * annotation names that target field.
   */
  @InjectedFieldSignature("com.zentatro.skinexpert.activities.webApplication.WebApplicationFragment.conn")
  public static void injectConn(WebApplicationFragment instance,
      ZentatroConnection zentatroConnection) {
    instance.conn = zentatroConnection;
  }

  /**
   * The parameter is named appContext, like appContextProvider, but the value lands in
   * staticAppContext as the annotation states.
   */
  @InjectedFieldSignature("com.zentatro.skinexpert.activities.webApplication.WebApplicationFragment.staticAppContext")
  public static void injectStaticAppContext(WebApplicationFragment instance,
      StaticAppContext appContext) {
    instance.staticAppContext = appContext;
  }

  /**
   * The fragment has a single SharedPreferencesHelper field, so unlike the activity injector only
   * one provider of that type is needed.
   */
  @InjectedFieldSignature("com.zentatro.skinexpert.activities.webApplication.WebApplicationFragment.sharedPreferencesHelper")
  public static void injectSharedPreferencesHelper(WebApplicationFragment instance,
      SharedPreferencesHelper sharedPreferencesHelper) {
    instance.sharedPreferencesHelper = sharedPreferencesHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.webApplication.WebApplicationFragment.branchHelper")
  public static void injectBranchHelper(WebApplicationFragment instance,
      BranchHelper branchHelper) {
    instance.branchHelper = branchHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.webApplication.WebApplicationFragment.appHelper")
  public static void injectAppHelper(WebApplicationFragment instance, AppHelper appHelper) {
    instance.appHelper = appHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.webApplication.WebApplicationFragment.permissionHelper")
  public static void injectPermissionHelper(WebApplicationFragment instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.webApplication.WebApplicationFragment.experimentHelper")
  public static void injectExperimentHelper(WebApplicationFragment instance,
      ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }

  /**
   * ImageHelper and WebAppHelper are injected into the fragment but not into
   * WebApplicationActivity, which takes a UIHelper instead.
   */
  @InjectedFieldSignature("com.zentatro.skinexpert.activities.webApplication.WebApplicationFragment.imageHelper")
  public static void injectImageHelper(WebApplicationFragment instance, ImageHelper imageHelper) {
    instance.imageHelper = imageHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.webApplication.WebApplicationFragment.fileHelper")
  public static void injectFileHelper(WebApplicationFragment instance, FileHelper fileHelper) {
    instance.fileHelper = fileHelper;
  }

  /**
   * Last write made by injectMembers. Once it returns, all ten fields listed above hold values
   * from their providers; as in each inject method, the field is written directly, so a null
   * instance throws NullPointerException.
   */
  @InjectedFieldSignature("com.zentatro.skinexpert.activities.webApplication.WebApplicationFragment.webAppHelper")
  public static void injectWebAppHelper(WebApplicationFragment instance,
      WebAppHelper webAppHelper) {
    instance.webAppHelper = webAppHelper;
  }
}
