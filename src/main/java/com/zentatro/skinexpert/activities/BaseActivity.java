/*
 * Base screen that logs each lifecycle step at verbose level and holds two injected dependencies
 * for subclasses. It reports foreground state through setOnlineStatus, passing true after every
 * resume and false after every pause. The base class never injects itself, so each subclass must
 * run its own injection before using the fields. Subclasses can call hideStatusBar on any API
 * level.
 */
package com.zentatro.skinexpert.activities;

import android.os.Build;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;

import javax.inject.Inject;

import timber.log.Timber;

public class BaseActivity extends AppCompatActivity {

    /**
     * These fields are protected, not private, so the generated injector in this package can
     * assign them.
     */
    @Inject
    protected SharedPreferencesHelper sharedPreferencesHelper;

    @Inject protected ZentatroConnection conn;

    protected void hideStatusBar() {
        try {
            Window window = getWindow();
            if (window != null) {
                // Below API 30 the fullscreen window flag is the only route; from API 30 on, the
                // insets controller replaces it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    WindowInsetsController controller = window.getInsetsController();
                    if (controller != null) {
                        controller.hide(WindowInsets.Type.statusBars());
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only logged, so hiding the status bar can never stop the screen from
            // starting.
            Timber.e(e);
        }
    }

    @Override
    public void onBackPressed() {
        Timber.v("Back pressed: %s", getClass().getSimpleName());
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.v("Activity Paused: %s", getClass().getSimpleName());
        setOnlineStatus(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.v("Activity Resumed: %s", getClass().getSimpleName());
        setOnlineStatus(true);
    }

    /**
     * Empty hook that subclasses override to act when the screen comes to the foreground or leaves
     * it.
     */
    public void setOnlineStatus(Boolean online) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.v("Activity Started: %s", getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.v("Activity Stopped: %s", getClass().getSimpleName());
    }
}
