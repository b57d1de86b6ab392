/*
 * Dagger-generated injector that fills Cam2Activity's @Inject fields from five providers.
 * injectMembers first sets the two fields inherited from BaseActivity by calling BaseActivity's
 * injector, and then sets the three fields Cam2Activity declares itself. Every call to
 * injectMembers calls get on each provider once. Whether that yields a fresh or a shared object is
 * decided by the provider's binding, not here.
 */
package com.zentatro.skinexpert.camera;

import com.zentatro.skinexpert.activities.BaseActivity_MembersInjector;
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
    "rawtypes"
})
public final class Cam2Activity_MembersInjector implements MembersInjector<Cam2Activity> {
  // The providers are stored at construction and kept for the injector's lifetime, so each call to
  // injectMembers resolves dependencies again rather than reusing earlier objects.
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<ZentatroConnection> connProvider;

  private final Provider<StaticAppContext> staticAppContextProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<ExperimentHelper> experimentHelperProvider;

  public Cam2Activity_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ZentatroConnection> connProvider,
      Provider<StaticAppContext> staticAppContextProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<ExperimentHelper> experimentHelperProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.connProvider = connProvider;
    this.staticAppContextProvider = staticAppContextProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.experimentHelperProvider = experimentHelperProvider;
  }

  // Static factory that does the same as the constructor; the provider order must match the
  // parameter order exactly, since all five are distinct types only by generic argument.
  public static MembersInjector<Cam2Activity> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ZentatroConnection> connProvider,
      Provider<StaticAppContext> staticAppContextProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<ExperimentHelper> experimentHelperProvider) {
    return new Cam2Activity_MembersInjector(sharedPreferencesHelperProvider, connProvider, staticAppContextProvider, permissionHelperProvider, experimentHelperProvider);
  }

  @Override
  public void injectMembers(Cam2Activity instance) {
    // Base-class fields are set before the subclass fields, so the activity's superclass part is
    // filled first, in the same order as the constructor parameters.
    BaseActivity_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectConn(instance, connProvider.get());
    injectStaticAppContext(instance, staticAppContextProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectExperimentHelper(instance, experimentHelperProvider.get());
  }

  // The annotation names the exact field being written; the setter assigns it directly, which
  // works because the injector shares Cam2Activity's package and the field has no access modifier.
  @InjectedFieldSignature("com.zentatro.skinexpert.camera.Cam2Activity.staticAppContext")
  public static void injectStaticAppContext(Cam2Activity instance,
      StaticAppContext staticAppContext) {
    instance.staticAppContext = staticAppContext;
  }

  // Static setters like this one can be called without an injector instance, the same way
  // BaseActivity's setters are called from injectMembers above.
  @InjectedFieldSignature("com.zentatro.skinexpert.camera.Cam2Activity.permissionHelper")
  public static void injectPermissionHelper(Cam2Activity instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.camera.Cam2Activity.experimentHelper")
  public static void injectExperimentHelper(Cam2Activity instance,
      ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }
}
