/*
 * Passes each Timber log call on to two sinks: a server log sent through ZentatroConnection and
 * Firebase Crashlytics. log sends every call to the analytics path first and to Crashlytics
 * second, and each path filters by priority on its own. A call with priority at or above
 * MIN_ANALYTICS_LOG_LEVEL goes to the server. Priorities WARN and above are recorded as
 * Crashlytics exceptions.
 */
package com.zentatro.skinexpert;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.model.LogModel;

import timber.log.Timber;

public class ProdLogTree extends Timber.Tree {

    private static final String CRASHLYTICS_KEY_PRIORITY = "priority";
    private static final String CRASHLYTICS_KEY_TAG = "tag";
    private static final String CRASHLYTICS_KEY_MESSAGE = "message";
    /**
     * This field is public, static and mutable, so changing it affects every ProdLogTree at once.
     * With the default of DEBUG, a VERBOSE call is dropped from analytics, while DEBUG and above
     * are sent.
     */
    public static int MIN_ANALYTICS_LOG_LEVEL = Log.DEBUG;

    /**
     * Must be set through setZentatroConnection before the first log call that reaches analytics or
     * Crashlytics, or those calls fail on a null connection.
     */
    private ZentatroConnection zentatroConnection;

    /**
     * Calls the android.util.Log method that matches the priority, so a priority outside VERBOSE
     * to ERROR, such as ASSERT, prints nothing.
     */
    private void logToConsole(int priority, String tag, String message, Throwable t) {
        switch (priority) {
            case Log.VERBOSE:
                Log.v(tag, message, t);
                break;
            case Log.DEBUG:
                Log.d(tag, message, t);
                break;
            case Log.INFO:
                Log.i(tag, message, t);
                break;
            case Log.WARN:
                Log.w(tag, message, t);
                break;
            case Log.ERROR:
                Log.e(tag, message, t);
                break;
        }
    }

    private void logToCrashlytics(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable t) {
        // Only WARN, ERROR and any other priority not listed here, such as ASSERT, go on to
        // Crashlytics.
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) return;
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // The user id is set again on every recorded call, so it always carries the connection's
        // current username.
        crashlytics.setUserId(zentatroConnection.getUsername());
        // The custom keys are set before recordException, so they are attached to the exception
        // recorded here.
        crashlytics.setCustomKey(CRASHLYTICS_KEY_PRIORITY, priority);
        if (tag != null)
            crashlytics.setCustomKey(CRASHLYTICS_KEY_TAG, tag);
        if (message != null)
            crashlytics.setCustomKey(CRASHLYTICS_KEY_MESSAGE, message);
        try {
            if (t == null) {
                // With no throwable, the message is wrapped in a new Exception created here, so
                // its stack trace points into this method.
                crashlytics.recordException(new Exception(message));
            } else {
                crashlytics.recordException(t);
            }
        }catch (Exception e){

        }
    }

    private void logToZentatroAnalytics(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable t) {
        if (priority < MIN_ANALYTICS_LOG_LEVEL) return;
        LogModel logModel = new LogModel();
        logModel.priority = priority;
        logModel.tag = tag;
        logModel.message = message;
        if (t != null)
            logModel.stackTrace = Log.getStackTraceString(t);
        // Each call that passes the level check builds one new LogModel and hands it to the
        // connection.
        zentatroConnection.logMessageToServer(logModel);
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Analytics runs before Crashlytics.
        logToZentatroAnalytics(priority, tag, message, t);
        logToCrashlytics(priority, tag, message, t);
    }

    public void setZentatroConnection(ZentatroConnection zentatroConnection) {
        this.zentatroConnection = zentatroConnection;
    }
}
