package com.zentatro.skinexpert.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.parse.ParsePushBroadcastReceiver;
import com.parse.ParseUser;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.activities.NotificationActionHandlerActivity;
import com.zentatro.skinexpert.activities.SplashActivity;
import com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity;
import com.zentatro.skinexpert.consultationlib.eventBus.MessageEvent;
import com.zentatro.skinexpert.consultationlib.models.GcmModel;
import com.zentatro.skinexpert.consultationlib.utils.CaseUtil;
import com.zentatro.skinexpert.cron.CronTest;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PushHandlerTest {

    private final App app = (App) RuntimeEnvironment.getApplication();
    private final SharedPreferencesHelper preferences = new SharedPreferencesHelper(app);
    /**
     * Filled by onMessageEvent, but only while the test registers this instance with EventBus.
     */
    private final List<MessageEvent> messageEvents = new ArrayList<>();
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = StandInServer.start();
        server.reset();
        ParseUser.become(server.logIn("asha"));
        // Older than every push ID used below (1717400000001 and up), so all of them count as
        // newer than the stored stamp.
        preferences.setLastTimeStamp("1717300000000");
    }

    @After
    public void closeChat() {
        // ChatInForeground is static and outlives a test, so it is reset here; otherwise a
        // held-back chat type would keep suppressing that type's pushes in later tests.
        CaseUtil.ChatInForeground = "";
    }

    /** A Parse push as the SDK broadcasts it: the data is a GcmModel JSON. */
    private void push(String id, String type, String alert, String openUrl, boolean internal) {
        // The user is always asha, the logged-in user; pushes for another user are built from raw
        // JSON instead.
        GcmModel gcm = new GcmModel(type, alert, null, id, "asha", openUrl, null, null, internal);
        push(new Gson().toJson(gcm));
    }

    private void push(String gcmJson) {
        // setPackage makes the broadcast explicit to this app, so the app's own receiver gets it.
        app.sendBroadcast(new Intent(ParsePushBroadcastReceiver.ACTION_PUSH_RECEIVE).setPackage(app.getPackageName())
                .putExtra(ParsePushBroadcastReceiver.KEY_PUSH_DATA, gcmJson));
        // The receiver runs on the main looper, so idling here means the push has been handled
        // when push returns, apart from any background work it starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification shown(String text) {
        for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            // Matches on the text as displayed, after the app has reworked the alert.
            // String.valueOf turns a missing text into "null" instead of throwing.
            if (text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) return notification;
        }
        // null means no shown notification has this text; tests rely on that to prove a
        // notification was cancelled.
        return null;
    }

    private Intent tap(PendingIntent intent) throws Exception {
        // Firing the PendingIntent makes Robolectric record the started activity.
        // getNextStartedActivity then returns that intent and removes it from the queue, so each
        // tap reads its own intent.
        intent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    private boolean logged(String message) {
        // True once any log entry the server holds has exactly this message.
        return server.logs().stream().anyMatch(log -> log.get("message").getAsString().equals(message));
    }

    @Test
    public void chatPushesShowUnlessHeldBackAndEachTapOpensItsOwnPage() throws Exception {
        push("1717400000001", "SupportTicket", "Your ticket has a reply.", "/ticket/1", true);
        push("1717400000002", "FollowUp", "Time for your follow-up.", "/followup/2", true);
        push("1717400000003", "FollowUp", "Your doctor wrote.", "/followup/3", false);
        CaseUtil.ChatInForeground = "ConsultationSession";
        push("1717400000004", "ConsultationSession", "New message.", "/consult", true);
        push("1717400000005", "Assistant", "Assistant message.", "/assistant", true);

        // Only the first three pushes are posted. The ConsultationSession message is held back
        // while that chat is in the foreground, and the Assistant push is not posted either.
        assertEquals(3, shadowOf(app.getSystemService(NotificationManager.class)).size());
        Intent ticket = tap(shown("Your ticket has a reply.").contentIntent);
        // An internal push opens the web screen directly.
        assertEquals(WebApplicationActivity.class.getName(), ticket.getComponent().getClassName());
        assertEquals("/ticket/1", ticket.getStringExtra("web_url"));
        // A second tap must still give its own URL, not the ticket's, so the two web-screen
        // notifications must not share extras.
        assertEquals("/followup/2", tap(shown("Time for your follow-up.").contentIntent).getStringExtra("web_url"));
        Intent followUp = tap(shown("Your doctor wrote.").contentIntent);
        // The non-internal push goes through the splash instead, carrying the same web_url extra.
        assertEquals(SplashActivity.class.getName(), followUp.getComponent().getClassName());
        assertEquals("/followup/3", followUp.getStringExtra("web_url"));
        // The stamp follows the last push handled, 1717400000005, even though that push and the
        // one before it were not shown.
        assertEquals("1717400000005", preferences.getLastTimeStamp());
    }

    @Test
    public void dialogOnlyNotificationOpensTheSplashWithItsModel() throws Exception {
        push("1717400000011", "DialogOnlyNotification", "Your kit<br> ships today.", "/orders", false);

        // The displayed text no longer has the <br> tag from the alert.
        Intent splash = tap(shown("Your kit ships today.").contentIntent);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("/orders", splash.getStringExtra("web_url"));
        // The splash gets the whole push back as GcmModel JSON under "notification"; parsing it
        // gives the same ID.
        assertEquals("1717400000011", new Gson().fromJson(splash.getStringExtra("notification"), GcmModel.class).ID);
    }

    @Test
    public void imageLinkIsDownloadedIntoTheBigPicture() throws Exception {
        GcmModel gcm = new GcmModel("SupportTicket", "See your photo.", null, "1717400000021", "", "/",
                "http://localhost:" + server.port() + "/favicon.ico", null, true);
        push(new Gson().toJson(gcm));

        CronTest.await(() -> shown("See your photo.") != null);
        assertEquals(Notification.BigPictureStyle.class.getName(), shown("See your photo.").extras.getString(Notification.EXTRA_TEMPLATE));
        CronTest.await(() -> logged("notification_image_download_success"));
    }

    @Test
    public void silentTypesAreOnlyRecordedAndOtherUsersPushesDropped() throws Exception {
        // ravi's push is dropped without a notification, without a notification_received log and
        // without touching the time stamp.
        push(new Gson().toJson(new GcmModel("AppUpdate", "Not yours.", null, "1717400000039", "ravi", "/", null, null, false)));
        GcmModel minVersion = new GcmModel("MIN_SUPPORTED_APP_VERSION", "", null, "1717400000031", "", null, null, null, false);
        // CONTENT is set after construction because the constructor shown takes no content
        // argument.
        minVersion.CONTENT = "330020";
        push(new Gson().toJson(minVersion));
        push("1717400000032", "SILENT", "", null, false);

        // The CONTENT string is stored as the int 330020.
        assertEquals(330020, preferences.getMinSupportedAppVersion());
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
        // Stays at 1717400000032 although ravi's ID, 1717400000039, is higher, because a dropped
        // push does not update the stamp.
        assertEquals("1717400000032", preferences.getLastTimeStamp());
        // Two logs are expected, one from the min-version push and one from the silent push.
        CronTest.await(() -> server.logs().stream().filter(log -> log.get("message").getAsString().equals("notification_received")).count() == 2);
    }

    @Test
    public void appUpdateActionCancelsTheNotificationAndOpensTheStorePage() throws Exception {
        push("1717400000041", "AppUpdate", "Update from {{currentVersion}}.<br/>", null, false);
        // The shown text has {{currentVersion}} replaced by 3.30.1 and the trailing <br/> removed.
        Notification update = shown("Update from 3.30.1.");
        assertEquals("UPDATE", update.actions[0].title);

        Intent action = tap(update.actions[0].actionIntent);
        assertEquals(NotificationActionHandlerActivity.class.getName(), action.getComponent().getClassName());
        // The handler activity is expected to call System.exit. A temporary SecurityManager
        // records the status and throws, so the JVM keeps running.
        SecurityManager system = System.getSecurityManager();
        int[] exitStatus = {-1};
        // checkPermission is left empty so every other permission check passes and only exits are
        // intercepted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            // The SecurityException thrown by checkExit comes out of create as the expected
            // RuntimeException.
            assertThrows(RuntimeException.class, () -> Robolectric.buildActivity(NotificationActionHandlerActivity.class, action).create());
        } finally {
            // The original manager is put back in finally, so later tests do not run under the
            // intercepting one.
            System.setSecurityManager(system);
        }

        // The activity tried to exit with status 0; -1 would mean exit was never called.
        assertEquals(0, exitStatus[0]);
        assertNull(shown("Update from 3.30.1."));
        // The store page opened is the app's market details page.
        assertEquals("market://details?id=com.zentatro.skinexpert", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        messageEvents.add(event);
    }

    @Test
    public void eventTypesReachFirebaseAndTheChatScreen() throws Exception {
        // EventBus's default POSTING mode delivers on the posting thread, and push idles the main
        // looper, so the event arrives before unregister in finally runs.
        EventBus.getDefault().register(this);
        try {
            push("1717400000051", "FetchLatestMessage", "", null, false);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, messageEvents.size());

        // For this type the alert carries a JSON event name with its params. The app logs it to
        // the server and posts no notification.
        push("1717400000052", "Firebase", "{\"event\":\"offer_seen\",\"params\":{\"offer\":\"kit\"}}", null, false);
        CronTest.await(() -> logged("notification_firebase"));
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }
}
