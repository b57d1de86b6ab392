/*
 * Wires the app's network stack for Dagger: a 10 MiB OkHttp cache in the app cache directory, an
 * OkHttpClient using it, and two Retrofit builders on that client. One connector is built per
 * builder, and a ZentatroConnection is built from those connectors and the preference helper.
 * Because the cache binding carries @ApplicationScope, this module must sit in a component of that
 * scope. StaticAppContext and BranchHelper are provided from the same preference helper.
 */
package com.zentatro.skinexpert.dagger.module;

import com.google.gson.Gson;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.connectivity.ReftrofitConnector;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.dagger.scope.ApplicationScope;
import com.zentatro.skinexpert.helper.BranchHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Only the cache is scoped, so every client shares the one cache on its directory; every injection
 * builds a new client, builders and connection unless a component caches them.
 */
@Module
public class InternetModule {

    /* Build List of Reftrofit Connecters*/

    @Provides
    List<ReftrofitConnector> buildApiConnectors(Cache cache, OkHttpClient okHttpClient, List<Retrofit.Builder> retrofitBuilders) {
        // One connector per builder, in list order, so connector 0 targets the AI server with
        // scalar conversion and connector 1 the analytics server with Gson. An empty builder list
        // yields an empty connector list.
        List<ReftrofitConnector> connectors = new ArrayList<>();
        for(Retrofit.Builder builder : retrofitBuilders) {
            connectors.add(new ReftrofitConnector(cache, okHttpClient, builder));
        }
        return connectors;
    }


    @Provides
    ZentatroConnection provideZentatroConnection(App app,List<ReftrofitConnector> connectors,
                                             SharedPreferencesHelper sharedPreferencesHelper, StaticAppContext staticAppContext) {
        return new ZentatroConnection(connectors, sharedPreferencesHelper, staticAppContext,app);
    }

    @Provides @ApplicationScope
    Cache provideCache(App app) {
        // 10 * 1024 * 1024 = 10,485,760 bytes, the most OkHttp keeps in the cache directory.
        int size = 10 * 1024 * 1024;
        return new Cache(app.getCacheDir(), size);
    }

    @Provides
    OkHttpClient provideOkHttpClient(Cache cache) {
        // Connect, read and write may each wait up to 180 seconds, so a stalled call can take
        // minutes before timing out.
        return new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    List<Retrofit.Builder> provideRetrofitBuilders(App app, OkHttpClient okHttpClient,SharedPreferencesHelper sharedPreferencesHelper) {
        List<Retrofit.Builder> builders = new ArrayList<>();

        // Only a null aiServerUrl falls back to the string resource. Retrofit rejects a base URL
        // whose path lacks a trailing slash, so a stored value must end in one.
        builders.add(new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl(sharedPreferencesHelper.getAppConfig().aiServerUrl != null ?
                        sharedPreferencesHelper.getAppConfig().aiServerUrl : app.getString(R.string.flask_server_url)
                )
                .client(okHttpClient));

        builders.add(new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .baseUrl(app.getString(R.string.analytics_server_url))
                .client(okHttpClient));
        return builders;
    }

    @Provides
    StaticAppContext provideStaticAppContext(App app, SharedPreferencesHelper sharedPreferencesHelper) {
        return new StaticAppContext(app, sharedPreferencesHelper);
    }

    @Provides
    public BranchHelper provideBranchHelper(StaticAppContext staticAppContext, SharedPreferencesHelper sharedPreferencesHelper) {
        return new BranchHelper(staticAppContext,sharedPreferencesHelper);
    }

}
