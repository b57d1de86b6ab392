/*
 * Dagger-generated injector that sets ImagePreviewFragment's three @Inject fields. injectMembers
 * calls get on each provider once and assigns the three fields in a fixed order: image-quality
 * helper, app context, then file helper. ImagePreviewFragment triggers this from onCreateView,
 * before it uses any of the fields.
 */
package com.zentatro.skinexpert.camera.fragment;

import com.zentatro.skinexpert.consultationlib.utils.ImageQualtyCheckHelper;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.FileHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImagePreviewFragment_MembersInjector implements MembersInjector<ImagePreviewFragment> {
  // Providers are kept for the injector's lifetime; whether repeated injections share objects
  // depends on each provider's binding.
  private final Provider<ImageQualtyCheckHelper> imageQualtyCheckHelperProvider;

  private final Provider<StaticAppContext> staticAppContextProvider;

  private final Provider<FileHelper> fileHelperProvider;

  // The constructor only stores the providers, in the same order that create and injectMembers
  // use.
  public ImagePreviewFragment_MembersInjector(
      Provider<ImageQualtyCheckHelper> imageQualtyCheckHelperProvider,
      Provider<StaticAppContext> staticAppContextProvider,
      Provider<FileHelper> fileHelperProvider) {
    this.imageQualtyCheckHelperProvider = imageQualtyCheckHelperProvider;
    this.staticAppContextProvider = staticAppContextProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  // Static factory equal to calling the constructor with the same three providers in the same
  // order.
  public static MembersInjector<ImagePreviewFragment> create(
      Provider<ImageQualtyCheckHelper> imageQualtyCheckHelperProvider,
      Provider<StaticAppContext> staticAppContextProvider,
      Provider<FileHelper> fileHelperProvider) {
    return new ImagePreviewFragment_MembersInjector(imageQualtyCheckHelperProvider, staticAppContextProvider, fileHelperProvider);
  }

  // No null checks are made: whatever each provider returns is assigned as is, and an exception
  // from a later provider leaves the earlier fields already set.
  @Override
  public void injectMembers(ImagePreviewFragment instance) {
    injectImageQualtyCheckHelper(instance, imageQualtyCheckHelperProvider.get());
    injectStaticAppContext(instance, staticAppContextProvider.get());
    injectFileHelper(instance, fileHelperProvider.get());
  }

  // The annotation records the target field's full name. The direct assignment works because the
  // fragment's injected fields are package-level and this class is in the same package.
  @InjectedFieldSignature("com.zentatro.skinexpert.camera.fragment.ImagePreviewFragment.imageQualtyCheckHelper")
  public static void injectImageQualtyCheckHelper(ImagePreviewFragment instance,
      ImageQualtyCheckHelper imageQualtyCheckHelper) {
    instance.imageQualtyCheckHelper = imageQualtyCheckHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.camera.fragment.ImagePreviewFragment.staticAppContext")
  public static void injectStaticAppContext(ImagePreviewFragment instance,
      StaticAppContext staticAppContext) {
    instance.staticAppContext = staticAppContext;
  }

  // The file helper set here is the one ImagePreviewFragment uses to delete the image on retry.
  @InjectedFieldSignature("com.zentatro.skinexpert.camera.fragment.ImagePreviewFragment.fileHelper")
  public static void injectFileHelper(ImagePreviewFragment instance, FileHelper fileHelper) {
    instance.fileHelper = fileHelper;
  }
}
