/*
 * Covers the browser-update and not-supported screens under Robolectric. installChrome registers a
 * Chrome package with a given version name and writes the minimum Chrome version into the stored
 * app config. It must run before the activity is built, because UpdateChromeActivity reads both
 * during setup. With a minimum of 90, version 80.0.3987.99 counts as too old and 120.0.1 as
 * current.
 */
package com.zentatro.skinexpert.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.model.AppConfigModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private void installChrome(String versionName, long minVersion) {
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        chrome.versionName = versionName;
        shadowOf(app.getPackageManager()).installPackage(chrome);
        SharedPreferencesHelper preferences = new SharedPreferencesHelper(app);
        // Reads, edits and writes back the whole stored config, so its other fields keep their
        // values.
        AppConfigModel config = preferences.getAppConfig();
        config.minAndroidChromeVersion = minVersion;
        preferences.setAppConfig(config);
    }

    @Test
    public void anOldChromeOffersItsUpdate() {
        installChrome("80.0.3987.99", 90);
        UpdateChromeActivity activity = Robolectric.buildActivity(UpdateChromeActivity.class, UpdateChromeActivity.createIntent(app)).setup().get();
        View chrome = activity.findViewById(R.id.update_chrome);
        assertEquals(View.VISIBLE, chrome.getVisibility());
        // Only the Chrome update is offered here, not the WebView one.
        assertEquals(View.GONE, activity.findViewById(R.id.update_webview).getVisibility());

        chrome.performClick();
        // The click starts a market: details URI for Chrome's package rather than a web page.
        assertEquals("market://details?id=com.android.chrome", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anUpToDateBrowserGoesBackToTheSplash() {
        installChrome("120.0.1", 90);
        UpdateChromeActivity activity = Robolectric.buildActivity(UpdateChromeActivity.class, UpdateChromeActivity.createIntent(app)).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // When Chrome is current, the screen hands back to SplashActivity and finishes itself, so
        // it does not stay behind it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appNotSupportedShowsItsMessage() {
        AppNotSupportedActivity activity = Robolectric.buildActivity(AppNotSupportedActivity.class, AppNotSupportedActivity.createIntent(app)).setup().get();
        // The message comes from the string resource, so the check holds in any locale Robolectric
        // runs.
        assertEquals(app.getString(R.string.message_app_not_supported), ((TextView) activity.findViewById(R.id.error_message)).getText().toString());
    }
}
