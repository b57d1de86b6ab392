/*
 * Turns an incoming push payload into app behaviour. onReceive drops payloads addressed to another
 * user, records the highest numeric ID seen, then counts and logs receipt. It then ends early for
 * the minimum supported version, cache refresh and silent types without showing anything.
 * Remaining types are routed by TYPE_NAME to a system notification (with an optional downloaded
 * picture), a dialog-style notification, an update prompt, a Firebase event or an event bus post.
 * Tracking goes through trackNotificationEvent, which logs only pushes whose source is parse or
 * cron.
 */
package com.zentatro.skinexpert.receivers;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.NotificationActionHandlerActivity;
import com.zentatro.skinexpert.activities.SplashActivity;
import com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.consultationlib.eventBus.MessageEvent;
import com.zentatro.skinexpert.consultationlib.models.GcmModel;
import com.zentatro.skinexpert.consultationlib.utils.CaseUtil;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.FirebaseHelper;
import com.zentatro.skinexpert.helper.NotificationHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.model.LogModel;
import com.zentatro.skinexpert.taskRunner.TaskRunner;
import com.parse.ParseUser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

public class PushHandler {

    private static final String LOG_TAG = "PushHandler";
    private final ExperimentHelper experimentHelper;
    private final AppHelper appHelper;
    /**
     * Replaced on every onReceive call. It is null until the first call, so the handlers that read
     * it depend on onReceive having run.
     */
    private StaticAppContext staticAppContext;

    public PushHandler() {
        this.experimentHelper = new ExperimentHelper();
        this.appHelper = new AppHelper();
    }

    /**
     * Overload that starts from a new, empty parameter map.
     */
    private void trackNotificationEvent(ZentatroConnection connection, String eventName, String createdFrom, GcmModel gcm) {
        trackNotificationEvent(connection, eventName, createdFrom, gcm, new HashMap<String, Object>());
    }

    /**
     * Logs an event only for pushes whose source is parse or cron, ignoring case; any other source
     * returns at once. The supplied map is filled in place with source, gcmId and url, and also
     * with imageLink and typeName when those are not null.
     */
    private void trackNotificationEvent(ZentatroConnection connection, String eventName, String createdFrom, GcmModel gcm, HashMap<String, Object> logParams) {
        if (!createdFrom.equalsIgnoreCase("parse") && !createdFrom.equalsIgnoreCase("cron")) {
            return;
        }
        try {
            LogModel log = new LogModel();
            log.tag = LOG_TAG;
            log.message = eventName;
            // The log id is the appHelper.md5 result of the event name followed by the alert text,
            // then two underscores and the push ID. For push 17 it ends in "__17".
            log.esId = appHelper.md5(eventName + gcm.ALERT) + "__" + gcm.ID;
            log.param = logParams;
            log.param.put("source", createdFrom);
            log.param.put("gcmId", gcm.ID);
            log.param.put("url", gcm.OPEN_URL);
            if (gcm.IMAGE_LINK != null) {
                log.param.put("imageLink", gcm.IMAGE_LINK);
            }
            if (gcm.TYPE_NAME != null) {
                log.param.put("typeName", gcm.TYPE_NAME);
            }
            // Any exception while building or sending the log is caught and logged, so a tracking
            // failure here does not stop the caller's notification handling.
            connection.logMessageToServer(log);
        } catch (Exception e) {
            Timber.e("Failed to log notification");
        }
    }

    /**
     * Tracks notification_start, then hands the download of IMAGE_LINK to TaskRunner.executeAsync.
     * When the download or decode fails, or BitmapFactory cannot decode the stream, the bitmap is
     * null. The notification is then still shown, only without a picture.
     */
    private void downloadImageAndNotify(final Context context, final String createdFrom, final ZentatroConnection connection, final GcmModel gcm) {
        trackNotificationEvent(connection, "notification_start", createdFrom, gcm);
        final TaskRunner runner = new TaskRunner();
        Callable<Bitmap> callable = () -> {
            Bitmap imageBitmap;
            try {
                HttpURLConnection urlConnection = (HttpURLConnection) new URL(gcm.IMAGE_LINK)
                        .openConnection();
                urlConnection.setDoInput(true);
                urlConnection.connect();
                imageBitmap = BitmapFactory.decodeStream(urlConnection.getInputStream());
                urlConnection.disconnect();
                trackNotificationEvent(connection, "notification_image_download_success", createdFrom, gcm);
            } catch (Exception e) {
                // Every exception from the download, not only SSL ones, goes to handleSSLException
                // before the failure is tracked.
                connection.handleSSLException(e);
                trackNotificationEvent(connection, "notification_image_download_failure", createdFrom, gcm);
                Timber.e(e);
                imageBitmap = null;
            }
            return imageBitmap;
        };
        // The callback stores the bitmap on the model before showing, because
        // showUpdateNotification reads it from gcm.imageBitmap.
        runner.executeAsync(callable, imageBitmap -> {
            gcm.imageBitmap = imageBitmap;
            showUpdateNotification(context, createdFrom, connection, gcm);
        });
    }

