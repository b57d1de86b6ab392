/*
 * Dagger-generated injector for PermissionActivity that holds five providers: two for fields
 * inherited from BaseActivity and three for its own. injectMembers fills the inherited fields
 * first, through BaseActivity_MembersInjector's static helpers. It then sets the permission
 * helper, the analytics context and the experiment helper, calling get on each provider once per
 * call. Each static inject method writes a single field and can also be called on its own.
 */
package com.zentatro.skinexpert.activities;

import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.PermissionHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PermissionActivity_MembersInjector implements MembersInjector<PermissionActivity> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<ZentatroConnection> connProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<StaticAppContext> staticAppContextProvider;

  private final Provider<ExperimentHelper> experimentHelperProvider;

  // create passes its arguments through in this same order: the base providers first, then the
  // three for fields declared on PermissionActivity.
  public PermissionActivity_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ZentatroConnection> connProvider, Provider<PermissionHelper> permissionHelperProvider,
      Provider<StaticAppContext> staticAppContextProvider,
      Provider<ExperimentHelper> experimentHelperProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.connProvider = connProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.staticAppContextProvider = staticAppContextProvider;
    this.experimentHelperProvider = experimentHelperProvider;
  }

  // Static factory for generated components; it only forwards all five providers to the
  // constructor.
  public static MembersInjector<PermissionActivity> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ZentatroConnection> connProvider, Provider<PermissionHelper> permissionHelperProvider,
      Provider<StaticAppContext> staticAppContextProvider,
      Provider<ExperimentHelper> experimentHelperProvider) {
    return new PermissionActivity_MembersInjector(sharedPreferencesHelperProvider, connProvider, permissionHelperProvider, staticAppContextProvider, experimentHelperProvider);
  }

  @Override
  public void injectMembers(PermissionActivity instance) {
    // Reusing the base injector's static methods assigns the inherited protected fields exactly as
    // for a plain BaseActivity.
    BaseActivity_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectConn(instance, connProvider.get());
    // These fields are package-private in PermissionActivity, so this class in the same package
    // can write them directly.
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectStaticAppContext(instance, staticAppContextProvider.get());
    injectExperimentHelper(instance, experimentHelperProvider.get());
  }

  // Each annotation names the field its method assigns, in the form package.Class.field.
  @InjectedFieldSignature("com.zentatro.skinexpert.activities.PermissionActivity.permissionHelper")
  public static void injectPermissionHelper(PermissionActivity instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.PermissionActivity.staticAppContext")
  public static void injectStaticAppContext(PermissionActivity instance,
      StaticAppContext staticAppContext) {
    instance.staticAppContext = staticAppContext;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.PermissionActivity.experimentHelper")
  public static void injectExperimentHelper(PermissionActivity instance,
      ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }
}
