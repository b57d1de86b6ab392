/*
 * Hosts the camera screen and swaps fragments into its single container. On first creation it
 * injects its fields, sets the layout and shows a CameraFragment whose timer count comes from the
 * experiment settings. Fragments such as the image preview reach back through showPreview to
 * replace whatever is shown. A back press logs an event and hands the caller a canceled result.
 */
package com.zentatro.skinexpert.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.BaseActivity;
import com.zentatro.skinexpert.camera.fragment.CameraFragment;
import com.zentatro.skinexpert.camera.interfaces.CameraPreviewHandler;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.PermissionHelper;

import javax.inject.Inject;

public class Cam2Activity extends BaseActivity implements CameraPreviewHandler {
    @Inject
    StaticAppContext staticAppContext;
    @Inject
    PermissionHelper permissionHelper;
    @Inject ExperimentHelper experimentHelper;

    public void loadFragment() {
        CameraFragment fragment = CameraFragment.newInstance();
        fragment.setTimerCount(experimentHelper.getPhotoTimerCount());
        showPreview(fragment);
    }
    /**
     * The result has to be set before super.onBackPressed finishes the activity, or the caller
     * would not receive RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        staticAppContext.track("instant_checkup_back_pressed");
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED,intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar();
        // Injection must run before loadFragment, because loadFragment reads experimentHelper.
        App.getInternetComponent().inject(this);
        setContentView(R.layout.activity_camera);
        // On recreation the fragment manager restores the fragment that was already shown, so
        // loading a new one here would replace it.
        if (savedInstanceState == null) {
            loadFragment();
        }
    }

    @Override
    public void showPreview(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
