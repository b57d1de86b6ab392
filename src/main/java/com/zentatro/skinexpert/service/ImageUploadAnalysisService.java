/*
 * Runs instant-checkup image uploads as a bound foreground service and tracks each upload with
 * analytics events. A client binds through LocalBinder, calls addInstantCheckupImage, and may
 * attach listeners or a completion-notification flag by priority. Each upload is held in the
 * shared list until the server call ends. On success or failure the entry is removed, the local
 * image file is deleted, listeners and notifications are informed, and the service leaves the
 * foreground once stopForegroundIfNoPendingTask allows it. onStartCommand must run first so the
 * upload-progress notification is shown as the foreground notification.
 */
package com.zentatro.skinexpert.service;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.instantCheckup.TakeInstantCheckupActivity;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.constants.TransferState;
import com.zentatro.skinexpert.consultationlib.models.GcmModel;
import com.zentatro.skinexpert.consultationlib.models.InstantCheckupModel;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.ListHelper;
import com.zentatro.skinexpert.helper.NotificationHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.listener.UploadListener;
import com.zentatro.skinexpert.model.ImageUploadAnalysisModel;
import com.zentatro.skinexpert.notification.NotificationID;
import com.zentatro.skinexpert.receivers.PushHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ImageUploadAnalysisService extends Service {

    /**
     * The failure notification has its own id, so leaving the foreground does not remove it.
     */
    private static final int NOTIFICATION_ID = 2702;
    /**
     * Shared by every failure notification from taskFailure, so a newer failure replaces an older
     * one instead of stacking.
     */
    private static final int INSTANT_CHECKUP_NOTIFICATION_ID = 2703;

    private final IBinder binder = new LocalBinder();
    @Inject ZentatroConnection conn;
    @Inject
    StaticAppContext staticAppContext;
    @Inject SharedPreferencesHelper sharedPreferencesHelper;
    @Inject NotificationHelper notificationHelper;
    @Inject FileHelper fileHelper;
    /**
     * Pending uploads, added in addInstantCheckupImage and removed by remove() when the server
     * call ends; getItems, setListener and removeListener scan it by priority.
     */
    public List<ImageUploadAnalysisModel> list = new ArrayList<>();
    /**
     * Raised by each setListener call and lowered by each removeListener call, so the two must be
     * paired; stopForegroundIfNoPendingTask reads it.
     */
    private int bindingCount = 0;
    private ListHelper listHelper = new ListHelper();

    /**
     * Return this Service instance to clients so that they can interact with the Service
     * from the Activities
     */
    public class LocalBinder extends Binder {
        public ImageUploadAnalysisService getService() {
            // Return this service instance so clients can call public methods
            return ImageUploadAnalysisService.this;
        }
    }

    private MultipartBody.Part createImageBody(String path) {
        File file = fileHelper.getFile(path);
        Timber.i("photoinfo " + path + " image file size  " + file.length());
        staticAppContext.track("image_uploading", new HashMap<String, String>() {{
            put("image_details", "photoinfo " + path + " image file size  " + file.length());
        }});
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData("file", fileHelper.getFileName(file), requestFile);
    }


    private void logImageUploadFailureToMixpanel() {
        staticAppContext.track("time_image_upload_analysis", new HashMap<String, String>() {{
            put("image_analysis_result", "fail");
        }});
        staticAppContext.track("image_upload_analysis_failure");
    }

    private void logImageUploadSuccessToMixpanel(InstantCheckupModel instantCheckupModel) {
        staticAppContext.track("time_image_upload_analysis", new HashMap<String, String>() {{
            put("image_analysis_result", "success");
            put("id", instantCheckupModel.objectId);
            put("type", instantCheckupModel.type);
            put("path", instantCheckupModel.imagePath);
        }});
        staticAppContext.trackCleverTap("instant_checkup_upload_done");

        JSONObject json = new JSONObject();

        staticAppContext.track("instant_checkup_upload_done",json);

        staticAppContext.track("image_upload_analysis_success");
    }

    /**
     * Parses successResponse back into an InstantCheckupModel, so successResponse must already be
     * set; for example, three AI results give numberOfDetectedIssues "3", and the property is left
     * out when aiResponse is null.
     */
    private void logInstantCheckupUpload(ImageUploadAnalysisModel item) {
        staticAppContext.track("time_sign_up_to_instant_checkup_complete");
        InstantCheckupModel instantCheckupModel = new Gson().fromJson(item.successResponse, InstantCheckupModel.class);
        HashMap<String, String> properties = new HashMap<>();
        if (instantCheckupModel.aiResponse != null)
            properties.put("numberOfDetectedIssues", item.successResponse == null ? "0" : instantCheckupModel.aiResponse.getResults().size() + "");
        JSONObject json = new JSONObject();
        try {
            json.put("path",item.path);
            json.put("type",instantCheckupModel.type);
            json.put("valid",!instantCheckupModel.type.equalsIgnoreCase("INVALID"));
        } catch (JSONException ignored) {
        }

        staticAppContext.track("instant_checkup_received_result_successfully", properties);

        staticAppContext.peopleIncrement("peopleInstantCheckupReceivedResultSuccessfully", 1);
    }


    /**
     * Opens the take-checkup screen when the upload notification is tapped; Android 12 (S) and
     * later require an explicit mutability flag, and both branches use the same request code.
     */
    private PendingIntent notificationClickIntentForInstantCheckup() {
        Intent intent = TakeInstantCheckupActivity.createIntent(getApplicationContext(), "{ \"type\": \"OTHER\" }");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivity(getApplicationContext(), 15346, intent, PendingIntent.FLAG_MUTABLE);
        }
        return PendingIntent.getActivity(getApplicationContext(), 15346, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * Android Q and later use the startForeground overload that declares a data-sync service type;
     * older versions use the two-argument form.
     */
    private void showImageUploadNotification() {
        int currentApiVersion = Build.VERSION.SDK_INT;
        PendingIntent clickPendingIntent = notificationClickIntentForInstantCheckup();
        Notification notification = NotificationHelper.createBasicNotificationBuilder(
                ImageUploadAnalysisService.this,
                "Background Uploading Image Update.",
                "Uploading Image..."
        ).setSound(null)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentIntent(clickPendingIntent)
                .build();
        //if newer version uses newer api.
        if (currentApiVersion >= android.os.Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    /**
     * Queues the model, replaces the injected connection with the caller's, and starts the upload;
     * the returned promise's then and fail callbacks each remove the model from the list and
     * delete the local file.
     */
    public void addInstantCheckupImage(ZentatroConnection conn, Activity activity, ImageUploadAnalysisModel model) {
        list.add(model);
        this.conn = conn;
        Timber.i("photoinfo upload_instant_checkup_start filename %s",new File(model.path).getName());
        staticAppContext.timeEvent("time_image_upload_analysis");
        staticAppContext.trackCleverTap("instant_checkup_upload_started");
        try {
            JSONObject json = new JSONObject();
            json.put("path",model.path);
            staticAppContext.track("instant_checkup_upload_started",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The started callback and the delay timer are created through the activity's UI thread
        // rather than the calling thread.
        activity.runOnUiThread(() -> {
            if (model.listener != null) {
                model.listener.started(model);
            }
            // Fires roughly every 20 seconds for up to 180 seconds, tracking image_uploading:1,
            // image_uploading:2 and so on, so slow uploads leave a trail; a finished upload
            // cancels it.
            model.instantCheckupDelayTrackingTimer = new CountDownTimer(180000, 20000) {
                int count = 0;

                @Override
                public void onTick(long millisUntilFinished) {
                    count++;
                    staticAppContext.track("image_uploading:" + count);
                }

                @Override
                public void onFinish() {
                    model.instantCheckupDelayTrackingTimer = null;
                }
            }.start();
        });

        // Appended to the deep link below, so with objectId abc the link begins
        // /user/instantCheckup/abc followed by this string.
        String referralParam = model.getQueryParameterString();


        conn.uploadInstantCheckupImage(createImageBody(model.path),
                        model.instantCheckup,
                        model.path)
                .then((instantCheckupModel -> {
                    // Removed before stopForegroundIfNoPendingTask runs so an empty list can let
                    // the service leave the foreground.
                    remove(model);
                    Timber.d("photoinfo upload_instant_checkup_completed %s",new File(model.path).getName());
                    if (model.instantCheckupDelayTrackingTimer != null) {
                        model.instantCheckupDelayTrackingTimer.cancel();
                    }
                    model.state = TransferState.COMPLETED;
                    // Must be set before logInstantCheckupUpload, which parses this JSON back into
                    // a model.
                    model.successResponse = new Gson().toJson(instantCheckupModel);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("path",model.path);
                        json.put("type",instantCheckupModel.type);
                        json.put("valid",!instantCheckupModel.type.equalsIgnoreCase("INVALID"));
                    } catch (JSONException ignored) {
                    }
                    staticAppContext.track("photo_taken", json);

                    // Only uploads whose flag was set, directly or through notifyOnComplete, post
                    // a local push that links to the checkup result.
                    if (model.notificationOnComplete) {
                        GcmModel gcmModel = new GcmModel(null,
                                getString(R.string.click_here_to_view),
                                "InstantCheckup Update.",
                                String.valueOf(NotificationID.getID()),
                                null,
                                String.format("/user/instantCheckup/%s%s", instantCheckupModel.objectId, referralParam),
                                instantCheckupModel.imagePath,
                                getString(R.string.instantCheckup_uploaded_successfully),
                                true
                        );
                        new PushHandler().processGCMMessage(getApplicationContext(), "imageUploadService", conn, gcmModel);
                    }
                    if (model.listener != null) {
                        model.listener.completed(model);
                    }
                    logInstantCheckupUpload(model);
                    logImageUploadSuccessToMixpanel(instantCheckupModel);
                    // The file is deleted only after logging, and the fail branch also deletes it,
                    // so a failed upload cannot be retried from the same path.
                    fileHelper.deleteFileFromDevice(model.path);
                    stopForegroundIfNoPendingTask(true);
                }))
                .fail((failureResponse) -> {
                    remove(model);
                    fileHelper.deleteFileFromDevice(model.path);
                    taskFailure(model, failureResponse);
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.i("photoinfo ImageUploadAnalysisService is created");
        // Dependencies are injected here, so no injected field may be used before onCreate.
        App.getInternetComponent().inject(this);
        // The flag is set in onTaskRemoved, so an app_kill event is reported on the next creation
        // of the service after the task was swiped away.
        if(sharedPreferencesHelper.isAppKill()){
            sharedPreferencesHelper.setAppKill(false);
            staticAppContext.track("app_kill");
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void remove(ImageUploadAnalysisModel imageUploadAnalysisModel) {
        list.remove(imageUploadAnalysisModel);
    }

    /**
     * State and exception are stored before the listener is called so its failed callback can read
     * them; a failure notification is shown only when notificationOnComplete is set.
     */
    public void taskFailure(ImageUploadAnalysisModel imageUploadAnalysisModel, Exception failureResponse) {
        Timber.d(failureResponse, "photoerror taskFailure in ImageUploadAnalysisService");
        imageUploadAnalysisModel.state = TransferState.FAILED;
        imageUploadAnalysisModel.failureResponse = failureResponse;
        if (imageUploadAnalysisModel.notificationOnComplete) {
            NotificationCompat.Builder mBuilder =
                    NotificationHelper.createBasicNotificationBuilder(this,
                            "InstantCheckup Update.",
                            getString(R.string.image_uploaded_failure));
            NotificationHelper.show(getApplicationContext(), mBuilder, INSTANT_CHECKUP_NOTIFICATION_ID);
        }
        if(imageUploadAnalysisModel.listener != null) {
            imageUploadAnalysisModel.listener.failed(imageUploadAnalysisModel);
        }
        if (imageUploadAnalysisModel.instantCheckupDelayTrackingTimer != null) {
            imageUploadAnalysisModel.instantCheckupDelayTrackingTimer.cancel();
        }
        Timber.d("photoerror uploadInstantCheckupImageOnFail %s",failureResponse.getMessage());
        logImageUploadFailureToMixpanel();
        stopForegroundIfNoPendingTask(true);
    }

    /**
     * Returns the pending uploads whose priority equals the given value; an empty list when none
     * match.
     */
    public List<ImageUploadAnalysisModel> getItems(int priority) {
        return listHelper.filter(list, item -> item.priority == priority);
    }

    /**
     * Only affects uploads already in the list; models added later keep their own flag.
     */
    public void notifyOnComplete(int priority, boolean notificationOnComplete) {
        List<ImageUploadAnalysisModel> filteredList = getItems(priority);
        for (ImageUploadAnalysisModel item : filteredList) {
            item.notificationOnComplete = notificationOnComplete;
        }
    }

    public void setListener(int priority, UploadListener listener) {
        bindingCount++;
        for (ImageUploadAnalysisModel item : list) {
            if (priority == item.priority) {
                item.listener = listener;
            }
        }
    }

    public void removeListener(int priority) {
        for (ImageUploadAnalysisModel item : list) {
            if (priority == item.priority) {
                item.listener = null;
            }
        }
        bindingCount--;
    }

    /**
     * Leaves the foreground when no upload is pending or when at least one client has a listener
     * registered; otherwise the upload notification stays.
     */
    public void stopForegroundIfNoPendingTask(boolean removeNotification) {
        if (list.size() == 0 || bindingCount != 0) {
            stopForeground(removeNotification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start request puts the service in the foreground; START_NOT_STICKY keeps the
        // system from recreating it after it is killed.
        showImageUploadNotification();
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Recorded here and reported as app_kill in onCreate the next time the service is created.
        sharedPreferencesHelper.setAppKill(true);
        super.onTaskRemoved(rootIntent);
    }

}
