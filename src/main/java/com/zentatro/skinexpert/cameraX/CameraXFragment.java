/*
 * Runs a CameraX screen that previews one lens, follows the first detected face and takes a photo
 * when a countdown ends, then returns the saved file path to the hosting activity. Once the view
 * is laid out, setupCameraConfig binds preview, capture and face analysis together and starts the
 * countdown. Each tick updates the bindable timer count, beeps and animates, and the finish calls
 * captureImage. Face results arrive on a single-thread executor and drive refocusing. When a
 * navigation mode is set, they also drive spoken positioning hints, limited by a three-second
 * flag. Switching lenses rebinds everything and restarts the countdown, while cancelling, pressing
 * back or destroying the view stops it.
 */
package com.zentatro.skinexpert.cameraX;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.face.Face;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.cameraX.faceDetection.FaceContourDetectionAnalyser;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.constants.ExperimentConstant;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.databinding.FragmentCameraXBinding;
import com.zentatro.skinexpert.helper.AnimationHelper;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.helper.TextToSpeechHelper;
import com.zentatro.skinexpert.helper.WebAppHelper;
import com.zentatro.skinexpert.model.CameraFaceValidationModel;
import com.zentatro.skinexpert.model.LanguageModel;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements the data-binding Observable interface by hand: the layout reads the getters marked
 * Bindable, and the setters push change notices through the registry, so the timer text and
 * language stay current.
 */
public class CameraXFragment extends Fragment implements Observable {

    @Inject
    ZentatroConnection zentatroConnection;
    @Inject
    FileHelper fileHelper;
    @Inject
    StaticAppContext staticAppContext;
    @Inject
    AppHelper appHelper;
    @Inject
    ExperimentHelper experimentHelper;
    @Inject
    AnimationHelper animationHelper;
    @Inject
    WebAppHelper webAppHelper;
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Single worker thread shared by face analysis and the capture callbacks, so those callbacks
     * do not run on the main thread.
     */
    private final ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();
    private final PropertyChangeRegistry registry = new PropertyChangeRegistry();
    private FragmentCameraXBinding binding;
    private int lensFacing;
    /**
     * Centre of the face box, in analysed-image coordinates, where focus was last requested; null
     * until the first refocus.
     */
    private Point lastFocusPoint;
    /**
     * True for three seconds after a spoken hint starts, so new face frames do not start more
     * speech in that time.
     */
    private boolean playingNavigation = false;
    /**
     * Set once onCreateView has switched to the front lens, so that switch is not repeated.
     */
    private boolean isCameraAutoFlipped = false;
    private NavigationMode navigationMode = NavigationMode.NONE;
    private final CameraFaceValidationModel cameraFaceValidationModel = new CameraFaceValidationModel();
    /**
     * Only the first face in each result is used; an empty list changes nothing and keeps the
     * previous focus point and guidance.
     */
    private final BaseImageAnalyser.DetectionListener<List<Face>> faceDetectionListener = faces -> {
        if (faces.size() == 0) {
            return;
        }
        Face face = faces.get(0);
        if (navigationMode != NavigationMode.NONE) {
            cameraNavigationGuidance(face);
        }
        updateFocusPoint(face);
    };
    private Camera camera;
    private CameraSelector cameraSelector;
    private ImageCapture imageCapture;
    private CountDownTimer countDownTimer;
    private ToneGenerator toneGenerator;
    private Size resolution = null;
    /**
     * Seconds shown in the countdown; replaced by the experiment's value when the countdown
     * starts, and counts down to 0.
     */
    private int timerCount = ExperimentConstant.DEFAULT_PHOTO_TIMER_COUNT;
    private LanguageModel languageModel;

    /**
     * Leaves lensFacing at 0, which CameraX defines as LENS_FACING_FRONT.
     */
    public CameraXFragment() {
    }

