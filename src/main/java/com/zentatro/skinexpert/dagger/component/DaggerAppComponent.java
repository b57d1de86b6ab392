/*
 * Builds the AppComponent graph. The Builder takes a required AppModule, the constructor wires one
 * provider per binding from that module's factories, and each interface method just reads its
 * provider. Every provider is wrapped in DoubleCheck, so each binding is created lazily on its
 * first request and the same instance is then returned for the life of this component. The
 * FirebaseHelper and WebAppHelper factories take the App provider as input, so App is resolved
 * first whenever either of them is first requested.
 */
package com.zentatro.skinexpert.dagger.component;

import com.google.gson.Gson;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.consultationlib.utils.ImageQualtyCheckHelper;
import com.zentatro.skinexpert.dagger.module.AppModule;
import com.zentatro.skinexpert.dagger.module.AppModule_ProvideAnimationHelperFactory;
import com.zentatro.skinexpert.dagger.module.AppModule_ProvideAppFactory;
import com.zentatro.skinexpert.dagger.module.AppModule_ProvideAppHelperFactory;
import com.zentatro.skinexpert.dagger.module.AppModule_ProvideExperimentHelperFactory;
import com.zentatro.skinexpert.dagger.module.AppModule_ProvideFaceOccupancyDetectorFactory;
import com.zentatro.skinexpert.dagger.module.AppModule_ProvideFileHelperFactory;
import com.zentatro.skinexpert.dagger.module.AppModule_ProvideFirebaseHelperFactory;
import com.zentatro.skinexpert.dagger.module.AppModule_ProvideGsonFactory;
import com.zentatro.skinexpert.dagger.module.AppModule_ProvideImageHelperFactory;
import com.zentatro.skinexpert.dagger.module.AppModule_ProvideListHelperFactory;
import com.zentatro.skinexpert.dagger.module.AppModule_ProvideNotificationHelperFactory;
import com.zentatro.skinexpert.dagger.module.AppModule_ProvidePermissionHelperFactory;
import com.zentatro.skinexpert.dagger.module.AppModule_ProvideUiHelperFactory;
import com.zentatro.skinexpert.dagger.module.AppModule_ProvideWebAppHelperFactory;
import com.zentatro.skinexpert.helper.AnimationHelper;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.FirebaseHelper;
import com.zentatro.skinexpert.helper.ImageHelper;
import com.zentatro.skinexpert.helper.ListHelper;
import com.zentatro.skinexpert.helper.NotificationHelper;
import com.zentatro.skinexpert.helper.PermissionHelper;
import com.zentatro.skinexpert.helper.UIHelper;
import com.zentatro.skinexpert.helper.WebAppHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  private final DaggerAppComponent appComponent = this;

  // Each provider field is assigned once in initialize and never reassigned afterwards.
  private Provider<App> provideAppProvider;

  private Provider<FirebaseHelper> provideFirebaseHelperProvider;

  private Provider<WebAppHelper> provideWebAppHelperProvider;

  private Provider<UIHelper> provideUiHelperProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<FileHelper> provideFileHelperProvider;

  private Provider<AppHelper> provideAppHelperProvider;

  private Provider<ImageHelper> provideImageHelperProvider;

  private Provider<PermissionHelper> providePermissionHelperProvider;

  private Provider<AnimationHelper> provideAnimationHelperProvider;

  private Provider<ListHelper> provideListHelperProvider;

  private Provider<NotificationHelper> provideNotificationHelperProvider;

  private Provider<ImageQualtyCheckHelper> provideFaceOccupancyDetectorProvider;

  private Provider<ExperimentHelper> provideExperimentHelperProvider;

  private DaggerAppComponent(AppModule appModuleParam) {

    // All providers exist before the constructor returns, but no module method runs until a getter
    // is first called.
    initialize(appModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {
    // Must be assigned before the two lines that pass provideAppProvider to their factories;
    // moving it later would hand them null.
    this.provideAppProvider = DoubleCheck.provider(AppModule_ProvideAppFactory.create(appModuleParam));

    // The factory receives the caching provider, not an App value, so the Firebase helper gets the
    // same App instance that getApp returns.
    this.provideFirebaseHelperProvider = DoubleCheck.provider(AppModule_ProvideFirebaseHelperFactory.create(appModuleParam, provideAppProvider));

    this.provideWebAppHelperProvider = DoubleCheck.provider(AppModule_ProvideWebAppHelperFactory.create(appModuleParam, provideAppProvider));

    // This and the remaining factories take only the module, so their order among themselves does
    // not matter.
    this.provideUiHelperProvider = DoubleCheck.provider(AppModule_ProvideUiHelperFactory.create(appModuleParam));

    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(appModuleParam));

    this.provideFileHelperProvider = DoubleCheck.provider(AppModule_ProvideFileHelperFactory.create(appModuleParam));

    this.provideAppHelperProvider = DoubleCheck.provider(AppModule_ProvideAppHelperFactory.create(appModuleParam));

    this.provideImageHelperProvider = DoubleCheck.provider(AppModule_ProvideImageHelperFactory.create(appModuleParam));

    this.providePermissionHelperProvider = DoubleCheck.provider(AppModule_ProvidePermissionHelperFactory.create(appModuleParam));

    this.provideAnimationHelperProvider = DoubleCheck.provider(AppModule_ProvideAnimationHelperFactory.create(appModuleParam));

    this.provideListHelperProvider = DoubleCheck.provider(AppModule_ProvideListHelperFactory.create(appModuleParam));

    this.provideNotificationHelperProvider = DoubleCheck.provider(AppModule_ProvideNotificationHelperFactory.create(appModuleParam));

    this.provideFaceOccupancyDetectorProvider = DoubleCheck.provider(AppModule_ProvideFaceOccupancyDetectorFactory.create(appModuleParam));

    this.provideExperimentHelperProvider = DoubleCheck.provider(AppModule_ProvideExperimentHelperFactory.create(appModuleParam));

  }

  @Override
  public App getApp() {
    // The first call runs AppModule's provide method under DoubleCheck's lock; later calls return
    // the cached value.
    return provideAppProvider.get();
  }

  @Override
  public FileHelper getFileHelper() {
    return provideFileHelperProvider.get();
  }

  @Override
  public FirebaseHelper getFirebaseHelper() {
    return provideFirebaseHelperProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  @Override
  public UIHelper getUiHelper() {
    return provideUiHelperProvider.get();
  }

  @Override
  public WebAppHelper getWebAppHelper() {
    return provideWebAppHelperProvider.get();
  }

  @Override
  public AnimationHelper provideAnimationHelper() {
    return provideAnimationHelperProvider.get();
  }

  @Override
  public AppHelper provideAppHelper() {
    return provideAppHelperProvider.get();
  }

  @Override
  public ExperimentHelper provideExperimentHelper() {
    // Every caller gets the same cached instance, as with each getter in this class.
    return provideExperimentHelperProvider.get();
  }

  @Override
  public ImageQualtyCheckHelper provideFaceOccupancyDetector() {
    return provideFaceOccupancyDetectorProvider.get();
  }

  @Override
  public ImageHelper provideImageHelper() {
    return provideImageHelperProvider.get();
  }

  @Override
  public ListHelper provideListHelper() {
    return provideListHelperProvider.get();
  }

  @Override
  public NotificationHelper provideNotificationHelper() {
    return provideNotificationHelperProvider.get();
  }

  @Override
  public PermissionHelper providePermissionHelper() {
    return providePermissionHelperProvider.get();
  }

  // The only way to create the component, since the constructor is private.
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException at once for a null module instead of failing
      // later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException if appModule was never set; unlike the storage builder, no
      // default module is created.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
