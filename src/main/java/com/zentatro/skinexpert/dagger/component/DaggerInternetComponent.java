/*
 * Fills the dependencies of the app's activities, fragments, a service, a view and some helpers,
 * using two modules plus a parent AppComponent that it must be given. A caller first configures a
 * Builder, then calls one of the public inject overloads, and each overload hands its target to a
 * private injector that calls generated member injectors in a fixed sequence. Network objects are
 * assembled bottom-up: the cache, then OkHttpClient, then the Retrofit builders, then the
 * connector list, and finally the connection. The cache is kept in a memoizing provider; every
 * other value is fetched again from a module method or from the parent on each call.
 */
package com.zentatro.skinexpert.dagger.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.App_MembersInjector;
import com.zentatro.skinexpert.activities.BaseActivity_MembersInjector;
import com.zentatro.skinexpert.activities.PermissionActivity;
import com.zentatro.skinexpert.activities.PermissionActivity_MembersInjector;
import com.zentatro.skinexpert.activities.SplashActivity;
import com.zentatro.skinexpert.activities.SplashActivity_MembersInjector;
import com.zentatro.skinexpert.activities.UpdateChromeActivity;
import com.zentatro.skinexpert.activities.UpdateChromeActivity_MembersInjector;
import com.zentatro.skinexpert.activities.instantCheckup.TakeInstantCheckupActivity;
import com.zentatro.skinexpert.activities.instantCheckup.TakeInstantCheckupActivity_MembersInjector;
import com.zentatro.skinexpert.activities.webApplication.CustomWebChromeClient;
import com.zentatro.skinexpert.activities.webApplication.CustomWebChromeClient_MembersInjector;
import com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity;
import com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity_MembersInjector;
import com.zentatro.skinexpert.activities.webApplication.WebApplicationFragment;
import com.zentatro.skinexpert.activities.webApplication.WebApplicationFragment_MembersInjector;
import com.zentatro.skinexpert.camera.Cam2Activity;
import com.zentatro.skinexpert.camera.Cam2Activity_MembersInjector;
import com.zentatro.skinexpert.camera.fragment.CameraFragment;
import com.zentatro.skinexpert.camera.fragment.CameraFragment_MembersInjector;
import com.zentatro.skinexpert.camera.fragment.ImagePreviewFragment;
import com.zentatro.skinexpert.camera.fragment.ImagePreviewFragment_MembersInjector;
import com.zentatro.skinexpert.camera.ui.AutoFitTextureView;
import com.zentatro.skinexpert.camera.ui.AutoFitTextureView_MembersInjector;
import com.zentatro.skinexpert.cameraX.CameraXActivity;
import com.zentatro.skinexpert.cameraX.CameraXActivity_MembersInjector;
import com.zentatro.skinexpert.cameraX.CameraXFragment;
import com.zentatro.skinexpert.cameraX.CameraXFragmentFaceLiveFeedback;
import com.zentatro.skinexpert.cameraX.CameraXFragmentFaceLiveFeedback_MembersInjector;
import com.zentatro.skinexpert.cameraX.CameraXFragment_MembersInjector;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.connectivity.ReftrofitConnector;
import com.zentatro.skinexpert.consultationlib.utils.Camera.CameraUtil;
import com.zentatro.skinexpert.consultationlib.utils.Camera.CameraUtil_MembersInjector;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.dagger.module.InternetModule;
import com.zentatro.skinexpert.dagger.module.InternetModule_ProvideApiConnectorFactory;
import com.zentatro.skinexpert.dagger.module.InternetModule_ProvideBranchHelperFactory;
import com.zentatro.skinexpert.dagger.module.InternetModule_ProvideZentatroConnectionFactory;
import com.zentatro.skinexpert.dagger.module.InternetModule_ProvideOkHttpCacheFactory;
import com.zentatro.skinexpert.dagger.module.InternetModule_ProvideOkHttpClientFactory;
import com.zentatro.skinexpert.dagger.module.InternetModule_ProvideRetrofitBuilderFactory;
import com.zentatro.skinexpert.dagger.module.InternetModule_ProvideStaticAppContextFactory;
import com.zentatro.skinexpert.dagger.module.StorageModule;
import com.zentatro.skinexpert.dagger.module.StorageModule_ProvideSharedPreferencesUtilityFactory;
import com.zentatro.skinexpert.helper.BranchHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper_MembersInjector;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.service.ImageUploadAnalysisService;
import com.zentatro.skinexpert.service.ImageUploadAnalysisService_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * This component builds objects from InternetModule and StorageModule and takes everything else
 * from AppComponent. Only the cache is scoped to it and made once; each other provision method
 * below makes new objects on every call.
 */
