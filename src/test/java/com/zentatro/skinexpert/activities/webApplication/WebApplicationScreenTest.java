package com.zentatro.skinexpert.activities.webApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebApplicationScreenTest {

    private WebApplicationActivity activity;
    private WebView webView;
    private AppWebBridge bridge;

    private void start(String url) {
        Intent intent = WebApplicationActivity.createIntent(RuntimeEnvironment.getApplication(), url, "test", true);
        ActivityController<WebApplicationActivity> controller = Robolectric.buildActivity(WebApplicationActivity.class, intent).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        webView = activity.findViewById(R.id.web_view);
        bridge = (AppWebBridge) ((ShadowWebView) shadowOf(webView)).getJavascriptInterface(WebApplicationFragment.BRIDGE_NAME);
    }

    @Test
    public void loadsTheRelativeUrlAndGivesThePageTheBridge() {
        start("/user/home");
        assertEquals(AppConfig.getAppUrl() + "/user/home", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(bridge);
        assertEquals(330011, bridge.requestAppVersion());
    }
}
