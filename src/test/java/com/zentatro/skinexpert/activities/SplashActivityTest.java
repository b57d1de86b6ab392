/*
 * Drives SplashActivity and the screens around it under Robolectric, against a server that
 * StandInServer starts. The tests cover the launcher start, logged out and logged in, links
 * through DeepLinkActivity, the start-up dialog, a failed fetch and its retry, an invalid session,
 * and Branch and referral links. Each test follows the chain of started intents and builds each
 * next activity itself from the intent the one before it started. setUp has to run first because
 * the server, Branch's singleton and the app's settings carry over between tests. The waitFor
 * helpers alternate looper turns with real sleeps, so work off the main looper can finish.
 */
package com.zentatro.skinexpert.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.parse.ParseUser;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.ProdLogTree;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.webApplication.AppWebBridge;
import com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity;
import com.zentatro.skinexpert.config.AppConfig;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.model.AppConfigModel;
import com.zentatro.skinexpert.notification.NotificationDialog;

import io.branch.referral.Branch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import standin.StandInServer;

/** The app's start from the launcher and from links, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so each test calls StandInServer.start;
     * retryFetchesAgainAfterAFailedFetch replaces this field after stopping the server.
     */
    private StandInServer server = StandInServer.start();

    @Before
    public void setUp() throws Exception {
        // Clears what earlier tests logged in or edited, so each test starts from the server's
        // initial data.
        server.reset();
        // A device has an id; Robolectric's has none
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2a9e7b3d4c60");
        // A device grants the normal INTERNET permission at install; Branch's SDK checks it
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        startBranchAnew(app);
    }

    /**
     * Branch's SDK is a singleton that outlives the test's application, with the first one's
     * activity callbacks and request queue: it starts anew for this one, as App starts it.
     */
    public static void startBranchAnew(Application app) throws ReflectiveOperationException {
        Field instance = Branch.class.getDeclaredField("branchReferral_");
        instance.setAccessible(true);
        // Nulling the static instance makes getAutoInstance below build a new Branch instead of
        // returning the old one.
        instance.set(null, null);
        Method clearQueue = Class.forName("io.branch.referral.ServerRequestQueue").getDeclaredMethod("shutDown");
        clearQueue.setAccessible(true);
        // shutDown is static, hence the null receiver; it empties the queue the previous Branch
        // left.
        clearQueue.invoke(null);
        Branch.getAutoInstance(app);
    }

    @After
    public void tearDown() {
        // Parse and the log level outlive the test's application; Parse's local store can keep a
        // user logged in through the bridge past the first logout
        for (int i = 0; i < 3 && ParseUser.getCurrentUser() != null; i++) ParseUser.logOut();
        // loggedInLaunchStoresTheConfigAndEndsOnTheUsersPage sees this raised to WARN by the
        // fetched config; resetting it keeps later tests from starting at WARN.
        ProdLogTree.MIN_ANALYTICS_LOG_LEVEL = Log.DEBUG;
    }

    /** Runs the main looper, its clock moving a step each turn, until found gives a value. */
    private static <T> T waitFor(Duration clockStep, Supplier<T> found) throws InterruptedException {
        // 800 turns of at least 25 ms of sleep give at least 20 s of real time; with a 100 ms step
        // the looper clock also moves up to 80 s.
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(clockStep);
            T value = found.get();
            if (value != null) return value;
            // idleFor moves only the looper's clock, so this real pause lets other threads make
            // progress between turns.
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        // With no clock step, each turn runs only what is already due.
        return waitFor(Duration.ZERO, found);
    }

    private static Intent nextScreen(Activity activity) throws InterruptedException {
        return waitFor(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** A logged-in start also waits for Branch's answer, which its SDK's timers may delay, so the clock moves. */
    private static Intent nextScreenOfLoggedIn(Activity activity) throws InterruptedException {
        return waitFor(Duration.ofMillis(100), () -> shadowOf(activity).getNextStartedActivity());
    }

    private SplashActivity launch(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * Opens the link as a device does: DeepLinkActivity, which finishes as it is created, then the
     * splash, which takes Branch's answer for the link, then the web screen.
     */
    private WebView open(String link) throws InterruptedException {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        view.setClassName(app, app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        // create() alone, since the activity finishes while being created and the later lifecycle
        // steps are not needed.
        Intent toSplash = nextScreen(Robolectric.buildActivity(DeepLinkActivity.class, view).create().get());
        Intent toWeb = nextScreenOfLoggedIn(launch(toSplash));
        // Waits until Branch's link URL is stored, so the web screen built next reads it.
        waitFor(Duration.ofMillis(100), () -> new SharedPreferencesHelper(app).getBranchOpenURL());
        return Robolectric.buildActivity(WebApplicationActivity.class, toWeb).setup().get().findViewById(R.id.web_view);
    }

    private static void waitForPage(WebView webView, String url) throws InterruptedException {
        // Returns null until the URL is loaded, which keeps waitFor turning.
        waitFor(Duration.ofMillis(100), () -> url.equals(shadowOf(webView).getLastLoadedUrl()) ? url : null);
    }

    private static AppWebBridge bridge(WebView webView) {
        return (AppWebBridge) shadowOf(webView).getJavascriptInterface("SkinExpertApp");
    }

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static void assertWebScreen(String url, Intent intent) {
        assertEquals(WebApplicationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("web_url"));
    }

    private static View findText(View view, String text) {
        // contentEquals compares the CharSequence as it is, including spanned text, without first
        // converting it to a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void loggedOutLaunchEndsOnTheLanguagePage() throws Exception {
        SplashActivity splash = launch(launcher());
        assertWebScreen(AppConfig.getAppUrl() + "/language", nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInLaunchStoresTheConfigAndEndsOnTheUsersPage() throws Exception {
        // Edited before launch, so the config the splash fetches carries this value; the
        // assertions below check what the splash stored from it.
        server.data("config").getAsJsonObject("canary").addProperty("aiServer", 330011);
        ParseUser.become(server.logIn("asha"));

        SplashActivity splash = launch(launcher());
        Intent web = nextScreenOfLoggedIn(splash);
        assertWebScreen("/hi/", web);
        assertTrue(splash.isFinishing());

        SharedPreferencesHelper preferences = new SharedPreferencesHelper(app);
        AppConfigModel config = preferences.getAppConfig();
        assertEquals(app.getString(R.string.canary_flask_server_url), config.aiServerUrl);
        assertEquals(330000, preferences.getMinSupportedAppVersion());
        assertEquals(Log.WARN, ProdLogTree.MIN_ANALYTICS_LOG_LEVEL);
        assertTrue(preferences.getExperiments().stream().anyMatch(experiment -> "cron_enable".equals(experiment.key)));

        WebApplicationActivity screen = Robolectric.buildActivity(WebApplicationActivity.class, web).setup().get();
        assertEquals(AppConfig.getAppUrl() + "/hi/", shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void linksOpenThroughTheSplashAndAPaymentReturnEndsOnItsPage() throws Exception {
        // All four link forms, custom scheme and https hosts alike, must resolve to
        // DeepLinkActivity.
        for (String link : new String[]{"skinexpert://open?link_click_id=1", "https://go.brand.example/a1",
                "https://links.brand.example/a1", "https://links-test.brand.example/a1"}) {
            assertEquals(DeepLinkActivity.class.getName(), app.getPackageManager()
                    .resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0).activityInfo.name);
        }
        ParseUser.become(server.logIn("asha"));
        ActivityController<WebApplicationActivity> running =
                Robolectric.buildActivity(WebApplicationActivity.class, nextScreenOfLoggedIn(launch(launcher()))).setup();

        String page = AppConfig.getAppUrl() + "/hi/orders?paid=1";
        // Encoding the page keeps its ? and = inside the url parameter instead of splitting the
        // link's query.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("skinexpert://web/payment/success?url=" + Uri.encode(page)));
        link.setClassName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Intent toSplash = nextScreen(Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get());
        Intent toWeb = nextScreenOfLoggedIn(launch(toSplash));
        // The splash passes the link's data through unchanged to the web screen.
        assertEquals(link.getData(), toWeb.getData());

        // WebApplicationActivity is singleTask: the running screen gets the intent
        running.newIntent(toWeb);
        // Runs the work the new intent queued on the main looper before the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = running.get().findViewById(R.id.web_view);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        // A page to open (a notification's) reaches it the same way
        running.newIntent(WebApplicationActivity.createIntent(app, "/hi/offers", "PushHandler", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppConfig.getAppUrl() + "/hi/offers", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void theStartUpDialogHoldsTheFlowUntilClosed() throws Exception {
        JsonObject dialog = server.data("config").getAsJsonObject("startUpDialogMessage");
        dialog.addProperty("show", true);
        dialog.addProperty("message", "New skin plans are out");

        SplashActivity splash = launch(launcher());
        NotificationDialog shown = waitFor(() -> (NotificationDialog) splash.getSupportFragmentManager()
                .findFragmentByTag(NotificationDialog.class.getSimpleName()));
        shadowOf(Looper.getMainLooper()).idle();
        View dialogView = shown.getDialog().getWindow().getDecorView();
        assertTrue(findText(dialogView, "New skin plans are out").isShown());
        // No screen has started while the dialog is open.
        assertNull(shadowOf(splash).getNextStartedActivity());

        findText(dialogView, app.getString(R.string.label_ok)).performClick();
        assertWebScreen(AppConfig.getAppUrl() + "/language", nextScreen(splash));
    }

    @Test
    public void retryFetchesAgainAfterAFailedFetch() throws Exception {
        // With the server stopped the fetch fails, and the splash shows the internet error with a
        // retry action in a snackbar.
        server.stop();
        SplashActivity splash = launch(launcher());
        View retry = waitFor(() -> splash.findViewById(com.google.android.material.R.id.snackbar_action));
        assertTrue(findText(splash.getWindow().getDecorView(), app.getString(R.string.error_internet)).isShown());

        // The field is reassigned so the started server is the one the test uses from here on.
        server = StandInServer.start();
        retry.performClick();
        assertWebScreen(AppConfig.getAppUrl() + "/language", nextScreen(splash));
    }

    @Test
    public void anInvalidSessionLogsOutAndGoesOnLoggedOut() throws Exception {
        ParseUser.become(server.logIn("asha"));
        // Resetting after the login drops the server's record of it, so the session the app holds
        // no longer matches, and the splash must log out.
        server.reset();

        assertWebScreen(AppConfig.getAppUrl() + "/language", nextScreen(launch(launcher())));
        assertNull(ParseUser.getCurrentUser());
    }

    @Test
    public void aBranchLinkEndsOnThePageItsDataGives() throws Exception {
        ParseUser.become(server.logIn("asha"));
        waitForPage(open("https://go.brand.example/offers"), AppConfig.getAppUrl() + "/offers");
        // For a logged-in user the stored Branch URL is used up and cleared.
        assertNull(new SharedPreferencesHelper(app).getBranchOpenURL());
    }

    @Test
    public void aNewUserFromABranchLinkAlsoEndsOnItsPageWhichStaysForTheLogin() throws Exception {
        waitForPage(open("https://go.brand.example/offers"), AppConfig.getAppUrl() + "/offers");
        // For a logged-out user the path stays stored for use after login.
        assertEquals("/offers", new SharedPreferencesHelper(app).getBranchOpenURL());
    }

    @Test
    public void aReferralLinkCreditsItsReferrerWhenANewUserLogsIn() throws Exception {
        AppWebBridge page = bridge(open("https://go.brand.example/invite-asha"));
        assertEquals("u000000001", page.requestReferralCode());
        // Logging ravi in through the bridge is what makes the app record the referral on the
        // server.
        page.notifyWebLoginToken(server.logIn("ravi"));
        JsonObject referral = waitFor(() -> server.table("AllReferral").values().stream().findFirst().orElse(null));
        assertEquals("u000000001", referral.get("fromUser").getAsString());
        assertEquals("u000000002", referral.get("toUser").getAsString());

        // The login's save of the user ends before the test does: Parse makes its user current again then
        waitFor(() -> server.table("_User").get("u000000002").has("branchLatestParams") ? true : null);
        AtomicBoolean saved = new AtomicBoolean();
        ParseUser.getCurrentUser().saveInBackground(e -> saved.set(true));
        waitFor(() -> saved.get() ? true : null);
    }
}
