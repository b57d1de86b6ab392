/*
 * Runs a Camera2 capture screen that counts down, takes one still photo and hands its path back to
 * the activity. Once the preview's surface exists, openCamera picks a lens on the chosen side and
 * setUpCameraOutputs sizes an ImageReader and the preview; the device callback then builds the
 * capture session. When that session is configured, the repeating preview starts and the countdown
 * begins. The countdown's end takes one still picture, whose image goes from the reader to a saver
 * on the background thread, is checked, and is returned as the activity result. The camera fields
 * are shared by these callbacks and reset by closeCamera, and the caught errors and the device
 * error callback end the screen through failCamera.
 */
package com.zentatro.skinexpert.camera.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.AudioManager;
import android.media.Image;
import android.media.ImageReader;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.fragment.app.Fragment;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.camera.interfaces.CameraPreviewHandler;
import com.zentatro.skinexpert.camera.model.OptimalSize;
import com.zentatro.skinexpert.camera.util.ImageSaver;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.consultationlib.utils.ImageQualtyCheckHelper;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.databinding.FragmentCamera2BasicBinding;
import com.zentatro.skinexpert.helper.AnimationHelper;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;

import java.io.File;
import java.util.Arrays;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Camera2 capture screen of Cam2Activity: counts down, takes the photo and returns its path. A
 * photo that fails the quality check goes to ImagePreviewFragment with the reason instead.
 * Camera callbacks run on the main thread; only the saving runs on the background thread.
 */
public class CameraFragment extends Fragment implements Observable {

    /**
     * These fields are filled by the inject call at the start of onCreateView, so none of them may
     * be used before the view is created.
     */
    @Inject
    ImageQualtyCheckHelper imageQualtyCheckHelper;
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    StaticAppContext staticAppContext;
    @Inject
    AppHelper appHelper;
    @Inject
    FileHelper fileHelper;
    @Inject
    AnimationHelper animationHelper;
    @Inject
    ExperimentHelper experimentHelper;
    @Inject
    ZentatroConnection conn;

    // The preview stream is kept within full HD whatever the capture size.
    private static final int MAX_PREVIEW_WIDTH = 1920;
    private static final int MAX_PREVIEW_HEIGHT = 1080;

    /**
     * Holds the binding's listeners; setTimerCount notifies them so the layout's countdown text
     * follows timerCount.
     */
    private final PropertyChangeRegistry registry = new PropertyChangeRegistry();
    private FragmentCamera2BasicBinding binding;
    /**
     * Seconds left in the countdown as shown on screen; it is set to 0 when the photo is taken.
     */
    private int timerCount;
    /**
     * Chooses the lens that openCamera looks for and is flipped by switchCamera; it also picks the
     * JPEG orientation formula and is passed on when the photo's file is created.
     */
    private boolean isBackCamera = true;
    private String cameraId;
    /**
     * Set in onOpened and cleared on close, disconnect or error; onConfigured and
     * captureStillPicture check it for null, so a callback arriving after closing does nothing.
     */
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CaptureRequest.Builder previewRequestBuilder;
    private Surface previewSurface;
    /**
     * Receives the still capture; it is recreated for each camera opened and closed in
     * closeCamera.
     */
    private ImageReader imageReader;
    private Size previewSize;
    private int sensorOrientation;
    private boolean flashSupported;
    /**
     * Empty until a camera's characteristics are read, so no scene mode is requested before then.
     */
    private int[] availableSceneModes = new int[0];
    /**
     * Camera, session, capture and reader callbacks are all delivered here on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Exists only from onResume to onPause; saveImage posts the saving work to its handler.
     */
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private CountDownTimer countDownTimer;
    private ToneGenerator toneGenerator;

    public static CameraFragment newInstance() {
        return new CameraFragment();
    }

