/*
 * Declares the network and storage graph, which depends on AppComponent for app-wide helpers and
 * adds InternetModule and StorageModule bindings. It offers members-injection entry points for
 * activities, fragments, camera views, CameraUtil, ExperimentHelper and an upload service. Callers
 * pass an instance to inject to have its @Inject fields filled. The three default inject methods
 * fill their targets by hand: they read the preferences helper from the storage component, build a
 * StaticAppContext from the App instance and write fields through per-class injector setters, so
 * App's static components must be set up before they run.
 */
package com.zentatro.skinexpert.dagger.component;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.activities.BaseActivity_MembersInjector;
import com.zentatro.skinexpert.activities.PermissionActivity;
import com.zentatro.skinexpert.activities.SplashActivity;
import com.zentatro.skinexpert.activities.UpdateChromeActivity;
import com.zentatro.skinexpert.activities.instantCheckup.TakeInstantCheckupActivity;
import com.zentatro.skinexpert.activities.introVideo.CustomMediaController;
import com.zentatro.skinexpert.activities.introVideo.CustomMediaController_MembersInjector;
import com.zentatro.skinexpert.activities.introVideo.IntroVideoActivity;
import com.zentatro.skinexpert.activities.introVideo.IntroVideoActivity_MembersInjector;
import com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionActivity;
import com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionActivity_MembersInjector;
import com.zentatro.skinexpert.activities.webApplication.CustomWebChromeClient;
import com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity;
import com.zentatro.skinexpert.activities.webApplication.WebApplicationFragment;
import com.zentatro.skinexpert.camera.Cam2Activity;
import com.zentatro.skinexpert.camera.fragment.CameraFragment;
import com.zentatro.skinexpert.camera.fragment.ImagePreviewFragment;
import com.zentatro.skinexpert.camera.ui.AutoFitTextureView;
import com.zentatro.skinexpert.cameraX.CameraXActivity;
import com.zentatro.skinexpert.cameraX.CameraXFragment;
import com.zentatro.skinexpert.cameraX.CameraXFragmentFaceLiveFeedback;
import com.zentatro.skinexpert.consultationlib.utils.Camera.CameraUtil;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.dagger.module.InternetModule;
import com.zentatro.skinexpert.dagger.module.StorageModule;
import com.zentatro.skinexpert.dagger.scope.ApplicationScope;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.service.ImageUploadAnalysisService;

import dagger.Component;

import okhttp3.Cache;

/**
 * ApplicationScope rather than Singleton, because Dagger forbids a component from sharing a scope
 * with a component it depends on, and AppComponent is Singleton.
 */
@ApplicationScope
@Component(
        dependencies = AppComponent.class,
        modules = {
                InternetModule.class,
                StorageModule.class
        }
)
public interface InternetComponent {
        // Members injection uses the declared parameter type, so a subclass passed to one of these
        // gets only the fields of the declared class.
        void inject(App app);
        void inject(PermissionActivity permissionActivity) ;
        void inject(SplashActivity splashActivity);
        void inject(UpdateChromeActivity updateChromeActivity) ;
        void inject(TakeInstantCheckupActivity takeInstantCheckupactivity) ;
        void inject(CustomWebChromeClient customWebChromeClient) ;
        void inject(WebApplicationActivity webApplicationActivity) ;
        void inject(WebApplicationFragment webApplicationFragment) ;
        void inject(Cam2Activity cam2Activity) ;
        void inject(CameraFragment cameraFragment) ;
        void inject(ImagePreviewFragment imagePreviewFragment) ;
        void inject(AutoFitTextureView autoFitTextureView) ;
        void inject(CameraXActivity cam2Activity) ;
        void inject(CameraXFragment cameraFragment) ;
        void inject(CameraXFragmentFaceLiveFeedback cameraFragment) ;
        void inject(CameraUtil cameraUtil) ;

        void inject(ExperimentHelper experimentHelper) ;
        void inject(ImageUploadAnalysisService imageUploadAnalysisService) ;

        // The one HTTP cache, for connections built outside the graph (StaticAppContext).
        Cache cache();

        // The generated component has no inject method for the three classes below; these fill
        // them through their generated injectors with what the components provide.
        default void inject(LanguageSelectionActivity activity) {
                // One preferences helper and one StaticAppContext feed every field below, so the
                // base-class connection and the activity's own StaticAppContext come from the same
                // object.
                SharedPreferencesHelper sharedPreferencesHelper = App.getStorageComponent().getSPUtility();
                StaticAppContext staticAppContext = new StaticAppContext(App.getInstance(), sharedPreferencesHelper);
                BaseActivity_MembersInjector.injectSharedPreferencesHelper(activity, sharedPreferencesHelper);
                BaseActivity_MembersInjector.injectConn(activity, staticAppContext.getZentatroConnectionForAnalytics());
                LanguageSelectionActivity_MembersInjector.injectStaticAppContext(activity, staticAppContext);
                // WebAppHelper comes from AppComponent's caching provider, so this activity shares
                // it with every other user of that component.
                LanguageSelectionActivity_MembersInjector.injectWebAppHelper(activity, App.getAppComponent().getWebAppHelper());
                LanguageSelectionActivity_MembersInjector.injectRudderHelper(activity, App.getRudderHelper());
        }

        default void inject(IntroVideoActivity activity) {
                // Same wiring as the LanguageSelectionActivity method: one preferences helper and
                // one StaticAppContext feed both the base-class fields and the activity's own
                // fields.
                SharedPreferencesHelper sharedPreferencesHelper = App.getStorageComponent().getSPUtility();
                StaticAppContext staticAppContext = new StaticAppContext(App.getInstance(), sharedPreferencesHelper);
                BaseActivity_MembersInjector.injectSharedPreferencesHelper(activity, sharedPreferencesHelper);
                BaseActivity_MembersInjector.injectConn(activity, staticAppContext.getZentatroConnectionForAnalytics());
                IntroVideoActivity_MembersInjector.injectWebAppHelper(activity, App.getAppComponent().getWebAppHelper());
                IntroVideoActivity_MembersInjector.injectRudderHelper(activity, App.getRudderHelper());
                IntroVideoActivity_MembersInjector.injectStaticAppContext(activity, staticAppContext);
        }

        default void inject(CustomMediaController customMediaController) {
                // The controller gets its own new StaticAppContext, separate from any that the
                // activity methods above build.
                CustomMediaController_MembersInjector.injectRudderHelper(customMediaController, App.getRudderHelper());
                CustomMediaController_MembersInjector.injectStaticAppContext(customMediaController,
                        new StaticAppContext(App.getInstance(), App.getStorageComponent().getSPUtility()));
        }
}
