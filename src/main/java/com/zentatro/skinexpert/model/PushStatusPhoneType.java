/*
 * Counts push notifications per phone platform, one integer for Android and one for iOS.
 */
package com.zentatro.skinexpert.model;

public class PushStatusPhoneType {
    public int android;
    public int ios;
}
