/*
 * Exercises WebApplicationActivity as the web app sees it: the page calls AppWebBridge methods,
 * and the screen answers by loading URLs, starting activities or evaluating JavaScript that
 * dispatches a CustomEvent. start builds the screen for a URL and fills the activity, webView and
 * bridge fields that page, assertPageGot and nextStartedForResult read, so each test calls it
 * before those helpers. Tests that talk to the server start the StandInServer first. Results from
 * other screens are fed back through the shadow's receiveResult, and waitFor polls when work runs
 * off the main thread. The last tests call the web view client's shouldInterceptRequest directly
 * to check the on-disk web-app cache.
 */
package com.zentatro.skinexpert.activities.webApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.lorsalix.sdk.LorsaLixActivity;
import com.obromex.android.sdk.oAuth.TcSdk;
import com.parse.ParseUser;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.PermissionActivity;
import com.zentatro.skinexpert.activities.SplashActivityTest;
import com.zentatro.skinexpert.activities.instantCheckup.TakeInstantCheckupActivity;
import com.zentatro.skinexpert.config.AppConfig;
import com.zentatro.skinexpert.consultationlib.eventBus.MessageEvent;
import com.zentatro.skinexpert.cron.CheckPendingNotificationWorker;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.model.AppConfigModel;
import com.zentatro.skinexpert.model.ExperimentModel;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WebApplicationScreenTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * These three are set by each start call; a second start replaces them with the new screen's
     * objects.
     */
    private WebApplicationActivity activity;
    private WebView webView;
    private AppWebBridge bridge;

    private ActivityController<WebApplicationActivity> start(String url) {
        Intent intent = WebApplicationActivity.createIntent(app, url, "test", true);
        ActivityController<WebApplicationActivity> controller = Robolectric.buildActivity(WebApplicationActivity.class, intent).setup();
        activity = controller.get();
        // Runs posted setup work before the web view and its bridge are looked up.
        idle();
        webView = activity.findViewById(R.id.web_view);
        // The bridge is read back from the JavaScript interfaces registered on the web view under
        // BRIDGE_NAME, so tests call the very object the page would.
        bridge = (AppWebBridge) page().getJavascriptInterface(WebApplicationFragment.BRIDGE_NAME);
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowWebView page() {
        return shadowOf(webView);
    }

    /**
     * The page only receives answers as JavaScript. This rebuilds the exact dispatch string, so
     * detail must already carry any escaping, as the JSON details in later tests show.
     */
    private void assertPageGot(String event, String detail) {
        assertEquals(String.format("window.dispatchEvent(new CustomEvent(\"%s\", { detail: \"%s\" }));", event, detail),
                page().getLastEvaluatedJavascript());
    }

    private ShadowActivity.IntentForResult nextStartedForResult() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void loadsTheRelativeUrlWithTheBridgeAndAnswersThePage() throws Exception {
        SharedPreferencesHelper preferences = new SharedPreferencesHelper(app);
        // Both flags are set so the test can see that opening the screen clears the web view cache
        // and resets them.
        preferences.setClearWebViewData(true);
        preferences.setClearServiceWorker(true);
        start("/user/home");
        assertEquals(AppConfig.getAppUrl() + "/user/home", page().getLastLoadedUrl());
        assertTrue(page().wasClearCacheCalled());
        assertFalse(preferences.getClearWebViewData() || preferences.getClearServiceWorker());
        // The version comes back as a plain number; the required-update test sets its minimum one
        // above it.
        assertEquals(330011, bridge.requestAppVersion());
        JSONObject os = new JSONObject(bridge.requestOSInformation());
        assertEquals("android", os.getString("name"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), os.getString("version"));

        bridge.logWebAppVersion("2.4.0");
        assertEquals("2.4.0", preferences.getWebAppVersion());

        // A link in the app's own scheme loads the base app URL with nothing appended.
        start("skinexpert://open?source=link");
        assertEquals(AppConfig.getAppUrl(), page().getLastLoadedUrl());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times, 25 ms apart (about 5 s), idling between checks; the final assert
        // fails the test on timeout.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theWebLoginBecomesTheAppsUserUntilLogout() throws Exception {
        StandInServer server = StandInServer.start();
        start("/");
        // The token from the server's login hands the session to the app. The Parse user and the
        // installation row are set off the main thread, hence the waits.
        bridge.notifyWebLoginToken(server.logIn("asha"));
        waitFor(() -> ParseUser.getCurrentUser() != null);
        assertEquals("u000000001", ParseUser.getCurrentUser().getObjectId());
        // An _Installation row whose username contains the logged-in name shows the install was
        // linked to that user.
        waitFor(() -> server.table("_Installation").values().stream().anyMatch(row -> String.valueOf(row.get("username")).contains("asha")));

        SharedPreferencesHelper preferences = new SharedPreferencesHelper(app);
        preferences.setWebAppVersion("2.4.0");
        // Logout also empties the stored web-app version, which was set just before so the change
        // is visible.
        bridge.userLogout();
        waitFor(() -> ParseUser.getCurrentUser() == null);
        assertEquals("", preferences.getWebAppVersion());

        bridge.requestClearHistory();
        assertTrue(page().wasClearHistoryCalled());
    }

    @Test
    public void theBackgroundCheckIsScheduledForALoggedInUserWithItsExperiment() throws Exception {
        ParseUser.become(StandInServer.start().logIn("asha"));
        ExperimentModel cron = new ExperimentModel();
        cron.key = "cron_enable";
        // The experiment key cron_enable alone turns scheduling on; no other field of the model is
        // set.
        new SharedPreferencesHelper(app).setExperiments(Collections.singletonList(cron));
        start("/");
        WorkManager workManager = WorkManager.getInstance(app);
        // get(0) is the only work under the worker's unique name. Logout must move it from
        // ENQUEUED to CANCELLED.
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork(CheckPendingNotificationWorker.getWorkerName()).get().get(0).getState());

        bridge.userLogout();
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfosForUniqueWork(CheckPendingNotificationWorker.getWorkerName()).get().get(0).getState());
    }

    @Test
    public void requestBackExitsOnlyWithinTheWindow() {
        start("/");
        // One request arms the exit window without leaving.
        bridge.requestBack();
        assertFalse(activity.isFinishing());
        // After 1100 ms the window has passed, so the next request only arms a new one. The third,
        // with no time passing, finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        bridge.requestBack();
        assertFalse(activity.isFinishing());
        bridge.requestBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesBackInTheWebViewThenLeaves() {
        start("/");
        // While the web view can go back, back goes back inside it exactly once and the screen
        // stays.
        page().setCanGoBack(true);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, page().getGoBackInvocations());
        assertFalse(activity.isFinishing());

        page().setCanGoBack(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void navigationOpensLinksOutsideThePage() {
        start("/");
        bridge.requestOpenInCustomTab("https://example.org/terms");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/terms", intent.getDataString());

        bridge.requestOpenInOverlayWindow("/offers");
        // The overlay is a dialog whose content view's first child is a web view, loaded with the
        // path under the app URL.
        WebView overlay = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(AppConfig.getAppUrl() + "/offers", shadowOf(overlay).getLastLoadedUrl());

        bridge.requestAppReview();
        assertEquals("market://details?id=com.zentatro.skinexpert", shadowOf(activity).getNextStartedActivity().getDataString());

        // An intent:// link opens the app it names
        Intent upi = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay?pa=shop@bank")).setPackage("com.example.upi");
        // For an intent link to open, the app it names must resolve, so a ResolveInfo is
        // registered for the upi intent with that package.
        ResolveInfo upiApp = new ResolveInfo();
        upiApp.activityInfo = new ActivityInfo();
        upiApp.activityInfo.name = "Pay";
        upiApp.activityInfo.applicationInfo = new ApplicationInfo();
        upiApp.activityInfo.packageName = upiApp.activityInfo.applicationInfo.packageName = "com.example.upi";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(upi, upiApp);
        // handleUrlLoading returns true when the client opened the link itself. The intent link's
        // scheme and path become the started intent's data.
        assertTrue(((CustomWebViewClient) page().getWebViewClient()).handleUrlLoading(webView, "intent://pay?pa=shop@bank#Intent;scheme=upi;package=com.example.upi;end"));
        assertEquals("upi://pay?pa=shop@bank", shadowOf(activity).getNextStartedActivity().getDataString());

        // A market link is also opened by the client, unchanged.
        assertTrue(((CustomWebViewClient) page().getWebViewClient()).handleUrlLoading(webView, "market://search?q=sunscreen"));
        assertEquals("market://search?q=sunscreen", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void notificationPermissionGoesThroughPermissionActivityAndBackToThePage() {
        start("/");
        bridge.requestNotificationPermission();
        ShadowActivity.IntentForResult started = nextStartedForResult();
        assertEquals(PermissionActivity.class.getName(), started.intent.getComponent().getClassName());
        // The same 20 is passed back to onRequestPermissionsResult below.
        assertEquals(20, started.intent.getIntExtra("permissionCode", 0));

        // The permission screen is built from the exact intent the web screen started, so it asks
        // for what that intent names.
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, started.intent).setup().get();
        String[] asked = shadowOf(permission).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked[0]);
        permission.onRequestPermissionsResult(20, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(permission.isFinishing());
        // Feeding PermissionActivity's own result code back to the web screen makes the page
        // receive true.
        shadowOf(activity).receiveResult(started.intent, shadowOf(permission).getResultCode(), null);
        idle();
        assertPageGot("NOTIFICATION_PERMISSION", "true");

        // Each further PermissionActivity is built from the same intent to try one more answer.
        PermissionActivity denied = Robolectric.buildActivity(PermissionActivity.class, started.intent).setup().get();
        denied.onRequestPermissionsResult(20, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Activity.RESULT_CANCELED, shadowOf(denied).getResultCode());

        // A cancelled request answers with no results
        PermissionActivity cancelled = Robolectric.buildActivity(PermissionActivity.class, started.intent).setup().get();
        // Empty arrays are what Android delivers when a permission request is interrupted; the
        // screen must still finish with RESULT_CANCELED.
        cancelled.onRequestPermissionsResult(20, new String[0], new int[0]);
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    /**
     * A fake video-capture request from the given origin. grant and deny record their outcome in
     * answers, in call order.
     */
    private static PermissionRequest cameraRequest(String origin, List<String> answers) {
        return new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(origin); }
            public String[] getResources() { return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { answers.add("grant " + resources[0]); }
            public void deny() { answers.add("deny"); }
        };
    }

    @Test
    public void onlyTheAppsOwnPagesGetTheCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        start("/");
        List<String> answers = new ArrayList<>();
        // An origin under the app URL is granted and a foreign one is denied, so the list holds
        // one of each, in that order.
        page().getWebChromeClient().onPermissionRequest(cameraRequest(AppConfig.getAppUrl() + "/", answers));
        page().getWebChromeClient().onPermissionRequest(cameraRequest("https://example.org/", answers));
        assertEquals(List.of("grant " + PermissionRequest.RESOURCE_VIDEO_CAPTURE, "deny"), answers);
    }

    @Test
    public void aRecreatedScreenKeepsOneWebPage() {
        // recreate destroys and rebuilds the screen from its saved state, which restores
        // fragments; exactly one WebApplicationFragment must remain afterwards.
        activity = start("/").recreate().get();
        idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(WebApplicationFragment.class::isInstance).count());
    }

    @Test
    public void smsRetrieverMessageAndLocationReachThePage() {
        start("/");
        bridge.startSMSListener();
        // A successful retriever broadcast carrying the full message; the page must get only the
        // digits.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is 4821");
        app.sendBroadcast(sms);
        idle();
        assertPageGot("SMS_RECEIVED", "4821");
        // Any MessageEvent on the default EventBus makes the page fetch messages, with an empty
        // detail.
        EventBus.getDefault().post(new MessageEvent());
        assertPageGot("FETCH_LATEST_MESSAGE", "");

        // Location needs the fine permission and an enabled GPS provider, and the simulated fix is
        // sent only after getLocationDetails has started listening.
        shadowOf(activity).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        bridge.getLocationDetails();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(12.5);
        location.setLongitude(77.25);
        shadowOf(locationManager).simulateLocation(location);
        idle();
        // The detail is JSON with its quotes backslash-escaped, because it sits inside the
        // JavaScript string literal.
        assertPageGot("LOCATION_DETAILS", "{\\\"latitude\\\":12.5,\\\"longitude\\\":77.25}");
    }

    @Test
    public void sharesTextAndImagesThroughTheChooser() throws Exception {
        start("/");
        bridge.shareAppWithText("https://example.org/app", "Skin Expert", "Try it");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the message, a newline, then the URL.
        assertEquals("Try it\nhttps://example.org/app", share.getStringExtra(Intent.EXTRA_TEXT));

        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file URI is turned into a content URI before sharing. This finishes asynchronously,
        // hence the wait.
        bridge.shareImage(Uri.fromFile(photo).toString(), "My result");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent image = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) image.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertEquals("My result", image.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareAppSharesAReferralLinkWithTheUsersCode() throws Exception {
        StandInServer server = StandInServer.start();
        // A device grants the normal INTERNET permission at install; Branch's SDK checks it
        shadowOf((Application) app).grantPermissions(Manifest.permission.INTERNET);
        // Restarts the link SDK from scratch against this test's application.
        SplashActivityTest.startBranchAnew((Application) app);
        ParseUser.become(server.logIn("asha"));
        start("/");
        bridge.shareApp();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The first run of non-space characters after the link host is the link's id, which is
        // looked up in the server's branch() records.
        Matcher link = Pattern.compile("https://go\\.brand\\.example/(\\S+)").matcher(share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(link.find());
        // The link's data carries the logged-in user's objectId as branch_data.
        assertEquals("u000000001", server.branch().link(link.group(1)).getAsJsonObject("data").get("branch_data").getAsString());
        ParseUser.logOut();
    }

    @Test
    public void captureImageLoadsTheCheckupResultInThePage() {
        start("/");
        bridge.requestCaptureImage("{\"type\":\"FACE\"}");
        ShadowActivity.IntentForResult started = nextStartedForResult();
        assertEquals(TakeInstantCheckupActivity.class.getName(), started.intent.getComponent().getClassName());

        // The checkup screen returns a relative web_url, which the page loads under the app URL
        // with its query kept.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("web_url", "/user/instantCheckup/ic1?x=1"));
        idle();
        assertEquals(AppConfig.getAppUrl() + "/user/instantCheckup/ic1?x=1", page().getLastLoadedUrl());
    }

    @Test
    public void razorpayOpensItsCheckoutAndAnErrorHidesTheLoader() {
        ActivityController<WebApplicationActivity> controller = start("/");
        View loading = activity.findViewById(R.id.loading);
        // The test checks only the loader and the started checkout; the key, amount and order id
        // are passed along as given.
        bridge.requestRazorpayPayment("{\"key\":\"rzp_test_1\",\"amount\":49900,\"order_id\":\"order_1\"}");
        idle();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("com.razorpay.CheckoutActivity", nextStartedForResult().intent.getComponent().getClassName());

        // An error from the checkout hides the loader shown when the request started.
        activity.onPaymentError(0, "cancelled");
        assertEquals(View.GONE, loading.getVisibility());

        // The payment page's return link opens its page in the web app
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("skinexpert://web/payment/success?url=%2Fuser%2Forders%3Fpaid%3D1")));
        idle();
        // The url parameter is percent-decoded: %2Fuser%2Forders%3Fpaid%3D1 becomes
        // /user/orders?paid=1, appended to the app URL.
        assertEquals(AppConfig.getAppUrl() + "/user/orders?paid=1", page().getLastLoadedUrl());
    }

    @Test
    public void lorsalixCheckoutOpensForAnOrderAndAnswersThePage() {
        start("/");
        bridge.requestLorsaLixSuccess("{\"order_type\":\"upi\"}");
        // Without lorsalix_oid the request is refused with an error event and no activity is
        // started.
        assertPageGot("LORSALIX_PAYMENT_ERROR", "invalid lorsalix order id");

        bridge.requestLorsaLixSuccess("{\"request_id\":\"req-1\",\"lorsalix_oid\":\"LX1\",\"mid\":\"m-1\",\"moid\":\"o-1\",\"order_type\":\"upi\",\"total\":\"499.00\"}");
        assertEquals(LorsaLixActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callerIdSignInHandsTheCodeAndVerifierToThePage() {
        start("/");
        SharedPreferencesHelper preferences = new SharedPreferencesHelper(app);
        AppConfigModel config = preferences.getAppConfig();
        // Both the stored config flag and the SDK's flow must allow it before requestSmsPermission
        // takes the caller-id path. The finally resets the SDK's static flag for later tests.
        config.trueCaller = true;
        preferences.setAppConfig(config);
        TcSdk.setOAuthFlowUsable(true);
        try {
            bridge.requestSmsPermission();
            ShadowActivity.IntentForResult started = nextStartedForResult();
            assertEquals(TcSdk.ACTION_AUTHORIZE, started.intent.getAction());
            // The verifier is saved before authorisation starts and must come back unchanged in
            // the page's detail.
            String verifier = preferences.getTcCodeVerifier();
            assertFalse(verifier.isEmpty());

            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(TcSdk.EXTRA_AUTHORIZATION_CODE, "code-1"));
            // The detail is escaped JSON holding the login method, a fixed OTP, the returned code
            // and the saved verifier.
            assertPageGot("GET_AUTHENTICATION_INFO", String.format("{ \\\"loginMethod\\\": \\\"truecaller_v2\\\", \\\"OTP\\\": \\\"0000\\\", \\\"authCode\\\": \\\"code-1\\\", \\\"codeVerifier\\\": \\\"%s\\\" }", verifier));
        } finally {
            TcSdk.setOAuthFlowUsable(false);
        }
    }

    @Test
    public void withoutCallerIdTheNumberHintFillsThePage() {
        start("/");
        // With the caller-id path off, the same request starts the phone-number hint instead.
        bridge.requestSmsPermission();
        ShadowActivity.IntentForResult hint = nextStartedForResult();
        shadowOf(activity).receiveResult(hint.intent, Activity.RESULT_OK,
                new Intent().putExtra(Credential.EXTRA_KEY, new Credential.Builder("+919876543210").build()));
        // The credential's id, the phone number, is handed to the page unchanged.
        assertPageGot("AUTO_FILL_NUMBER", "+919876543210");
    }

    @Test
    public void aRequiredUpdateShowsThePromptInsteadOfThePage() {
        // 330012 is one above the 330011 the bridge reports, so the installed app counts as too
        // old.
        new SharedPreferencesHelper(app).setMinSupportedAppVersion(330012);
        activity = Robolectric.buildActivity(WebApplicationActivity.class, WebApplicationActivity.createIntent(app, "/", "test", true)).setup().get();
        // The prompt replaces the page, and the frame that would hold it is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.frame).getVisibility());
        View prompt = activity.findViewById(R.id.update_app);
        assertEquals(View.VISIBLE, prompt.getVisibility());

        ((ViewGroup) ((ViewGroup) prompt).getChildAt(0)).getChildAt(1).performClick();
        // The second child of the prompt's first child is its update button; tapping it opens the
        // app's store page and closes the screen.
        assertEquals("market://details?id=com.zentatro.skinexpert", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    /**
     * A minimal main-frame GET with no headers, for a path under the app URL, like the request the
     * web view would pass to the client.
     */
    private static WebResourceRequest request(String path) {
        Uri url = Uri.parse(AppConfig.getAppUrl() + path);
        return new WebResourceRequest() {
            public Uri getUrl() { return url; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private String fetch(String path) throws Exception {
        // Asks the client directly. A null response means it does not serve the path; otherwise
        // the body is decoded as UTF-8.
        WebResourceResponse response = page().getWebViewClient().shouldInterceptRequest(webView, request(path));
        return response == null ? null : new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    private File cached(String name) {
        // Cache files sit under the app name's web-app folder for the local host, named with the
        // resource name followed by ##. The first match, or null, is returned.
        File[] files = new File(app.getCacheDir(), app.getString(R.string.app_name) + "/web-app/localhost:8723").listFiles((dir, file) -> file.startsWith(name + "##"));
        return files == null || files.length == 0 ? null : files[0];
    }

    @Test
    public void theIndexIsFetchedOnEveryLoadWhileStaticFilesComeFromTheCache() throws Exception {
        StandInServer.start();
        start("/");
        // Any page path is answered with the index, marked with the requested path; an empty path
        // is marked as /.
        assertTrue(fetch("/user/home").contains("data-path=\"/user/home\""));
        assertTrue(fetch("").contains("data-path=\"/\""));
        assertTrue(fetch("/main.5d41402a.js").length() > 0);

        // Overwriting both cached files shows which one is refetched: the index is, while the
        // hashed script is served stale.
        Files.write(cached("index.html").toPath(), "stale".getBytes());
        Files.write(cached("main.5d41402a.js").toPath(), "stale".getBytes());
        assertTrue(fetch("/language").contains("data-path=\"/language\""));
        assertEquals("stale", fetch("/main.5d41402a.js"));
        // Nothing in this flow may clear the web view cache.
        assertFalse(page().wasClearCacheCalled());
    }

    @Test
    public void aFileTheHostDoesNotHaveClearsTheCaches() throws Exception {
        StandInServer.start();
        start("/");
        fetch("/user/home");
        assertNotNull(cached("index.html"));

        // A hashed file the server lacks is not served. Afterwards the web view cache is cleared
        // and the stored index is removed.
        assertNull(fetch("/main.0badf00d.js"));
        idle();
        assertTrue(page().wasClearCacheCalled());
        assertNull(cached("index.html"));
    }

    @Test
    public void theIndexIsDownloadedOnceWithTheUserCode() throws Exception {
        StandInServer server = StandInServer.start();
        start("/");
        List<String> userCodes = Collections.synchronizedList(new ArrayList<>());
        byte[] page = "<!doctype html>".getBytes(StandardCharsets.UTF_8);
        // Replaces the server's root handler so it records each index request's user-code header
        // and answers with a fixed page.
        server.handle("/", exchange -> {
            userCodes.add(exchange.getRequestHeaders().getFirst("user-code"));
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        try {
            // Fetching /language downloads the index from /, exactly once, with the device hash as
            // user-code.
            assertEquals("<!doctype html>", fetch("/language"));
            assertEquals(List.of(String.valueOf(new AppHelper().getDeviceHashCode(app))), userCodes);
        } finally {
            server.stop(); // the next start serves the web app again
        }
    }
}
