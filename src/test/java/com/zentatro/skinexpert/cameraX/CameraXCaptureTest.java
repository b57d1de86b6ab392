/*
 * Tests CameraXActivity without a camera by installing StandInDevice as CameraXDevice.current in
 * setUp, before any activity starts, and putting a fresh CameraXDevice back in tearDown. The
 * activity binds its use cases through that device, which records each lens it is bound to and
 * takes the ImageAnalysis analyzer. feed pushes YUV frames through the analyzer, with faces set on
 * FaceDetection, and reads the message the activity shows. When a countdown ends, takePicture
 * either writes PHOTO to the requested file or reports an error. The tests then check the result
 * code, the saved bytes and the toast, with waitFor polling while CameraX work runs off the main
 * thread.
 */
package com.zentatro.skinexpert.cameraX;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.camera.FakeImage;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

/**
 * CameraX capture (CameraXActivity): a stand-in device takes the bound use cases, the test feeds
 * frames to the bound analyser, and the picture is written where ImageCapture was asked to.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraXCaptureTest {

    /**
     * These bytes are what takePicture writes as the picture, and the first test compares the
     * saved file against them.
     */
    private static final byte[] PHOTO = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};

    private final SharedPreferencesHelper preferences = new SharedPreferencesHelper(RuntimeEnvironment.getApplication());
    /**
     * JUnit builds a new test instance for each test, so every test starts with an empty lens list
     * and no analyzer.
     */
    private final StandInDevice device = new StandInDevice();

    @Before
    public void setUp() {
        // Robolectric doesn't start the manifest's providers: ML Kit's would.
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication());
        // The activity reaches the camera through this static field, so it must be set before
        // startCamera.
        CameraXDevice.current = device;
    }

    @After
    public void tearDown() {
        // Putting back a plain device keeps later tests from reaching this test's device.
        CameraXDevice.current = new CameraXDevice();
        FaceDetection.setFaces(Collections.emptyList());
    }

    @Test
    public void liveFeedbackGuidesTheFaceIntoPlaceThenCountsDownAndReturnsThePhoto() throws Exception {
        CameraXActivity activity = startCamera("FRONT_FACE");
        // The analyzer is captured when the use cases are bound, which can happen after the
        // activity has started, so the test polls for it.
        waitFor(() -> device.analyzer != null);
        assertEquals(CameraSelector.LENS_FACING_FRONT, (int) device.boundLenses.get(0));
        TextView message = activity.findViewById(R.id.error_message);

        // Frames turned by 270 degrees: the upright width is 480.
        assertEquals("Face not found", feed(128, null, message));
        // The checks run in order: a 60x60 face draws Move closer and a 400x400 face draws Move
        // far. The 200x200 face at (140, 200) draws the brightness error on a black frame and Stay
        // Still on a mid-grey frame of luma 128.
        assertEquals("Move closer", feed(128, new Rect(0, 0, 60, 60), message));
        assertEquals("Move far", feed(128, new Rect(0, 0, 400, 400), message));
        assertEquals("Move in bright light", feed(0, new Rect(140, 200, 340, 400), message));
        assertEquals("Stay Still", feed(128, new Rect(140, 200, 340, 400), message));

        // Stay Still starts the countdown. After one second the timer reads 3, and three seconds
        // later the picture is taken.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3", ((TextView) activity.findViewById(R.id.timer_count)).getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File photo = new File(shadowOf(activity).getResultIntent().getStringExtra(activity.getString(R.string.saved_file_key)));
        // The saved file holds exactly the bytes takePicture wrote, so the activity returns the
        // file it asked ImageCapture to fill.
        assertArrayEquals(PHOTO, Files.readAllBytes(photo.toPath()));
    }

    @Test
    public void movementRestartsOnlyARunningCountdownAndStillnessHidesNoError() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The gyroscope is registered with the shadow SensorManager before the activity starts, so
        // it already exists when the activity starts.
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowOf(sensors).addSensor(gyroscope);
        CameraXActivity activity = startCamera("FRONT_FACE");
        waitFor(() -> device.analyzer != null);
        TextView message = activity.findViewById(R.id.error_message);

        assertEquals("Face not found", feed(128, null, message));
        // A motionless reading while no face is found must leave the error message visible.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gyroscope, new float[]{0, 0, 0}).build());
        assertEquals(View.VISIBLE, message.getVisibility());

        // The countdown reaches 1 and stops when the face is lost; a movement then starts none.
        feed(128, new Rect(140, 200, 340, 400), message);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("1", ((TextView) activity.findViewById(R.id.timer_count)).getText().toString());
        feed(128, null, message);
        // A movement after the countdown has stopped must not restart it: the message stays, and
        // five seconds later the activity is still open.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gyroscope, new float[]{1, 0, 0}).build());
        assertEquals("Face not found", message.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void switchingRebindsTheOtherLensAndFailedOrCancelledCapturesEndCanceled() throws Exception {
        // A report is shot with live feedback on the back lens; its switch opens the front one.
        startCamera("REPORT").findViewById(R.id.black_strip_switch_camera_icon).performClick();
        waitFor(() -> device.boundLenses.size() == 2);
        assertEquals(Arrays.asList(CameraSelector.LENS_FACING_BACK, CameraSelector.LENS_FACING_FRONT), device.boundLenses);
        // The list is cleared so the next activity's bindings count from zero.
        device.boundLenses.clear();

        CameraXActivity activity = startCamera("OTHER");
        waitFor(() -> device.boundLenses.size() == 1);
        assertEquals(CameraSelector.LENS_FACING_BACK, (int) device.boundLenses.get(0));
        ((ViewGroup) activity.findViewById(R.id.switch_camera_experiment)).getChildAt(1).performClick();
        waitFor(() -> device.boundLenses.size() == 2);
        assertEquals(CameraSelector.LENS_FACING_FRONT, (int) device.boundLenses.get(1));

        // From here on, takePicture reports ERROR_CAPTURE_FAILED. After the seven-second countdown
        // the activity must finish canceled and show the toast.
        device.failPicture = true;
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("Could capture image (#100)", ShadowToast.getTextOfLatestToast());

        CameraXActivity cancelled = startCamera("OTHER");
        ((ViewGroup) cancelled.findViewById(R.id.switch_camera_no_experiment)).getChildAt(0).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    @Test
    public void pausingOrRecreatingTheScreenKeepsItsCamera() throws Exception {
        // The activity is built through a controller rather than startCamera, so the test can
        // pause, resume and recreate the same activity.
        preferences.setLatestICType("FRONT_FACE");
        ActivityController<CameraXActivity> controller = Robolectric.buildActivity(CameraXActivity.class).setup();
        waitFor(() -> device.boundLenses.size() == 1);
        // Each pause and resume binds the camera again, which adds one entry to the list.
        controller.pause().resume();
        waitFor(() -> device.boundLenses.size() == 2);
        assertFalse(controller.get().isFinishing());

        // Switched to the plain camera, whose countdown stops when the screen pauses: the new live
        // feedback fragment waits for a face.
        controller.get().findViewById(R.id.black_strip_switch_camera_icon).performClick();
        waitFor(() -> device.boundLenses.size() == 3);
        controller.pause().resume();
        waitFor(() -> device.boundLenses.size() == 4);
        // Eight seconds pass with no frame fed, and the activity must stay open.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertFalse(controller.get().isFinishing());

        // The fragments kept for back are created again with the screen.
        controller.recreate();
        // Recreating binds a fifth time. The full list shows the back lens only for the switch,
        // and the front lens again after the later pause and after recreation.
        waitFor(() -> device.boundLenses.size() == 5);
        assertFalse(controller.get().isFinishing());
        assertEquals(Arrays.asList(CameraSelector.LENS_FACING_FRONT, CameraSelector.LENS_FACING_FRONT,
                CameraSelector.LENS_FACING_BACK, CameraSelector.LENS_FACING_FRONT, CameraSelector.LENS_FACING_FRONT), device.boundLenses);
    }

    private CameraXActivity startCamera(String photoType) {
        preferences.setLatestICType(photoType);
        CameraXActivity activity = Robolectric.buildActivity(CameraXActivity.class).setup().get();
        // Runs the work the activity posted to the main looper while starting, before the test
        // interacts with it.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Feeds one frame to the bound analyser and returns the message shown after it. */
    private String feed(int luma, Rect face, TextView message) {
        // The faces are set first, so the detection run for this frame reports them.
        FaceDetection.setFaces(face == null ? Collections.emptyList() : Collections.singletonList(new Face(face)));
        FakeImage frame = FakeImage.yuv(640, 480, luma);
        // The proxy's close closes the frame, so the isClosed check below shows the analyzer
        // released the frame.
        device.analyzer.analyze(frame.proxy(270));
        // Idling runs whatever the analysis posted to the main looper before the message is read.
        shadowOf(getMainLooper()).idle();
        assertTrue(frame.isClosed());
        return message.getText().toString();
    }

    /** Runs the main looper until the condition holds; CameraX starts and saves on its own threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep plus a looper idle, about five seconds, before the
        // final assert fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Stands in for the camera device: records the bound lenses and analyser, writes the picture. */
    private static class StandInDevice extends CameraXDevice {
        /**
         * Holds one entry per bindToLifecycle call, in order, and the tests count bindings by its
         * size.
         */
        final List<Integer> boundLenses = new ArrayList<>();
        /**
         * The field is volatile because bindToLifecycle can run on a CameraX thread while the test
         * thread polls this field in waitFor.
         */
        volatile ImageAnalysis.Analyzer analyzer;
        /**
         * A test sets this to make takePicture report a capture error instead of saving.
         */
        boolean failPicture;

        @Override
        Camera bindToLifecycle(ProcessCameraProvider cameraProvider, LifecycleOwner owner, CameraSelector cameraSelector, UseCase... useCases) {
            boundLenses.add(cameraSelector.getLensFacing());
            for (UseCase useCase : useCases) {
                if (useCase instanceof ImageAnalysis) {
                    // The analyzer the activity set is read from the private mSubscribedAnalyzer
                    // field of ImageAnalysis, since the device never runs the analysis itself.
                    analyzer = ReflectionHelpers.getField(useCase, "mSubscribedAnalyzer");
                }
            }
            // These dynamic proxies answer every call with null, except that the camera's
            // getCameraControl returns the control proxy.
            CameraControl control = (CameraControl) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{CameraControl.class}, (proxy, method, args) -> null);
            return (Camera) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Camera.class},
                    (proxy, method, args) -> method.getName().equals("getCameraControl") ? control : null);
        }

        @Override
        void takePicture(ImageCapture imageCapture, ImageCapture.OutputFileOptions outputFileOptions, Executor executor, ImageCapture.OnImageSavedCallback callback) {
            // The callback runs on the executor the activity passed in, and the save happens there
            // rather than on the caller's thread.
            executor.execute(() -> {
                if (failPicture) {
                    callback.onError(new ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED, "capture failed", null));
                    return;
                }
                try {
                    // Writes into the exact file the activity named in its output options.
                    Files.write(outputFileOptions.getFile().toPath(), PHOTO);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // The results carry no saved URI, only the signal that the file is written.
                callback.onImageSaved(new ImageCapture.OutputFileResults(null));
            });
        }
    }
}
