/*
 * Supplies Dagger with the App handed to the constructor, a Gson and one object of each helper
 * class. Every provider is marked @Singleton, so the component that installs this module must
 * carry that scope. Each object is then built on first request and reused for that component's
 * life. Three helpers take the App as a parameter, which Dagger resolves through provideApp.
 */
package com.zentatro.skinexpert.dagger.module;

import com.google.gson.Gson;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.consultationlib.utils.ImageQualtyCheckHelper;
import com.zentatro.skinexpert.helper.AnimationHelper;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.FirebaseHelper;
import com.zentatro.skinexpert.helper.ImageHelper;
import com.zentatro.skinexpert.helper.ListHelper;
import com.zentatro.skinexpert.helper.NotificationHelper;
import com.zentatro.skinexpert.helper.PermissionHelper;
import com.zentatro.skinexpert.helper.RudderHelper;
import com.zentatro.skinexpert.helper.UIHelper;
import com.zentatro.skinexpert.helper.WebAppHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    /**
     * Held for the module's lifetime; provideApp returns this reference, so the App given to the
     * constructor becomes the graph's only App binding.
     */
    private final App app;
    public AppModule(App app) {
        this.app = app;
    }

    @Provides @Singleton
    public App provideApp() {
        return app;
    }

    /**
     * This Gson is separate from the one InternetModule creates for its JSON converter, so
     * settings added here do not reach that converter.
     */
    @Provides @Singleton
    public Gson provideGson() { return new Gson(); }

    @Provides @Singleton
    public ImageHelper provideImageHelper() {
        return new ImageHelper();
    }

    @Provides @Singleton
    public PermissionHelper providePermissionHelper() {
        return new PermissionHelper();
    }

    @Provides @Singleton
    public NotificationHelper provideNotificationHelper() {
        return new NotificationHelper();
    }

    @Provides @Singleton
    public ListHelper provideListHelper() {
        return new ListHelper();
    }

    @Provides @Singleton
    public FileHelper provideFileHelper() {
        return new FileHelper();
    }

    @Provides @Singleton
    public UIHelper provideUiHelper() {
        return new UIHelper();
    }

    @Provides @Singleton
    public AppHelper provideAppHelper() {
        return new AppHelper();
    }


    @Provides @Singleton
    public AnimationHelper provideAnimationHelper() {
        return new AnimationHelper();
    }

    @Provides @Singleton
    public ExperimentHelper provideExperimentHelper() {
        return new ExperimentHelper();
    }

    /**
     * The method name, not the returned type, names its factory, which is why that factory is
     * called ProvideFaceOccupancyDetector.
     */
    @Provides @Singleton
    public ImageQualtyCheckHelper provideFaceOccupancyDetector() {
        return new ImageQualtyCheckHelper();
    }

    @Provides @Singleton
    public FirebaseHelper provideFirebaseHelper(App app) {
        return new FirebaseHelper(app);
    }

    @Provides @Singleton
    public WebAppHelper provideWebAppHelper(App app) {
        return new WebAppHelper(app);
    }

    @Provides @Singleton
    public RudderHelper provideRudderHelper(App app) {
        return new RudderHelper(app);
    }
}