    /**
     * Registered in onResume only when the texture is not ready yet; the camera opens once the
     * surface exists, since the preview session needs it.
     */
    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
        }
    };

    /**
     * Delivered on mainHandler; the preview session is built only after the device has opened.
     */
    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            cameraDevice = camera;
            createCameraPreviewSession();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            // A disconnected device is closed and forgotten without ending the screen.
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            camera.close();
            cameraDevice = null;
            failCamera("error_opening_camera", "Camera device error " + error);
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to come first because the helpers below are read in this same method.
        App.getInternetComponent().inject(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera2_basic, container, false);
        binding.setCameraFragment(this);

        // With the front camera experiment off, the screen stays on the back lens and keeps the
        // face oval and the original switch button.
        if (experimentHelper.isAllowFrontCamera()) {
            // Front, hair-front and side photos start on the front lens; the face oval is only
            // shown for them.
            String photoType = sharedPreferencesHelper.getLatestICType();
            if (photoType.equalsIgnoreCase("FRONT_FACE") || photoType.equalsIgnoreCase("HAIR_FRONT") || appHelper.isSideFace(photoType)) {
                isBackCamera = false;
            } else {
                binding.faceOval.setVisibility(View.GONE);
            }
            binding.switchCameraNoExperiment.setVisibility(View.GONE);
            binding.switchCameraExperiment.setVisibility(View.VISIBLE);
        }

        // Released in onDestroy; each countdown tick plays a short pip through it.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The thread starts before the camera opens, so a handler is ready for saving.
        startBackgroundThread();
        // When the fragment resumes with its view kept, the texture is already available and no
        // surface callback will come, so the camera is opened directly.
        if (binding.texture.isAvailable()) {
            openCamera();
        } else {
            binding.texture.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    @Override
    public void onPause() {
        // The timer is cancelled first so its onFinish cannot take a picture on a closed camera;
        // the camera closes before the thread that saves its images stops.
        cancelTimer();
        closeCamera();
        stopBackgroundThread();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (toneGenerator != null) {
            toneGenerator.release();
        }
    }

    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        // Lets a photo being saved finish before the thread ends.
        backgroundThread.quitSafely();
        try {
            // Blocks the main thread until queued saves have run.
            backgroundThread.join();
        } catch (InterruptedException e) {
            Timber.e(e);
        }
        backgroundThread = null;
        backgroundHandler = null;
    }

    /**
     * Picks the camera on the chosen side, sizes the capture (JPEG, or YUV when image_in_yuv is
     * set) and the preview, and opens it.
     */
    private void openCamera() {
        // A detached fragment has no activity and opens nothing.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The help text is shown only for the back lens.
        binding.helpText.setVisibility(isBackCamera ? View.VISIBLE : View.GONE);
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            int lensFacing = isBackCamera ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT;
            // Reset so that an id from an earlier lens is not reused when no camera matches this
            // side.
            cameraId = null;
            // The first camera found on the wanted side is used, and its outputs are set up before
            // it is opened.
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == lensFacing) {
                    setUpCameraOutputs(characteristics);
                    cameraId = id;
                    break;
                }
            }
            // Without the CAMERA permission or a camera on that side this throws.
            manager.openCamera(cameraId, stateCallback, mainHandler);
        } catch (Exception e) {
            // Any failure here, including a missing permission, is tracked and ends the screen as
            // cancelled.
            failCamera("error_opening_camera", appHelper.convertStackTraceToString(e));
        }
    }

    private void setUpCameraOutputs(CameraCharacteristics characteristics) {
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // The format follows the stored preference: YUV_420_888 when it is set, JPEG otherwise.
        int format = sharedPreferencesHelper.getImageInYUV() ? ImageFormat.YUV_420_888 : ImageFormat.JPEG;
        Size captureSize = chooseCaptureSize(map.getOutputSizes(format));
        // The reader can hold up to two acquired images at once.
        imageReader = ImageReader.newInstance(captureSize.getWidth(), captureSize.getHeight(), format, 2);
        // Runs on the main thread for each image that arrives and hands it straight to saveImage.
        imageReader.setOnImageAvailableListener(reader -> saveImage(reader.acquireNextImage()), mainHandler);

        // The preview is chosen after the capture size because it must share that size's aspect
        // ratio.
        previewSize = choosePreviewSize(map.getOutputSizes(SurfaceTexture.class), captureSize);
        // Sensor sizes are landscape; the view is turned to match a portrait screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.texture.setAspectRatio(previewSize.getHeight(), previewSize.getWidth());
        } else {
            binding.texture.setAspectRatio(previewSize.getWidth(), previewSize.getHeight());
        }

        Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        // A missing sensor orientation is treated as 0 degrees.
        sensorOrientation = orientation == null ? 0 : orientation;
        // Missing flash info counts as no flash, so the flash experiment is then ignored.
        flashSupported = Boolean.TRUE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE));
        int[] sceneModes = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
        availableSceneModes = sceneModes == null ? new int[0] : sceneModes;
    }

    /**
     * The largest size, or with the optimal_image_resolution experiment the smallest one that
     * still holds the experiment's width and height.
     */
    private Size chooseCaptureSize(Size[] sizes) {
        // Starts from the first size, so the list must not be empty.
        Size largest = sizes[0];
        for (Size size : sizes) {
            if (area(size) > area(largest)) {
                largest = size;
            }
        }
        if (!experimentHelper.isOptimalResolutionExperimentActive()) {
            return largest;
        }
        OptimalSize optimalSize = experimentHelper.getOptimalResolution();
        if (optimalSize == null) {
            return largest;
        }
        // Starting from the largest means that the largest is kept when no size holds the asked
        // width and height; for example, with 4032x3024, 1920x1080 and 1280x720 and an asked
        // 1600x900, 1920x1080 wins because 1280x720 is too narrow.
        Size chosen = largest;
        for (Size size : sizes) {
            if (size.getWidth() >= optimalSize.width && size.getHeight() >= optimalSize.height && area(size) < area(chosen)) {
                chosen = size;
            }
        }
        return chosen;
    }

    /**
     * The largest preview size within full HD with the capture's aspect ratio, so the preview
     * shows what the photo will hold; the first size if none has that ratio.
     */
    private Size choosePreviewSize(Size[] sizes, Size captureSize) {
        Size chosen = null;
        for (Size size : sizes) {
            // Cross-multiplying in long compares ratios without division rounding or overflow; for
            // 1440x1080 against 4032x3024 both products are 4354560, so the ratio counts as the
            // same 4:3.
            boolean sameRatio = (long) size.getWidth() * captureSize.getHeight() == (long) size.getHeight() * captureSize.getWidth();
            if (sameRatio && size.getWidth() <= MAX_PREVIEW_WIDTH && size.getHeight() <= MAX_PREVIEW_HEIGHT
                    && (chosen == null || area(size) > area(chosen))) {
                chosen = size;
            }
        }
        // The fallback size is not held to the full HD limit.
        return chosen != null ? chosen : sizes[0];
    }

    /**
     * Computed in long so that the product of width and height cannot overflow.
     */
    private static long area(Size size) {
        return (long) size.getWidth() * size.getHeight();
    }

    private void createCameraPreviewSession() {
        try {
            SurfaceTexture texture = binding.texture.getSurfaceTexture();
            // The buffer takes the chosen preview size rather than the view's size; the view's
            // aspect ratio was set to match it.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            previewSurface = new Surface(texture);
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(previewSurface);
            // Both surfaces must belong to the session, because the still request later targets
            // the reader's surface.
            cameraDevice.createCaptureSession(Arrays.asList(previewSurface, imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    // The camera may have been closed by onPause or switchCamera while the session
                    // was being configured; the session is then left unused.
                    if (cameraDevice == null) {
                        return;
                    }
                    captureSession = session;
                    try {
                        // The preview gets the same focus, flash and scene settings that the still
                        // capture uses.
                        setUpCaptureRequest(previewRequestBuilder);
                        captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, mainHandler);
                        // The countdown starts once the preview runs, as on the CameraX screen.
                        photoCaptureOnTimer();
                    } catch (CameraAccessException | IllegalStateException e) {
                        failCamera("camera_api_exception", appHelper.convertStackTraceToString(e));
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    failCamera("camera_api_exception", "Capture session configuration failed");
                }
            }, mainHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            failCamera("camera_api_exception", appHelper.convertStackTraceToString(e));
        }
    }

    /**
     * Continuous focus, the flash with the flash_mode experiment, and the enable_scene_mode
     * experiment's scene when the camera has it.
     */
    private void setUpCaptureRequest(CaptureRequest.Builder builder) {
        // Continuous picture focus is always set; the other settings depend on experiments and on
        // what the camera supports.
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        if (experimentHelper.isFlashMode() && flashSupported) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
        }
        // HDR takes precedence when both the HDR and face priority flags are on.
        int sceneMode = experimentHelper.isSceneModeHDR() ? CaptureRequest.CONTROL_SCENE_MODE_HDR
                : experimentHelper.isSceneModeFacePriority() ? CaptureRequest.CONTROL_SCENE_MODE_FACE_PRIORITY
                : CaptureRequest.CONTROL_SCENE_MODE_DISABLED;
        // The scene mode is set only when the camera lists it; otherwise the request keeps its
        // template's control mode.
        for (int available : availableSceneModes) {
            if (sceneMode != CaptureRequest.CONTROL_SCENE_MODE_DISABLED && available == sceneMode) {
                builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_USE_SCENE_MODE);
                builder.set(CaptureRequest.CONTROL_SCENE_MODE, sceneMode);
            }
        }
    }

    /**
     * Closes the session, then the device, then the surfaces; each field is nulled so that onPause
     * and switchCamera can both call this safely one after the other.
     */
    private void closeCamera() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }
    }

    private void photoCaptureOnTimer() {
        // A running countdown is cancelled first so that only one timer can take the picture.
        cancelTimer();
        setTimerCount(experimentHelper.getPhotoTimerCount());
        // One tick, tone and pulse per second, then the photo is taken.
        countDownTimer = new CountDownTimer(timerCount * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up: the count reads 7 down to 1, then 0 as the photo is taken.
                setTimerCount((int) Math.ceil((double) millisUntilFinished / 1000));
                if (toneGenerator != null) {
                    toneGenerator.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                }
                animationHelper.growView(binding.timerCount);
            }

            @Override
            public void onFinish() {
                // Cleared before capturing so that a later cancelTimer does not touch a finished
                // timer.
                countDownTimer = null;
                setTimerCount(0);
                animationHelper.growView(binding.timerCount);
                captureStillPicture();
            }
        }.start();
    }

    private void cancelTimer() {
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
        countDownTimer = null;
    }

    private void captureStillPicture() {
        Activity activity = getActivity();
        // Does nothing if the screen was left or the camera closed before the countdown ended.
        if (activity == null || cameraDevice == null || captureSession == null) {
            return;
        }
        try {
            CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // Only the reader is targeted, so the image lands in imageReader and its listener, not
            // on the preview.
            captureBuilder.addTarget(imageReader.getSurface());
            setUpCaptureRequest(captureBuilder);
            // The sensor's turn against the screen's: the saved JPEG stands upright.
            int screenDegrees = 90 * activity.getWindowManager().getDefaultDisplay().getRotation();
            // For a back sensor at 90 the result is 90 with the screen at 0 and 0 with the screen
            // at 90; for a front sensor at 270 with the screen at 90 it is (270+90)%360 = 0.
            // Adding 360 keeps the back-lens value from going negative.
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, isBackCamera
                    ? (sensorOrientation - screenDegrees + 360) % 360
                    : (sensorOrientation + screenDegrees) % 360);
            // No capture callback is passed, because the result arrives through the reader's image
            // listener.
            captureSession.capture(captureBuilder.build(), null, mainHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            failCamera("camera_api_exception", appHelper.convertStackTraceToString(e));
        }
    }

    /**
     * Writes a captured image to its file on the background thread; the file is named after the
     * photo type, the lens, HDR and flash.
     */
    void saveImage(Image image) {
        // Called on the main thread from the reader listener, and the file is created there before
        // the save is queued.
        File file = fileHelper.createLocalImageFile(getActivity(), isBackCamera, sharedPreferencesHelper.getLatestICType(),
                experimentHelper.isSceneModeHDR(), experimentHelper.isFlashMode());
        // The saver gets onImageSaved as the callback to run with the written file.
        backgroundHandler.post(new ImageSaver(image, file, this::onImageSaved));
    }

    /**
     * Runs on the background thread: checks photos that must show a face, then shows the
     * rejected photo with its reason, or returns the path.
     */
    private void onImageSaved(File file) {
        String photoType = sharedPreferencesHelper.getLatestICType();
        // Photo types that skip face detection count as accepted; for the others, a non-null
        // message from the occupancy check means the photo is rejected.
        String errorMessage = appHelper.shouldSkipFaceDetection(photoType) ? null : imageQualtyCheckHelper.checkFaceOccupancy(file.getPath());
        Activity activity = getActivity();
        // The check runs before this test, so if the fragment detached meanwhile, its result is
        // dropped.
        if (activity == null) {
            return;
        }
        // The outcome is posted to the UI thread because this method runs on the background
        // thread.
        activity.runOnUiThread(() -> {
            // A rejected photo is shown with its reason, which requires the activity to implement
            // CameraPreviewHandler.
            if (errorMessage != null) {
                ((CameraPreviewHandler) activity).showPreview(ImagePreviewFragment.newInstance(file.getAbsolutePath(), errorMessage));
                return;
            }
            Intent returnIntent = new Intent();
            // The path goes back under the key from the saved_file_key string, and the activity
            // closes with RESULT_OK.
            returnIntent.putExtra(activity.getString(R.string.saved_file_key), file.getAbsolutePath());
            activity.setResult(Activity.RESULT_OK, returnIntent);
            activity.finish();
        });
    }

    /**
     * Tracks and logs the event, then shows a toast and closes the screen as cancelled; if the
     * fragment is already detached, nothing is tracked or shown.
     */
    private void failCamera(String event, String message) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        staticAppContext.trackException(event, message);
        Timber.e("%s: %s", event, message);
        // runOnUiThread runs at once when called on the UI thread, which covers the camera
        // callbacks here.
        activity.runOnUiThread(() -> {
            Toast.makeText(activity, "Could not take photo (#102)", Toast.LENGTH_LONG).show();
            activity.setResult(Activity.RESULT_CANCELED, new Intent());
            activity.finish();
        });
    }

    /**
     * Read by the layout binding for the countdown text.
     */
    @Bindable
    public int getTimerCount() {
        return timerCount;
    }

    public void setTimerCount(int timerCount) {
        this.timerCount = timerCount;
        // Each change is sent to the registered listeners so that the bound view refreshes.
        registry.notifyChange(this, 10);
    }

    /**
     * Handles cancelling during the countdown; the timer stops before the activity finishes, so no
     * photo is taken after the screen begins closing.
     */
    public void finishActivityWithFailure() {
        Activity activity = getActivity();
        if (activity == null)
            return;
        staticAppContext.track("clicked_cancel_in_timer_mode");
        cancelTimer();
        activity.setResult(Activity.RESULT_CANCELED, new Intent());
        activity.finish();
    }

    /**
     * Reopens on the other lens; the countdown starts again once its preview runs.
     */
    public void switchCamera() {
        cancelTimer();
        closeCamera();
        isBackCamera = !isBackCamera;
        // When the texture is not available, no camera is opened here.
        if (binding.texture.isAvailable()) {
            openCamera();
        }
    }

    /**
     * Binding listeners are kept in the registry that setTimerCount notifies.
     */
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.remove(callback);
    }
}
