/*
 * Sets the eight dependency fields of a CameraXFragment, using the same helper types and provider
 * order as the live-feedback fragment's injector. Providers come from the constructor or create
 * and are consulted only inside injectMembers, which takes one value from each and passes it to a
 * static inject method. Each static method assigns directly to a fragment field, so those fields
 * cannot be private. Nothing is cached here: each injectMembers call asks the providers again and
 * overwrites the fields.
 */
package com.zentatro.skinexpert.cameraX;

import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.AnimationHelper;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.helper.WebAppHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class CameraXFragment_MembersInjector implements MembersInjector<CameraXFragment> {
  // Kept as a provider rather than a value, so the get() call is deferred until injectMembers.
  private final Provider<FileHelper> fileHelperProvider;

  private final Provider<ZentatroConnection> connectionProvider;

  private final Provider<StaticAppContext> staticAppContextProvider;

  private final Provider<AppHelper> appHelperProvider;

  private final Provider<ExperimentHelper> experimentHelperProvider;

  private final Provider<AnimationHelper> animationHelperProvider;

  private final Provider<WebAppHelper> webAppHelperProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  // Assigns the providers without checks; a null one fails with NullPointerException only when
  // injectMembers calls get() on it.
  public CameraXFragment_MembersInjector(Provider<FileHelper> fileHelperProvider,
      Provider<ZentatroConnection> connectionProvider,
      Provider<StaticAppContext> staticAppContextProvider, Provider<AppHelper> appHelperProvider,
      Provider<ExperimentHelper> experimentHelperProvider,
      Provider<AnimationHelper> animationHelperProvider,
      Provider<WebAppHelper> webAppHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.fileHelperProvider = fileHelperProvider;
    this.connectionProvider = connectionProvider;
    this.staticAppContextProvider = staticAppContextProvider;
    this.appHelperProvider = appHelperProvider;
    this.experimentHelperProvider = experimentHelperProvider;
    this.animationHelperProvider = animationHelperProvider;
    this.webAppHelperProvider = webAppHelperProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  // Obtains the injector by forwarding all eight providers unchanged to the constructor.
  public static MembersInjector<CameraXFragment> create(
      Provider<FileHelper> fileHelperProvider, Provider<ZentatroConnection> connectionProvider,
      Provider<StaticAppContext> staticAppContextProvider, Provider<AppHelper> appHelperProvider,
      Provider<ExperimentHelper> experimentHelperProvider,
      Provider<AnimationHelper> animationHelperProvider,
      Provider<WebAppHelper> webAppHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new CameraXFragment_MembersInjector(fileHelperProvider, connectionProvider, staticAppContextProvider, appHelperProvider, experimentHelperProvider, animationHelperProvider, webAppHelperProvider, sharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(CameraXFragment instance) {
    // One get() per provider per call, file helper first. If a provider throws, fields earlier in
    // this sequence are already set, while later ones keep their previous values.
    injectFileHelper(instance, fileHelperProvider.get());
    injectZentatroConnection(instance, connectionProvider.get());
    injectStaticAppContext(instance, staticAppContextProvider.get());
    injectAppHelper(instance, appHelperProvider.get());
    injectExperimentHelper(instance, experimentHelperProvider.get());
    injectAnimationHelper(instance, animationHelperProvider.get());
    injectWebAppHelper(instance, webAppHelperProvider.get());
    injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
  }

  // Callable without an injector instance to set only this field; the annotation names the field
  // it writes.
  @InjectedFieldSignature("com.zentatro.skinexpert.cameraX.CameraXFragment.animationHelper")
  public static void injectAnimationHelper(CameraXFragment instance,
      AnimationHelper animationHelper) {
    // Stores the argument as given, null included, overwriting the fragment's current value.
    instance.animationHelper = animationHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.cameraX.CameraXFragment.appHelper")
  public static void injectAppHelper(CameraXFragment instance, AppHelper appHelper) {
    instance.appHelper = appHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.cameraX.CameraXFragment.zentatroConnection")
  public static void injectZentatroConnection(CameraXFragment instance, ZentatroConnection connection) {
    instance.zentatroConnection = connection;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.cameraX.CameraXFragment.experimentHelper")
  public static void injectExperimentHelper(CameraXFragment instance,
      ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.cameraX.CameraXFragment.fileHelper")
  public static void injectFileHelper(CameraXFragment instance, FileHelper fileHelper) {
    instance.fileHelper = fileHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.cameraX.CameraXFragment.sharedPreferencesHelper")
  public static void injectSharedPreferencesHelper(CameraXFragment instance,
      SharedPreferencesHelper sharedPreferencesHelper) {
    instance.sharedPreferencesHelper = sharedPreferencesHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.cameraX.CameraXFragment.staticAppContext")
  public static void injectStaticAppContext(CameraXFragment instance,
      StaticAppContext staticAppContext) {
    instance.staticAppContext = staticAppContext;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.cameraX.CameraXFragment.webAppHelper")
  public static void injectWebAppHelper(CameraXFragment instance, WebAppHelper webAppHelper) {
    // This is the seventh field injectMembers sets, just before shared preferences.
    instance.webAppHelper = webAppHelper;
  }
}
