/*
 * Metric names marking the start and finish of initialisation for the splash screen, the web
 * application activity and fragment, the IC activity and the app class. Each value is identical to
 * its constant name in upper case, unlike the snake_case analytics names elsewhere. The two values
 * in each pair differ only in their last word, STARTED or FINISHED.
 */
package com.zentatro.skinexpert.consultationlib.constants;

public class UserMetricConstants {
    public static final String SPLASH_SCREEN_INITIALISATION_STARTED = "SPLASH_SCREEN_INITIALISATION_STARTED";
    public static final String SPLASH_SCREEN_INITIALISATION_FINISHED = "SPLASH_SCREEN_INITIALISATION_FINISHED";
    public static final String WEB_APPLICATION_ACTIVITY_INITIALISATION_STARTED = "WEB_APPLICATION_ACTIVITY_INITIALISATION_STARTED";
    public static final String WEB_APPLICATION_ACTIVITY_INITIALISATION_FINISHED = "WEB_APPLICATION_ACTIVITY_INITIALISATION_FINISHED";
    public static final String WEB_APPLICATION_FRAGMENT_INITIALISATION_STARTED = "WEB_APPLICATION_FRAGMENT_INITIALISATION_STARTED";
    public static final String WEB_APPLICATION_FRAGMENT_INITIALISATION_FINISHED = "WEB_APPLICATION_FRAGMENT_INITIALISATION_FINISHED";
    public static final String IC_ACTIVITY_INITIALISATION_STARTED = "IC_ACTIVITY_INITIALISATION_STARTED";
    public static final String IC_ACTIVITY_INITIALISATION_FINISHED = "IC_ACTIVITY_INITIALISATION_FINISHED";
    public static final String APP_CLASS_INITIALISATION_STARTED = "APP_CLASS_INITIALISATION_STARTED";
    public static final String APP_CLASS_INITIALISATION_FINISHED = "APP_CLASS_INITIALISATION_FINISHED";
}