    /**
     * True only for CACHE_REFRESH. onReceive then ends without further work once the push is
     * counted and tracked.
     */
    private boolean handleCacheRefreshNotification(GcmModel gcm) {
        return gcm.TYPE_NAME != null && gcm.TYPE_NAME.equals("CACHE_REFRESH");
    }

    /**
     * For MIN_SUPPORTED_APP_VERSION it saves CONTENT as an integer, so "42" is stored as 42. An
     * empty or non-numeric value such as "4.2" is tracked as an InvalidMinAppVersion error
     * instead. It returns true for this type in every case, valid or not, so onReceive stops; any
     * other type returns false and leaves stored values untouched.
     */
    private boolean handleMinSupportedVersionNotification(GcmModel gcm, Context context) {
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(context);
        if (gcm.TYPE_NAME != null && gcm.TYPE_NAME.equals("MIN_SUPPORTED_APP_VERSION")) {
            if (gcm.CONTENT == null || gcm.CONTENT.isEmpty()) {
                staticAppContext.track("error", new HashMap<String, String>() {{
                    put(LOG_TAG, "InvalidMinAppVersion");
                }});
            } else {
                try {
                    sharedPreferencesHelper.setMinSupportedAppVersion(Integer.parseInt(gcm.CONTENT));
                } catch (NumberFormatException e) {
                    staticAppContext.track("error", new HashMap<String, String>() {{
                        put(LOG_TAG, "InvalidMinAppVersion");
                    }});
                }
            }
            return true;
        }
        return false;
    }

    /**
     * SILENT pushes are only counted and tracked by onReceive; returning true stops before
     * anything is shown.
     */
    private boolean handleSilentNotification(GcmModel gcm) {
        return gcm.TYPE_NAME != null && gcm.TYPE_NAME.equals("SILENT");
    }

    /**
     * A push with a null or empty user id is for everyone. Otherwise it must match the logged-in
     * Parse username, ignoring case, and with nobody logged in it is rejected.
     */
    private boolean isUserNotification(String gcmUsername) {
        if (gcmUsername == null || gcmUsername.isEmpty())
            return true;
        return ParseUser.getCurrentUser() != null && ParseUser.getCurrentUser().getUsername().equalsIgnoreCase(gcmUsername);
    }

    /**
     * Needs a logged-in user. ALERT is parsed as JSON holding an event name and a params object,
     * such as {"event":"x","params":{}}. The Firebase user id is set to the username before the
     * event is requested. A non-JSON alert or a missing key is caught and logged, and then nothing
     * is tracked.
     */
    private void processFirebaseEvent(Context context, ZentatroConnection connection, String createdFrom, GcmModel gcm) {
        if (ParseUser.getCurrentUser() == null) return;
        try {
            FirebaseHelper firebaseHelper = new FirebaseHelper(context);
            JSONObject messageObject = new JSONObject(gcm.ALERT);
            String name = messageObject.getString("event");
            JSONObject params = messageObject.getJSONObject("params");
            firebaseHelper.setUserId(ParseUser.getCurrentUser().getUsername());
            firebaseHelper.requestFirebaseEvent(name, params);
            trackNotificationEvent(connection, "notification_firebase", createdFrom, gcm, new HashMap<String, Object>() {{
                put("firebaseParams", params);
            }});
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }


    /**
     * Builds an update prompt whose tap and UPDATE button both open
     * NotificationActionHandlerActivity, with ACTION_TYPE set to the push type. The alert has its
     * br tags removed and its {{currentVersion}} placeholder replaced by the fixed text written in
     * the code.
     */
    private void processUpdateApp(Context context, GcmModel gcm) {
        // The push ID is parsed as a long and narrowed to int, keeping its low 32 bits, so ID
        // 4294967297 becomes 1. The same narrowed value serves as the notification id below.
        Intent intent = NotificationActionHandlerActivity.createIntent(context, (int) Long.parseLong(gcm.ID));
        intent.putExtra("ACTION_TYPE", gcm.TYPE_NAME);
        // Every update prompt uses request code 0. FLAG_CANCEL_CURRENT cancels an earlier matching
        // PendingIntent, so the newest intent and extras are the ones used.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder builder = NotificationHelper.createBasicNotificationBuilder(context,
                "General Updates.", gcm.ALERT.replaceAll("<br>", "").replaceAll("<br/>", "")
                        .replaceAll("\\{\\{currentVersion\\}\\}", "3.30.1"), gcm.TITLE);
        builder.addAction(R.drawable.notification_icon, "UPDATE", pIntent);
        builder.setContentIntent(pIntent);
        NotificationHelper.show(context, builder, (int) Long.parseLong(gcm.ID));
    }