    public CameraXFragment(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    /**
     * Passing true stops onCreateView from flipping to the front lens again and hides the face
     * oval for the front-face capture types.
     */
    public CameraXFragment(int lensFacing, boolean isCameraAutoFlipped) {
        this.isCameraAutoFlipped = isCameraAutoFlipped;
        this.lensFacing = lensFacing;
    }

    /**
     * Measures the face against the view finder size to pick a direction, then speaks that
     * direction's instruction in the user's preferred language. The first supported language is
     * the fallback. The loop has no break, so the last entry whose value matches, ignoring case,
     * wins. Any failure in this chain is logged and dropped.
     */
    private void cameraNavigationGuidance(Face face) {
        try {
            if (!playingNavigation) {
                cameraFaceValidationModel.updateValidation(face, binding.viewFinder.getWidth(), binding.viewFinder.getHeight());
                CameraFaceValidationModel.NavigationDirection navigationDirection = cameraFaceValidationModel.getNavigationDirection();
                String userLanguagePreference = zentatroConnection.getCurrentUser().getString("languagePreference");
                LanguageModel selectedLanguage = webAppHelper.SUPPORTED_LANGUAGES.get(0);
                for (LanguageModel languageModel : webAppHelper.SUPPORTED_LANGUAGES) {
                    if (userLanguagePreference != null && userLanguagePreference.equalsIgnoreCase(languageModel.value)) {
                        selectedLanguage = languageModel;
                    }
                }
                // The flag is raised before speaking, so frames that arrive during the next three
                // seconds are skipped.
                startTextToSpeechPlayingTimer();
                TextToSpeechHelper.textToSpeech(selectedLanguage.photoInstruction.getString(navigationDirection.value), selectedLanguage.value);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Plays the shutter sound and vibrates for 200 ms when the device has a vibrator. If the
     * vibrator service is null, it returns before any sound plays. If anything throws, the catch
     * block still plays the sound.
     */
    private void captureVibrate() {
        try {
            Activity activity = getActivity();
            if (activity != null) {
                Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                if (v == null) {
                    return;
                }
                MediaActionSound sound = new MediaActionSound();
                sound.play(MediaActionSound.SHUTTER_CLICK);
                if (v.hasVibrator()) {
                    v.vibrate(200);
                }
            }
        } catch (Exception ex) {
            Timber.e("Exception in Vibration:%s", ex.getMessage());
            MediaActionSound sound = new MediaActionSound();
            sound.play(MediaActionSound.SHUTTER_CLICK);
        }
    }

    /**
     * Asks for twice the root view's size, e.g. a 1080 by 1920 root gives 2160 by 3840, used as
     * the target resolution for all three use cases; before layout this would be 0 by 0.
     */
    private Size getSizeResolution() {
        return new Size(binding.getRoot().getWidth() * 2, binding.getRoot().getHeight() * 2);
    }

    public static CameraXFragment newInstance(int lensFacing) {
        return new CameraXFragment(lensFacing);
    }

    /**
     * Cancels any running countdown first so only one can fire, then counts timerCount seconds in
     * one-second steps. With a 5-second setting the timer runs 5000 ms. A tick with 2400 ms left
     * shows 2, because the long is cast to int and then divided.
     */
    private void photoCaptureOnTimer() {
        cancelTimer();
        setTimerCount(experimentHelper.getPhotoTimerCount());
        countDownTimer = new CountDownTimer(timerCount * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Timber.d("onTick:%s", (int) millisUntilFinished / 1000);
                setTimerCount((int) millisUntilFinished / 1000);
                playTickSound();
                animationHelper.growView(binding.timerCount);
            }

            @Override
            public void onFinish() {
                // Cleared before capturing, so a later cancelTimer does not act on a finished
                // timer.
                countDownTimer = null;
                setTimerCount(0);
                animationHelper.growView(binding.timerCount);
                captureImage();
            }
        }.start();
    }

    private void playTickSound() {
        // toneGenerator is null after onDestroyView, so any tick after that stays silent.
        if (toneGenerator != null) {
            toneGenerator.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
        }
    }

    private void setUpBackCameraConfig() {
        binding.helpText.setVisibility(View.VISIBLE);
        setNavigationMode(NavigationMode.NONE);
    }

    private void setUpFrontCameraConfig() {
        binding.helpText.setVisibility(View.GONE);
        setNavigationMode(NavigationMode.NONE);
    }

    /**
     * Shows the help text only for the back lens. Both branches reset the navigation mode to NONE,
     * so spoken guidance stays off unless another caller sets a mode. The rebind that follows also
     * restarts the countdown.
     */
    private void setupCameraConfig() {
        if (lensFacing == CameraSelector.LENS_FACING_BACK) {
            setUpBackCameraConfig();
        } else {
            setUpFrontCameraConfig();
        }
        startCameraPreview();
    }

    private void startCameraPreview() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Size and rotation are read here on the main thread, before the asynchronous provider
        // callback; getDisplay returns null if the view finder is not yet attached.
        resolution = getSizeResolution();

        int rotation = binding.viewFinder.getDisplay()
                .getRotation();

        // Keeps the overlay's lens in step with the selector, since updateFocusPoint maps face
        // boxes through this overlay.
        binding.graphicOverlayFinder.setLensFacing(lensFacing);
        cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();

        ListenableFuture<ProcessCameraProvider> cameraProviderFuture
                = ProcessCameraProvider.getInstance(activity);

        // Runs on the main executor once the provider is ready. Preview, capture and analysis all
        // get the same rotation and target resolution.
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                Preview.Builder previewBuilder = new Preview.Builder();
                previewBuilder.setTargetRotation(rotation);
                previewBuilder.setTargetResolution(resolution);

                Preview preview = previewBuilder.build();

                ImageCapture.Builder imageCaptureBuilder = new ImageCapture.Builder();
                imageCaptureBuilder.setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY);
                imageCaptureBuilder.setTargetRotation(rotation);
                imageCaptureBuilder.setFlashMode(ImageCapture.FLASH_MODE_AUTO);
                imageCaptureBuilder.setTargetResolution(resolution);
                imageCapture = imageCaptureBuilder.build();

                ImageAnalysis.Builder imageAnalyzerBuilder = new ImageAnalysis.Builder();
                imageAnalyzerBuilder.setTargetRotation(rotation);
                // Drops stale frames while the detector is busy, so face results follow the latest
                // image.
                imageAnalyzerBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
                imageAnalyzerBuilder.setTargetResolution(resolution);
                ImageAnalysis analysis = imageAnalyzerBuilder.build();
                BaseImageAnalyser<List<Face>> analyser = new FaceContourDetectionAnalyser(binding.graphicOverlayFinder);
                analyser.setDetectionListener(faceDetectionListener);
                // Analysis runs on cameraExecutor, so faceDetectionListener and the focus request
                // it triggers run off the main thread.
                analysis.setAnalyzer(cameraExecutor, analyser);

                // Unbind use cases before rebinding
                cameraProvider.unbindAll();

                // The returned camera is kept for the focus and metering requests in
                // updateFocusPoint.
                camera = CameraXDevice.current.bindToLifecycle(cameraProvider,
                        this,
                        cameraSelector,
                        preview,
                        imageCapture,
                        analysis);

                preview.setSurfaceProvider(binding.viewFinder.getSurfaceProvider());
                // The countdown starts only after a bind succeeds, so imageCapture is set when it
                // fires; each rebind restarts it from the full count.
                photoCaptureOnTimer();
            } catch (Exception e) {
                // Any setup failure is reported and shown, and the activity ends without a result
                // being set.
                staticAppContext.trackException("camera_api_exception", appHelper.convertStackTraceToString(e));
                Toast.makeText(activity, "Could capture image (#101)", Toast.LENGTH_LONG).show();
                Timber.e(e);
                activity.finish();
            }

        }, ContextCompat.getMainExecutor(activity));
    }

    /**
     * Raises playingNavigation and lowers it three seconds later; the timer is not stored, so
     * nothing can cancel it.
     */
    private void startTextToSpeechPlayingTimer() {
        playingNavigation = true;
        new CountDownTimer(3000, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                playingNavigation = false;
            }
        }.start();
    }

    /**
     * Refocuses on the face centre unless that centre is within 100 px of the last focus point on
     * both axes. With a last point of (500, 600), a centre at (560, 650) is skipped. A centre at
     * (620, 600) is 120 px off in x, so it triggers a new focus and metering request.
     */
    private void updateFocusPoint(Face face) {
        int centerX = (face.getBoundingBox().left + face.getBoundingBox().right) / 2;
        int centerY = (face.getBoundingBox().top + face.getBoundingBox().bottom) / 2;
        // Skip refocusing while the face stays near the last focus point
        boolean closeToLastFocus = lastFocusPoint != null
                && Math.abs(lastFocusPoint.x - centerX) < 100
                && Math.abs(lastFocusPoint.y - centerY) < 100;
        if (closeToLastFocus) {
            return;
        }
        // The face box is in the analysed image; the metering point is in the view, as the
        // overlay draws it.
        RectF viewPoint = binding.graphicOverlayFinder.translateRect(new RectF(centerX, centerY, centerX, centerY));
        MeteringPoint meteringPoint = binding.viewFinder.getMeteringPointFactory().createPoint(viewPoint.centerX(), viewPoint.centerY());
        // Stored in image coordinates, matching the centres compared above, not the translated
        // view point.
        lastFocusPoint = new Point(centerX, centerY);
        FocusMeteringAction action = new FocusMeteringAction.Builder(meteringPoint).build();
        camera.getCameraControl().startFocusAndMetering(action);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.add(callback);
    }

    /**
     * Does nothing when no countdown is running; clearing the field lets the next call tell a live
     * timer from none.
     */
    public void cancelTimer() {
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
        countDownTimer = null;
    }

    /**
     * Writes the photo to a new local file chosen by lens side and username, then reports its path
     * to the activity. Returns without capturing if the fragment is detached or the camera has not
     * been bound yet.
     */
    public void captureImage() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (imageCapture == null) {
            return;
        }

        boolean isBackFace = lensFacing == CameraSelector.LENS_FACING_BACK;
        File photoFile = fileHelper.createLocalImageFile(activity, isBackFace, zentatroConnection.getUsername(), false, false);

        ImageCapture.Metadata metadata = new ImageCapture.Metadata();
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).setMetadata(metadata).build();
        // The save callbacks run on cameraExecutor, which is why the error toast is posted to the
        // UI thread.
        CameraXDevice.current.takePicture(imageCapture, outputOptions, cameraExecutor, new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Falls back to the file's own URI when the result carries none; the extra holds
                // the path, not the URI.
                Uri savedUri = Uri.fromFile(photoFile);
                if (outputFileResults.getSavedUri() != null) {
                    savedUri = outputFileResults.getSavedUri();
                }
                captureVibrate();
                Intent returnIntent = new Intent();
                returnIntent.putExtra(activity.getString(R.string.saved_file_key), savedUri.getPath());
                activity.setResult(Activity.RESULT_OK, returnIntent);
                activity.finish();
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                staticAppContext.trackException("camera_api_exception", appHelper.convertStackTraceToString(exception));
                activity.runOnUiThread(() -> Toast.makeText(activity, "Could capture image (#100)", Toast.LENGTH_LONG).show());
                Timber.e(exception);
                activity.finish();
            }
        });
    }

    /**
     * Stops the countdown and ends the activity with RESULT_CANCELED, so the caller receives no
     * file.
     */
    public void finishActivityWithFailure() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Timber.i("Clicked cancel in timer view");
        staticAppContext.track("clicked_cancel_in_timer_mode");
        cancelTimer();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Bindable
    public LanguageModel getLanguageModel() {
        return languageModel;
    }

    @Bindable
    public int getTimerCount() {
        return timerCount;
    }

    void setNavigationMode(NavigationMode navigationMode) {
        this.navigationMode = navigationMode;
    }

    /**
     * Stops the countdown so that leaving the screen does not trigger a capture.
     */
    public void onBackPressed() {
        cancelTimer();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera_x, container, false);

        // Injection must come before the helper calls below, which read the injected fields.
        App.getInternetComponent().inject(this);

        binding.setFragment(this);

        // In the front-camera experiment, a latest capture type of front face, hair front or side
        // face switches to the front lens once. When the lens was already flipped, or for any
        // other type, the face oval is hidden. The experiment also swaps which switch-camera
        // button is shown.
        if (experimentHelper.isAllowFrontCamera()) {
            if (sharedPreferencesHelper.getLatestICType().equalsIgnoreCase("FRONT_FACE") || sharedPreferencesHelper.getLatestICType().equalsIgnoreCase("HAIR_FRONT") || appHelper.isSideFace(sharedPreferencesHelper.getLatestICType())) {
                if (!isCameraAutoFlipped) {
                    lensFacing = CameraSelector.LENS_FACING_FRONT;
                    isCameraAutoFlipped = true;
                } else {
                    binding.faceOval.setVisibility(View.GONE);
                }
            } else {
                binding.faceOval.setVisibility(View.GONE);
            }
            binding.switchCameraNoExperiment.setVisibility(View.GONE);
            binding.switchCameraExperiment.setVisibility(View.VISIBLE);
        }

        // Deferred until the view finder is laid out, since setup reads its size and display.
        binding.viewFinder.post(this::setupCameraConfig);


        // Created for each view and released in onDestroyView; sounds the countdown ticks.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown ends with the view, so a fragment kept for back captures nothing.
        cancelTimer();
        toneGenerator.release();
        toneGenerator = null;
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.remove(callback);
    }

    public void setLanguageModel(LanguageModel languageModel) {
        this.languageModel = languageModel;
        // Notifies callbacks with this property's fixed id, so bound views read getLanguageModel
        // again.
        registry.notifyChange(this, 8);
    }

    public void setTimerCount(int timerCount) {
        this.timerCount = timerCount;
        // Notifies with the timer property's fixed id on every tick and at 0, refreshing the
        // countdown text.
        registry.notifyChange(this, 10);
    }

    /**
     * With live feedback enabled, replaces this fragment with a front-lens feedback screen and
     * keeps this one on the back stack. The countdown is cancelled first so this fragment does not
     * capture in the meantime. Otherwise it toggles the lens: back becomes front, and any other
     * value becomes back.
     */
    public void switchCamera() {
        if (experimentHelper.isFaceLiveFeedbackEnabled()) {
            //Opens Live Feedback fragment
            cancelTimer();
            CameraXFragmentFaceLiveFeedback cameraXFragmentFaceLiveFeedback = new CameraXFragmentFaceLiveFeedback(CameraSelector.LENS_FACING_FRONT);

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, cameraXFragmentFaceLiveFeedback);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            lensFacing = lensFacing != CameraSelector.LENS_FACING_BACK ? CameraSelector.LENS_FACING_BACK : CameraSelector.LENS_FACING_FRONT;
            ((CameraXActivity) getActivity()).lensFacing = lensFacing;
            // Copies the choice into the activity's field, then rebinds, which also restarts the
            // countdown from the full count.
            setupCameraConfig();
        }
    }
}
