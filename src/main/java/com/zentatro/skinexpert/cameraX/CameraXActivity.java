/*
 * Full-screen host that puts a camera fragment in its container while in the foreground and
 * removes it when paused. An injected experiment helper decides on each resume whether the face
 * live-feedback fragment or the plain camera fragment is used, and whether it opens the front or
 * back lens. A back press takes effect only when a fragment sits in the container, and that
 * fragment is removed before the default back handling runs.
 */
package com.zentatro.skinexpert.cameraX;

import android.os.Bundle;

import androidx.camera.core.CameraSelector;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.BaseActivity;
import com.zentatro.skinexpert.databinding.ActivityCameraXBinding;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.TextToSpeechHelper;

import javax.inject.Inject;

public class CameraXActivity extends BaseActivity {

    ActivityCameraXBinding binding;

    @Inject
    ExperimentHelper experimentHelper;

    public int lensFacing = CameraSelector.LENS_FACING_BACK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextToSpeechHelper.initialize(getApplicationContext());
        hideStatusBar();
        binding = DataBindingUtil.setContentView(CameraXActivity.this, R.layout.activity_camera_x);
        // Injection comes after the layout is set but before onResume, which is the first place
        // experimentHelper is read.
        App.getInternetComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeFragment in onPause, so a new fragment is built on every resume.
        loadFragment();
    }

    @Override
    protected void onPause() {
        super.onPause();
        removeFragment();
    }


    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(binding.container.getId());
        // With an empty container the back press is consumed and the activity stays open.
        if (fragment == null){
            return;
        }
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        super.onBackPressed();
    }

    public void removeFragment(){
        Fragment fragment = getSupportFragmentManager().findFragmentById(binding.container.getId());

        if (fragment == null) {
            return;
        }

        getSupportFragmentManager()
                .beginTransaction()
                .remove(fragment)
                .commit();
    }

    public void loadFragment(){
        if (experimentHelper.isFaceLiveFeedbackEnabled()) {
            // The front lens is used only when the helper reports that the photo type supports it;
            // otherwise the back lens is used.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(binding.container.getId(), new CameraXFragmentFaceLiveFeedback((experimentHelper.isFrontCameraSupportedPhotoType()) ? CameraSelector.LENS_FACING_FRONT : CameraSelector.LENS_FACING_BACK))
                    .commit();
            // commit() only schedules the replace, so this lookup sees the container as it was
            // before that transaction runs, and any fragment found there is queued for removal.
            Fragment fragment = getSupportFragmentManager().findFragmentById(binding.container.getId());

            if (fragment == null){
                return;
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(binding.container.getId(), new CameraXFragment((experimentHelper.isFrontCameraSupportedPhotoType()) ? CameraSelector.LENS_FACING_FRONT : CameraSelector.LENS_FACING_BACK))
                    .commit();
            // The lookup sees the container as it was before the scheduled replace; if a fragment
            // is found, its timer is cancelled before its removal is queued.
            CameraXFragment fragment = (CameraXFragment) getSupportFragmentManager().findFragmentById(binding.container.getId());
            if (fragment == null){
                return;
            }
            fragment.cancelTimer();
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commit();

        }
    }

}
