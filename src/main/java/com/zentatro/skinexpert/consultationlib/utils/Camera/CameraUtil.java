/*
 * Starts a photo capture screen for a result, picking one of two camera activities by an
 * experiment flag read from the helper that the constructor injects.
 */
package com.zentatro.skinexpert.consultationlib.utils.Camera;

import android.app.Activity;
import android.content.Intent;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.camera.Cam2Activity;
import com.zentatro.skinexpert.cameraX.CameraXActivity;
import com.zentatro.skinexpert.helper.ExperimentHelper;

import javax.inject.Inject;

public class CameraUtil {

    /**
     * Request code passed to startActivityForResult; the calling activity's onActivityResult must
     * compare against it to recognise the camera's result.
     */
    public static final int CAMERA_ACTIVITY_IDENTIFIER = 1337;

    @Inject
    ExperimentHelper experimentHelper;

    public CameraUtil() {
        // Fills experimentHelper before any call, so capturePhoto can run right after
        // construction.
        App.getInternetComponent().inject(this);
    }

    public void capturePhoto(final Activity activity) {
        Intent intent;

        if(experimentHelper.isCameraXEnabled())
            intent = new Intent(activity.getBaseContext(), CameraXActivity.class);
        else
            intent = new Intent(activity.getBaseContext(), Cam2Activity.class);

        activity.startActivityForResult(intent, CAMERA_ACTIVITY_IDENTIFIER);
    }
}
