/*
 * Runs one checkup in a fixed chain. On first creation it checks the camera permission, through
 * PermissionActivity if needed, then opens the camera through CameraUtil and checks the saved
 * file. It then starts and binds ImageUploadAnalysisService and hands it an upload model and an
 * InstantCheckupUploadListener that holds this activity. A denied permission, too little space, a
 * cancelled camera or an empty file each end the activity. showLoadingImageView, clearTimer and
 * startAnalyzing post their work with runOnUiThread, so they can be called from any thread;
 * showLoadingView does not.
 */
package com.zentatro.skinexpert.activities.instantCheckup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.BaseActivity;
import com.zentatro.skinexpert.activities.PermissionActivity;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.constants.ActivityRequestCodes;
import com.zentatro.skinexpert.constants.IntentConstant;
import com.zentatro.skinexpert.constants.ServiceConstant;
import com.zentatro.skinexpert.consultationlib.utils.Camera.CameraUtil;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.databinding.ActivityTakeInstantCheckupBinding;
import com.zentatro.skinexpert.helper.AnimationHelper;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.BranchHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.ImageHelper;
import com.zentatro.skinexpert.helper.PermissionHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.helper.UIHelper;
import com.zentatro.skinexpert.helper.WebAppHelper;
import com.zentatro.skinexpert.model.ImageUploadAnalysisModel;
import com.zentatro.skinexpert.model.LanguageModel;
import com.zentatro.skinexpert.service.ImageUploadAnalysisService;

import java.io.File;

import org.json.JSONObject;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Takes an instant checkup photo, uploads it for analysis and returns the result page's URL.
 */
public class TakeInstantCheckupActivity extends BaseActivity {

    /**
     * Extra key for the checkup JSON that createIntent stores; getInstantCheckupClass and the
     * upload model read it back.
     */
    private static final String INSTANT_CHECKUP = "instant_checkup";

    @Inject
    PermissionHelper permissionHelper;
    @Inject
    WebAppHelper webAppHelper;
    @Inject
    FileHelper fileHelper;
    @Inject
    ImageHelper imageHelper;
    @Inject
    AppHelper appHelper;
    @Inject
    StaticAppContext staticAppContext;
    @Inject
    UIHelper uiHelper;
    @Inject
    AnimationHelper animationHelper;
    @Inject
    ExperimentHelper experimentHelper;
    @Inject
    BranchHelper branchHelper;
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    ZentatroConnection conn;

