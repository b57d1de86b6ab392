/*
 * Records the platform name as android and the version as the SDK level in text form, so level 33
 * becomes "33".
 */
package com.zentatro.skinexpert.model;

import android.os.Build;

public class OSModel {
    String name;
    String version;

    public OSModel() {
        this.name = "android";
        this.version = String.valueOf(Build.VERSION.SDK_INT);
    }
}
