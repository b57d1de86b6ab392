package com.zentatro.skinexpert.cron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.gson.JsonObject;
import com.parse.ParseUser;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CronTest {

    /**
     * The cast holds only because the test application Robolectric builds is the app's App class.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final SharedPreferencesHelper preferences = new SharedPreferencesHelper(app);
    private StandInServer server;

    /** Lets the main looper run until the condition holds (Parse answers on the main thread). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 200 rounds of idling plus a 25 ms sleep, about five seconds of sleeping,
        // and leaves the failure to the assertion below.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Checks the condition once more, so a condition that never holds fails the test here
        // rather than passing silently.
        assertTrue(condition.getAsBoolean());
    }

    /** asha, logged in, with her experiments (cron_enable among them) fetched as the splash does. */
    @Before
    public void logInWithCronEnabled() throws Exception {
        server = StandInServer.start();
        // Reset comes right after start, so each test sees the server's reset state, whatever an
        // earlier test stored.
        server.reset();
        // SynchronousExecutor runs WorkManager's tasks on the calling thread, so work whose
        // constraints the driver marks met runs inside that call.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // logIn gives back what ParseUser.become needs, a session token, so the app's requests go
        // out as asha.
        ParseUser.become(server.logIn("asha"));
        ZentatroConnection connection = new StaticAppContext(app, preferences).getZentatroConnectionForAnalytics();
        // A one-element array, because the lambda below may only capture effectively final locals
        // but has to flip the flag.
        boolean[] fetched = {false};
        connection.getUserExperiments("asha", "3.30.1").then(list -> { fetched[0] = true; });
        await(() -> fetched[0]);
    }

    /**
     * Asserts exactly one work item under the worker's unique name, so a missing or duplicated
     * schedule fails the test at this point.
     */
    private WorkInfo cronWork() throws Exception {
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(CheckPendingNotificationWorker.getWorkerName()).get();
        assertEquals(1, work.size());
        return work.get(0);
    }

    @Test
    public void workerPostsTheServersNewNotificationsAndStoresTheLastTimeStamp() throws Exception {
        server.addNotification("{\"ID\":\"1717400000000\",\"TYPE_NAME\":\"DialogOnlyNotification\",\"TITLE\":\"Offer\","
                + "\"ALERT\":\"Your kit ships today.\",\"OPEN_URL\":\"/orders\",\"USER_ID\":\"asha\"}");
        // Addressed to ravi, so it must not be posted; only asha's text appears in the assertion
        // below.
        server.addNotification("{\"ID\":\"1717500000000\",\"TYPE_NAME\":\"AppUpdate\",\"ALERT\":\"x\",\"USER_ID\":\"ravi\"}");
        // Older than both seeded IDs. After the run the stored value becomes the newest one
        // handled, 1717400000000, as the check further down expects.
        preferences.setLastTimeStamp("1717250000000");

        // As the web screen does for a logged-in user with cron_enable.
        Cron.initialize(app);
        WorkInfo work = cronWork();
        // The work waits on constraints. The test driver reports them met, and with the
        // synchronous executor the worker then runs.
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(work.getId());
        // BooleanSupplier cannot throw checked exceptions, so a failure inside cronWork is
        // rethrown as an AssertionError.
        await(() -> {
            try {
                return cronWork().getState().isFinished();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        assertEquals(WorkInfo.State.SUCCEEDED, cronWork().getState());
        // WorkManager starts SystemForegroundService only for work that runs in the foreground, so
        // this proves the worker asked for foreground execution.
        assertEquals(SystemForegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        await(() -> server.logs().stream().anyMatch(log -> log.get("message").getAsString().equals("cron_success")));
        // Newer than the time stamp and for asha or everyone: her report (a type shown by no
        // handler) and the dialog notification, which is posted.
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Exactly one notification is posted, and it shows the dialog notification's alert text.
        assertEquals(List.of("Your kit ships today."), shadowOf(manager).getAllNotifications().stream()
                .map(n -> n.extras.getString(Notification.EXTRA_TEXT)).collect(Collectors.toList()));
        assertEquals("1717400000000", preferences.getLastTimeStamp());
        List<String> cronLogs = server.logs().stream().map(log -> log.get("message").getAsString())
                .filter(message -> message.startsWith("cron_")).collect(Collectors.toList());
        // The order and the full set matter: a start log, then a success log, with no other cron_
        // message in between or after.
        assertEquals(List.of("cron_start", "cron_success"), cronLogs);
        JsonObject success = server.logs().stream().filter(log -> log.get("message").getAsString().equals("cron_success"))
                .findFirst().get();
        // The success log counts two handled notifications.
        assertEquals(2, success.getAsJsonObject("param").get("count").getAsInt());
    }

    @Test
    public void bootSchedulesTheCheckAgain() throws Exception {
        // Only the broadcast is sent; the app's boot receiver has to schedule the work from it.
        // Idling the main looper lets that receiver run before the check.
        app.sendBroadcast(new Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        // Stays ENQUEUED because nothing in this test marks the constraints met.
        assertEquals(WorkInfo.State.ENQUEUED, cronWork().getState());
    }
}
