/*
 * Declares the app-wide graph built from AppModule, exposing the App instance, Gson and a set of
 * helpers as provision methods. Components that depend on this one, such as InternetComponent and
 * the storage component, can reach only the types listed here, so a binding must appear here to be
 * usable from them.
 */
package com.zentatro.skinexpert.dagger.component;

import com.google.gson.Gson;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.consultationlib.utils.ImageQualtyCheckHelper;
import com.zentatro.skinexpert.dagger.module.AppModule;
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

import dagger.Component;

import javax.inject.Singleton;

/**
 * The implementation caches every binding once per component instance, so all callers of one
 * component share a single instance of each helper.
 */
@Singleton
@Component(modules = {
        AppModule.class
})
public interface AppComponent {
    App getApp();
    Gson getGson();
    FirebaseHelper getFirebaseHelper();
    UIHelper getUiHelper() ;
    FileHelper getFileHelper();
    WebAppHelper getWebAppHelper();
    AppHelper provideAppHelper() ;
    AnimationHelper provideAnimationHelper() ;
    ImageQualtyCheckHelper provideFaceOccupancyDetector() ;
    PermissionHelper providePermissionHelper() ;
    ImageHelper provideImageHelper() ;
    ListHelper provideListHelper() ;
    NotificationHelper provideNotificationHelper() ;
    ExperimentHelper provideExperimentHelper() ;
}
