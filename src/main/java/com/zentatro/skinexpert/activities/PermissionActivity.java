/*
 * Full-screen screen that asks for the runtime permissions listed in its launch intent and reports
 * back through its activity result. onCreate reads the permission list, request code, source label
 * and help texts from extras. getPermission then does one of three things: it finishes at once
 * with RESULT_OK if every permission is already granted, requests straight away, or leaves the
 * help text and continue button for the user. onRequestPermissionsResult records granted or
 * rejected analytics events under the source label and then finishes, with RESULT_OK only when
 * every permission was granted.
 */
package com.zentatro.skinexpert.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.constants.ActivityRequestCodes;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.databinding.PermissionactivityBinding;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.PermissionHelper;

import javax.inject.Inject;

public class PermissionActivity extends BaseActivity {
    PermissionactivityBinding permissionBinding;
    String[] permissions;
    /**
     * Read from the permissionCode extra, and 0 when it is absent; results carrying any other
     * request code are ignored.
     */
    private int
            PERMISSION_REQUEST_CODE;
    private String activitySource;

    @Inject
    PermissionHelper permissionHelper;

    @Inject
    StaticAppContext staticAppContext;

    @Inject ExperimentHelper experimentHelper;

    private void finishActivity() {
        // RESULT_OK is set only on this path; every other finish leaves the default
        // RESULT_CANCELED.
        setResult(android.app.Activity.RESULT_OK);
        finish();
    }

    /**
     * Requests are sent only when the experiment flag is on or the request code is
     * REQUEST_NOTIFICATION_PERMISSION; otherwise the screen waits for the user to tap continue,
     * which calls requestPermission.
     */
    private void
    getPermission() {
        if (permissionHelper.isPermissionGranted(PermissionActivity.this, permissions)) {
            finishActivity();
        } else {
            // When both conditions are true, permissions are requested once.
            if(experimentHelper.isDisableAllowPhotoEnabled()) {
                // The help text and continue button are hidden because the request starts without
                // waiting for a tap.
                permissionBinding.continueVideo.setVisibility(View.GONE);
                permissionBinding.permissiontext.setVisibility(View.GONE);
                requestPermission();
            } else if (PERMISSION_REQUEST_CODE == ActivityRequestCodes.REQUEST_NOTIFICATION_PERMISSION) {
                permissionBinding.continueVideo.setVisibility(View.GONE);
                permissionBinding.permissiontext.setVisibility(View.GONE);
                requestPermission();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because getPermission at the end of onCreate uses the
        // injected helpers.
        App.getInternetComponent().inject(this);
        // The no-title feature has to be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        permissionBinding = DataBindingUtil.setContentView(this,R.layout.permissionactivity);
        // Gives the layout a reference to this activity for its click handling.
        permissionBinding.setActivity(this);
        activitySource = getIntent().getStringExtra("permissionSourceActivity");
        permissions = getIntent().getStringArrayExtra("permission");
        PERMISSION_REQUEST_CODE = getIntent().getIntExtra("permissionCode", 0);
        permissionBinding.permissiontext.setText(getIntent().getStringExtra("permissionHelpText"));
        permissionBinding.continueVideo.setText(getIntent().getStringExtra("permissionHelpAllow"));
        getPermission();
    }

    @Override
    public void
    onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty result array is what the platform reports for a cancelled request: the
            // screen finishes without a result.
            if (grantResults.length == 0) {
                finish();
                return;
            }
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    // A single result that is not granted marks the whole request as rejected. A
                    // missing source extra appears as the text null in the event names.
                    staticAppContext.track(String.format("rejected_android_permissions_in_%s", activitySource));
                    staticAppContext.track("rejected_android_permissions");
                    staticAppContext.peopleIncrement(String.format("people_rejected_android_permissions_in_%s", activitySource), 1);
                    staticAppContext.peopleIncrement("people_rejected_android_permissions", 1);
                    Snackbar.make(permissionBinding.permissiontext,R.string.error_permission_grant, Snackbar.LENGTH_LONG).show();
                    finish();
                    return;
                }
            }
            staticAppContext.track(String.format("granted_android_permissions_in_%s", activitySource));
            staticAppContext.track("granted_android_permissions");
            staticAppContext.peopleIncrement(String.format("people_granted_android_permissions_in_%s", activitySource), 1);
            staticAppContext.peopleIncrement("people_granted_android_permissions", 1);
            // This line is reached only when every entry in grantResults equals
            // PERMISSION_GRANTED.
            finishActivity();
        }
    }

    public void requestPermission() {
        // When the helper returns true, the screen finishes with RESULT_OK at once and does not
        // wait for a result callback.
        if (permissionHelper.requestPermission(PermissionActivity.this, permissions, PERMISSION_REQUEST_CODE)) {
            finishActivity();
        }
    }
}
