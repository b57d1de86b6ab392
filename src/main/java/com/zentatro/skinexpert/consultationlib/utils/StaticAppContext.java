/*
 * Every track variant copies its properties into an Object map and passes it to trackEvent.
 * trackEvent adds a duration if timeEvent started a clock for that event, then hands the map to
 * log, which wraps it in a LogModel and sends it through a connection that is built on first use.
 * The CleverTap methods look up the default CleverTap instance on each call and do nothing when
 * there is none. Two separate timing schemes exist: timeEvent clocks, which the next track of the
 * same name uses up, and storeEventTime marks, which logDurationBetweenGivenEventsToAnalytics
 * compares.
 */
package com.zentatro.skinexpert.consultationlib.utils;

import android.content.Context;
import android.util.Log;

import com.clevertap.android.sdk.CleverTapAPI;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.connectivity.ReftrofitConnector;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.dagger.module.InternetModule;
import com.zentatro.skinexpert.dagger.module.InternetModule_ProvideApiConnectorFactory;
import com.zentatro.skinexpert.dagger.module.InternetModule_ProvideOkHttpClientFactory;
import com.zentatro.skinexpert.dagger.module.InternetModule_ProvideRetrofitBuilderFactory;
import com.zentatro.skinexpert.dagger.module.InternetModule_ProvideZentatroConnectionFactory;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.model.LogModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import timber.log.Timber;

/**
 * Analytics facade: events go to the analytics log server, CleverTap events and user properties to
 * CleverTap when it is configured.
 */
public class StaticAppContext {

    /**
     * Sent as the tag of every LogModel, so the server sees one tag for all of these events.
     */
    private static final String LOG_TAG = "StaticAppContext";

    private final Context context;
    private final SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Marks from storeEventTime. They are never removed, so a later store under the same key
     * replaces the earlier time.
     */
    private final Map<String, Long> eventTimes = new HashMap<>();
    /**
     * Start times from timeEvent. trackEvent removes each one when it uses it.
     */
    private final Map<String, Long> timedEvents = new HashMap<>();
    /**
     * Built lazily by getZentatroConnectionForAnalytics and reused after that.
     */
    private ZentatroConnection connection;

    public StaticAppContext(Context context, SharedPreferencesHelper sharedPreferencesHelper) {
        this.context = context;
        this.sharedPreferencesHelper = sharedPreferencesHelper;
    }

    /**
     * Builds a connection outside the Dagger graph, for code that is not injected (push handling,
     * background work, logging).
     */
    public ZentatroConnection getZentatroConnectionForAnalytics() {
        // Builds the chain once. Each Dagger factory takes the output of the one before it: the
        // client from the shared cache, the Retrofit builders from the client, the connectors from
        // the builders, and the connection from the connectors.
        if (connection == null) {
            App app = App.getInstance();
            InternetModule module = new InternetModule();
            Cache cache = App.getInternetComponent().cache();
            OkHttpClient client = InternetModule_ProvideOkHttpClientFactory.provideOkHttpClient(module, cache);
            List<Retrofit.Builder> builders = InternetModule_ProvideRetrofitBuilderFactory.provideRetrofitBuilder(module, app, client, sharedPreferencesHelper);
            List<ReftrofitConnector> connectors = InternetModule_ProvideApiConnectorFactory.provideApiConnector(module, cache, client, builders);
            // Passes this instance in, so the connection it builds has this object for its own
            // analytics.
            connection = InternetModule_ProvideZentatroConnectionFactory.provideZentatroConnection(module, app, connectors, sharedPreferencesHelper, this);
        }
        return connection;
    }

    public String getDeviceId() {
        return new AppHelper().getDeviceId(context);
    }

    public void track(String event) {
        trackEvent(event, new HashMap<>());
    }

    public void track(String event, HashMap<String, String> properties) {
        // Copies into a new map, so the duration that trackEvent may add never changes the
        // caller's map.
        trackEvent(event, new HashMap<>(properties));
    }

    public void track(String event, JSONObject properties) {
        // Flattens only the top-level keys; nested JSONObject or JSONArray values are stored as
        // they are.
        HashMap<String, Object> params = new HashMap<>();
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, properties.opt(key));
        }
        trackEvent(event, params);
    }

    /**
     * Sent with ERROR priority and the message under "message". It goes straight to log, so no
     * timeEvent duration is attached and no clock is used up.
     */
    public void trackException(String event, String message) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("message", message);
        log(Log.ERROR, event, params);
    }

    public void trackCleverTap(String event) {
        trackCleverTap(event, new HashMap<>());
    }

    public void trackCleverTap(String event, HashMap<String, Object> properties) {
        // A null instance means CleverTap isn't set up, and the event is dropped silently;
        // peopleIncrement and peopleSet skip the same way.
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(context);
        if (cleverTap != null)
            cleverTap.pushEvent(event, properties);
    }

    public void peopleIncrement(String property, int value) {
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(context);
        if (cleverTap != null)
            cleverTap.incrementValue(property, value);
    }

    public void peopleSet(String property, String value) {
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(context);
        if (cleverTap != null) {
            HashMap<String, Object> profile = new HashMap<>();
            profile.put(property, value);
            // Pushes a one-entry profile, so only this property is set on the CleverTap user.
            cleverTap.pushProfile(profile);
        }
    }

    /**
     * Starts the clock for an event; its next track carries the elapsed time.
     */
    public void timeEvent(String event) {
        // Calling it again before the event is tracked restarts the clock.
        timedEvents.put(event, System.currentTimeMillis());
    }

    public void storeEventTime(String key) {
        eventTimes.put(key, System.currentTimeMillis());
    }

    /**
     * The duration is end minus start in milliseconds. Marks stored at 1000 and 4500 send duration
     * 3500 under the event name event_duration.
     */
    public void logDurationBetweenGivenEventsToAnalytics(String startEvent, String endEvent) {
        Long start = eventTimes.get(startEvent);
        Long end = eventTimes.get(endEvent);
        // If either event was never stored, nothing is sent.
        if (start == null || end == null)
            return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("startEvent", startEvent);
        params.put("endEvent", endEvent);
        params.put("duration", end - start);
        trackEvent("event_duration", params);
    }

    private void trackEvent(String event, HashMap<String, Object> params) {
        // remove() means only the first track after timeEvent carries a duration. The computed
        // value replaces any "duration" the caller passed in.
        Long start = timedEvents.remove(event);
        if (start != null)
            params.put("duration", System.currentTimeMillis() - start);
        log(Log.INFO, event, params);
    }

    private void log(int priority, String event, HashMap<String, Object> params) {
        // Any failure, including one while building the connection, is logged here and never
        // reaches the caller.
        try {
            LogModel logModel = new LogModel();
            logModel.priority = priority;
            logModel.tag = LOG_TAG;
            logModel.message = event;
            logModel.param = params;
            getZentatroConnectionForAnalytics().logMessageToServer(logModel);
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
