/*
 * Declares the calls that JavaScript in a WebView page can make into the app, on top of
 * CleverTap's CTWebInterface, which the constructor sets up with the CleverTap instance. Each
 * method carries @JavascriptInterface so that a concrete subclass registered on the WebView can be
 * reached from script. The class holds no state of its own and leaves every behaviour to that
 * subclass.
 */
package com.zentatro.skinexpert.activities.webApplication;

import android.webkit.JavascriptInterface;

import com.clevertap.android.sdk.CTWebInterface;
import com.clevertap.android.sdk.CleverTapAPI;

public abstract class AppWebBridge extends CTWebInterface {
    public AppWebBridge(CleverTapAPI cleverTapAPI) {
        super(cleverTapAPI);
    }

    /**
     * JavaScript can pass only primitive and string values here, so structured data, such as
     * instantCheckupJson, reaches the implementation as a string that it must parse.
     */
    @JavascriptInterface
    public abstract void shareImage(String imageUrl, String textMessage);

    @JavascriptInterface
    public abstract void getLocationDetails();

    @JavascriptInterface
    public abstract void logWebAppVersion(String appVersion);

    @JavascriptInterface
    public abstract void requestBack();

    /**
     * Non-void methods return their value to the calling script synchronously, so the value has to
     * be ready at once and can't wait on UI work or a permission dialog.
     */
    @JavascriptInterface
    public abstract String requestOSInformation();

    @JavascriptInterface
    public abstract int requestAppVersion();

    @JavascriptInterface
    public abstract void userLoggedIn(String userId);

    @JavascriptInterface
    public abstract void userLogout();

    @JavascriptInterface
    public abstract void notifyWebLoginToken(String accessToken);

    @JavascriptInterface
    public abstract void requestClearHistory();

    @JavascriptInterface
    public abstract void requestNotificationPermission();

    /**
     * The boolean answer goes straight back to the page, unlike requestNotificationPermission,
     * whose outcome is not returned.
     */
    @JavascriptInterface
    public abstract boolean isNotificationPermissionEnabled();

    @JavascriptInterface
    public abstract void shareAppWithText(String appUrl, String subjectText, String appShareText);

    @JavascriptInterface
    public abstract void chatLoaded(String totalMessages);

    @JavascriptInterface
    public abstract void requestSmsPermission();

    @JavascriptInterface
    public abstract void startSMSListener();

    @JavascriptInterface
    public abstract void shareApp();

    @JavascriptInterface
    public abstract void requestCaptureImage(String instantCheckupJson);

    @JavascriptInterface
    public abstract void requestContactList();

    @JavascriptInterface
    public abstract void requestOpenInOverlayWindow(String url);

    @JavascriptInterface
    public abstract String requestAndroidAdvertisingID();

    @JavascriptInterface
    public abstract String requestReferralCode();

    @JavascriptInterface
    public abstract void requestLorsaLixSuccess(String lorsalixData);

    @JavascriptInterface
    public abstract void requestRazorpayPayment(String paymentDetails);

    @JavascriptInterface
    public abstract void requestRazorpayLoaded();

    @JavascriptInterface
    public abstract void requestOpenInCustomTab(String url);

    @JavascriptInterface
    public abstract void requestAppReview();

    @JavascriptInterface
    public abstract void shareTextThroughSupportedApps(String appShareText);
}
