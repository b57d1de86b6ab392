/*
 * Runs a camera screen that guides the user into position with live face feedback, then takes a
 * photo when a countdown ends. Frames go through a face-contour analyser on one background thread.
 * Its listener checks, in order, whether a face is present, whether the lighting from the luma
 * analyser is acceptable, and whether the face is the right size, then calls setErrorState.
 * setErrorState acts only on a change of state: it shows a message, cancels timers and, once the
 * face fits, starts the capture countdown. When the countdown ends, captureImage saves a file and
 * returns its path to the hosting activity as the result. A gyroscope listener can restart a
 * countdown near its end when the phone moves. For photo types that skip detection, the countdown
 * starts as soon as the camera is bound.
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
import androidx.fragment.app.FragmentTransaction;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.face.Face;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.cameraX.faceDetection.FaceContourDetectionAnalyser;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.databinding.FragmentCameraXFaceLiveFeedbackBinding;
import com.zentatro.skinexpert.helper.AnimationHelper;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.helper.WebAppHelper;
import com.zentatro.skinexpert.listener.GyroscopeListener;
import com.zentatro.skinexpert.model.FaceLiveFeedbackModel;
import com.zentatro.skinexpert.model.LanguageModel;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import timber.log.Timber;

public class CameraXFragmentFaceLiveFeedback extends Fragment implements Observable {

    /**
     * Gyroscope angle at or above which a movement counts as shaking, compared in the listener set
     * up in onCreateView.
     */
    private static final float MOVEMENT_THRESHOLD = 0.6f;

    private static final Logger log = LoggerFactory.getLogger(CameraXFragmentFaceLiveFeedback.class);
    @Inject
    FileHelper fileHelper;
    @Inject
    ZentatroConnection zentatroConnection;
    @Inject
    StaticAppContext staticAppContext;
    /**
     * Single background thread shared by frame analysis and the takePicture callbacks, so neither
     * runs on the main thread.
     */
    private final ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();
    /**
     * Holds the data-binding callbacks added through addOnPropertyChangedCallback; the setters
     * notify them so bound views refresh.
     */
    private final PropertyChangeRegistry registry = new PropertyChangeRegistry();
    private FragmentCameraXFaceLiveFeedbackBinding binding;
    private LanguageModel languageModel;
    private int lensFacing;
    /**
     * Starting value only; onCreateView replaces it with 6 or 3 before any countdown runs, and
     * during a countdown it holds the number shown.
     */
    private int timerCount = 7;
    private ImageCapture imageCapture;
    private CountDownTimer countDownTimer;
    private CountDownTimer standStillCountDownTimer;
    private FaceLiveFeedbackModel.ErrorState currentState;
    private ToneGenerator toneGenerator;
    /**
     * Last state setErrorState acted on; a new state equal to it is ignored, which keeps repeated
     * frames from restarting timers.
     */
    private FaceLiveFeedbackModel.ErrorState previousState;
    private Size resolution = null;
    /**
     * Kept per instance, so a view recreated on the same fragment does not flip to the front
     * camera a second time.
     */
    private boolean isCameraAutoFlipped = false;
    private FaceLiveFeedbackModel faceLiveFeedbackModel = new FaceLiveFeedbackModel();
    /**
     * Face centre, in analysed-image coordinates, where focus was last requested; null until the
     * first focus request.
     */
    private Point lastFocusPoint;

    private Camera camera;
    private CameraSelector cameraSelector;

    /**
     * Counts countdown restarts caused by movement; it is only ever incremented here, so at most
     * thresholdOfGyroscopeError restarts happen over the fragment's life.
     */
    private int countOfGyroscopeError = 0;
    private int thresholdOfGyroscopeError = 2;
    private GyroscopeListener gyroscopeListener;
    private long gyroscopeErrorFirstOccurenceTimestamp = 0;
    /**
     * Read from the latest photo type in onCreateView; when true no analyser is bound, no feedback
     * is shown and capture runs on a plain countdown.
     */
    private boolean shouldSkipFaceDetection = false;
    private boolean shouldHideFaceOval = false;

    /**
     * Guards startTimerWithoutDetection so its countdown starts only once.
     */
    private boolean hasStartedTimerWithoutDetection = false;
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
     * Used when the framework recreates the fragment; lensFacing then keeps its int default unless
     * onCreateView switches it to the front camera.
     */
    public CameraXFragmentFaceLiveFeedback() {
    }

    public CameraXFragmentFaceLiveFeedback(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    /**
     * Runs on cameraExecutor for each analysed frame. Checks stop at the first failure, in this
     * order: no face, then lighting, then size. A dark frame with a distant face therefore reports
     * lighting, not distance. Only the first face in the list is used.
     */
    private final BaseImageAnalyser.DetectionListener<List<Face>> faceDetectionListener = faceResults -> {
        if (shouldSkipFaceDetection) {
            startTimerWithoutDetection();
            return;
        }
        // Setting INVALID drops the hysteresis in updateFacePosition, so after a lost face the
        // narrower 0.3 to 0.6 window applies again.
        if (faceResults.size() == 0) {
            faceLiveFeedbackModel.currentFacePosition = FaceLiveFeedbackModel.FacePosition.INVALID;
            setErrorState(FaceLiveFeedbackModel.ErrorState.FACE_NOT_DETECTED);
            return;
        }

        if (!isLightingProper()) {
            // A luma of 1000 or more means too bright; any other failure of the check, including 0
            // or below, means too dark.
            setErrorState(faceLiveFeedbackModel.currentLumaValue >= 1000 ?
                    FaceLiveFeedbackModel.ErrorState.LIGHTING_HIGH : FaceLiveFeedbackModel.ErrorState.LIGHTING_LOW);
            return;
        }

        final Face face = faceResults.get(0);
        updateFacePosition(face);

        if(faceLiveFeedbackModel.currentFacePosition != FaceLiveFeedbackModel.FacePosition.VALID) {
            setErrorState(
                    faceLiveFeedbackModel.currentFacePosition == FaceLiveFeedbackModel.FacePosition.FAR
                    ? FaceLiveFeedbackModel.ErrorState.FACE_TOO_FAR
                    : FaceLiveFeedbackModel.ErrorState.FACE_TOO_CLOSE
            );
            return;
        }

        // Focus is moved only for a face that fits, so the camera does not refocus on a face that
        // is about to be rejected.
        updateFocusPoint(face);

        // A user who saw any error gets a one-second pause before the countdown; a user who fitted
        // at once goes straight to the countdown.
        if(faceLiveFeedbackModel.hasAnyErrorBeenShownToUser){
            setErrorState(FaceLiveFeedbackModel.ErrorState.FACE_FIT_WITH_ERROR);
        } else {
            setErrorState(FaceLiveFeedbackModel.ErrorState.FACE_FIT_WITHOUT_ERROR);
        }
    };



    /**
     * The shutter sound plays once the vibrator service is found, even when the device cannot
     * vibrate; if anything throws, the catch block still plays it.
     */
    private void captureVibrate() {
        try {
            final Activity activity = getActivity();
            if (activity == null) return;

            Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

            if (v == null) return;
            new MediaActionSound().play(MediaActionSound.SHUTTER_CLICK);
            if (!v.hasVibrator()) return;

            // Vibrate for 200 milliseconds
            v.vibrate(200);

        } catch (Exception e) {
            Timber.e("Exception in Vibration:%s", e.getMessage());
            new MediaActionSound().play(MediaActionSound.SHUTTER_CLICK);
        }
    }

    /**
     * Hair types are checked before face types, and any other type gets the generic title.
     */
    private String getAnalyserTitle() {
        String latestICType = sharedPreferencesHelper.getLatestICType();
        if (appHelper.isHairPhotoType(latestICType)) {
            return "Hair Analyser";
        } else if (appHelper.isFacePhotoType(latestICType)) {
            return "Skin Analyser";
        } else {
            return "Take Photo";
        }
    }

    /**
     * Twice the root view's size, so a 1080 x 2200 root gives 2160 x 4400; it needs the root laid
     * out, which is why camera setup is posted instead of run directly.
     */
    private Size getSizeResolution() {
        return new Size(binding.root.getWidth()*2, binding.root.getHeight()*2);
    }

    private void hideFaceOval(){
        binding.faceOvalImage.setVisibility(View.GONE);
    }

    /**
     * Accepts luma strictly between 0 and 1000; the value is written by the luminosity analyser
     * set up in startCameraPreview.
     */
    private boolean isLightingProper(){
        return faceLiveFeedbackModel.currentLumaValue > 0 && faceLiveFeedbackModel.currentLumaValue < 1000;
    }

    /**
     * Cancels any running timer first, so only one countdown exists, and resets the count so each
     * start runs the full 6 or 3 seconds.
     */
    private void photoCaptureOnTimer() {
        cancelTimers();
        resetTimerCount();
        countDownTimer = new CountDownTimer(timerCount * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the number shown is the seconds left, e.g. 4999 ms shows 5 rather
                // than 4.
                int currentCountDownValue = (int) Math.ceil((double) millisUntilFinished / 1000);
                Timber.d("onTick:%s", currentCountDownValue);

                setTimerCount(currentCountDownValue);
                playTickSound();
                animationHelper.growView(binding.timerCount);
            }

            @Override
            public void onFinish() {
                // Cleared before capturing, so checks for a running countdown, such as the one in
                // the gyroscope listener, find none.
                countDownTimer = null;
                captureImage();
            }
        };
        countDownTimer.start();
    }

    private void playTickSound() {
        if(toneGenerator != null) {
            toneGenerator.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
        }
    }

    /**
     * Acts only when the state differs from previousState; repeated frames in the same state
     * return without touching timers or messages.
     */
    private void setErrorState(FaceLiveFeedbackModel.ErrorState newState) {
        if(shouldSkipFaceDetection){
            //no feedback is shown when face detection is skipped
            return;
        }
        currentState = newState;

        if (currentState != previousState) {
            //state has changed, so reset all flags

            faceLiveFeedbackModel.resetAllFlags();

            // Only the five error states mark the user as having seen an error; the two fit states
            // leave the flag as it was.
            if(Arrays.asList(FaceLiveFeedbackModel.ErrorState.FACE_NOT_DETECTED,
                    FaceLiveFeedbackModel.ErrorState.LIGHTING_LOW,
                    FaceLiveFeedbackModel.ErrorState.LIGHTING_HIGH,
                    FaceLiveFeedbackModel.ErrorState.FACE_TOO_CLOSE,
                    FaceLiveFeedbackModel.ErrorState.FACE_TOO_FAR)
                    .contains(newState)) {
                // Set after resetAllFlags, so that reset cannot clear it for this error.
                faceLiveFeedbackModel.hasAnyErrorBeenShownToUser = true;
                //remember when an error was last shown
                faceLiveFeedbackModel.setLastErrorShownTime();
                binding.errorMessage.setVisibility(View.VISIBLE);
            }

            previousState = currentState;

            // Every state change stops a running countdown or stand-still wait, so losing the fit,
            // e.g. moving too far, cancels the pending capture.
            cancelTimers();
            switch (newState) {
                case FACE_NOT_DETECTED:
                    faceLiveFeedbackModel.isFaceNotDetectedErrorShown = true;
                    setErrorMessage("Face not found");
                    break;
                case LIGHTING_LOW:
                    faceLiveFeedbackModel.isLightingErrorShown = true;
                    setErrorMessage("Move in bright light");
                    break;
                case LIGHTING_HIGH:
                    faceLiveFeedbackModel.isLightingErrorShown = true;
                    setErrorMessage("Too bright, move to natural light");
                    break;
                case FACE_TOO_FAR:
                    faceLiveFeedbackModel.isFaceFitApprovalErrorShown = true;
                    setErrorMessage("Move closer");
                    break;
                case FACE_TOO_CLOSE:
                    faceLiveFeedbackModel.isFaceFitApprovalErrorShown = true;
                    setErrorMessage("Move far");
                    break;
                case FACE_FIT_WITH_ERROR: //wait a second before starting the capture countdown
                    setErrorMessage("Stay Still");
                    // A one-second wait with no ticks; if the state changes during it,
                    // cancelTimers drops it before photoCaptureOnTimer can run.
                    standStillCountDownTimer = new CountDownTimer(1000L, 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {}
                        @Override
                        public void onFinish() {
                            photoCaptureOnTimer();
                        }
                    };
                    standStillCountDownTimer.start();
                    break;
                case FACE_FIT_WITHOUT_ERROR:
                    photoCaptureOnTimer();
                    break;
            }
        }
    }

    /**
     * Posted from onCreateView, so it runs on the main thread after the view is attached.
     */
    private void setupCameraConfig() {
        startCameraPreview();
    }

    /**
     * Builds the preview, still-capture and optional analysis use cases with one shared rotation
     * and the doubled view size. Once the camera provider is ready, it binds them to this
     * fragment's lifecycle. The listener runs on the main executor.
     */
    private void startCameraPreview() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        resolution = getSizeResolution();

        // getDisplay needs the view attached, which the post from onCreateView provides.
        int rotation = binding.viewFinder.getDisplay().getRotation();

        binding.graphicOverlayFinder.setLensFacing(lensFacing);
        cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();

        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(activity);
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();

                final Preview preview = new Preview.Builder()
                        .setTargetRotation(rotation)
                        .setTargetResolution(resolution)
                        .build();

                // Kept in a field for captureImage; until this runs, captureImage returns without
                // taking a picture.
                imageCapture = new ImageCapture.Builder()
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                        .setTargetRotation(rotation)
                        .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
                        .setTargetResolution(resolution)
                        .build();

                final ImageAnalysis imageAnalyser;
                if(!shouldSkipFaceDetection) {
                    // Keeps only the latest frame, so slow face detection drops frames instead of
                    // queueing them.
                    imageAnalyser = new ImageAnalysis.Builder()
                            .setTargetRotation(rotation)
                            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                            .setTargetResolution(resolution)
                            .build();
                    FaceContourDetectionAnalyser faceContourDetectionAnalyser = new FaceContourDetectionAnalyser(binding.graphicOverlayFinder);
                    faceContourDetectionAnalyser.setDetectionListener(faceDetectionListener);
                    imageAnalyser.setAnalyzer(cameraExecutor, faceContourDetectionAnalyser);
                    faceContourDetectionAnalyser.setSharedPreferencesHelper(sharedPreferencesHelper);

                    // Writes each measured luma into the model, where isLightingProper reads it on
                    // the next face result.
                    LuminosityAnalyzer luminosityAnalyzer = new LuminosityAnalyzer(luma ->
                            faceLiveFeedbackModel.currentLumaValue = luma);
                    faceContourDetectionAnalyser.setLumaAnalyser(luminosityAnalyzer);
                } else {
                    imageAnalyser = null;
                }


                cameraProvider.unbindAll();

                if(imageAnalyser != null) {
                    this.camera = CameraXDevice.current.bindToLifecycle(cameraProvider,
                            CameraXFragmentFaceLiveFeedback.this,
                            cameraSelector,
                            preview,
                            imageCapture,
                            imageAnalyser);
                } else {
                    this.camera = CameraXDevice.current.bindToLifecycle(cameraProvider,
                            CameraXFragmentFaceLiveFeedback.this,
                            cameraSelector,
                            preview,
                            imageCapture
                    );
                }

                preview.setSurfaceProvider(binding.viewFinder.getSurfaceProvider());
                // With no analyser bound, the detection listener never runs, so the countdown has
                // to start here.
                if(shouldSkipFaceDetection){
                    startTimerWithoutDetection();
                }
            } catch (Exception exc) {
                staticAppContext.trackException("camera_api_exception", appHelper.convertStackTraceToString(exc));
                Toast.makeText(activity, "Could capture image (#101)", Toast.LENGTH_LONG).show();
                Timber.e(exc);
                activity.finish();
            }
        }, ContextCompat.getMainExecutor(activity));
    }

    /**
     * Swaps the message for the countdown view and starts the countdown once; later calls stop at
     * the flag check.
     */
    private void startTimerWithoutDetection() {
        if(hasStartedTimerWithoutDetection) return;
        hasStartedTimerWithoutDetection = true;
        binding.errorMessage.setVisibility(View.GONE);
        binding.timerCount.setVisibility(View.VISIBLE);
        photoCaptureOnTimer();
    }

    /**
     * Sets currentFacePosition from face width divided by the latest image width, with hysteresis.
     * Becoming VALID needs a ratio from 0.3 to 0.6, but a VALID face stays VALID until the ratio
     * drops below 0.2 or rises above 0.7. With a 1000-pixel-wide image, a 250-pixel face arriving
     * is FAR, yet it stays VALID if it was already there. A 650-pixel face arriving is NEAR, but a
     * face already VALID stays VALID.
     */
    private void updateFacePosition(Face face) {
        Activity activity = getActivity();
        if(activity == null) {
            return;
        }
        binding.timerCount.setVisibility(View.INVISIBLE);
        // The stored width is a string parsed as a double; a string that is not a number makes
        // parseDouble throw here.
        double ratio = (face.getBoundingBox().width() / Double.parseDouble(sharedPreferencesHelper.getLatestImageWidth()));
        if(faceLiveFeedbackModel.currentFacePosition != FaceLiveFeedbackModel.FacePosition.VALID) {
            if (ratio > 0.6) {
                faceLiveFeedbackModel.currentFacePosition = FaceLiveFeedbackModel.FacePosition.NEAR;
            } else if (ratio < 0.3) {
                faceLiveFeedbackModel.currentFacePosition = FaceLiveFeedbackModel.FacePosition.FAR;
            } else {
                faceLiveFeedbackModel.currentFacePosition = FaceLiveFeedbackModel.FacePosition.VALID;
            }
        } else{
            //wider bounds once the face is in position
            if (ratio < (0.3 - 0.1)) {
                faceLiveFeedbackModel.currentFacePosition = FaceLiveFeedbackModel.FacePosition.FAR;
            } else if (ratio > (0.6 + 0.1)) {
                faceLiveFeedbackModel.currentFacePosition = FaceLiveFeedbackModel.FacePosition.NEAR;
            }
        }
    }

    /**
     * Requests focus and metering at the face centre only when that centre is 100 pixels or more
     * from the last focus point on some axis. With the last point at (500, 800), a centre at (560,
     * 850) is skipped, while (620, 800) refocuses. This keeps each frame from issuing a new focus
     * request.
     */
    private void updateFocusPoint(final Face face){
        int faceCenterX = (face.getBoundingBox().left + face.getBoundingBox().right) / 2;
        int faceCenterY = (face.getBoundingBox().top + face.getBoundingBox().bottom) / 2;
        boolean isFocusPointInVicinity = lastFocusPoint != null
                && Math.abs(lastFocusPoint.x - faceCenterX) < 100
                & Math.abs(lastFocusPoint.y - faceCenterY) < 100;
        if(isFocusPointInVicinity)  return;
        // The face box is in the analysed image; the metering point is in the view, as the
        // overlay draws it.
        RectF viewPoint = binding.graphicOverlayFinder.translateRect(new RectF(faceCenterX, faceCenterY, faceCenterX, faceCenterY));
        MeteringPoint meteringPoint = binding.viewFinder.getMeteringPointFactory().createPoint(viewPoint.centerX(), viewPoint.centerY());
        // Stored in image coordinates, so the next comparison uses the same space as faceCenterX
        // and faceCenterY.
        this.lastFocusPoint = new Point(faceCenterX, faceCenterY);
        FocusMeteringAction faceMetering = new FocusMeteringAction.Builder(meteringPoint).build();

        camera.getCameraControl().startFocusAndMetering(faceMetering);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.add(callback);
    }

    /**
     * Cancels and clears both timers; a timer that is already null is skipped.
     */
    public void cancelTimers() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if(standStillCountDownTimer != null){
            standStillCountDownTimer.cancel();
            standStillCountDownTimer = null;
        }
    }

    /**
     * Saves the photo to a new local file from fileHelper and, on success, returns its path to the
     * activity with RESULT_OK. The callbacks run on cameraExecutor, which is why the error toast
     * is posted with runOnUiThread.
     */
    public void captureImage() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Null until the camera has been bound, in which case no picture is taken.
        if (imageCapture == null) return;

        boolean usingBackCamera = lensFacing == CameraSelector.LENS_FACING_BACK;

        final File imageFile = fileHelper.createLocalImageFile(activity, usingBackCamera, zentatroConnection.getUsername(), false, false);

        ImageCapture.Metadata metadata = new ImageCapture.Metadata();

        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(imageFile).setMetadata(metadata).build();

        CameraXDevice.current.takePicture(imageCapture, outputFileOptions, cameraExecutor,
                new ImageCapture.OnImageSavedCallback() {

                    @Override
                    public void onError(@NonNull ImageCaptureException exc) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        staticAppContext.trackException("camera_api_exception", appHelper.convertStackTraceToString(exc));

                        activity.runOnUiThread(() -> Toast.makeText(activity, "Could capture image (#100)", Toast.LENGTH_LONG).show());
                        Timber.e(exc);
                        activity.finish();
                    }

                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults output) {
                        Activity activity = getActivity();
                        if (activity == null) return;

                        // Falls back to a URI built from the target file when the result carries
                        // none; only its path goes into the result intent.
                        Uri savedUri = output.getSavedUri() != null ? output.getSavedUri() : Uri.fromFile(imageFile);

                        captureVibrate();

                        Intent intent = new Intent();
                        intent.putExtra(activity.getString(R.string.saved_file_key), savedUri.getPath());
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }

                });
    }

    /**
     * Tracks the cancel, stops any countdown and closes the activity with RESULT_CANCELED.
     */
    public void finishActivityWithFailure() {
        Activity activity = getActivity();
        if (activity == null) return;
        Timber.i("Clicked cancel in timer view");
        staticAppContext.track("clicked_cancel_in_timer_mode");
        cancelTimers();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Bindable
    public LanguageModel getLanguageModel() {
        return this.languageModel;
    }

    /**
     * Notifies registered callbacks so views bound to getLanguageModel refresh.
     */
    public void setLanguageModel(LanguageModel languageModel) {
        this.languageModel = languageModel;
        registry.notifyChange(this, 8);
    }

    @Bindable
    public int getTimerCount() {
        return this.timerCount;
    }

    /**
     * Called on each tick; notifying the registry updates the bound countdown text, and the
     * gyroscope listener reads this value to see whether one second or less is left.
     */
    public void setTimerCount(int timerCount) {
        this.timerCount = timerCount;
        registry.notifyChange(this, 10);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Injection happens right after inflation and before anything below uses appHelper,
        // sharedPreferencesHelper or experimentHelper.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera_x_face_live_feedback, container, false);
        App.getInternetComponent().inject(this);
        binding.setFragment(this);

        binding.blackStripSkinAnalyserText.setText(getAnalyserTitle());

        shouldSkipFaceDetection = appHelper.shouldSkipFaceDetection(sharedPreferencesHelper.getLatestICType());

        if(!shouldSkipFaceDetection) {
            // A movement at or above the threshold in the last second of a running countdown
            // restarts the countdown. This can happen at most thresholdOfGyroscopeError times,
            // which is twice. After that, movement no longer delays capture.
            gyroscopeListener = new GyroscopeListener(requireContext(), angle -> {
                // The else branch also runs when the angle is over the threshold but both restarts
                // are used, so the message is hidden then as well.
                if (angle >= MOVEMENT_THRESHOLD && countOfGyroscopeError < thresholdOfGyroscopeError) {
                    if (countDownTimer != null && getTimerCount() <= 1 && countOfGyroscopeError < thresholdOfGyroscopeError) {
                        countOfGyroscopeError++;
                        resetTimerCount();
                        // photoCaptureOnTimer cancels the current countdown and starts a full new
                        // one.
                        photoCaptureOnTimer();
                        setErrorMessage("Stay Still");
                    }
                } else if (countDownTimer != null) {
                    //hide text once user is stable during the countdown; an error stays shown
                    binding.errorMessage.setVisibility(View.GONE);
                }
            });
        }

        // On the first view created for a supported type, this switches to the front camera. A
        // later view on the same instance, or an unsupported type, keeps the lens and hides the
        // oval.
        if(experimentHelper.isAllowFrontCamera())
        {
            //switch to the front camera once if the photo type supports it
            if(experimentHelper.isFrontCameraSupportedPhotoType() && !isCameraAutoFlipped) {
                lensFacing = CameraSelector.LENS_FACING_FRONT;
                isCameraAutoFlipped = true;
            } else {
                hideFaceOval();
            }
        }

        shouldHideFaceOval = appHelper.shouldHideFaceOval(sharedPreferencesHelper.getLatestICType());

        if (shouldHideFaceOval) {
            hideFaceOval();
        }

        // Posted so camera setup runs after the view is attached and sized; getSizeResolution and
        // getDisplay depend on that.
        binding.viewFinder.post(
                this::setupCameraConfig
        );

        // Created for each view and released in onDestroyView; playTickSound checks it for null.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);

        String latestICType = sharedPreferencesHelper.getLatestICType();

        // Report types count down 6 seconds and other types 3; resetTimerCount applies the same
        // rule.
        if(appHelper.isReportType(latestICType)) {
            timerCount = 6;
        } else {
            timerCount = 3;
        }


        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timers end with the view, so a fragment kept for back captures nothing.
        cancelTimers();
        toneGenerator.release();
        toneGenerator = null;
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.remove(callback);
    }

    /**
     * Same 6-or-3 rule as onCreateView; it notifies with the same id setTimerCount uses, so the
     * shown count updates.
     */
    public void resetTimerCount() {
        String latestICType = sharedPreferencesHelper.getLatestICType();

        if(appHelper.isReportType(latestICType)) {
            timerCount = 6;
        } else {
            timerCount = 3;
        }
        registry.notifyChange(CameraXFragmentFaceLiveFeedback.this, 10);
    }

    public void setErrorMessage(String message) {
        binding.errorMessage.setText(message);
        binding.errorMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Stops this fragment's countdown, toggles the lens, and records the new lens on the hosting
     * CameraXActivity. It then replaces this fragment with a CameraXFragment on the back stack, so
     * back returns here.
     */
    public void switchCamera() {
        cancelTimers();
        lensFacing = lensFacing == CameraSelector.LENS_FACING_BACK ? CameraSelector.LENS_FACING_FRONT : CameraSelector.LENS_FACING_BACK;
        ((CameraXActivity) getActivity()).lensFacing = lensFacing;
        final CameraXFragment fragment = new CameraXFragment(lensFacing, true);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Gyroscope listening follows the resumed state; the listener exists only when face
        // detection is not skipped.
        if(gyroscopeListener != null) {
            gyroscopeListener.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(gyroscopeListener != null) {
            gyroscopeListener.onResume();
        }
    }
}
