/*
 * Handles the image-upload lifecycle for the instant-checkup screen by driving its activity's UI,
 * analytics and result. started shows the upload image and begins the analysis display. completed
 * parses the server's JSON reply, builds a relative web path from the returned object id, hands it
 * back to the caller with RESULT_OK and records a success event. failed decides between a no-face
 * message and a generic one, logs and tracks the error, shows a toast, deletes the local image and
 * closes the screen. Both completed and failed simply finish the activity when nobody started it
 * for a result.
 */
package com.zentatro.skinexpert.activities.instantCheckup;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.consultationlib.models.InstantCheckupModel;
import com.zentatro.skinexpert.listener.UploadListener;
import com.zentatro.skinexpert.model.ImageUploadAnalysisModel;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

class InstantCheckupUploadListener extends UploadListener {
    /**
     * Every callback reads this activity's fields directly (binding, staticAppContext,
     * imageUploadAnalysisService, fileHelper), so they must be set before uploads start reporting
     * back.
     */
    final TakeInstantCheckupActivity activity;

    InstantCheckupUploadListener(TakeInstantCheckupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void completed(ImageUploadAnalysisModel uploadModel) {
        super.completed(uploadModel);
        Timber.i("photoinfo UploadListener completed");

        // getCallingActivity is null when the activity was not started for a result, so nobody
        // would receive the web path; finishing here skips the UI update, analytics and setResult.
        if (this.activity.getCallingActivity() == null) {
            this.activity.finish();
            return;
        }

        this.activity.showLoadingImageView(uploadModel);
        this.activity.clearTimer();

        // View changes and setResult are posted to the UI thread because this callback may arrive
        // on another thread.
        this.activity.runOnUiThread(() -> {
            try {
                // A parse failure, or any exception in the steps after it, jumps to the outer
                // catch before setResult, so this block sets no result and the caller gets none
                // from here.
                InstantCheckupModel analysisResult = new Gson().fromJson(uploadModel.successResponse, InstantCheckupModel.class);
                activity.binding.loading.setAnimation(null);
                activity.addForAnalytics();
                String parameter = uploadModel.getQueryParameterString();
                // The query string is appended with no separator, so any "?" it needs must come
                // from that string; for example, objectId "abc" with "?x=1" gives
                // "/user/instantCheckup/abc?x=1".
                String webUrl = String.format("/user/instantCheckup/%s%s", analysisResult.objectId, parameter);

                Intent intent = new Intent();
                intent.putExtra("web_url", webUrl);
                // The result is set before finish() below; a result set after finishing would not
                // reach the caller.
                activity.setResult(Activity.RESULT_OK, intent);

                HashMap<String, Object> props = new HashMap<>();
                props.put("Type", activity.getInstantCheckupClass());
                // The same event goes to two trackers, with the key spelled "Type" here and "type"
                // in the JSON payload.
                activity.staticAppContext.trackCleverTap("InstantCheckup Success", props);

                try {
                    JSONObject props_mx = new JSONObject();
                    props_mx.put("type", activity.getInstantCheckupClass());
                    activity.staticAppContext.track("InstantCheckup Success", props_mx);
                } catch (JSONException e) {
                    // Only put can throw here; the error is printed and the success flow still
                    // finishes normally.
                    e.printStackTrace();
                }


            } catch (Exception e) {
                Snackbar.make(activity.binding.frame, "Something unexpected happen. Chat with us for further support. (code: 2)", Snackbar.LENGTH_LONG).show();
            }

            // Reached on both the success and the exception path, so the screen closes either way.
            activity.finish();

        });
    }

    @Override
    public void failed(ImageUploadAnalysisModel imageUploadAnalysisModel) {
        super.failed(imageUploadAnalysisModel);

        // The File is built only to put the image name into the log line.
        File imageFile = new File(imageUploadAnalysisModel.path);

        boolean noFace = false;
        Timber.d("photoerror upload_instant_checkup_failed  " + imageFile.getName() + " " + imageUploadAnalysisModel.failureResponse.getMessage());

        if (activity.getCallingActivity() == null) {
            activity.finish();
            return;
        }

        // When the service is null, only its foreground is left as it is.
        if (activity.imageUploadAnalysisService == null) {
            Timber.d("photoerror ImageUploadAnalysisService is null");
            activity.staticAppContext.track("imageUploadAnalysisServiceNULL");
        } else {
            // The no-face check compares the message, ignoring case, with a string resource. It
            // runs only when the service exists, so with a null service a no-face error gets the
            // generic message.
            if (imageUploadAnalysisModel.failureResponse.getMessage() != null && imageUploadAnalysisModel.failureResponse.getMessage().equalsIgnoreCase(activity.getResources().getString(R.string.noface_exception))) {
                noFace = true;
            }
            activity.imageUploadAnalysisService.stopForegroundIfNoPendingTask(true);
        }

        activity.logErrorToMixpanel(imageUploadAnalysisModel.failureResponse);

        HashMap<String, Object> props = new HashMap<>();
        props.put("Type", activity.getInstantCheckupClass());
        activity.staticAppContext.trackCleverTap("InstantCheckup Error", props);
        try {
            JSONObject props_mx = new JSONObject();
            props_mx.put("type", activity.getInstantCheckupClass());
            props_mx.put("errorMessage", imageUploadAnalysisModel.failureResponse.getMessage());
            activity.staticAppContext.track("InstantCheckup Error", props_mx);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // A final copy is needed because the lambda below captures it.
        final boolean finalNoFace = noFace;
        // This block is only queued; the image deletion and finish() below run on the current
        // thread and may happen before the toast is built.
        activity.runOnUiThread(() -> {
            activity.showLoadingView(false);

            String message;
            if (finalNoFace) {
                message = activity.getResources().getString(R.string.noface_found_instant_checkup);
            } else {
                message = activity.getResources().getString(R.string.error_instant_checkup);
            }

            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            Timber.d("photoerror %s", message);
        });


        // Only this failure path deletes the captured image; completed leaves it in place.
        activity.fileHelper.deleteImage(imageUploadAnalysisModel.path);
        this.activity.finish();
    }

    @Override
    public void process(long uploadRate) {
        Timber.v("UploadListener process %s", uploadRate);
        // Logs the rate and then defers entirely to the base listener.
        super.process(uploadRate);
    }

    @Override
    public void started(ImageUploadAnalysisModel uploadModel) {
        super.started(uploadModel);
        // The loading image is shown before the analysis starts, so the analysis display appears
        // over the uploaded picture.
        activity.showLoadingImageView(uploadModel);
        activity.startAnalyzing(uploadModel);
    }
}
