/*
 * Captures device details from android.os.Build at construction, with the type fixed to "android".
 * name comes from Build.BRAND, and id is Build.ID, the build identifier rather than a per-device
 * value.
 */
package com.zentatro.skinexpert.model;

import android.os.Build;

public class DeviceModel {

    //          ANDROID
    String type;
    //          DEVICE ID
    String id;

    //  DEVICES DETAILS
    String manufacturer;
    String model;
    String name;
    String display;
    String device;
    String product;

    public DeviceModel() {

        type = "android";
        id = Build.ID;
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        name = Build.BRAND;
        display = Build.DISPLAY;
        device = Build.DEVICE;
        product = Build.PRODUCT;

    }
}
