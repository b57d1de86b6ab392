/*
 * Drives TakeInstantCheckupActivity from its launch intent, through the camera result and the
 * bound ImageUploadAnalysisService, to the upload on the StandInServer, under Robolectric. setUp
 * logs a user in, grants the camera and wires binding so the activity reaches a real service
 * instance. start, photo and takePhoto then play the caller, the camera and the system, in that
 * order. Each test waits on the main looper until the screen finishes. It then checks the result
 * code, toast or notification, whether the server received an upload, and that the photo file is
 * gone.
 */
package com.zentatro.skinexpert.activities.instantCheckup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.parse.ParseUser;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.PermissionActivity;
import com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity;
import com.zentatro.skinexpert.constants.IntentConstant;
import com.zentatro.skinexpert.consultationlib.utils.Camera.CameraUtil;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.service.ImageUploadAnalysisService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TakeInstantCheckupActivityTest {

    /**
     * The same application object backs the activity, the service and the shadows, so permissions
     * and bindings set on it are what the code under test sees.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    /**
     * Created in setUp, but its onStartCommand only runs when takePhoto finds that the activity
     * asked for the service.
     */
    private ServiceController<ImageUploadAnalysisService> service;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Resetting before logIn drops anything left on the server by earlier tests. Tests that
        // reset again after this end the session opened below.
        server.reset();
        // The upload needs a current Parse user. That user's language also decides the help text
        // the permission test expects.
        ParseUser.become(server.logIn("asha"));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Reports 100000 total, free and available blocks for the cache directory, so any
        // free-space check on it sees room for the photo.
        ShadowStatFs.registerStats(app.getCacheDir(), 100000, 100000, 100000);
        // The system's part: the service the activity binds to.
        service = Robolectric.buildService(ImageUploadAnalysisService.class).create();
        // Robolectric does not run the system's binding. This maps the service intent to the
        // binder of the created service, so the activity's bindService connects to that instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, ImageUploadAnalysisService.class),
                new ComponentName(app, ImageUploadAnalysisService.class), service.get().onBind(null));
    }

    /**
     * Builds the screen from its own createIntent with the JSON request and runs it to resumed.
     * Setting a calling activity makes it a started-for-result screen, so what it passes to
     * setResult can be read back with getResultCode.
     */
    private ActivityController<TakeInstantCheckupActivity> start(String json) {
        ActivityController<TakeInstantCheckupActivity> controller = Robolectric.buildActivity(
                TakeInstantCheckupActivity.class, TakeInstantCheckupActivity.createIntent(app, json)).setup();
        shadowOf(controller.get()).setCallingActivity(new ComponentName(app, WebApplicationActivity.class));
        return controller;
    }

    /** A JPEG in the app's cache: a gradient, or one flat colour. */
    private String photo(boolean varied) throws Exception {
        // In the varied image red rises with x and green with y, giving a gradient. The flat image
        // has the same colour at every pixel, which the no-face test relies on.
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 256; y++) {
            for (int x = 0; x < 256; x++) image.setRGB(x, y, varied ? (x << 16) | (y << 8) | 0x40 : 0x336699);
        }
        // The file goes in the cache directory whose free space setUp registered. Its path is what
        // the camera hands back and what tests later expect to be deleted.
        File file = File.createTempFile("cam2_FRONT_FACE_front_", ".jpg", app.getCacheDir());
        ImageIO.write(image, "jpg", file);
        return file.getPath();
    }

    /** Answers the camera the activity started with the photo, as the camera screens do, and
     * starts the service the activity asks for. */
    private void takePhoto(Activity activity, String path) {
        // Pops the request the activity made at launch. Its request code must be the camera's;
        // otherwise the screen started something else first, such as the permission screen.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraUtil.CAMERA_ACTIVITY_IDENTIFIER, camera.requestCode);
        // The path travels under the saved_file_key string, as the extra the activity reads from
        // the camera's result.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra(app.getString(R.string.saved_file_key), path));
        // Robolectric records startService without running it. If the activity asked,
        // onStartCommand is driven here with start id 1 so the service does the work.
        Intent started = shadowOf(app).getNextStartedService();
        if (started != null) service.withIntent(started).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times, 20 ms apart (about 10 s), idling the main looper so callbacks posted
     * by background work can run. The final assert turns a timeout into a failure.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the first posted notification whose title or body equals text, or null when none
     * does, so callers can poll for it with waitFor.
     */
    private Notification notification(String text) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification each : shadowOf(manager).getAllNotifications()) {
            if (text.equals(each.extras.getString(Notification.EXTRA_TITLE))
                    || text.equals(each.extras.getString(Notification.EXTRA_TEXT))) return each;
        }
        return null;
    }

    @Test
    public void checkupRunsFromTheRequestToTheResultUrl() throws Exception {
        // The queryParameter entries become the result URL's query, which is why source=web shows
        // up as ?source=web below.
        TakeInstantCheckupActivity activity = start("{\"type\":\"FRONT_FACE\",\"queryParameter\":{\"source\":\"web\"}}").get();
        assertEquals("FRONT_FACE", new SharedPreferencesHelper(app).getLatestICType());
        String path = photo(true);
        takePhoto(activity, path);

        // Upload and analysis finish off the test thread, so the screen is only done once it
        // finishes itself.
        waitFor(activity::isFinishing);
        assertEquals(View.VISIBLE, activity.binding.analyzingText.getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The server's answer to the first upload holds the new checkup's objectId. The expected
        // URL is built from it: an objectId abc gives /user/instantCheckup/abc?source=web.
        StandInServer.Upload upload = server.uploads().get(0);
        assertEquals("FRONT_FACE", upload.answer.get("type").getAsString());
        assertEquals("/user/instantCheckup/" + upload.answer.get("objectId").getAsString() + "?source=web",
                shadowOf(activity).getResultIntent().getStringExtra("web_url"));
        // The service deletes the photo once the screen has its result
        waitFor(() -> !new File(path).exists());
    }

    @Test
    public void cameraWaitsForThePermissionScreen() {
        // With the camera denied, the screen must go through PermissionActivity before it opens
        // the camera.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        TakeInstantCheckupActivity activity = start("{\"type\":\"FRONT_FACE\"}").get();
        ShadowActivity.IntentForResult permission = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PermissionActivity.class.getName(), permission.intent.getComponent().getClassName());
        // in asha's language
        assertEquals(app.getString(R.string.camera_related_permission_text_hi), permission.intent.getStringExtra(IntentConstant.PERMISSION_HELP_TEXT));

        // A RESULT_OK from the permission screen, with no data, is enough for the camera request
        // to follow.
        shadowOf(activity).receiveResult(permission.intent, Activity.RESULT_OK, null);
        assertEquals(CameraUtil.CAMERA_ACTIVITY_IDENTIFIER, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void serverErrorShowsTheErrorAndDeletesThePhoto() throws Exception {
        TakeInstantCheckupActivity activity = start("{\"type\":\"FRONT_FACE\"}").get();
        String path = photo(true);
        server.reset(); // the session ends: the AI server refuses the upload
        takePhoto(activity, path);

        waitFor(activity::isFinishing);
        // RESULT_CANCELED tells the caller there is no result URL. The photo is deleted on failure
        // as well as on success.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(app.getString(R.string.error_instant_checkup), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(path).exists());
    }

    @Test
    public void aFailureAfterTheServiceDisconnectedStillEndsTheScreen() throws Exception {
        TakeInstantCheckupActivity activity = start("{\"type\":\"FRONT_FACE\"}").get();
        String path = photo(true);
        server.reset(); // the session ends: the AI server refuses the upload
        // The server answers under its own lock, so holding it keeps the refusal pending until the
        // connection has been reported lost. The failure then arrives with no bound connection.
        synchronized (server) {
            takePhoto(activity, path);
            // get(0) is the screen's only binding, the one to the upload service.
            shadowOf(app).getBoundServiceConnections().get(0).onServiceDisconnected(new ComponentName(app, ImageUploadAnalysisService.class));
        }

        waitFor(activity::isFinishing);
        assertEquals(app.getString(R.string.error_instant_checkup), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(path).exists());
    }

    @Test
    public void photoOfOneColourHasNoFace() throws Exception {
        TakeInstantCheckupActivity activity = start("{\"type\":\"FRONT_FACE\"}").get();
        // A single-colour image gives the face check nothing to find, so the screen fails before
        // uploading and the server's upload list stays empty.
        String path = photo(false);
        takePhoto(activity, path);

        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(app.getString(R.string.noface_found_instant_checkup), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(path).exists());
        assertTrue(server.uploads().isEmpty());
    }

    /** Leaves the screen while the AI server holds its answer (it answers under the server's lock). */
    private void leaveBeforeTheAnswer() throws Exception {
        ActivityController<TakeInstantCheckupActivity> controller = start("{\"type\":\"FRONT_FACE\"}");
        String path = photo(true);
        synchronized (server) {
            takePhoto(controller.get(), path);
            // Destroying the screen while the lock is held means the answer can only come after
            // the screen is gone, leaving the service to report it.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void leftCheckupEndsInTheNotificationThatOpensItsResult() throws Exception {
        leaveBeforeTheAnswer();

        // Polls because the answer arrives only after the lock is released, and the service posts
        // the notification asynchronously.
        waitFor(() -> notification(app.getString(R.string.instantCheckup_uploaded_successfully)) != null);
        Notification done = notification(app.getString(R.string.instantCheckup_uploaded_successfully));
        // The notification's PendingIntent holds the intent a tap would start.
        Intent tap = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(WebApplicationActivity.class.getName(), tap.getComponent().getClassName());
        // This request had no queryParameter, so unlike the on-screen case the URL carries no
        // query.
        assertEquals("/user/instantCheckup/" + server.uploads().get(0).answer.get("objectId").getAsString(),
                tap.getStringExtra("web_url"));
    }

    @Test
    public void leftCheckupThatFailsKeepsItsFailureNotification() throws Exception {
        server.reset(); // the session ends: the AI server refuses the upload
        leaveBeforeTheAnswer();

        // It stays when the service leaves the foreground, which ends the upload's failure.
        waitFor(() -> notification(app.getString(R.string.image_uploaded_failure)) != null);
    }
}
