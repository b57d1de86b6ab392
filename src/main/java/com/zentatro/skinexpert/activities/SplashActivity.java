/*
 * Runs the launch screen: it shows an animated waiting message, does device and analytics setup on
 * a worker thread, and then hands off to WebApplicationActivity. Two independent paths must both
 * finish before a logged-in user leaves. The Branch session callback from onStart sets
 * branchLoaded. The config chain from onResume (session check, app config fetch, optional startup
 * dialog, cache flags) sets appLoaded. Each path calls startNormalAppFlow, and that method only
 * acts once both flags are set. Logged-out users skip the Branch wait and go straight to the
 * language-based web app URL. If the config chain is slow, the countdown starts the dialog step
 * itself after about twenty seconds.
 */
package com.zentatro.skinexpert.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.amplitude.android.Amplitude;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.ProdLogTree;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity;
import com.zentatro.skinexpert.config.AppConfig;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.consultationlib.utils.DialogUtil;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.databinding.ActivitySpalshScreenBinding;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.BranchHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.FirebaseHelper;
import com.zentatro.skinexpert.helper.NotificationHelper;
import com.zentatro.skinexpert.helper.PermissionHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.helper.WebAppHelper;
import com.zentatro.skinexpert.model.AppConfigModel;
import com.zentatro.skinexpert.model.CanaryModel;
import com.zentatro.skinexpert.model.LogModel;
import com.zentatro.skinexpert.model.NotificationModel;
import com.zentatro.skinexpert.taskRunner.TaskRunner;
import com.parse.ParseUser;