@DaggerGenerated
public final class DaggerInternetComponent implements InternetComponent {
  private final DaggerInternetComponent internetComponent = this;

  /**
   * Backs the network, static-context and branch provisions below; the Builder supplies a default
   * instance when the caller gives none, so this is never null once constructed.
   */
  private final InternetModule internetModule;

  /**
   * Supplies the App, Gson and each helper this class does not build itself; each lookup goes
   * through checkNotNullFromComponent, so a null from the parent stops injection with a
   * NullPointerException at that call.
   */
  private final AppComponent appComponent;

  /**
   * Used only by sharedPreferencesHelper(); like internetModule, it is defaulted by the Builder
   * when not set.
   */
  private final StorageModule storageModule;

  /**
   * The only value this component keeps between calls, so every OkHttpClient and connector list
   * built here is handed the same Cache object.
   */
  private final Provider<Cache> provideOkHttpCacheProvider;

  private DaggerInternetComponent(InternetModule internetModuleParam, StorageModule storageModuleParam,
      AppComponent appComponentParam) {
    // The three plain fields are set first, but the provider built afterwards captures the
    // parameters rather than the fields, so its behaviour does not depend on this ordering.
    this.storageModule = storageModuleParam;
    this.appComponent = appComponentParam;
    this.internetModule = internetModuleParam;
    // DoubleCheck runs the factory on the first get() and returns the stored result afterwards,
    // locking so that concurrent first callers still build only one cache. The lambda defers
    // appComponent.getApp() until that first get(), so constructing the component never asks the
    // parent for the App.
    this.provideOkHttpCacheProvider = DoubleCheck.provider(InternetModule_ProvideOkHttpCacheFactory.create(internetModuleParam, () -> Preconditions.checkNotNullFromComponent(appComponentParam.getApp())));
  }