    ActivityTakeInstantCheckupBinding binding;
    ImageUploadAnalysisService imageUploadAnalysisService;
    /**
     * Set in uploadPhoto before bindService, and read in onServiceConnected, which can only follow
     * that bind; it stays null if no photo was taken.
     */
    private ImageUploadAnalysisModel uploadModel;
    private CountDownTimer analyzingTimer;
    /**
     * True only when bindService succeeded, so onDestroy unbinds only a connection that exists.
     */
    private boolean serviceBound;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            imageUploadAnalysisService = ((ImageUploadAnalysisService.LocalBinder) service).getService();
            InstantCheckupUploadListener listener = new InstantCheckupUploadListener(TakeInstantCheckupActivity.this);
            // The model carries the listener before it is added, so the service's "started" reaches it.
            uploadModel.setListener(listener);
            // Registered under INSTANT_CHECKUP, the same key that onDestroy uses to ask for a
            // completion notification and to remove the listener.
            imageUploadAnalysisService.setListener(ServiceConstant.INSTANT_CHECKUP, listener);
            // A photo of one flat colour holds no face: it fails as such, without an upload.
            if (imageHelper.isSingleColorImage(uploadModel.path)) {
                imageUploadAnalysisService.taskFailure(uploadModel, new Exception(getString(R.string.noface_exception)));
            } else {
                // Only an image that passes the colour check is handed to the service, together
                // with the connection and this activity.
                imageUploadAnalysisService.addInstantCheckupImage(conn, TakeInstantCheckupActivity.this, uploadModel);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            imageUploadAnalysisService = null;
        }
    };

    /**
     * The JSON string is stored as it is; nothing here checks it, and getInstantCheckupClass
     * returns null if it does not parse.
     */
    public static Intent createIntent(Context context, String instantCheckupJson) {
        Intent intent = new Intent(context, TakeInstantCheckupActivity.class);
        intent.putExtra(INSTANT_CHECKUP, instantCheckupJson);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInternetComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_take_instant_checkup);
        showLoadingView(false);
        binding.analyzingText.setVisibility(View.GONE);
        // Only on first creation, so recreating the activity does not open a second permission or
        // camera screen; their results still arrive through onActivityResult.
        if (savedInstanceState == null) {
            checkCameraPermission();
        }
    }

    private void checkCameraPermission() {
        staticAppContext.track("check_camera_permission");
        String[] permissions = permissionHelper.getCameraRelatedPermissions();
        // When isPermissionGranted is true, it goes straight to the camera and skips
        // PermissionActivity.
        if (permissionHelper.isPermissionGranted(this, permissions)) {
            takePhoto();
            return;
        }
        // The help texts follow the logged-in user's languagePreference, and findLanguageModel
        // gets null when no user is logged in; it must return non-null, or the extras below throw.
        LanguageModel languageModel = webAppHelper.findLanguageModel(conn.isUserLoggedIn() ? conn.getCurrentUser().getString("languagePreference") : null);
        Intent intent = new Intent(this, PermissionActivity.class);
        intent.putExtra(IntentConstant.PERMISSION, permissions);
        intent.putExtra(IntentConstant.PERMISSION_HELP_TEXT, languageModel.photoPermission);
        intent.putExtra(IntentConstant.PERMISSION_HELP_ALLOW, languageModel.allowText);
        intent.putExtra(IntentConstant.PERMISSION_CODE, ActivityRequestCodes.REQUEST_CAMERA_PERMISSION);
        intent.putExtra(IntentConstant.PERMISSION_SOURCE_ACTIVITY, "instant_checkup");
        // The answer arrives in onActivityResult under PERMISSION_ACTIVITY, where RESULT_OK leads
        // to takePhoto.
        startActivityForResult(intent, ActivityRequestCodes.PERMISSION_ACTIVITY);
    }

    private void takePhoto() {
        if (!fileHelper.isSpaceForImageAvailable(this)) {
            staticAppContext.track("app_no_space_available");
            Toast.makeText(this, R.string.no_space_available, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The camera screens read the photo type from here.
        sharedPreferencesHelper.setLatestICType(getInstantCheckupClass());
        staticAppContext.track("photo_activity_triggered");
        // The photo comes back in onActivityResult under CAMERA_ACTIVITY_IDENTIFIER, with the
        // saved path in the extra named by saved_file_key.
        new CameraUtil().capturePhoto(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityRequestCodes.PERMISSION_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                staticAppContext.track("camera_permission_allow");
                takePhoto();
            } else {
                staticAppContext.track("camera_permission_deny");
                finish();
            }
        } else if (requestCode == CameraUtil.CAMERA_ACTIVITY_IDENTIFIER) {
            // A cancelled camera or a missing data intent ends the activity without an upload.
            if (resultCode == RESULT_OK && data != null) {
                uploadPhoto(data.getStringExtra(getString(R.string.saved_file_key)));
            } else {
                finish();
            }
        }
    }

    private void uploadPhoto(String path) {
        // A null path, a missing file or an empty file all fail here, because File.length returns
        // 0 for a file that does not exist.
        if (path == null || new File(path).length() == 0) {
            staticAppContext.track("zero_file_size");
            Toast.makeText(this, R.string.error_instant_checkup, Toast.LENGTH_LONG).show();
            fileHelper.deleteImage(path);
            finish();
            return;
        }
        staticAppContext.track("instant_checkup_photo_taken_successfully");
        // Converted before the model is built, because the model takes the bitmap together with
        // the path and the checkup JSON.
        Bitmap bitmap = imageHelper.convertImageIfRequired(path);
        uploadModel = new ImageUploadAnalysisModel(ServiceConstant.INSTANT_CHECKUP, path, getIntent().getStringExtra(INSTANT_CHECKUP), bitmap);
        Intent intent = new Intent(this, ImageUploadAnalysisService.class);
        // Started as well as bound, so the service can keep running after unbindService in
        // onDestroy; a service that is only bound stops with its last client.
        ContextCompat.startForegroundService(this, intent);
        // BIND_AUTO_CREATE creates the service if needed; onServiceConnected follows
        // asynchronously, so the upload begins there, not here.
        serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer before the views go away; on the main thread, runOnUiThread inside
        // clearTimer runs its work at once.
        clearTimer();
        if (imageUploadAnalysisService != null) {
            // An upload still running after the screen is gone ends in a notification.
            imageUploadAnalysisService.notifyOnComplete(ServiceConstant.INSTANT_CHECKUP, true);
            imageUploadAnalysisService.removeListener(ServiceConstant.INSTANT_CHECKUP);
        }
        // unbindService throws for a connection that was never bound, hence the flag.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        super.onDestroy();
    }

    /**
     * Example: an extra of {"type":"x"} gives "x"; one with no type key gives an empty string; a
     * missing or unparsable extra throws inside the try and gives null.
     */
    String getInstantCheckupClass() {
        try {
            return new JSONObject(getIntent().getStringExtra(INSTANT_CHECKUP)).optString("type");
        } catch (Exception e) {
            return null;
        }
    }

    void showLoadingImageView(ImageUploadAnalysisModel model) {
        runOnUiThread(() -> binding.instantCheckupImage.setImageBitmap(model.originalImage));
    }

    /**
     * With no timer it does nothing; nulling the field makes a second call do nothing as well.
     */
    void clearTimer() {
        runOnUiThread(() -> {
            if (analyzingTimer != null) {
                analyzingTimer.cancel();
                analyzingTimer = null;
            }
        });
    }

    void addForAnalytics() {
        staticAppContext.track("instant_checkup_result_shown");
    }

    void logErrorToMixpanel(Exception exception) {
        staticAppContext.trackException("instant_checkup_error", exception == null ? null : exception.getMessage());
        Timber.e(exception);
    }

    void showLoadingView(boolean show) {
        binding.loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    void startAnalyzing(ImageUploadAnalysisModel model) {
        runOnUiThread(() -> {
            showLoadingView(true);
            binding.analyzingText.setVisibility(View.VISIBLE);
            // Pulses the loader every second while the analysis runs, for as long as the service
            // tracks the upload.
            clearTimer();
            // clearTimer runs at once here, since this lambda is already on the UI thread, so the
            // old timer is cancelled before this one replaces it. Example: 180000 ms with a 1000
            // ms interval gives about 180 ticks, one growView each, over three minutes.
            analyzingTimer = new CountDownTimer(180000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    animationHelper.growView(binding.loading);
                }

                @Override
                public void onFinish() {
                    analyzingTimer = null;
                }
            }.start();
        });
    }
}