import io.branch.referral.util.BranchEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity {

    /**
     * Assigned in onCreate before the first tick of the countdown; the countdown and handleError
     * both read views from it.
     */
    private ActivitySpalshScreenBinding binding;
    @Inject
    StaticAppContext staticAppContext;
    @Inject
    SharedPreferencesHelper preferencesHelper;
    @Inject
    AppHelper appHelper;
    @Inject
    Gson gson;
    @Inject
    ExperimentHelper experimentHelper;
    @Inject
    PermissionHelper permissionHelper;
    @Inject
    FileHelper fileHelper;
    @Inject
    WebAppHelper webAppHelper;
    @Inject
    ZentatroConnection connection;
    @Inject
    FirebaseHelper firebaseHelper;
    @Inject
    BranchHelper branchHelper;

    private InstallReferrerClient referrerClient;
    private CountDownTimer timer;
    /**
     * Cycles 0..3 so the waiting text shows one to four dots.
     */
    private int dotCount = 0;
    /**
     * Number of one-second ticks left before the slow-start message appears; the countdown
     * decrements it once per tick.
     */
    private int maxTimeWaitForMail = 20;
    /**
     * One-shot guard so the startup dialog and the move to the next screen happen at most once.
     * Both the config fetch and the countdown timeout can reach checkAppConfigNotification, and
     * onResume can start the fetch more than once. The flag is never reset.
     */
    private boolean checkAppConfigNotificationStarted = false;
    private String phoneDetails = "";

    /**
     * Set only by the Branch callback in onStart; with appLoaded, it gates startNormalAppFlow.
     */
    private boolean branchLoaded = false;
    private boolean appLoaded = false;
    private Amplitude amplitude;

    /**
     * Reads the stored config, which updateAppConfig has just saved on the fetch path or which is
     * left from an earlier run on the timeout path. If it contains a visible startUpDialogMessage,
     * the move on waits until the dialog resolves. A repeated call only logs an event.
     */
    private void checkAppConfigNotification() {
        if (checkAppConfigNotificationStarted) {
            sendAmplituteEvent("SplashCheckAppConfigNotificationTrue");
            return;
        }
        checkAppConfigNotificationStarted = true;
        AppConfigModel appConfigModel = preferencesHelper.getAppConfig();
        NotificationModel notificationModel = appConfigModel.startUpDialogMessage;
        if (notificationModel == null || !notificationModel.show)
            moveToNextScreen();
        else
            DialogUtil.showNotification(this, notificationModel.message).then(o -> {
                moveToNextScreen();
            });
    }

    /**
     * Refreshes the web cache flags first, because the next activity is started right after. A
     * logged-out user is sent directly to the language-based web app without waiting for Branch. A
     * logged-in user only marks the app side ready.
     */
    private void checkForIntroVideo() {
        updateCachePreference();
        if (!connection.isUserLoggedIn()) {
            sendAmplituteEvent("SplashCheckForIntroVideoLoggedOut");
            String baseURLBasedOnSelectedLanguage = webAppHelper
                    .getBaseURLBasedOnSelectedLanguage(this);
            Intent intent = WebApplicationActivity.createIntent(this,
                    baseURLBasedOnSelectedLanguage, "", false, false);
            // Forwards any deep-link URI from the launching intent so the web app can route it.
            intent.setData(getIntent().getData());
            startActivity(intent);
            // Cancelling the countdown before finish stops it from calling itself again and
            // changing a screen that is going away.
            stopTimer();
            finish();
        } else {
            sendAmplituteEvent("SplashCheckForIntroVideoLoggedIn");
            // appLoaded is set here and nowhere else, so for a logged-in user the hand-off waits
            // for both this point and the Branch callback.
            appLoaded = true;
            startNormalAppFlow();
        }
    }

    /**
     * When a session exists, it first loads the user's experiments and only then fetches the app
     * config. A failure, such as an expired session token, goes to handleError, which may log out
     * and restart this method.
     */
    private void checkSessionForValidSessionToken() {
        if (connection.isUserLoggedIn()) {
            sendAmplituteEvent("SplashValidateLoginStart");
            connection.getUserExperiments(connection.getUsername(),
                    appHelper.getAppVersionName(this)).then(task -> {
                sendAmplituteEvent("SplashValidateLoginFetched");
                fetchAppConfig();
                sendAmplituteEvent("SplashValidateLoginEnd");
            }).fail(exception -> {
                handleError(exception, "SplashValidateLogin");
            });
        } else {
            fetchAppConfig();
        }
    }

    /**
     * setUpTimer is stored under initiate_reset_timer. startNormalAppFlow passes it on to
     * WebApplicationActivity and treats an absent extra as true.
     */
    public static Intent createIntent(Context context, boolean setUpTimer) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("initiate_reset_timer", setUpTimer);
        return intent;
    }

    /**
     * The result list is read by position: index 0 is cast to the AppConfigModel that is applied
     * and saved, and index 1 is cast to a list of strings. A shorter list or different types would
     * throw a cast or index exception inside the callback.
     */
    private void fetchAppConfig() {
        sendAmplituteEvent("SplashAppConfigStart");
        connection.findUserApplicationConfig(this, connection.getUsername(),
                        appHelper.getAppVersionName(this))
                .then(object -> {
                    sendAmplituteEvent("SplashAppConfigFetched");
                    AppConfigModel appConfig = (AppConfigModel) object.get(0);
                    List<String> preLoginMessage = (List<String>) object.get(1);
                    updateAppConfig(appConfig);
                    checkAppConfigNotification();
                    sendAmplituteEvent("SplashAppConfigEnd");
                }).fail(exception -> {
            handleError(exception, "SplashAppConfig");
        });
    }

    private void fetchPreRequisites() {
        checkSessionForValidSessionToken();
    }

    /**
     * Connects to the Play install referrer service and saves the referrer URL in preferences when
     * the reply is OK. Any other reply code leaves the stored value unchanged.
     */
    private void getReferrerDetails() {
        referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        try {
                            // getInstallReferrer can throw if the service dropped after setup; the
                            // catch only logs at debug level, so the stored referrer stays as
                            // before.
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            String referrerUrl = response.getInstallReferrer();
                            response.getReferrerClickTimestampSeconds();
                            response.getInstallBeginTimestampSeconds();
                            response.getGooglePlayInstantParam();
                            preferencesHelper.setLatestReferrerURL(referrerUrl);
                        } catch (Exception e) {
                            Timber.d("Error while getting referrer details: %s", e.getMessage());
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app.
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established.
                        break;
                }
                // Runs after every reply code, so the service binding is released whether or not a
                // referrer was read.
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /**
     * type names the failed step, and its event is sent as type + "Error". An invalid or expired
     * session logs the user out and reruns the whole prerequisite chain without asking. Any other
     * error shows an indefinite snackbar, with the exception message or the generic internet
     * error, and a Retry action that reruns the chain.
     */
    private void handleError(Exception e, String type) {
        sendAmplituteEvent(type + "Error");
        boolean showRetryOption = true;
        if (e != null && isInvalidSessionToken(e.getMessage())) {
            showRetryOption = false;
            connection.logout(this);
            fetchPreRequisites();
        } else {
            String defaultErrorMessage = getString(R.string.error_internet);
            String errorMessage = e == null || e.getMessage() == null ? defaultErrorMessage : e.getMessage();
            // LENGTH_INDEFINITE keeps the message until the user taps Retry, so a failed fetch
            // does not silently leave the screen waiting.
            Snackbar snackbar = Snackbar.make(binding.getRoot(), errorMessage, Snackbar.LENGTH_INDEFINITE);
            if (showRetryOption) {
                snackbar.setAction(R.string.retry, (e1) -> fetchPreRequisites());
            }
            snackbar.show();
        }
    }

    private void initializeInstallReferrerIfLoggedIn() {
        if (connection.isUserLoggedIn())
            getReferrerDetails();
    }

    /**
     * Matches the two server session error texts, ignoring case. A null message counts as a
     * different error, so it is shown with the default internet message.
     */
    private boolean isInvalidSessionToken(@Nullable String errorMessage) {
        if (errorMessage == null) return false;
        return errorMessage.equalsIgnoreCase("invalid session token") ||
                errorMessage.equalsIgnoreCase("Session token is expired.");
    }

    /**
     * Reached only through checkAppConfigNotification, so the one-shot guard there also keeps this
     * from running twice. It closes the analytics timer opened in onCreate.
     */
    private void moveToNextScreen() {
        staticAppContext.track("android_app_initialization");
        sendAmplituteEvent("SplashMoveToNextScreen");
        checkForIntroVideo();
    }

    private void processNotificationClick() {
        String gcmID = getIntent().getStringExtra("NOTIFICATION_ID");
    }

    /**
     * Events are dropped without error until onCreate has set amplitude. Each event carries the
     * same fixed app_version property.
     */
    private void sendAmplituteEvent(String eventName) {
        if (amplitude != null) {
            Map<String, Object> properties = new HashMap<>();

            properties.put("app_version", 330011);
            amplitude.track(eventName, properties);
        }
    }

    private void setUpStaticApp() {
        preferencesHelper.setAppVersion(appHelper.getAppVersion(getApplicationContext()));
    }

    /**
     * AdvertisingIdClient blocks and must not run on the main thread. This method is called from
     * AsyncProcessor.doInBackground, and its work is passed on through TaskRunner.executeAsync.
     */
    @SuppressLint("StaticFieldLeak")
    private void setupAdvertisingId() {
        new TaskRunner().executeAsync(() -> {
            String advertisingId = null;
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                advertisingId = adInfo.getId();
            } catch (Exception e) {
                Timber.e(e);
            }
            // On failure advertisingId stays null: the stored ID is not overwritten, and the
            // details string shows "null" for it.
            if (advertisingId != null) {
                preferencesHelper.saveAdvertisingId(advertisingId);
            }

            try {
                // Builds a single descriptive line from login state, device IDs and Build fields,
                // then saves it in preferences for later reporting.
                phoneDetails = "AppVersion: 330011" +
                        " , IsUserLoggedIn: " + (ParseUser.getCurrentUser() != null) +
                        " , android_device_id: " + App.android_id +
                        " , advertising_id: " + advertisingId +
                        " , mnfctr: " + Build.MANUFACTURER +
                        " , model: " + Build.MODEL + " , display: " + Build.DISPLAY + " , device: " +
                        Build.DEVICE + " , hardware: " + Build.HARDWARE + " , product: " +
                        Build.PRODUCT + " , brand: " + Build.BRAND + " , osDetails: " +
                        Build.VERSION.CODENAME + " , sdkint , " + Build.VERSION.SDK_INT;
                Timber.i("phoneDetails %s", phoneDetails);
                preferencesHelper.setPhoneDetails(phoneDetails);
            } catch (Exception e) {
                Timber.e(e);
            }

            return advertisingId;
        }, output -> {

        });

    }

    /**
     * Each call redraws the text, then either schedules itself again through a one-second
     * CountDownTimer or, on the twentieth call, shows the slow-start help and forces the dialog
     * step. For example, dotCount goes 0→1, so the first frame shows two dots, then three, four
     * and one.
     */
    private void startCountdownToShowText() {
        stopTimer();
        dotCount = (dotCount + 1) % 4;

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i <= dotCount; i++) {
            builder.append(".");
        }
        binding.setDisplay(String.format("Loading your Glowly experience.\nPlease wait %s",
                builder.toString()));

        // Pre-decrement: starting from 20, the twentieth call brings the value to 0. Calls made
        // after the flow has moved on never get here, because stopTimer cancels the pending timer.
        if (--maxTimeWaitForMail == 0) {
            binding.errorMessage.setVisibility(View.VISIBLE);
            binding.errorMessage.setText(appHelper.fromHtml(
                    "It is taking longer than expected. If your app does not open even after a long " +
                            "time, please email us at <br/>"
                            + " <a href='mailto:app.open@glowly.example?Subject=Unable%20to%20open%20app.%20(AppVersion%3A%203.30.1)' " +
                            "target='_blank'>hello@glowly.example</a>"));
            // Lets the user move on with the stored config when the fetch has not finished. If the
            // fetch already started the dialog step, the guard makes this call do nothing.
            checkAppConfigNotification();
        } else {
            // Only onFinish matters: the single one-second interval serves as a delay before the
            // next frame.
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    startCountdownToShowText();
                }
            }.start();
        }
    }

    private void startNormalAppFlow() {
        // Both readiness flags must be set. isFinishing stops a second launch when the other path
        // calls in after the first has already started the web app.
        if (branchLoaded && appLoaded && !isFinishing()) {

            sendAmplituteEvent("SplashStartNormalAppFlowStart");

            ParseUser parseUser = connection.getCurrentUser();
            AppConfigModel appConfig = preferencesHelper.getAppConfig();

            if (!appConfig.shouldStopSendingExtraMarketingEventsPhase3) {
                BranchEvent branchEvent = new BranchEvent("Splash_activity_done");
                branchEvent.logEvent(this);
            }
            // URL order: empty by default, then the user's language-based web app URL when a Parse
            // user exists, then a non-empty web_url extra, which overrides both.
            String url = "";
            if (parseUser != null) {
                url = connection.getWebAppBaseURLBasedOnUserLanguagePreference(webAppHelper);
            }
            String intentUrl = getIntent().getStringExtra("web_url");
            if (intentUrl != null && intentUrl.length() > 0) {
                url = intentUrl;
            }
            try {
                // An ALERT extra marks a launch from a notification tap. The click is logged with
                // an id built as md5("notification_clicked" + alert text) + "__" + the ID extra,
                // together with any url, type and image extras. The catch keeps a logging failure
                // from blocking navigation.
                if (getIntent().hasExtra("ALERT")) {
                    LogModel logModel = new LogModel();
                    logModel.tag = SplashActivity.class.getSimpleName();
                    String eventName = "notification_clicked";
                    logModel.message = eventName;
                    logModel.esId = appHelper.md5(eventName + getIntent().getStringExtra("ALERT"))
                            + "__" + getIntent().getStringExtra("ID");
                    logModel.param = new HashMap<String, Object>() {{
                        put("gcmId", getIntent().getStringExtra("ID"));
                        if (getIntent().hasExtra("web_url"))
                            put("url", getIntent().getStringExtra("web_url"));
                        if (getIntent().hasExtra("TYPE_NAME"))
                            put("typeName", getIntent().getStringExtra("TYPE_NAME"));
                        if (getIntent().hasExtra("IMAGE_LINK"))
                            put("imageLink", getIntent().getStringExtra("IMAGE_LINK"));
                    }};
                    connection.logMessageToServer(logModel);
                }
            } catch (Exception e) {
                Timber.e("Failed to log notification");
            }
            // The caller tag is this class's simple name, and initiate_reset_timer defaults to
            // true when createIntent was not used.
            Intent intent = WebApplicationActivity.createIntent(this, url, SplashActivity.class.getSimpleName(),
                    getIntent().getBooleanExtra("initiate_reset_timer", true));
            intent.setData(getIntent().getData());
            startActivity(intent);
            stopTimer();
            finish();
            sendAmplituteEvent("SplashStartNormalAppFlowEnd");
        }
    }

    /**
     * Safe to call at any time: cancels a pending tick and clears the reference, so repeated calls
     * do nothing.
     */
    private void stopTimer() {
        if (timer == null)
            return;
        timer.cancel();
        timer = null;
    }

    /**
     * This is where you put all the logic to overwrite the app config.
     * Always compare the existing app config with the new app config
     * Example: Your server manager sends you a property to trigger something once.
     * Add here some checks to trigger that only once. As this will run always
     *
     * @param appConfig
     */
    private void updateAppConfig(AppConfigModel appConfig) {
        // When the config's canary.android matches the fixed number used in this class, the
        // process-wide API and app URLs switch to the canary resources. This happens before the
        // config is saved.
        if (appConfig.canary != null
                && appConfig.canary.android == 330011) {
            AppConfig.setApiUrl(getString(R.string.canary_api_server_url));
            AppConfig.setAppUrl(getString(R.string.canary_app_url));
        }
        // aiServerUrl always starts as flaskServerUrl, and only a matching canary.aiServer
        // replaces it with the canary resource.
        appConfig.aiServerUrl = appConfig.flaskServerUrl;
        if (appConfig.canary != null
                && appConfig.canary.aiServer == 330011) {
            appConfig.aiServerUrl = getString(R.string.canary_flask_server_url);
        }

        preferencesHelper.setAppConfig(appConfig);
        // A value of -1 or lower leaves the current log threshold unchanged.
        if (appConfig.minAndroidLogLevel > -1) {
            ProdLogTree.MIN_ANALYTICS_LOG_LEVEL = appConfig.minAndroidLogLevel;
        }
        preferencesHelper.setMinSupportedAppVersion(appConfig.minSupportedVersion);
    }

    /**
     * Compares the stored web app version with the config's minSwVersion, ignoring case. For
     * example, a stored "4" against a config "5" stores "5" and raises the clear-web-view flag,
     * while an equal value changes nothing. When nothing is stored yet, the clear flag is forced
     * off and no version is written here. The service worker flag is raised whenever the config
     * asks for it, whether or not the version changed.
     */
    private void updateCachePreference() {
        AppConfigModel appConfig = preferencesHelper.getAppConfig();
        // If the stored web app version differs from the configured one, clear the web view data.
        String previousSwVersion = preferencesHelper.getWebAppVersion();
        if (previousSwVersion.length() != 0 &&
                !previousSwVersion.equalsIgnoreCase(appConfig.minSwVersion)) {
            preferencesHelper.setWebAppVersion(appConfig.minSwVersion);
            preferencesHelper.setClearWebViewData(true);
        }
        if (appConfig.clearServiceWorkerWhenClearingWebCached)
            preferencesHelper.setClearServiceWorker(true);

        if (previousSwVersion.isEmpty())
            preferencesHelper.setClearWebViewData(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar color is set before super.onCreate, so it is already applied when the
        // window first draws.
        getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar));
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_spalsh_screen);
        // Injection must come before any use of the @Inject fields; the next lines already call
        // appHelper and staticAppContext.
        App.getInternetComponent().inject(this);
        // Set before the first event call, because sendAmplituteEvent drops events while this is
        // null.
        amplitude = ((App) getApplication()).getAmplitude();
        sendAmplituteEvent("SplashOnCreateStart");
        appHelper.initialize(this, connection);

        staticAppContext.storeEventTime("SPLASH_SCREEN_INITIALISATION_STARTED");

        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();

        appHelper.updateFCMToken(preferencesHelper);
        staticAppContext.timeEvent("android_app_initialization");
        // Starts the waiting animation before the background setup, so the screen gives feedback
        // at once.
        startCountdownToShowText();
        new AsyncProcessor().execute();
        processNotificationClick();
        staticAppContext.storeEventTime("SPLASH_SCREEN_INITIALISATION_FINISHED");
        staticAppContext.logDurationBetweenGivenEventsToAnalytics("SPLASH_SCREEN_INITIALISATION_STARTED",
                "SPLASH_SCREEN_INITIALISATION_FINISHED");
        sendAmplituteEvent("SplashOnCreateEnd");
    }

    @Override
    protected void onDestroy() {
        Timber.i("splash_activity_destroyed");
        stopTimer();
        super.onDestroy();
    }

    /**
     * Replacing the stored intent makes the Branch callback and startNormalAppFlow read the newest
     * launch data and extras.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Every resume restarts the session and config chain. The one-shot guard in
     * checkAppConfigNotification keeps later runs from moving on again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fetchPreRequisites();
    }

    @Override
    protected void onStart() {
        super.onStart();

        sendAmplituteEvent("SplashBranchStart");
        staticAppContext.timeEvent("branch_initialization");
        // The callback first stores the launch URI as the Branch open URL and marks Branch ready.
        // When referring data arrives, it replaces the stored URL and is posted on the EventBus
        // for subscribers.
        branchHelper.init(this, branchReferringData -> {
            sendAmplituteEvent("SplashBranchFetched");
            if (getIntent().getData() != null) {
                preferencesHelper.setBranchOpenURL(getIntent().getData().toString());
            }
            branchLoaded = true;
            startNormalAppFlow();
            staticAppContext.track("branch_initialization");
            if (branchReferringData != null) {
                preferencesHelper.setBranchOpenURL(branchReferringData);
                EventBus.getDefault().post(new BranchEvent(branchReferringData));
            }
            sendAmplituteEvent("SplashBranchEnd");
        }, connection);
    }

    /**
     * Runs the one-time launch setup off the main thread: analytics and CleverTap setup, stored
     * app version, advertising ID, user and Parse installation updates, and notification channels.
     * Its work does not feed either readiness flag.
     */
    @SuppressLint("StaticFieldLeak")
    private class AsyncProcessor extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            sendAmplituteEvent("SplashOnCreateAsyncStart");
            CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
            if (cleverTap != null) {
                cleverTap.enableDeviceNetworkInfoReporting(true);
            }
            setUpStaticApp();
            setupAdvertisingId();
            staticAppContext.track("app_open");
            sendAmplituteEvent("splash_screen_open");

            connection.updateUserInBackground(getApplicationContext());
            if (preferencesHelper.isSetupSegmentPending()) {
                preferencesHelper.setSetupSegmentPending(false);
            }
            connection.setUpParseInstallation(getApplicationContext());
            NotificationHelper.createDefaultChannels(getApplicationContext());
            NotificationHelper.createCleverTapChannels(getApplicationContext());
            NotificationHelper.createMoengageChannels(getApplicationContext());
            // Only for a logged-in user: starts the install referrer lookup, sets the Firebase
            // user ID, and sends a CleverTap login profile with the phone number prefixed "+91",
            // the language preference and the username.
            if (connection.isUserLoggedIn()) {
                initializeInstallReferrerIfLoggedIn();
                firebaseHelper.setUserId(connection.getUsername());

                HashMap<String, Object> profile = new HashMap<>();
                ParseUser user = connection.getCurrentUser();
                profile.put("Phone", "+91" + user.getString("MobileNumber"));
                profile.put("Language", user.getString("languagePreference"));
                profile.put("Identity", user.getUsername());

                CleverTapAPI clevertap =
                        CleverTapAPI.getDefaultInstance(getApplicationContext());
                if (clevertap != null) {
                    firebaseHelper.setClevertapObjectId(clevertap);
                    clevertap.onUserLogin(profile);
                    clevertap.enableDeviceNetworkInfoReporting(true);
                }
            }
            sendAmplituteEvent("SplashOnCreateAsyncEnd");
            return null;
        }
    }
}
