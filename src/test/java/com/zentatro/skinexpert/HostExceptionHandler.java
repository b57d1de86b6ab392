package com.zentatro.skinexpert;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The host's part that Android's runtime has and a test JVM lacks: a default handler for uncaught
 * exceptions. Crashlytics hands such an exception on to the default handler, and without one it
 * ends the JVM.
 */
public class HostExceptionHandler extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        // A handler already set is kept. Otherwise the one installed only prints, so an uncaught
        // exception leaves the JVM running.
        if (Thread.getDefaultUncaughtExceptionHandler() == null)
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }
}
