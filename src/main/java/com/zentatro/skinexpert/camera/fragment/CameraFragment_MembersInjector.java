/*
 * Dagger-generated injector that fills the eight @Inject fields of CameraFragment from eight
 * providers. The constructor and create take the providers in one fixed order and store them.
 * injectMembers calls get on each provider once and writes the result into the matching field
 * through a static setter, in that same order. Unlike the activity injector, it sets the
 * shared-preferences and connection fields with its own setters rather than delegating to a
 * base-class injector.
 */
package com.zentatro.skinexpert.camera.fragment;

import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.consultationlib.utils.ImageQualtyCheckHelper;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.AnimationHelper;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.FileHelper;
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
public final class CameraFragment_MembersInjector implements MembersInjector<CameraFragment> {
  // One provider per injected field; each is read anew on every injectMembers call, so the
  // fragment gets whatever object the binding supplies at that moment.
  private final Provider<ImageQualtyCheckHelper> imageQualtyCheckHelperProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<StaticAppContext> staticAppContextProvider;

  private final Provider<AppHelper> appHelperProvider;

  private final Provider<FileHelper> fileHelperProvider;

  private final Provider<AnimationHelper> animationHelperProvider;

  private final Provider<ExperimentHelper> experimentHelperProvider;

  private final Provider<ZentatroConnection> connProvider;

  // Arguments are only stored; no provider is called until injectMembers runs, so constructing the
  // injector does not create any dependency.
  public CameraFragment_MembersInjector(
      Provider<ImageQualtyCheckHelper> imageQualtyCheckHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<StaticAppContext> staticAppContextProvider,
      Provider<AppHelper> appHelperProvider,
      Provider<FileHelper> fileHelperProvider,
      Provider<AnimationHelper> animationHelperProvider,
      Provider<ExperimentHelper> experimentHelperProvider,
      Provider<ZentatroConnection> connProvider) {
    this.imageQualtyCheckHelperProvider = imageQualtyCheckHelperProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.staticAppContextProvider = staticAppContextProvider;
    this.appHelperProvider = appHelperProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.animationHelperProvider = animationHelperProvider;
    this.experimentHelperProvider = experimentHelperProvider;
    this.connProvider = connProvider;
  }

  // Static factory equivalent to the constructor. Callers must pass the eight providers in this
  // order, matching the constructor and the order used in injectMembers.
  public static MembersInjector<CameraFragment> create(
      Provider<ImageQualtyCheckHelper> imageQualtyCheckHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<StaticAppContext> staticAppContextProvider,
      Provider<AppHelper> appHelperProvider,
      Provider<FileHelper> fileHelperProvider,
      Provider<AnimationHelper> animationHelperProvider,
      Provider<ExperimentHelper> experimentHelperProvider,
      Provider<ZentatroConnection> connProvider) {
    return new CameraFragment_MembersInjector(imageQualtyCheckHelperProvider, sharedPreferencesHelperProvider, staticAppContextProvider, appHelperProvider, fileHelperProvider, animationHelperProvider, experimentHelperProvider, connProvider);
  }

  // Fields are set one after another with no checks, so a provider that throws leaves the earlier
  // fields filled and the later ones unset.
  @Override
  public void injectMembers(CameraFragment instance) {
    // The image-quality helper comes first, and the connection is set last.
    injectImageQualtyCheckHelper(instance, imageQualtyCheckHelperProvider.get());
    injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    injectStaticAppContext(instance, staticAppContextProvider.get());
    injectAppHelper(instance, appHelperProvider.get());
    injectFileHelper(instance, fileHelperProvider.get());
    injectAnimationHelper(instance, animationHelperProvider.get());
    injectExperimentHelper(instance, experimentHelperProvider.get());
    injectConn(instance, connProvider.get());
  }

  // The annotation records which CameraFragment field the setter writes. The direct assignment
  // relies on that field being reachable from this package.
  @InjectedFieldSignature("com.zentatro.skinexpert.camera.fragment.CameraFragment.imageQualtyCheckHelper")
  public static void injectImageQualtyCheckHelper(CameraFragment instance,
      ImageQualtyCheckHelper imageQualtyCheckHelper) {
    instance.imageQualtyCheckHelper = imageQualtyCheckHelper;
  }

  // The preferences and connection fields are assigned here directly on CameraFragment, not
  // through another injector class.
  @InjectedFieldSignature("com.zentatro.skinexpert.camera.fragment.CameraFragment.sharedPreferencesHelper")
  public static void injectSharedPreferencesHelper(CameraFragment instance,
      SharedPreferencesHelper sharedPreferencesHelper) {
    instance.sharedPreferencesHelper = sharedPreferencesHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.camera.fragment.CameraFragment.staticAppContext")
  public static void injectStaticAppContext(CameraFragment instance,
      StaticAppContext staticAppContext) {
    instance.staticAppContext = staticAppContext;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.camera.fragment.CameraFragment.appHelper")
  public static void injectAppHelper(CameraFragment instance, AppHelper appHelper) {
    instance.appHelper = appHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.camera.fragment.CameraFragment.fileHelper")
  public static void injectFileHelper(CameraFragment instance, FileHelper fileHelper) {
    instance.fileHelper = fileHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.camera.fragment.CameraFragment.animationHelper")
  public static void injectAnimationHelper(CameraFragment instance,
      AnimationHelper animationHelper) {
    instance.animationHelper = animationHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.camera.fragment.CameraFragment.experimentHelper")
  public static void injectExperimentHelper(CameraFragment instance,
      ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }

  // The connection field is the last one injected, matching its position as the final constructor
  // parameter.
  @InjectedFieldSignature("com.zentatro.skinexpert.camera.fragment.CameraFragment.conn")
  public static void injectConn(CameraFragment instance, ZentatroConnection conn) {
    instance.conn = conn;
  }
}