    /**
     * Opens the splash screen with the whole push serialized by Gson under the notification key,
     * plus web_url and NOTIFICATION_ID. The push id is the request code.
     */
    private void showDialogOnlyNotification(Context context, GcmModel gcm) {
        // The default channel name is filled in before serialization, so the JSON carries it as
        // well.
        if (gcm.CHANNEL_NAME == null || gcm.CHANNEL_NAME.length() == 0) {
            gcm.CHANNEL_NAME = "General Updates.";
        }
        Bundle bundle = new Bundle();
        bundle.putString("notification", new Gson().toJson(gcm));
        bundle.putString("web_url", gcm.OPEN_URL);
        bundle.putString("NOTIFICATION_ID", gcm.ID);
        Intent intent = SplashActivity.createIntent(context, true);
        intent.putExtras(bundle);
        PendingIntent pIntent = PendingIntent.getActivity(context, (int) Long.parseLong(gcm.ID), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Only literal br and br/ tags are stripped; other markup stays in the text.
        String message = gcm.ALERT.replaceAll("<br>", "").replaceAll("<br/>", "");
        NotificationCompat.Builder builder = NotificationHelper.createBasicNotificationBuilder(context,
                gcm.CHANNEL_NAME, message, gcm.TITLE);
        builder.setContentIntent(pIntent);
        NotificationHelper.show(context, builder, (int) Long.parseLong(gcm.ID));
    }

    /**
     * Builds the main notification. Internal pushes open WebApplicationActivity at OPEN_URL
     * directly. Other pushes go through the splash screen with NEW_TASK and CLEAR_TASK, which
     * clear the existing task first. The bundle passes alert, ids, channel, type, URL and image
     * link to the opened screen.
     */
    @SuppressLint({"UnspecifiedImmutableFlag"})
    private void showUpdateNotification(Context context, String createdFrom, ZentatroConnection connection, GcmModel gcmModel) {
        if (gcmModel.CHANNEL_NAME == null || gcmModel.CHANNEL_NAME.isEmpty()) {
            gcmModel.CHANNEL_NAME = "General Updates.";
        }
        Bundle bundle = new Bundle();
        // ALERT must be non-null here; only br tags are removed before it is shown and passed on.
        String message = gcmModel.ALERT.replaceAll("<br>", "").replaceAll("<br/>", "");
        bundle.putString("ALERT", message);
        bundle.putString("ID", gcmModel.ID);
        bundle.putString("CHANNEL_NAME", gcmModel.CHANNEL_NAME);
        bundle.putString("TYPE_NAME", gcmModel.TYPE_NAME);
        bundle.putString("web_url", gcmModel.OPEN_URL);
        bundle.putString("NOTIFICATION_ID", gcmModel.ID);
        if (gcmModel.IMAGE_LINK != null) {
            bundle.putString("IMAGE_LINK", gcmModel.IMAGE_LINK);
        }
        Intent intent = gcmModel.internalNotification ? WebApplicationActivity.createIntent(context, gcmModel.OPEN_URL, PushHandler.class.getSimpleName(), true) : SplashActivity.createIntent(context, true);
        intent.putExtras(bundle);
        if (!gcmModel.internalNotification) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // From Android S a PendingIntent must declare mutability, so the immutable flag is used
        // there. The notification id is the request code, so each notification keeps its own
        // extras.
        int requestCode = (int) Long.parseLong(gcmModel.ID);
        PendingIntent pIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = NotificationHelper.createBasicNotificationBuilder(context,
                gcmModel.CHANNEL_NAME, message, gcmModel.TITLE);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setContentIntent(pIntent);
        if (gcmModel.imageBitmap != null) {
            builder.setLargeIcon(gcmModel.imageBitmap);
            // A downloaded picture becomes both the large icon and the big picture. bigLargeIcon
            // with null hides the large icon in the expanded view, so the picture does not appear
            // twice.
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(gcmModel.imageBitmap)
                    .bigLargeIcon((Bitmap) null));
        }
        // notification_show is tracked before the notification is posted.
        trackNotificationEvent(connection, "notification_show", createdFrom, gcmModel);
        NotificationHelper.show(context, builder, (int) Long.parseLong(gcmModel.ID));
    }

