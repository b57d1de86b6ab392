/*
 * Holds two keys in mutable static fields that initialize fills. The fields stay null until
 * initialize runs, so it must be called before either is read.
 */
package com.zentatro.skinexpert.constants;

import android.content.Context;

public class EndPoints {
    public static String ANALYTICS_TOKEN;
    public static String MIXPANEL_KEY;

    public static void initialize(Context context) {
        setProKeys();
    }

    private static void setDebugKeys(Context context) {

        ANALYTICS_TOKEN = "YOUR_DEBUG_ANALYTICS_TOKEN";
        MIXPANEL_KEY = "YOUR_DEBUG_MIXPANEL_KEY";


    }

    private static void setProKeys() {
        ANALYTICS_TOKEN = "YOUR_ANALYTICS_TOKEN";
        MIXPANEL_KEY = "YOUR_MIXPANEL_KEY";


    }

}
