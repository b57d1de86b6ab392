/*
 * Fills the dependency fields of a WebApplicationActivity from ten providers held since
 * construction. A caller gets the injector through create or the constructor, then calls
 * injectMembers on each activity. No provider's get runs until that call, so building the injector
 * resolves nothing. Two fields belong to the base activity and are set through
 * BaseActivity_MembersInjector. After them come the eight fields declared on
 * WebApplicationActivity itself, each written by one of the public static inject methods here.
 */
package com.zentatro.skinexpert.activities.webApplication;

import com.zentatro.skinexpert.activities.BaseActivity_MembersInjector;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.BranchHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.PermissionHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.helper.UIHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Holds only final provider references, so one injector can serve any number of activities, asking
 * its providers again on every injectMembers call.
 */
@DaggerGenerated
public final class WebApplicationActivity_MembersInjector implements MembersInjector<WebApplicationActivity> {
  /**
   * Feeds the sharedPreferencesHelper field of the base activity. sharedPreferencesHelperProvider2
   * feeds the field that WebApplicationActivity declares, so both are kept even though they share
   * a type.
   */
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<ZentatroConnection> connProvider;

  private final Provider<StaticAppContext> staticAppContextProvider;

  private final Provider<UIHelper> uiHelperProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<FileHelper> fileHelperProvider;

  /**
   * Whether this hands out the same object as sharedPreferencesHelperProvider depends on how the
   * two providers are bound, not on this class.
   */
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider2;

  private final Provider<ExperimentHelper> experimentHelperProvider;

  private final Provider<BranchHelper> branchHelperProvider;

  private final Provider<AppHelper> appHelperProvider;

  /**
   * Stores the providers without calling or checking them. Two arguments have the type
   * Provider<SharedPreferencesHelper>, so swapping them still compiles but fills the base and
   * subclass fields crosswise; keep the order in step with create.
   */
  public WebApplicationActivity_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ZentatroConnection> connProvider,
      Provider<StaticAppContext> staticAppContextProvider,
      Provider<UIHelper> uiHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<FileHelper> fileHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider2,
      Provider<ExperimentHelper> experimentHelperProvider,
      Provider<BranchHelper> branchHelperProvider,
      Provider<AppHelper> appHelperProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.connProvider = connProvider;
    this.staticAppContextProvider = staticAppContextProvider;
    this.uiHelperProvider = uiHelperProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.sharedPreferencesHelperProvider2 = sharedPreferencesHelperProvider2;
    this.experimentHelperProvider = experimentHelperProvider;
    this.branchHelperProvider = branchHelperProvider;
    this.appHelperProvider = appHelperProvider;
  }

  /**
   * Static factory that passes its arguments straight to the constructor, in the same order, and
   * returns the result as the MembersInjector interface.
   */
  public static MembersInjector<WebApplicationActivity> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ZentatroConnection> connProvider,
      Provider<StaticAppContext> staticAppContextProvider,
      Provider<UIHelper> uiHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<FileHelper> fileHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider2,
      Provider<ExperimentHelper> experimentHelperProvider,
      Provider<BranchHelper> branchHelperProvider,
      Provider<AppHelper> appHelperProvider) {
    return new WebApplicationActivity_MembersInjector(sharedPreferencesHelperProvider, connProvider, staticAppContextProvider, uiHelperProvider, permissionHelperProvider, fileHelperProvider, sharedPreferencesHelperProvider2, experimentHelperProvider, branchHelperProvider, appHelperProvider);
  }

  @Override
  public void injectMembers(WebApplicationActivity instance) {
    // Base activity fields are written first, then the subclass ones. If any provider's get
    // throws, the exception leaves this method: fields written above keep their values and those
    // below stay unset.
    BaseActivity_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectConn(instance, connProvider.get());
    injectStaticAppContext(instance, staticAppContextProvider.get());
    injectUiHelper(instance, uiHelperProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectFileHelper(instance, fileHelperProvider.get());
    // Uses the second SharedPreferencesHelper provider. This call writes the field declared on
    // WebApplicationActivity, while the first call in this method wrote the base activity's one.
    injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider2.get());
    injectExperimentHelper(instance, experimentHelperProvider.get());
    injectBranchHelper(instance, branchHelperProvider.get());
    injectAppHelper(instance, appHelperProvider.get());
  }

  /**
   * The annotation records the fully qualified field the method writes. The assignment reaches
   * that field directly, so it must not be private, and a null instance throws
   * NullPointerException; the same holds for each inject method below.
   */
  @InjectedFieldSignature("com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity.staticAppContext")
  public static void injectStaticAppContext(WebApplicationActivity instance,
      StaticAppContext staticAppContext) {
    instance.staticAppContext = staticAppContext;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity.uiHelper")
  public static void injectUiHelper(WebApplicationActivity instance, UIHelper uiHelper) {
    instance.uiHelper = uiHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity.permissionHelper")
  public static void injectPermissionHelper(WebApplicationActivity instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity.fileHelper")
  public static void injectFileHelper(WebApplicationActivity instance, FileHelper fileHelper) {
    instance.fileHelper = fileHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity.sharedPreferencesHelper")
  public static void injectSharedPreferencesHelper(WebApplicationActivity instance,
      SharedPreferencesHelper sharedPreferencesHelper) {
    instance.sharedPreferencesHelper = sharedPreferencesHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity.experimentHelper")
  public static void injectExperimentHelper(WebApplicationActivity instance,
      ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity.branchHelper")
  public static void injectBranchHelper(WebApplicationActivity instance,
      BranchHelper branchHelper) {
    instance.branchHelper = branchHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity.appHelper")
  public static void injectAppHelper(WebApplicationActivity instance, AppHelper appHelper) {
    instance.appHelper = appHelper;
  }
}