    /**
     * Entry point for one push. Each call builds a new staticAppContext and analytics connection
     * for this context. The user check comes first, so pushes for other users leave no trace. The
     * last-seen ID, the per-type counter and the received event are then recorded before any type
     * handler can return early.
     */
    public void onReceive(GcmModel gcmModel, final Context context, final String createdFrom) {
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(context);
        staticAppContext = new StaticAppContext(context, sharedPreferencesHelper);
        final ZentatroConnection connection = staticAppContext.getZentatroConnectionForAnalytics();
        Timber.i("receivedPushNotification " + gcmModel.TYPE_NAME + " " + gcmModel.ID + " source " + createdFrom);
        // The experiment flag is read once, up front, and used only by the chat-style case in the
        // switch.
        boolean disableAndroidTreeNotifications = experimentHelper.isDisableAndroidTreeNotifications();
        if (!isUserNotification(gcmModel.USER_ID)) {
            Timber.i(gcmModel.USER_ID + "This notification is not for current user." + gcmModel.ID);
            return;
        }
        // IDs are compared as numbers, so the stored value only moves up. With 120 stored, a push
        // with ID 100 leaves it at 120 and one with ID 150 stores 150; an equal ID rewrites the
        // same value.
        if (Long.parseLong(gcmModel.ID) >= Long.parseLong(sharedPreferencesHelper.getLastTimeStamp())) {
            sharedPreferencesHelper.setLastTimeStamp(gcmModel.ID);
        }
        Timber.i("Notification handled " + gcmModel.ID + " by " + createdFrom);

        // The counter name is built from the type, so a FollowUp push increments
        // peopleFollowUpCount by one.
        staticAppContext.peopleIncrement("people" + gcmModel.TYPE_NAME.concat("Count"), 1);

        // A null or empty URL becomes the root path "/" before it is tracked and before any intent
        // carries it.
        if (gcmModel.OPEN_URL == null || gcmModel.OPEN_URL.isEmpty()) {
            gcmModel.OPEN_URL = "/";
        }

        trackNotificationEvent(connection, "notification_received", createdFrom, gcmModel);

        // These three checks each end handling for their own type, in this order, so none of those
        // types reaches the switch.
        if (handleMinSupportedVersionNotification(gcmModel, context)) {
            return;
        }

        if (handleCacheRefreshNotification(gcmModel)) {
            return;
        }

        if (handleSilentNotification(gcmModel)) {
            return;
        }

        // Types not listed below do nothing further once they have been counted and tracked.
        switch (gcmModel.TYPE_NAME) {
            case "Assistant":
            case "ConsultationSession":
            case "SupportTicket":
            case "FollowUp":
                // A notification is shown only when all four conditions hold: the experiment flag
                // does not disable these types, CaseUtil.ChatInForeground differs from the type
                // name ignoring case, the source is not cron, and the type is not Assistant. So
                // Assistant is always skipped here, and so is a FollowUp from cron.
                if (!disableAndroidTreeNotifications && !CaseUtil.ChatInForeground.equalsIgnoreCase(gcmModel.TYPE_NAME) && !createdFrom.equalsIgnoreCase("cron") && !"Assistant".equalsIgnoreCase(gcmModel.TYPE_NAME)) {
                    processGCMMessage(context, createdFrom, connection, gcmModel);
                    break;
                }
                Timber.i("Skipping notification processing for " + gcmModel.TYPE_NAME + " due to flags or conditions.");
                break;
            case "DialogOnlyNotification":
                showDialogOnlyNotification(context, gcmModel);
                break;
            case "AppUpdate":
                processUpdateApp(context, gcmModel);
                break;
            case "Firebase":
                processFirebaseEvent(context, connection, createdFrom, gcmModel);
                break;
            case "FetchLatestMessage":
                // Shows nothing; it posts a MessageEvent on the default EventBus for its
                // subscribers.
                EventBus.getDefault().post(new MessageEvent());
                break;
        }
    }

    /**
     * Shows the notification at once when IMAGE_LINK is null, and otherwise downloads the image
     * first and shows it from the download callback. An empty link still takes the download path,
     * fails to open, and ends in a notification without a picture.
     */
    public void processGCMMessage(Context context, String createdFrom, ZentatroConnection connection, GcmModel gcmModel) {
        if (gcmModel.IMAGE_LINK == null) {
            showUpdateNotification(context, createdFrom, connection, gcmModel);
        } else {
            downloadImageAndNotify(context, createdFrom, connection, gcmModel);
        }
    }
}
