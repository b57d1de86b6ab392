/*
 * Builds and posts app notifications and makes sure their channels exist before a builder is made.
 * createBasicNotificationBuilder creates the named channel through ensureNotificationChannel and
 * fills a builder with the shared look. show posts that builder under an id, and cancel and
 * clearAll remove posted ones. The channel constants serve as both channel ids and user-visible
 * names, and getChannelNameDescription maps them to descriptions. Methods that fetch the
 * notification service skip the work that needs it when the service is unavailable.
 */
package com.zentatro.skinexpert.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.clevertap.android.sdk.CleverTapAPI;
import com.zentatro.skinexpert.R;
import com.moengage.pushbase.MoEPushHelper;

public class NotificationHelper {

    /**
     * Channel ids, each also shown to users as the channel name. Changing one string creates a new
     * channel instead of renaming the old one.
     */
    final static String IMPORTANT_CHANNEL = "Important Notification.";

    static final String TREATMENT_CHANNEL = "Treatment Updates.";

    static final String ORDER_CHANNEL = "Order Updates.";

    final static String REMINDER_CHANNEL = "FollowUp Reminder.";

    final static String FOLLOWUP_CHANNEL = "FollowUp.";

    static final String GENERAL_CHANNEL = "General Updates.";

    static final String TIPS_CHANNEL = "Tips Updates.";

    static final String UPLOADING_IMAGE_CHANNEL = "Background Uploading Image Update.";

    static final String BACKGROUND_SERVICE_CHANNEL = "Background Check For New Message.";

    public static NotificationCompat.Builder createBasicNotificationBuilder(Context context, final String channelName, final String message) {
        return createBasicNotificationBuilder(context, channelName, message, null);
    }

    /**
     * The channel is created before the builder so that posts from it have a channel to go to. A
     * null or empty title falls back to the app name, and the message appears both as collapsed
     * text and as the expanded big-text body.
     */
    public static NotificationCompat.Builder createBasicNotificationBuilder(Context context, final String channelName, final String message, final String title) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null)
            createNotificationChannel(channelName, notificationManager);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelName);

        if (title != null && !title.isEmpty())
            notificationBuilder.setContentTitle(title);
        else
            notificationBuilder.setContentTitle(context.getResources().getString(R.string.app_name));

        notificationBuilder.setTicker(context.getResources().getString(R.string.app_name));

        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.app_white));

        notificationBuilder.setSmallIcon(R.drawable.notification_icon);

        // Priority and sound apply on systems without notification channels. On newer systems the
        // channel's importance and sound settings take over.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

        notificationBuilder.setContentText(message);

        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));

        notificationBuilder.setAutoCancel(true);

        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // Private visibility hides the content on a secure lock screen.
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);

        notificationBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);

        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_icon);

        notificationBuilder.setLargeIcon(largeIcon);

        return notificationBuilder;
    }

    /* Creates the notification channel if it does not exist yet */
    static void ensureNotificationChannel(final String channelId , NotificationManager notificationManager) {

        // An existing channel is returned untouched, so changes to the settings below only reach
        // channels that do not exist yet.
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);

        if(notificationChannel != null){
            return;
        }

        final String channelNameDescription = getChannelNameDescription(channelId);

        // The id and the visible name are the same string. Ids not listed in
        // getChannelNameDescription get an empty description.
        notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setDescription(channelNameDescription);

        // The two background channels, matched case-insensitively, get no sound and
        // IMPORTANCE_NONE, so their notifications are not shown to the user.
        if(channelId.equalsIgnoreCase(BACKGROUND_SERVICE_CHANNEL) || channelId.equalsIgnoreCase(UPLOADING_IMAGE_CHANNEL)){
            notificationChannel.setSound(null, null);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_NONE);
        }

        notificationManager.createNotificationChannel(notificationChannel);
    }

    public static void cancel(final Context context, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager == null)
            return;

        notificationManager.cancel(notificationId);
    }

    public static void clearAll(final Context context){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager == null)
            return;

        notificationManager.cancelAll();
    }

    /**
     * Creates the group first, then one channel whose call passes that same group string. The
     * sound is given as a plain file name.
     */
    public static void createCleverTapChannels(Context context) {
        CleverTapAPI.createNotificationChannelGroup(context,
                "CleverTap Base group", "CleverTap Base group");
        CleverTapAPI.createNotificationChannel(context,
                "CleverTap General updates.", "CleverTap General updates.", "CLEVERTAP",
                NotificationManager.IMPORTANCE_MAX, "CleverTap Base group", true, "pristine_609.mp3");
    }

    /**
     * Only the two silent background channels are created up front. Other channels are created on
     * demand by createBasicNotificationBuilder.
     */
    public static void createDefaultChannels(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager == null)
            return;

        createNotificationChannel(BACKGROUND_SERVICE_CHANNEL, notificationManager);
        createNotificationChannel(UPLOADING_IMAGE_CHANNEL, notificationManager);
    }

    /**
     * Channel setup is skipped entirely while the stored MoEngage flag is off.
     */
    public static void createMoengageChannels(final Context context){

        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(context);

        if(!sharedPreferencesHelper.isMoEngageEnabled())
            return;

        MoEPushHelper.getInstance().setUpNotificationChannels(context);
    }

    private static void createNotificationChannel(final String channelName, NotificationManager notificationManager) {
        ensureNotificationChannel(channelName, notificationManager);
    }

    /**
     * Most channels use their own name as the description. The important, uploading and background
     * channels get custom text, and any other string yields an empty description.
     */
    private static String getChannelNameDescription(final String channelName) {

        String description = "";

        switch (channelName) {
            case ORDER_CHANNEL:
                description = ORDER_CHANNEL;
                break;
            case TREATMENT_CHANNEL:
                description = TREATMENT_CHANNEL;
                break;
            case IMPORTANT_CHANNEL:
                description = "Order, Ticket, FollowUp Updates.";
                break;
            case REMINDER_CHANNEL:
                description = REMINDER_CHANNEL;
                break;
            case FOLLOWUP_CHANNEL:
                description = FOLLOWUP_CHANNEL;
                break;
            case GENERAL_CHANNEL:
                description = GENERAL_CHANNEL;
                break;
            case UPLOADING_IMAGE_CHANNEL:
                description = "Uploading Image.";
                break;
            case BACKGROUND_SERVICE_CHANNEL:
                description = "Check For Pending Updates.";
                break;
            case TIPS_CHANNEL:
                description = TIPS_CHANNEL;
                break;
        }

        return description;
    }

    /**
     * Posting again with the same notificationId replaces the earlier notification instead of
     * adding a second one.
     */
    public static void show(final Context context, final NotificationCompat.Builder notificationBuilder, final int notificationId) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager == null)
            return;

        notificationManager.notify(notificationId, notificationBuilder.build());
    }
}
