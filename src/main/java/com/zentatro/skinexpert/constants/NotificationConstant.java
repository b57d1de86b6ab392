/*
 * Names for notification channels and one group. Channel names are matched as exact text, so any
 * copy typed elsewhere must keep the same spelling and punctuation.
 */
package com.zentatro.skinexpert.constants;

public class NotificationConstant {

    /**
     * Each channel name here ends in a period, and the period is part of the matched text.
     */
    public static final String CHANNEL_CURE_SKIN = "General Updates.";
    public static final String CHANNEL_TIPS_UPDATE = "Tips Updates.";
    public static final String CHANNEL_FOLLOWUP_REMINDER = "FollowUp Reminder.";
    public static final String CHANNEL_FOLLOWUP = "FollowUp.";
    public static final String CHANNEL_TREATMENT_UPDATE = "Treatment Updates.";
    public static final String CHANNEL_PENDING_MESSAGE = "Background Check For New Message.";
    public static final String CHANNEL_ORDER_UPDATE = "Order Updates.";
    public static final String CHANNEL_NOTIFICATION = "Important Notification.";
    public static final String CHANNEL_INSTANT_UPLOAD_SERVICE = "Background Uploading Image Update.";
    public static final String CHANNEL_INSTANT_CHECKUP = "InstantCheckup Update.";


    public static final String CLEVERTAP_GENERAL_NOTIFICATION = "CleverTap General updates.";
    /**
     * The only value without a trailing period, and it names a group rather than a channel.
     */
    public static final String CLEVERTAP_NOTIFICATION_GROUP = "CleverTap Base group";

}
