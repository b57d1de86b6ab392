/*
 * Dagger-generated injector that fills TakeInstantCheckupActivity's injected fields from fourteen
 * providers. injectMembers takes one value from each provider and assigns it. The first two values
 * go through BaseActivity_MembersInjector into the base class's fields, and the rest go through
 * the static setters in this class. The activity has its own sharedPreferencesHelper and conn
 * fields as well, so those two types each have a second provider and get a second, separate get()
 * call. Each static setter writes one field named in its InjectedFieldSignature, which lets other
 * injectors reuse it.
 */
package com.zentatro.skinexpert.activities.instantCheckup;

import com.zentatro.skinexpert.activities.BaseActivity_MembersInjector;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.AnimationHelper;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.BranchHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.ImageHelper;
import com.zentatro.skinexpert.helper.PermissionHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.helper.UIHelper;
import com.zentatro.skinexpert.helper.WebAppHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TakeInstantCheckupActivity_MembersInjector implements MembersInjector<TakeInstantCheckupActivity> {
  /**
   * Supplies the base class's sharedPreferencesHelper. Its twin, sharedPreferencesHelperProvider2,
   * supplies the subclass field of the same name.
   */
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  /**
   * Supplies the base class's conn, while connProvider2 supplies the activity's own conn; the two
   * may yield distinct objects depending on binding scope.
   */
  private final Provider<ZentatroConnection> connProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<WebAppHelper> webAppHelperProvider;

  private final Provider<FileHelper> fileHelperProvider;

  private final Provider<ImageHelper> imageHelperProvider;

  private final Provider<AppHelper> appHelperProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider2;

  private final Provider<StaticAppContext> staticAppContextProvider;

  private final Provider<UIHelper> uiHelperProvider;

  private final Provider<AnimationHelper> animationHelperProvider;

  private final Provider<ZentatroConnection> connProvider2;

  private final Provider<ExperimentHelper> experimentHelperProvider;

  private final Provider<BranchHelper> branchHelperProvider;

  /**
   * The parameter order must match the order that create() passes them in, because the two
   * same-typed pairs (preferences, connection) would otherwise be swapped without any compile
   * error.
   */
  public TakeInstantCheckupActivity_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ZentatroConnection> connProvider, Provider<PermissionHelper> permissionHelperProvider,
      Provider<WebAppHelper> webAppHelperProvider, Provider<FileHelper> fileHelperProvider,
      Provider<ImageHelper> imageHelperProvider, Provider<AppHelper> appHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider2,
      Provider<StaticAppContext> staticAppContextProvider, Provider<UIHelper> uiHelperProvider,
      Provider<AnimationHelper> animationHelperProvider, Provider<ZentatroConnection> connProvider2,
      Provider<ExperimentHelper> experimentHelperProvider,
      Provider<BranchHelper> branchHelperProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.connProvider = connProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.webAppHelperProvider = webAppHelperProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.imageHelperProvider = imageHelperProvider;
    this.appHelperProvider = appHelperProvider;
    this.sharedPreferencesHelperProvider2 = sharedPreferencesHelperProvider2;
    this.staticAppContextProvider = staticAppContextProvider;
    this.uiHelperProvider = uiHelperProvider;
    this.animationHelperProvider = animationHelperProvider;
    this.connProvider2 = connProvider2;
    this.experimentHelperProvider = experimentHelperProvider;
    this.branchHelperProvider = branchHelperProvider;
  }

  /**
   * Static factory that generated components call instead of the constructor; it only forwards all
   * fourteen providers in the same order.
   */
  public static MembersInjector<TakeInstantCheckupActivity> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ZentatroConnection> connProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<WebAppHelper> webAppHelperProvider, Provider<FileHelper> fileHelperProvider,
      Provider<ImageHelper> imageHelperProvider, Provider<AppHelper> appHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider2,
      Provider<StaticAppContext> staticAppContextProvider, Provider<UIHelper> uiHelperProvider,
      Provider<AnimationHelper> animationHelperProvider, Provider<ZentatroConnection> connProvider2,
      Provider<ExperimentHelper> experimentHelperProvider,
      Provider<BranchHelper> branchHelperProvider) {
    return new TakeInstantCheckupActivity_MembersInjector(sharedPreferencesHelperProvider, connProvider, permissionHelperProvider, webAppHelperProvider, fileHelperProvider, imageHelperProvider, appHelperProvider, sharedPreferencesHelperProvider2, staticAppContextProvider, uiHelperProvider, animationHelperProvider, connProvider2, experimentHelperProvider, branchHelperProvider);
  }

  /**
   * The annotation records the exact field this setter writes; assigning it directly means the
   * field cannot be private.
   */
  @InjectedFieldSignature("com.zentatro.skinexpert.activities.instantCheckup.TakeInstantCheckupActivity.animationHelper")
  public static void injectAnimationHelper(TakeInstantCheckupActivity instance,
      AnimationHelper animationHelper) {
    instance.animationHelper = animationHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.instantCheckup.TakeInstantCheckupActivity.appHelper")
  public static void injectAppHelper(TakeInstantCheckupActivity instance, AppHelper appHelper) {
    instance.appHelper = appHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.instantCheckup.TakeInstantCheckupActivity.branchHelper")
  public static void injectBranchHelper(TakeInstantCheckupActivity instance,
      BranchHelper branchHelper) {
    instance.branchHelper = branchHelper;
  }

  /**
   * Writes the activity's own conn field, not the base class's field that injectMembers fills
   * through BaseActivity_MembersInjector.
   */
  @InjectedFieldSignature("com.zentatro.skinexpert.activities.instantCheckup.TakeInstantCheckupActivity.conn")
  public static void injectConn(TakeInstantCheckupActivity instance, ZentatroConnection conn) {
    instance.conn = conn;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.instantCheckup.TakeInstantCheckupActivity.experimentHelper")
  public static void injectExperimentHelper(TakeInstantCheckupActivity instance,
      ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.instantCheckup.TakeInstantCheckupActivity.fileHelper")
  public static void injectFileHelper(TakeInstantCheckupActivity instance,
      FileHelper fileHelper) {
    instance.fileHelper = fileHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.instantCheckup.TakeInstantCheckupActivity.imageHelper")
  public static void injectImageHelper(TakeInstantCheckupActivity instance,
      ImageHelper imageHelper) {
    instance.imageHelper = imageHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.instantCheckup.TakeInstantCheckupActivity.permissionHelper")
  public static void injectPermissionHelper(TakeInstantCheckupActivity instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  /**
   * Targets the activity-level sharedPreferencesHelper; the base-level field of the same name is
   * set separately with a value from another provider.
   */
  @InjectedFieldSignature("com.zentatro.skinexpert.activities.instantCheckup.TakeInstantCheckupActivity.sharedPreferencesHelper")
  public static void injectSharedPreferencesHelper(TakeInstantCheckupActivity instance,
      SharedPreferencesHelper sharedPreferencesHelper) {
    instance.sharedPreferencesHelper = sharedPreferencesHelper;
  }

  /**
   * staticAppContext is the field the upload listener uses for all its tracking calls, so it must
   * be injected before any upload callback runs.
   */
  @InjectedFieldSignature("com.zentatro.skinexpert.activities.instantCheckup.TakeInstantCheckupActivity.staticAppContext")
  public static void injectStaticAppContext(TakeInstantCheckupActivity instance,
      StaticAppContext staticAppContext) {
    instance.staticAppContext = staticAppContext;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.instantCheckup.TakeInstantCheckupActivity.uiHelper")
  public static void injectUiHelper(TakeInstantCheckupActivity instance, UIHelper uiHelper) {
    instance.uiHelper = uiHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.instantCheckup.TakeInstantCheckupActivity.webAppHelper")
  public static void injectWebAppHelper(TakeInstantCheckupActivity instance,
      WebAppHelper webAppHelper) {
    instance.webAppHelper = webAppHelper;
  }

  /**
   * Called once the activity instance exists, normally early in its lifecycle; calling it again
   * replaces every field with fresh provider results.
   */
  @Override
  public void injectMembers(TakeInstantCheckupActivity instance) {
    // Base-class fields are filled first, then the subclass fields. Each get() happens at
    // injection time, so whether the instances are new or shared depends on how each binding is
    // scoped.
    BaseActivity_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    // This value and the one from connProvider2 land in two different fields, one on the base
    // class and one on the activity.
    BaseActivity_MembersInjector.injectConn(instance, connProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectWebAppHelper(instance, webAppHelperProvider.get());
    // fileHelper is the field the failure path uses to delete the captured image.
    injectFileHelper(instance, fileHelperProvider.get());
    injectImageHelper(instance, imageHelperProvider.get());
    injectAppHelper(instance, appHelperProvider.get());
    // This second get() for the same type fills the activity's own field; the two fields hold the
    // same object only if the binding is scoped.
    injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider2.get());
    injectStaticAppContext(instance, staticAppContextProvider.get());
    injectUiHelper(instance, uiHelperProvider.get());
    injectAnimationHelper(instance, animationHelperProvider.get());
    injectConn(instance, connProvider2.get());
    injectExperimentHelper(instance, experimentHelperProvider.get());
    // This assignment comes last; the method returns nothing, and a failing provider leaves the
    // fields after it unset.
    injectBranchHelper(instance, branchHelperProvider.get());
  }
}
