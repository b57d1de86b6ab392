/*
 * Writes CameraUtil's experimentHelper field from a Provider. create wraps the provider,
 * injectMembers pulls one value per call and hands it to the static setter, and the setter assigns
 * the package-visible field directly.
 */
package com.zentatro.skinexpert.consultationlib.utils.Camera;

import com.zentatro.skinexpert.helper.ExperimentHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CameraUtil_MembersInjector implements MembersInjector<CameraUtil> {
  private final Provider<ExperimentHelper> experimentHelperProvider;

  public CameraUtil_MembersInjector(Provider<ExperimentHelper> experimentHelperProvider) {
    this.experimentHelperProvider = experimentHelperProvider;
  }

  public static MembersInjector<CameraUtil> create(
      Provider<ExperimentHelper> experimentHelperProvider) {
    return new CameraUtil_MembersInjector(experimentHelperProvider);
  }

  @Override
  public void injectMembers(CameraUtil instance) {
    // Calls get once per injected instance; whether every CameraUtil receives the same helper
    // depends on the scope of the provider passed to create.
    injectExperimentHelper(instance, experimentHelperProvider.get());
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.consultationlib.utils.Camera.CameraUtil.experimentHelper")
  public static void injectExperimentHelper(CameraUtil instance, ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }
}
