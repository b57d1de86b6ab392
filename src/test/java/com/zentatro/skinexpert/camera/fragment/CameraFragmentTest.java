/*
 * Drives Cam2Activity end to end under Robolectric. addCamera registers camera characteristics
 * with the shadow CameraManager, and startCamera stores the photo type in shared preferences and
 * starts the activity. The tests then make the preview surface available, advance the main looper
 * to run the countdown, and hand a JPEG to CameraFragment.saveImage. Results are read from the
 * activity's result code, the saved-file path in its result intent, and the file's bytes. ML Kit
 * is initialised before any activity starts, FaceDetection's faces are cleared after each test,
 * and waitFor covers the save that finishes off the main thread.
 */
package com.zentatro.skinexpert.camera.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.camera.Cam2Activity;
import com.zentatro.skinexpert.camera.FakeImage;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.model.ExperimentModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Camera2 capture (Cam2Activity): Robolectric's camera opens and runs the session; the still is
 * fed where the ImageReader hands it over.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraFragmentTest {

    // The camera's internal format for JPEG stills.
    private static final int JPEG_BLOB = 0x21;

    /**
     * Writes the app's shared preferences, which the activity reads when it is built, so each
     * setting must be made before startCamera.
     */
    private final SharedPreferencesHelper preferences = new SharedPreferencesHelper(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // Robolectric doesn't start the manifest's providers: ML Kit's would.
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication());
    }

    @After
    public void findNoFaces() {
        // The face list set on FaceDetection outlives a test, so each test ends with no faces
        // reported.
        FaceDetection.setFaces(Collections.emptyList());
    }

    @Test
    public void countsDownOnTheOpenedCameraSwitchesLensAndReturnsTheSavedPhoto() throws Exception {
        // Camera ids 0 and 1 give the fragment one back lens and one front lens to switch between.
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT);
        // The experiment is stored before startCamera because the activity reads preferences when
        // it is built, and the switch clicked below is the switch_camera_experiment group.
        ExperimentModel allowFrontCamera = new ExperimentModel();
        allowFrontCamera.key = "allow_front_camera";
        preferences.setExperiments(Collections.singletonList(allowFrontCamera));
        Cam2Activity activity = startCamera("OTHER");
        View view = cameraFragment(activity).getView();
        TextureView texture = view.findViewById(R.id.texture);
        SurfaceTexture surface = new SurfaceTexture(0);
        texture.setSurfaceTexture(surface);
        // Invoking the listener opens the camera for a 1080x1920 view. Idling the main looper then
        // runs the steps it posted, after which the countdown shows 7.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 1080, 1920);
        shadowOf(getMainLooper()).idle();
        TextView timer = view.findViewById(R.id.timer_count);
        assertEquals("7", timer.getText().toString());

        // The switch is clicked three seconds into the countdown, when the timer would read 4. It
        // reads 7 again and reaches 0 only seven seconds later, which shows the switch restarted
        // the countdown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((ViewGroup) view.findViewById(R.id.switch_camera_experiment)).getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("7", timer.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("0", timer.getText().toString());

        byte[] photo = jpeg();
        // saveImage is called directly with the still, as the ImageReader would deliver it. The
        // file is written off the main thread, hence waitFor.
        cameraFragment(activity).saveImage(FakeImage.jpeg(photo));
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File saved = new File(shadowOf(activity).getResultIntent().getStringExtra(activity.getString(R.string.saved_file_key)));
        // The file name carries the photo type and the lens in use, so front proves the switch
        // took effect.
        assertTrue(saved.getName(), saved.getName().startsWith("cam2_OTHER_front_"));
        assertArrayEquals(photo, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aFacePhotoWithoutAFaceIsShownForARetake() throws Exception {
        // No surface is made available and no camera is registered here, so only the saved photo
        // and its face check are exercised.
        Cam2Activity activity = startCamera("FRONT_FACE");
        cameraFragment(activity).saveImage(FakeImage.jpeg(jpeg()));
        waitFor(() -> container(activity) instanceof ImagePreviewFragment);
        View preview = container(activity).getView();
        assertEquals("Face not found", ((TextView) preview.findViewById(R.id.error_message)).getText().toString());
        // While the preview shows the rejected photo, the photo stays on disk under the path in
        // the imagePath argument.
        File rejected = new File(container(activity).requireArguments().getString("imagePath"));
        assertTrue(rejected.exists());

        // Retry deletes that file and returns to the camera without finishing the activity.
        preview.findViewById(R.id.retry).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(rejected.exists());
        assertFalse(activity.isFinishing());

        // The retake: a face across half the photo passes the check.
        FaceDetection.setFaces(Collections.singletonList(new Face(new Rect(10, 5, 30, 25))));
        cameraFragment(activity).saveImage(FakeImage.jpeg(jpeg()));
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void cancelBackAndACameraThatWontOpenEndWithCanceled() {
        Cam2Activity cancelled = startCamera("OTHER");
        ((ViewGroup) cameraFragment(cancelled).getView().findViewById(R.id.switch_camera_no_experiment)).getChildAt(0).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());

        Cam2Activity backPressed = startCamera("OTHER");
        backPressed.onBackPressed();
        assertTrue(backPressed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(backPressed).getResultCode());

        // No camera on this device.
        Cam2Activity noCamera = startCamera("OTHER");
        TextureView texture = cameraFragment(noCamera).getView().findViewById(R.id.texture);
        // With no camera registered, opening fails once the surface is available, and the activity
        // finishes canceled.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        shadowOf(getMainLooper()).idle();
        assertTrue(noCamera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noCamera).getResultCode());
    }

    private Cam2Activity startCamera(String photoType) {
        preferences.setLatestICType(photoType);
        return Robolectric.buildActivity(Cam2Activity.class).setup().get();
    }

    private static Fragment container(Cam2Activity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static CameraFragment cameraFragment(Cam2Activity activity) {
        return (CameraFragment) container(activity);
    }

    private static void addCamera(String id, int lensFacing) {
        // Each camera reports a sensor orientation of 90 and offers a 4000x3000 JPEG output, plus
        // a 1440x1080 output in the builder's default format.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, lensFacing);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(JPEG_BLOB, new Size(4000, 3000))
                .addOutputSize(new Size(1440, 1080))
                .build());
        ShadowCameraManager cameraManager = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class));
        // Registers the characteristics under the given id, so CameraManager lists this camera.
        cameraManager.addCamera(id, characteristics);
    }

    /** A 40x30 JPEG. */
    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB BufferedImage starts all black, and each call encodes it afresh.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** Runs the main looper until the condition holds; photos are saved on a background thread. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep plus a looper idle, about five seconds, before the
        // final assert fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
