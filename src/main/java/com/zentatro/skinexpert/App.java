/*
 * onCreate stores the singleton, builds the Dagger components that other code reaches through the
 * static getters, and injects the app's own field. It then starts logging and the SDKs. Startup is
 * timed by storing an event time before and after this work and logging the span between the two.
 * WorkManager and CameraX ask the app for their configuration on demand.
 */
package com.zentatro.skinexpert;

import android.app.Application;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;
import androidx.work.Configuration;

import com.amplitude.android.Amplitude;
import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.google.firebase.FirebaseApp;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.constants.EndPoints;
import com.zentatro.skinexpert.consultationlib.constants.UserMetricConstants;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.dagger.component.AppComponent;
import com.zentatro.skinexpert.dagger.component.DaggerAppComponent;
import com.zentatro.skinexpert.dagger.component.DaggerInternetComponent;
import com.zentatro.skinexpert.dagger.component.DaggerStorageComponent;
import com.zentatro.skinexpert.dagger.component.InternetComponent;
import com.zentatro.skinexpert.dagger.component.StorageComponent;
import com.zentatro.skinexpert.dagger.module.AppModule;
import com.zentatro.skinexpert.dagger.module.AppModule_ProvideRudderHelperFactory;
import com.zentatro.skinexpert.helper.RudderHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;

import javax.inject.Inject;

import io.branch.referral.Branch;
import timber.log.Timber;

/**
 * The application: builds the Dagger graph before anything injects itself, then starts Parse, the
 * server log tree and the SDKs.
 */
public class App extends Application implements Configuration.Provider, CameraXConfig.Provider {

    private static App instance;
    private static AppComponent appComponent;
    private static RudderHelper rudderHelper;
    private static InternetComponent internetComponent;
    private static StorageComponent storageComponent;
    public static String android_id;

    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    private Amplitude amplitude;

    public static App getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * AppModule's singleton RudderHelper; the generated AppComponent has no getter for it.
     */
    public static RudderHelper getRudderHelper() {
        return rudderHelper;
    }

    public static InternetComponent getInternetComponent() {
        return internetComponent;
    }

    public static StorageComponent getStorageComponent() {
        return storageComponent;
    }

    public Amplitude getAmplitude() {
        return amplitude;
    }

    @Override
    public void onCreate() {
        // Registered before super.onCreate, so the callbacks are in place before any activity of
        // the process starts.
        ActivityLifecycleCallback.register(this);
        super.onCreate();
        instance = this;

        // ExperimentHelper and CameraUtil inject themselves in their constructors, so the
        // components must exist before the first of them is built.
        AppModule appModule = new AppModule(this);
        // InternetComponent and StorageComponent are built from appComponent, so this line must
        // come first.
        appComponent = DaggerAppComponent.builder().appModule(appModule).build();
        rudderHelper = AppModule_ProvideRudderHelperFactory.provideRudderHelper(appModule, this);
        internetComponent = DaggerInternetComponent.builder().appComponent(appComponent).build();
        storageComponent = DaggerStorageComponent.builder().appComponent(appComponent).build();
        // Fills sharedPreferencesHelper, which the StaticAppContext below needs; it is still null
        // before this line.
        internetComponent.inject(this);

        StaticAppContext staticAppContext = new StaticAppContext(this, sharedPreferencesHelper);
        // The start mark is stored after the Dagger setup, so the measured span leaves that setup
        // out.
        staticAppContext.storeEventTime(UserMetricConstants.APP_CLASS_INITIALISATION_STARTED);

        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        EndPoints.initialize(this);
        FirebaseApp.initializeApp(this);
        ZentatroConnection.setUpParse(this);

        // Once the tree is planted, every later Timber call goes through ProdLogTree; calls made
        // before this line do not.
        ProdLogTree logTree = new ProdLogTree();
        logTree.setZentatroConnection(staticAppContext.getZentatroConnectionForAnalytics());
        Timber.plant(logTree);

        // The API URL is set before the auto instance is created.
        Branch.setAPIUrl(getString(R.string.branch_api_url));
        Branch.getAutoInstance(this);
        // Kept in an instance field and reached through getAmplitude on the App object, not
        // statically.
        amplitude = new Amplitude(new com.amplitude.android.Configuration(getString(R.string.amplitude_api_key), this));

        // Marks the end and logs the span between the two marks; an exception anywhere above skips
        // both.
        staticAppContext.storeEventTime(UserMetricConstants.APP_CLASS_INITIALISATION_FINISHED);
        staticAppContext.logDurationBetweenGivenEventsToAnalytics(UserMetricConstants.APP_CLASS_INITIALISATION_STARTED,
                UserMetricConstants.APP_CLASS_INITIALISATION_FINISHED);
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    @NonNull
    @Override
    public CameraXConfig getCameraXConfig() {
        // CameraX asks the application for this; Camera2Config selects the Camera2-based
        // implementation.
        return Camera2Config.defaultConfig();
    }
}
