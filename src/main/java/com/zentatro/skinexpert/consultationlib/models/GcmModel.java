/*
 * Holds one push message: fields that Gson fills from a push's JSON, and that the app sets itself
 * through the second constructor for its own notifications.
 */
package com.zentatro.skinexpert.consultationlib.models;

import android.graphics.Bitmap;

/**
 * A push message, as sent by the server and as built by the app for its own notifications.
 */
public class GcmModel {
    /**
     * The upper-case field names are the JSON keys Gson matches by default, so renaming one stops
     * that value from being read from a push.
     */
    public String ID;
    public String TYPE_NAME;
    public String ALERT;
    public String TITLE;
    public String CONTENT;
    public String CHANNEL_NAME;
    public String IMAGE_LINK;
    public String OPEN_URL;
    public String USER_ID;
    public boolean internalNotification;
    /**
     * transient, so Gson neither writes nor reads the bitmap.
     */
    public transient Bitmap imageBitmap;

    public GcmModel() {
    }

    /**
     * CONTENT is left null here; only a push's JSON sets it.
     */
    public GcmModel(String typeName, String alert, String channelName, String id, String userId,
                    String openUrl, String imageLink, String title, boolean internalNotification) {
        this.TYPE_NAME = typeName;
        this.ALERT = alert;
        this.CHANNEL_NAME = channelName;
        this.ID = id;
        this.USER_ID = userId;
        this.OPEN_URL = openUrl;
        this.IMAGE_LINK = imageLink;
        this.TITLE = title;
        this.internalNotification = internalNotification;
    }
}
