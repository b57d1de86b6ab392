/*
 * Integer request codes kept in one class, so each activity result or permission callback can be
 * told apart by the code it comes back with. Every value here is distinct, and a new code must not
 * reuse one, or two callbacks would be mistaken for each other.
 */
package com.zentatro.skinexpert.constants;

public class ActivityRequestCodes {

    public static final int INSTANT_CHECKUP_RESULT = 2;
    public static final int PERMISSION_ACTIVITY = 3;
    public static final int PAYMENT = 6;
    public static final int REQUEST_CAMERA_PERMISSION = 7;
    public static final int INTRO_VIDEO = 8;
    public static final int CAMERA_VIDEO = 9;
    public static final int CHECKOUT = 10;
    /**
     * Listed out of numeric order: 22 is the highest code here, so the next free value is 23, not
     * 19.
     */
    public static final int REGIMEN = 22;
    public static final int PREVIOUS_INSTANT_CHECKUP = 11;
    public static final int SMS = 12;
    public static final int INSTANT_CHECKUP = 13;
    public static final int CAPTURE_IMAGE = 14;
    public static final int RESOLVE_HINT = 15;
    public static final int SAVE_CREDENTIALS = 16;
    public static final int READ_CREDENTIALS = 17;
    public static final int APP_UPDATE = 18;
    public static final int REQUEST_LOCATION_PERMISSION = 19;
    public static final int REQUEST_NOTIFICATION_PERMISSION = 20;
    public static final int REQUEST_CONTACTS_PERMISSION = 21;


}
