/*
 * Tells the graph to build a SharedPreferencesHelper from the App and a Gson; with no scope
 * annotation, each call creates a new helper.
 */
package com.zentatro.skinexpert.dagger.module;

import com.google.gson.Gson;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class StorageModule {

    @Provides
    SharedPreferencesHelper provideSharedPreferencesHelper(App application, Gson gson) {
        return new SharedPreferencesHelper(application, gson);
    }
}
