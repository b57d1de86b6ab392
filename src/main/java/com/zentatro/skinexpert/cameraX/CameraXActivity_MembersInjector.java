/*
 * Fills CameraXActivity's injected fields from three providers held since construction.
 * injectMembers first sets the two fields declared by BaseActivity through that class's own
 * injector, then the activity's experimentHelper, taking a value from each provider on every call.
 * The static setter lets that one field be set apart from full injection.
 */
package com.zentatro.skinexpert.cameraX;

import com.zentatro.skinexpert.activities.BaseActivity_MembersInjector;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CameraXActivity_MembersInjector implements MembersInjector<CameraXActivity> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<ZentatroConnection> connProvider;

  private final Provider<ExperimentHelper> experimentHelperProvider;

  /**
   * Providers are kept unresolved; values are fetched only inside injectMembers.
   */
  public CameraXActivity_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ZentatroConnection> connProvider,
      Provider<ExperimentHelper> experimentHelperProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.connProvider = connProvider;
    this.experimentHelperProvider = experimentHelperProvider;
  }

  public static MembersInjector<CameraXActivity> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ZentatroConnection> connProvider,
      Provider<ExperimentHelper> experimentHelperProvider) {
    return new CameraXActivity_MembersInjector(sharedPreferencesHelperProvider, connProvider, experimentHelperProvider);
  }

  @Override
  public void injectMembers(CameraXActivity instance) {
    // Base-class fields are filled first, then the field the activity declares itself.
    BaseActivity_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectConn(instance, connProvider.get());
    injectExperimentHelper(instance, experimentHelperProvider.get());
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.cameraX.CameraXActivity.experimentHelper")
  public static void injectExperimentHelper(CameraXActivity instance,
      ExperimentHelper experimentHelper) {
    // Plain assignment into the package-private field, replacing any earlier value.
    instance.experimentHelper = experimentHelper;
  }
}