  /**
   * The only way to create the component, because the constructor is private; Builder.build()
   * decides which parts are required.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Gives App its preferences helper, and building that helper reads both App and Gson from the
   * parent, so the parent must already return a non-null App while App itself is being injected.
   */
  @CanIgnoreReturnValue
  private App injectApp(App instance) {
    App_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelper());
    return instance;
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * The BaseActivity injector runs first, then PermissionActivity's own. The connection passed to
   * injectConn builds its own preferences helper, static context and clients, so the helper set on
   * the previous call and the one inside the connection come from separate module calls.
   */
  @CanIgnoreReturnValue
  private PermissionActivity injectPermissionActivity(PermissionActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelper());
    BaseActivity_MembersInjector.injectConn(instance, zentatroConnection());
    PermissionActivity_MembersInjector.injectPermissionHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.providePermissionHelper()));
    PermissionActivity_MembersInjector.injectStaticAppContext(instance, staticAppContext());
    PermissionActivity_MembersInjector.injectExperimentHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideExperimentHelper()));
    return instance;
  }

  @Override
  public void inject(PermissionActivity activity) {
    injectPermissionActivity(activity);
  }

  /**
   * Makes thirteen injector calls in all. The preferences helper is set twice, once for
   * BaseActivity and once for the activity's preferencesHelper field, and each comes from its own
   * sharedPreferencesHelper() call.
   */
  @CanIgnoreReturnValue
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelper());
    BaseActivity_MembersInjector.injectConn(instance, zentatroConnection());
    SplashActivity_MembersInjector.injectStaticAppContext(instance, staticAppContext());
    SplashActivity_MembersInjector.injectPreferencesHelper(instance, sharedPreferencesHelper());
    SplashActivity_MembersInjector.injectAppHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideAppHelper()));
    SplashActivity_MembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(appComponent.getGson()));
    SplashActivity_MembersInjector.injectExperimentHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideExperimentHelper()));
    SplashActivity_MembersInjector.injectPermissionHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.providePermissionHelper()));
    SplashActivity_MembersInjector.injectFileHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getFileHelper()));
    SplashActivity_MembersInjector.injectWebAppHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getWebAppHelper()));
    // This is a second ZentatroConnection with its own client, distinct from the base-class one
    // set above.
    SplashActivity_MembersInjector.injectConnection(instance, zentatroConnection());
    SplashActivity_MembersInjector.injectFirebaseHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseHelper()));
    // branchHelper() builds its own static context and, through that and directly, two more
    // preferences helpers.
    SplashActivity_MembersInjector.injectBranchHelper(instance, branchHelper());
    return instance;
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  /**
   * The service gets no BaseActivity step, so its connection arrives only through the service's
   * own injector; the notification and file helpers come from the parent.
   */
  @CanIgnoreReturnValue
  private ImageUploadAnalysisService injectImageUploadAnalysisService(
      ImageUploadAnalysisService instance) {
    ImageUploadAnalysisService_MembersInjector.injectConn(instance, zentatroConnection());
    ImageUploadAnalysisService_MembersInjector.injectStaticAppContext(instance, staticAppContext());
    ImageUploadAnalysisService_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelper());
    ImageUploadAnalysisService_MembersInjector.injectNotificationHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideNotificationHelper()));
    ImageUploadAnalysisService_MembersInjector.injectFileHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getFileHelper()));
    return instance;
  }

  @Override
  public void inject(ImageUploadAnalysisService imageUploadAnalysisService) {
    injectImageUploadAnalysisService(imageUploadAnalysisService);
  }

  /**
   * Sets only the experiment helper, taken straight from the parent, so this injector never
   * reaches the network chain or the cache provider.
   */
  @CanIgnoreReturnValue
  private CameraUtil injectCameraUtil(CameraUtil instance) {
    CameraUtil_MembersInjector.injectExperimentHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideExperimentHelper()));
    return instance;
  }

  @Override
  public void inject(CameraUtil util) {
    injectCameraUtil(util);
  }

  /**
   * The field the injector calls injectImageQualtyCheckHelper is fed by the parent's
   * provideFaceOccupancyDetector(), so searching by one name will not find the other. The
   * connection is set last and brings its own clients, which still share the component's cache.
   */
  @CanIgnoreReturnValue
  private CameraFragment injectCameraFragment(CameraFragment instance) {
    CameraFragment_MembersInjector.injectImageQualtyCheckHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideFaceOccupancyDetector()));
    CameraFragment_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelper());
    CameraFragment_MembersInjector.injectStaticAppContext(instance, staticAppContext());
    CameraFragment_MembersInjector.injectAppHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideAppHelper()));
    CameraFragment_MembersInjector.injectFileHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getFileHelper()));
    CameraFragment_MembersInjector.injectAnimationHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideAnimationHelper()));
    CameraFragment_MembersInjector.injectExperimentHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideExperimentHelper()));
    CameraFragment_MembersInjector.injectConn(instance, zentatroConnection());
    return instance;
  }

  @Override
  public void inject(CameraFragment cameraFragment) {
    injectCameraFragment(cameraFragment);
  }

  /**
   * Takes no preferences helper directly, but staticAppContext() still calls
   * sharedPreferencesHelper() internally.
   */
  @CanIgnoreReturnValue
  private ImagePreviewFragment injectImagePreviewFragment(ImagePreviewFragment instance) {
    ImagePreviewFragment_MembersInjector.injectImageQualtyCheckHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideFaceOccupancyDetector()));
    ImagePreviewFragment_MembersInjector.injectStaticAppContext(instance, staticAppContext());
    ImagePreviewFragment_MembersInjector.injectFileHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getFileHelper()));
    return instance;
  }

  @Override
  public void inject(ImagePreviewFragment imagePreviewFragment) {
    injectImagePreviewFragment(imagePreviewFragment);
  }

  /**
   * A view is injected the same way as screens; the static context here again causes one internal
   * sharedPreferencesHelper() call.
   */
  @CanIgnoreReturnValue
  private AutoFitTextureView injectAutoFitTextureView(AutoFitTextureView instance) {
    AutoFitTextureView_MembersInjector.injectStaticAppContext(instance, staticAppContext());
    AutoFitTextureView_MembersInjector.injectAppHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideAppHelper()));
    return instance;
  }

  @Override
  public void inject(AutoFitTextureView autoFitTextureView) {
    injectAutoFitTextureView(autoFitTextureView);
  }

  /**
   * Base-class fields first, then Cam2Activity's static context and the two helpers from the
   * parent.
   */
  @CanIgnoreReturnValue
  private Cam2Activity injectCam2Activity(Cam2Activity instance) {
    BaseActivity_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelper());
    BaseActivity_MembersInjector.injectConn(instance, zentatroConnection());
    Cam2Activity_MembersInjector.injectStaticAppContext(instance, staticAppContext());
    Cam2Activity_MembersInjector.injectPermissionHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.providePermissionHelper()));
    Cam2Activity_MembersInjector.injectExperimentHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideExperimentHelper()));
    return instance;
  }

  @Override
  public void inject(Cam2Activity cam2Activity) {
    injectCam2Activity(cam2Activity);
  }

  /**
   * Fills whichever instance the caller passes in; the experiment helpers injected elsewhere in
   * this class come from appComponent.provideExperimentHelper(), not from this method.
   */
  @CanIgnoreReturnValue
  private ExperimentHelper injectExperimentHelper(ExperimentHelper instance) {
    ExperimentHelper_MembersInjector.injectAppHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideAppHelper()));
    ExperimentHelper_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelper());
    ExperimentHelper_MembersInjector.injectListHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideListHelper()));
    ExperimentHelper_MembersInjector.injectStaticAppContext(instance, staticAppContext());
    return instance;
  }

  @Override
  public void inject(ExperimentHelper experimentHelper) {
    injectExperimentHelper(experimentHelper);
  }

  /**
   * The preferences helper lands twice, through BaseActivity's injector and through the activity's
   * own, each from a separate sharedPreferencesHelper() call; the branch helper adds another
   * static context of its own.
   */
  @CanIgnoreReturnValue
  private WebApplicationActivity injectWebApplicationActivity(WebApplicationActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelper());
    BaseActivity_MembersInjector.injectConn(instance, zentatroConnection());
    WebApplicationActivity_MembersInjector.injectStaticAppContext(instance, staticAppContext());
    WebApplicationActivity_MembersInjector.injectUiHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getUiHelper()));
    WebApplicationActivity_MembersInjector.injectPermissionHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.providePermissionHelper()));
    WebApplicationActivity_MembersInjector.injectFileHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getFileHelper()));
    WebApplicationActivity_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelper());
    WebApplicationActivity_MembersInjector.injectExperimentHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideExperimentHelper()));
    WebApplicationActivity_MembersInjector.injectBranchHelper(instance, branchHelper());
    WebApplicationActivity_MembersInjector.injectAppHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideAppHelper()));
    return instance;
  }

  @Override
  public void inject(WebApplicationActivity webApplicationActivity) {
    injectWebApplicationActivity(webApplicationActivity);
  }

  /**
   * One field, taken from the parent, so no module method and no cache lookup runs here.
   */
  @CanIgnoreReturnValue
  private CustomWebChromeClient injectCustomWebChromeClient(CustomWebChromeClient instance) {
    CustomWebChromeClient_MembersInjector.injectPermissionHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.providePermissionHelper()));
    return instance;
  }

  @Override
  public void inject(CustomWebChromeClient customWebChromeClient) {
    injectCustomWebChromeClient(customWebChromeClient);
  }

  /**
   * Sets ten fields. The connection, static context, preferences helper and branch helper come
   * from the modules held here, and the other six come from the parent component.
   */
  @CanIgnoreReturnValue
  private WebApplicationFragment injectWebApplicationFragment(WebApplicationFragment instance) {
    WebApplicationFragment_MembersInjector.injectConn(instance, zentatroConnection());
    WebApplicationFragment_MembersInjector.injectStaticAppContext(instance, staticAppContext());
    WebApplicationFragment_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelper());
    WebApplicationFragment_MembersInjector.injectBranchHelper(instance, branchHelper());
    WebApplicationFragment_MembersInjector.injectAppHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideAppHelper()));
    WebApplicationFragment_MembersInjector.injectPermissionHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.providePermissionHelper()));
    WebApplicationFragment_MembersInjector.injectExperimentHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideExperimentHelper()));
    WebApplicationFragment_MembersInjector.injectImageHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideImageHelper()));
    WebApplicationFragment_MembersInjector.injectFileHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getFileHelper()));
    WebApplicationFragment_MembersInjector.injectWebAppHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getWebAppHelper()));
    return instance;
  }

  @Override
  public void inject(WebApplicationFragment webApplicationFragment) {
    injectWebApplicationFragment(webApplicationFragment);
  }

  /**
   * Connection and preferences helper are each set twice, through BaseActivity's injector and
   * again through the activity's own. Counting calls, one injection reaches
   * sharedPreferencesHelper() eleven times: once for each of the two direct fields, once for
   * staticAppContext(), three times inside each of the two connections, and twice inside
   * branchHelper().
   */
  @CanIgnoreReturnValue
  private TakeInstantCheckupActivity injectTakeInstantCheckupActivity(
      TakeInstantCheckupActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelper());
    BaseActivity_MembersInjector.injectConn(instance, zentatroConnection());
    TakeInstantCheckupActivity_MembersInjector.injectPermissionHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.providePermissionHelper()));
    TakeInstantCheckupActivity_MembersInjector.injectWebAppHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getWebAppHelper()));
    TakeInstantCheckupActivity_MembersInjector.injectFileHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getFileHelper()));
    TakeInstantCheckupActivity_MembersInjector.injectImageHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideImageHelper()));
    TakeInstantCheckupActivity_MembersInjector.injectAppHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideAppHelper()));
    TakeInstantCheckupActivity_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelper());
    TakeInstantCheckupActivity_MembersInjector.injectStaticAppContext(instance, staticAppContext());
    TakeInstantCheckupActivity_MembersInjector.injectUiHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getUiHelper()));
    TakeInstantCheckupActivity_MembersInjector.injectAnimationHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideAnimationHelper()));
    TakeInstantCheckupActivity_MembersInjector.injectConn(instance, zentatroConnection());
    TakeInstantCheckupActivity_MembersInjector.injectExperimentHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideExperimentHelper()));
    TakeInstantCheckupActivity_MembersInjector.injectBranchHelper(instance, branchHelper());
    return instance;
  }

  @Override
  public void inject(TakeInstantCheckupActivity takeInstantCheckupActivity) {
    injectTakeInstantCheckupActivity(takeInstantCheckupActivity);
  }

  /**
   * Only the two base-class fields and the experiment helper are set; no static context is built
   * for this activity.
   */
  @CanIgnoreReturnValue
  private CameraXActivity injectCameraXActivity(CameraXActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelper());
    BaseActivity_MembersInjector.injectConn(instance, zentatroConnection());
    CameraXActivity_MembersInjector.injectExperimentHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideExperimentHelper()));
    return instance;
  }

  @Override
  public void inject(CameraXActivity cameraXActivity) {
    injectCameraXActivity(cameraXActivity);
  }

  /**
   * This fragment receives its connection through injectZentatroConnection rather than injectConn.
   * It gets the same eight fields, in the same sequence, as the live-feedback variant further
   * down.
   */
  @CanIgnoreReturnValue
  private CameraXFragment injectCameraXFragment(CameraXFragment instance) {
    CameraXFragment_MembersInjector.injectFileHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getFileHelper()));
    CameraXFragment_MembersInjector.injectZentatroConnection(instance, zentatroConnection());
    CameraXFragment_MembersInjector.injectStaticAppContext(instance, staticAppContext());
    CameraXFragment_MembersInjector.injectAppHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideAppHelper()));
    CameraXFragment_MembersInjector.injectExperimentHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideExperimentHelper()));
    CameraXFragment_MembersInjector.injectAnimationHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideAnimationHelper()));
    CameraXFragment_MembersInjector.injectWebAppHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getWebAppHelper()));
    CameraXFragment_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelper());
    return instance;
  }

  @Override
  public void inject(CameraXFragment cameraXFragment) {
    injectCameraXFragment(cameraXFragment);
  }

  /**
   * No BaseActivity_MembersInjector call runs here; all four fields are set through
   * UpdateChromeActivity's own injector.
   */
  @CanIgnoreReturnValue
  private UpdateChromeActivity injectUpdateChromeActivity(UpdateChromeActivity instance) {
    UpdateChromeActivity_MembersInjector.injectWebAppHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getWebAppHelper()));
    UpdateChromeActivity_MembersInjector.injectAppHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideAppHelper()));
    UpdateChromeActivity_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelper());
    UpdateChromeActivity_MembersInjector.injectConn(instance, zentatroConnection());
    return instance;
  }

  @Override
  public void inject(UpdateChromeActivity updateChromeActivity) {
    injectUpdateChromeActivity(updateChromeActivity);
  }

  /**
   * Matches injectCameraXFragment field for field and in the same sequence, so a change to one of
   * the two fragments' dependencies usually needs mirroring in the other.
   */
  @CanIgnoreReturnValue
  private CameraXFragmentFaceLiveFeedback injectCameraXFragmentFaceLiveFeedback(
      CameraXFragmentFaceLiveFeedback instance) {
    CameraXFragmentFaceLiveFeedback_MembersInjector.injectFileHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getFileHelper()));
    CameraXFragmentFaceLiveFeedback_MembersInjector.injectZentatroConnection(instance, zentatroConnection());
    CameraXFragmentFaceLiveFeedback_MembersInjector.injectStaticAppContext(instance, staticAppContext());
    CameraXFragmentFaceLiveFeedback_MembersInjector.injectAppHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideAppHelper()));
    CameraXFragmentFaceLiveFeedback_MembersInjector.injectExperimentHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideExperimentHelper()));
    CameraXFragmentFaceLiveFeedback_MembersInjector.injectAnimationHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.provideAnimationHelper()));
    CameraXFragmentFaceLiveFeedback_MembersInjector.injectWebAppHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getWebAppHelper()));
    CameraXFragmentFaceLiveFeedback_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelper());
    return instance;
  }

  @Override
  public void inject(CameraXFragmentFaceLiveFeedback faceLiveFeedback) {
    injectCameraXFragmentFaceLiveFeedback(faceLiveFeedback);
  }

  /**
   * Each call runs the whole factory chain again and returns new objects. Every injector below
   * that calls this gets its own connection, client and builder list; only the cache is shared
   * between injected classes.
   */
  private ZentatroConnection zentatroConnection() {
    // Java evaluates the arguments left to right: first the App check, then the connector list
    // (which reaches the cache first), then a preferences helper, then the static context. A null
    // App therefore aborts before any client is built.
    return InternetModule_ProvideZentatroConnectionFactory.provideZentatroConnection(internetModule, Preconditions.checkNotNullFromComponent(appComponent.getApp()), listOfReftrofitConnector(), sharedPreferencesHelper(), staticAppContext());
  }

  /**
   * The cache here and the one inside okHttpClient() are the component's one cache.
   * listOfRetrofitBuilder() also calls okHttpClient() itself, so one connector list involves two
   * OkHttpClient objects.
   */
  private List<ReftrofitConnector> listOfReftrofitConnector() {
    // Evaluating this line calls cache() three times: directly, inside okHttpClient(), and inside
    // the client that listOfRetrofitBuilder() makes. All three calls return the instance held by
    // the provider.
    return InternetModule_ProvideApiConnectorFactory.provideApiConnector(internetModule, cache(), okHttpClient(), listOfRetrofitBuilder());
  }

  /**
   * The first call hands the App from the parent component to the module; later calls return the
   * same cache. Any directory or size rules for the cache live in InternetModule, not here.
   */
  @Override
  public Cache cache() {
    // If the module's factory throws, the exception reaches the caller and nothing is stored, so
    // the next call tries to build the cache again.
    return provideOkHttpCacheProvider.get();
  }

  /**
   * This client always wraps the cache held by the component.
   */
  private OkHttpClient okHttpClient() {
    // Each call reaches the module's client method again, because no client is kept in a field.
    return InternetModule_ProvideOkHttpClientFactory.provideOkHttpClient(internetModule, cache());
  }

  /**
   * This depends on okHttpClient() and sharedPreferencesHelper(), so each call builds its own
   * client and preferences helper too.
   */
  private List<Retrofit.Builder> listOfRetrofitBuilder() {
    // The App is checked for null before the client and the preferences helper are built, so a
    // missing App fails before either module call.
    return InternetModule_ProvideRetrofitBuilderFactory.provideRetrofitBuilder(internetModule, Preconditions.checkNotNullFromComponent(appComponent.getApp()), okHttpClient(), sharedPreferencesHelper());
  }

  /**
   * Each call reads App and Gson from the parent again and calls the module method again, with
   * nothing kept in a field; callers get whatever the module returns on that call.
   */
  private SharedPreferencesHelper sharedPreferencesHelper() {
    return StorageModule_ProvideSharedPreferencesUtilityFactory.provideSharedPreferencesUtility(storageModule, Preconditions.checkNotNullFromComponent(appComponent.getApp()), Preconditions.checkNotNullFromComponent(appComponent.getGson()));
  }

  private StaticAppContext staticAppContext() {
    // Builds its preferences-helper argument on the spot instead of taking one from the caller, so
    // a caller that also needs a helper makes a separate call.
    return InternetModule_ProvideStaticAppContextFactory.provideStaticAppContext(internetModule, Preconditions.checkNotNullFromComponent(appComponent.getApp()), sharedPreferencesHelper());
  }

  private BranchHelper branchHelper() {
    // staticAppContext() is evaluated first, so the helper created inside it is made before the
    // one passed directly.
    return InternetModule_ProvideBranchHelperFactory.provideBranchHelper(internetModule, staticAppContext(), sharedPreferencesHelper());
  }

  /**
   * build() writes any default modules back into these fields, so a second build() on the same
   * builder reuses those module objects, while each component still gets its own cache provider.
   */
  public static final class Builder {
    private InternetModule internetModule;

    private StorageModule storageModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder internetModule(InternetModule internetModule) {
      // A null argument throws NullPointerException at once instead of meaning "use the default";
      // to get the default module, skip this setter.
      this.internetModule = Preconditions.checkNotNull(internetModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    /**
     * Required, unlike the two modules: there is no default parent component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public InternetComponent build() {
      // A missing module is replaced with a no-argument instance.
      if (internetModule == null) {
        this.internetModule = new InternetModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      // Throws IllegalStateException naming AppComponent when appComponent() was never called. The
      // check runs after the defaults are filled in, so a failed build still leaves default
      // modules stored in the builder.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerInternetComponent(internetModule, storageModule, appComponent);
    }
  }
}
