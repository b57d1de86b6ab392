package com.zentatro.skinexpert.activities.webApplication;

import static com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.BaseActivity;
import com.zentatro.skinexpert.config.AppConfig;
import com.zentatro.skinexpert.constants.ActivityRequestCodes;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.cron.Cron;
import com.zentatro.skinexpert.databinding.ActivityWebApplicationBinding;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.BranchHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.PermissionHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.helper.UIHelper;
import com.parse.ParseUser;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.obromex.android.sdk.oAuth.TcOAuthCallback;
import com.obromex.android.sdk.oAuth.TcOAuthData;
import com.obromex.android.sdk.oAuth.TcOAuthError;
import com.obromex.android.sdk.oAuth.TcSdk;
import com.obromex.android.sdk.oAuth.TcSdkOptions;

import java.net.URLEncoder;
import java.util.Date;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Main activity responsible for initialising web application
 */
public class WebApplicationActivity extends BaseActivity implements PaymentResultListener {
    /**
     * Request code under which a credential save resolution is started; onActivityResult has no
     * branch for it, so that result only reaches super.
     */
    private static final int SAVE_CREDENTIALS_REQUEST_CODE = ActivityRequestCodes.SAVE_CREDENTIALS;
    /**
     * One request code serves both immediate and flexible update flows; onActivityResult treats a
     * failed result under it as a failed update.
     */
    private static final int IMMEDIATE_UPDATE_REQUEST_CODE = ActivityRequestCodes.APP_UPDATE;
    @Inject
    StaticAppContext staticAppContext;
    @Inject
    UIHelper uiHelper;
    @Inject
    PermissionHelper permissionHelper;
    @Inject
    FileHelper fileHelper;
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    ExperimentHelper experimentHelper;
    @Inject
    BranchHelper branchHelper;
    @Inject
    AppHelper appHelper;

    /**
     * True for one second after a first back request with nothing left to navigate; a second
     * request in that window exits.
     */
    private boolean backPressed = false;

    private ActivityWebApplicationBinding binding;
    private ActivityResultLauncher<IntentSenderRequest> startIntentSenderForHint;

    /**
     * Same as the full variant, with saveCredentials false.
     */
    public static Intent createIntent(Context context, String url, String openUrl, boolean initiateResetTimer) {
        return createIntent(context, url, openUrl, initiateResetTimer, false);
    }

    /**
     * Creates intent to web application activity
     *
     * @param context            context of caller
     * @param url                url of web application
     * @param openUrl            url to be opened on web application
     * @param initiateResetTimer initiate reset timer on opening new activity
     * @return intent for WebApplicationActivity
     */
    public static Intent createIntent(Context context, String url, String openUrl, boolean initiateResetTimer, boolean saveCredentials) {
        Intent intent = new Intent(context, WebApplicationActivity.class);
        intent.putExtra("web_url", url);
        // loadFragment reads the open url back under this same key, so the two must stay in step.
        intent.putExtra("4", openUrl);
        intent.putExtra("save_credentials", saveCredentials);
        intent.putExtra("initiate_reset_timer", initiateResetTimer);
        return intent;
    }

    /**
     * Installs the security provider if checkForSecurityPatch is true, then loads the fragment.
     */
    private void installTls12AndLoadFragment() {
        installTls12AndLoadFragment(true);
    }

    /**
     * Installs the security provider if checkForSecurityPatch is true; otherwise loads the fragment directly.
     *
     * @param loadFragmentAfterPatch whether the fragment should be loaded once the patch did not fail
     */
    private void installTls12AndLoadFragment(boolean loadFragmentAfterPatch) {
        // With the check off, the fragment always loads, whatever loadFragmentAfterPatch says.
        if (!sharedPreferencesHelper.checkForSecurityPatch()) {
            loadFragment();
            return;
        }

        boolean shouldLoadFragment = loadFragmentAfterPatch;
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            // A repairable failure leaves the fragment unloaded and shows a system notification
            // for the user to fix Play services instead.
            shouldLoadFragment = false;
            GoogleApiAvailability.getInstance().showErrorNotification(this, e.getConnectionStatusCode());
        } catch (GooglePlayServicesNotAvailableException | Error e) {
            // Play services being absent, or an Error from the installer, is only logged, and
            // loading still goes ahead.
            Timber.e(e);
        }

        if (shouldLoadFragment) {
            loadFragment();
        }
    }

    /**
     * Handles passing back button press to its children
     *
     * @return boolean indicating if children were able to handle or not
     */
    private boolean handleBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(binding.frame.getId());

        if (fragment != null) {
            // The frame is assumed to hold only a WebApplicationFragment; any other fragment type
            // there would fail this cast.
            return ((WebApplicationFragment) fragment).navigateBack();
        }

        return false;
    }

    /**
     * Loads Fragment instance with the parameters extracted from intent, unless one was restored
     */
    private void loadFragment() {
        // After a configuration change the fragment manager restores the fragment, so adding
        // another would stack a second copy in the frame.
        if (getSupportFragmentManager().findFragmentById(binding.frame.getId()) != null) return;
        // A missing reset timer extra defaults to true.
        WebApplicationFragment webApplicationFragment = WebApplicationFragment.newInstance(getIntent().getStringExtra("web_url"), getIntent().getStringExtra("4"), getIntent().getBooleanExtra("initiate_reset_timer", true));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(binding.frame.getId(), webApplicationFragment);
        fragmentTransaction.commit();
    }

    private void popupSnackBarForCompleteUpdate(AppUpdateManager appUpdateManager) {
        Snackbar snackbar = Snackbar.make(
                binding.getRoot(),
                R.string.update_confirm,
                Snackbar.LENGTH_INDEFINITE);
        // completeUpdate installs the downloaded flexible update and restarts the app.
        snackbar.setAction("RESTART", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.white));
        snackbar.show();
    }

    private void registerForActivityResults() {
        // Launchers must be registered before the activity is started, which is why this runs from
        // onCreate.
        startIntentSenderForHint = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), this::onStartIntentSenderForHintResultCallback);

    }

    /**
     * Checks and starts an immediate update and/or flexible update if needed.
     *
     * @return true if an immediate update is required.
     */
    private boolean returnImmediateUpdateAndProcessFlexibleUpdate() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        int minAppVersion = sharedPreferencesHelper.getMinSupportedAppVersion();
        // forceInstall is true only when this build is below the stored minimum, e.g. a minimum of
        // 330012 forces an update and 330011 does not.
        int BUILD_VERSION = 330011;
        boolean forceInstall = BUILD_VERSION < minAppVersion;
        // This listener runs later, so the return value depends only on the version comparison and
        // not on whether Play reports an update.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            try {
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    // A flexible update is downloaded, ask the user to restart
                    popupSnackBarForCompleteUpdate(appUpdateManager);
                } else {
                    int updateAvailability = appUpdateInfo.updateAvailability();
                    if (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE) {

                        // Optional updates are offered at most once a day
                        if (!forceInstall) {
                            // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which fits in an int;
                            // the sum with the stored time is a long. A stored time of 0 always
                            // passes.
                            if (sharedPreferencesHelper.getLastUpdateConfirmationTime() + 24 * 60 * 60 * 1000 < new Date().getTime()) {
                                sharedPreferencesHelper.setLastUpdateConfirmationTime(new Date().getTime());
                            } else {
                                return;
                            }
                        } else {
                            // Clearing the time means the first optional offer after forcing stops
                            // is not held back by the one-day limit.
                            sharedPreferencesHelper.setLastUpdateConfirmationTime(0);
                        }


                        // Shows the restart prompt once a flexible download finishes while the
                        // activity is open.
                        InstallStateUpdatedListener listener = state -> {
                            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                                popupSnackBarForCompleteUpdate(appUpdateManager);
                            }
                        };

                        appUpdateManager.registerListener(listener);

                        //For flexible update (AppUpdateType.FLEXIBLE) or immediate update (AppUpdateType.IMMEDIATE)
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, forceInstall ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE, this, IMMEDIATE_UPDATE_REQUEST_CODE);
                    } else if (updateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        // Resume an update already in progress as an immediate update
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, IMMEDIATE_UPDATE_REQUEST_CODE);
                    }
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        });
        // Returned before the update info arrives, so onCreate can stop at once and show the
        // update screen.
        return forceInstall;
    }

    private void updateCron() {
        // Cron runs only for a logged in user with the experiment on; in every other case all of
        // its tasks are cancelled.
        if (conn.isUserLoggedIn() && experimentHelper.isCronEnabled()) {
            try {
                Cron.initialize(this);
            } catch (Exception e) {
                Timber.e(e, "Error initializing Cron");
            }
        } else {
            Cron.cancelAllTask(this);
        }
    }

    /**
     * Handles a back request when no further navigation is possible.
     * A second request within one second exits the activity.
     */
    public void appRequestingBack() {
        if (backPressed) {
            super.onBackPressed();
            finish();
        } else {
            Snackbar.make(binding.frame, "Please click BACK again to exit", Snackbar.LENGTH_SHORT).show();
            backPressed = true;

            // A single one-second interval; only onFinish matters, and it closes the exit window.
            new CountDownTimer(1000, 1000) {

                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    backPressed = false;
                }
            }.start();
        }
    }

    private final TcOAuthCallback tcOAuthCallback = new TcOAuthCallback() {
        @Override
        public void onSuccess(@NonNull TcOAuthData tcOAuthData) {
            String authCode = tcOAuthData.getAuthorizationCode();
            // The code verifier was stored when the flow began and must go out with the auth code.
            String codeVerifier = sharedPreferencesHelper.getTcCodeVerifier();
            Fragment frag = getSupportFragmentManager().findFragmentById(binding.frame.getId());
            // With no fragment to pass the result to, the activity is closed.
            if( frag == null) {
                finish();
            } else {
                ((WebApplicationFragment) frag).sendEventToApplication("GET_AUTHENTICATION_INFO", String.format("{ \\\"loginMethod\\\": \\\"%s\\\", \\\"OTP\\\": \\\"%s\\\", \\\"authCode\\\": \\\"%s\\\", \\\"codeVerifier\\\": \\\"%s\\\" }", "truecaller_v2", "0000", authCode, codeVerifier));
            }
        }
        @Override
        public void onFailure(@NonNull TcOAuthError tcOAuthError) {
            Timber.e("Truecaller Error " + tcOAuthError.getErrorCode() + ": " + tcOAuthError.getErrorMessage());
        }

        @Override
        public void onVerificationRequired(@Nullable TcOAuthError error) {
        }
    };

    public boolean isTrueCalledEnabled() {
        // When the config flag is off the SDK is never initialised.
        if( !sharedPreferencesHelper.getAppConfig().trueCaller ) {
            return false;
        }
        // The SDK is cleared and initialised again on every call, bound to this activity and its
        // callback.
        TcSdk.clear();
        TcSdkOptions trueCallerCheckOptions = new TcSdkOptions.Builder(this, tcOAuthCallback)
                .buttonShapeOptions(128)
                .ctaText(1)
                .buttonColor(Color.parseColor("#5FA653"))
                .build();
        TcSdk.init(trueCallerCheckOptions);
        return TcSdk.getInstance().isOAuthFlowUsable();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Errors from super are logged so the branches below still run.
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            Timber.e(e);
        }
        // The request code is tested first, so the SDK is initialised again here only for its own
        // results.
        if (requestCode == TcSdk.REQUEST_CODE && isTrueCalledEnabled()) {
            // mandatory check to determine the request is from TrueSDK
            TcSdk.getInstance().onActivityResultObtained(this, requestCode, resultCode, data);
        } else if (requestCode == IMMEDIATE_UPDATE_REQUEST_CODE && resultCode == RESULT_IN_APP_UPDATE_FAILED) {
            Snackbar.make(binding.getRoot(), R.string.app_update_failed, Snackbar.LENGTH_LONG).show();
        }
    }




    private void onStartIntentSenderForHintResultCallback(ActivityResult result) {
        int resultCode = result.getResultCode();
        Intent data = result.getData();
        // A cancelled picker or a missing result intent is ignored.
        if (resultCode == RESULT_OK && data != null) {
            Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
            Fragment fragment = getSupportFragmentManager().findFragmentById(binding.frame.getId());
            if (credential == null || fragment == null) return;
            ((WebApplicationFragment) fragment).sendAutoFillNumber(credential);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the web fragment's history first; only when it cannot go back does the
        // default behaviour run.
        if (!handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Entry point to the activity.
     * <p>
     * 1. Check for updates and, if an immediate update is required, show the update screen and stop
     * 2. Save the mobile number credential if requested
     * 3. Install the security provider and load the Fragment
     * 4. Update FCM token
     * 5. Update Cron Work
     *
     * @param savedInstanceState State of the saved instance
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar));
        // Injection must come before any injected field is used, starting with staticAppContext
        // below.
        App.getInternetComponent().inject(this);

        // The start and finish events below are paired by name to log the setup duration.
        staticAppContext.storeEventTime("WEB_APPLICATION_ACTIVITY_INITIALISATION_STARTED");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_application);
        binding.setActivity(this);

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!handleBackPressed()) {
                    // The default back runs through the dispatcher, which must not call this again
                    setEnabled(false);
                    WebApplicationActivity.super.onBackPressed();
                    // Enabled again so the next back request goes through the fragment first.
                    setEnabled(true);
                }
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);

        // While an update is forced, none of the later steps run: no fragment, launchers, FCM
        // token or cron update.
        if (returnImmediateUpdateAndProcessFlexibleUpdate()) {
            binding.frame.setVisibility(View.GONE);
            binding.updateApp.setVisibility(View.VISIBLE);
            return;
        }
        if (getIntent().getBooleanExtra("save_credentials", false)) {
            // Set the flag to false, so that we don't do this again for this intent
            getIntent().putExtra("save_credentials", false);
            saveMobileNumber(ParseUser.getCurrentUser().getString("MobileNumber"));
        }
        FirebaseCrashlytics.getInstance().setUserId(conn.getUsername());
        // Setting an open url before the fragment exists is retried in setOpenURL, so the order
        // here matters less than it looks.
        installTls12AndLoadFragment();
        // The splash hands on a Branch link with the page it stored for it, as to a new intent
        if (getIntent().getData() != null && branchHelper.isBranchURL(getIntent().getData().toString())) {
            openBranchURL();
        }

        registerForActivityResults();


        appHelper.updateFCMToken(sharedPreferencesHelper);

        updateCron();

        staticAppContext.storeEventTime("WEB_APPLICATION_ACTIVITY_INITIALISATION_FINISHED");
        staticAppContext.logDurationBetweenGivenEventsToAnalytics("WEB_APPLICATION_ACTIVITY_INITIALISATION_STARTED", "WEB_APPLICATION_ACTIVITY_INITIALISATION_FINISHED");
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        appHelper.updateFCMToken(sharedPreferencesHelper);
        updateCron();
        if (intent.getData() != null) {
            String url = intent.getData().toString();
            // Payment return links are handled here and never reach the Branch or web_url handling
            // below.
            boolean isPaymentSuccess = url.startsWith("skinexpert://web/payment/success");
            boolean isPaymentFailure = url.startsWith("skinexpert://web/payment/failure");
            if (isPaymentSuccess || isPaymentFailure) {
                // Only the text between the first and any second "url=" is used, e.g.
                // "...success?url=%2Forders%2F12" opens "/orders/12".
                String[] parts = url.split("url=");
                if (parts.length > 1) {
                    String paymentOpenURL = Uri.decode(parts[1]);
                    // Only urls on the web application pass; anything else is dropped without
                    // notice.
                    if (isAppURL(paymentOpenURL)) {
                        setOpenURL(paymentOpenURL);
                    }
                }
                return;
            }

            // Relative paths get the app url prefix so the Branch check sees a full url.
            if (url.startsWith("/")) {
                url = AppConfig.getAppUrl() + url;
            }

            if (branchHelper.isBranchURL(url)) {
                staticAppContext.timeEvent("branch_initialization");
                openBranchURL();
                return;
            }
        }

        // Reached when the intent has no data, or data that is neither a payment nor a Branch
        // link.
        String url = intent.getStringExtra("web_url");
        if (url == null || url.isEmpty()) {
            return;
        } else if (branchHelper.isBranchURL(url)) {
            reInitWithBranchURL(url);
        } else {
            setOpenURL(url);
        }
    }

    /**
     * Opens the stored Branch URL if there is one
     */
    private void openBranchURL() {
        String branchOpenURL = sharedPreferencesHelper.getBranchOpenURL();
        if (branchOpenURL != null) {
            setOpenURL(branchOpenURL);

            // The stored Branch URL is cleared only once the user is logged in

            if (conn.isUserLoggedIn()) {
                // Kept until login so the link still opens after the user signs in.
                sharedPreferencesHelper.setBranchOpenURL(null);
            }
        }
    }

    /**
     * Checks that the url is relative to the web application or points to its host.
     *
     * @param url url to check
     * @return true if the url belongs to the web application
     */
    private boolean isAppURL(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // No scheme and no host means a relative url, e.g. "/orders", which is accepted.
        if (scheme == null && uri.getHost() == null) {
            return true;
        }
        // Otherwise the host must equal the app host, case ignored, and the scheme must be http or
        // https, so schemes such as "market:" or "intent:" fail.
        String appHost = Uri.parse(AppConfig.getAppUrl()).getHost();
        return appHost != null && appHost.equalsIgnoreCase(uri.getHost())
                && ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme));
    }

    /**
     * Reinitiates the Branch SDK session with the given url and opens the resulting url.
     *
     * @param url, string value of the url
     */
    public void reInitWithBranchURL(String url) {
        // The Branch SDK reads the link and the force-new-session flag from the activity's intent,
        // so both are set before reInit.
        getIntent().setData(Uri.parse(url));
        getIntent().putExtra("branch_force_new_session", true);

        branchHelper.reInit(this, branchOpenURL -> {
            // An empty or null result leaves the current page as it is.
            if (branchOpenURL == null || branchOpenURL.isEmpty()) {
                return;
            }

            setOpenURL(branchOpenURL);
        }, conn);
    }

    /**
     * Razorpay callback for a successful payment; posts the payment id to the web application.
     *
     * @param payment_id Payment ID passed from Razorpay successful payment callback
     */
    @Override
    public void onPaymentSuccess(String payment_id) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(binding.frame.getId());

        if (fragment != null) {
            try {
                ((WebApplicationFragment) fragment).postUrl(String.format("%s/api/razorpay/callbackForOrder", AppConfig.getApiUrl()), String.format("razorpay_payment_id=%s", URLEncoder.encode(payment_id, "UTF-8")));
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Razorpay callback for a failed payment; shows the error to the user.
     *
     * @param errorCode        Error Code
     * @param errorDescription Error Description returned from Razorpay
     */
    @Override
    public void onPaymentError(int errorCode, String errorDescription) {
        // A switch picks the matching case wherever it stands, so NETWORK_ERROR after default is
        // still reached.
        switch (errorCode) {
            case Checkout.PAYMENT_CANCELED:
                Snackbar.make(binding.frame, "Payment was cancelled.", Snackbar.LENGTH_LONG).show();
                break;
            case Checkout.TLS_ERROR:
                // Turning the check on first makes installTls12AndLoadFragment try the provider
                // install instead of returning early; false stops it loading a fragment.
                sharedPreferencesHelper.enableCheckForSecurityPatch();
                installTls12AndLoadFragment(false);
                Snackbar.make(binding.frame, "The device does not support TLS v1.1 or TLS v1.2.", Snackbar.LENGTH_LONG).show();
                break;
            case Checkout.INVALID_OPTIONS:
                Snackbar.make(binding.frame, "Invalid payment options. Chat with us for further support.", Snackbar.LENGTH_LONG).show();
                break;
            default:
                if (errorDescription == null) {
                    Snackbar.make(binding.frame, "Something went wrong. Chat with us for further support. (Code:121)", Snackbar.LENGTH_LONG).show();
                } else {
                    Snackbar.make(binding.frame, errorDescription, Snackbar.LENGTH_LONG).show();
                }
                break;
            case Checkout.NETWORK_ERROR:
                Snackbar.make(binding.frame, R.string.error_internet, Snackbar.LENGTH_LONG).show();
                break;
        }
        // The full-screen loading is hidden after every payment error, whatever its code.
        Fragment fragment = getSupportFragmentManager().findFragmentById(binding.frame.getId());

        if (fragment != null) {
            ((WebApplicationFragment) fragment).hideFullScreenLoading();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 9:
                boolean permissionDenied = false;
                // An empty result array, as when the request is cancelled, counts as granted and
                // reloads the page.
                for (int r : grantResults) {
                    if (r != PackageManager.PERMISSION_GRANTED) {
                        permissionDenied = true;
                        break;
                    }
                }

                if (permissionDenied) {
                    onBackPressed();
                } else {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(binding.frame.getId());

                    if (fragment != null) {
                        ((WebApplicationFragment) fragment).reload();
                    }
                }
                break;
        }
    }

    /**
     * Shows the phone number hint picker from the user's Google account.
     */
    public void requestMobileNumber() {
        HintRequest hintRequest = new HintRequest.Builder()
                .setHintPickerConfig(new CredentialPickerConfig.Builder().setShowCancelButton(true).build())
                .setAccountTypes(AppConfig.getAppUrl())
                .setPhoneNumberIdentifierSupported(true)
                .build();
        PendingIntent intent = Credentials.getClient(this).getHintPickerIntent(hintRequest);
        // The picked number comes back through onStartIntentSenderForHintResultCallback.
        startIntentSenderForHint.launch(new IntentSenderRequest.Builder(intent.getIntentSender()).build());
    }

    /**
     * Stores logged in mobile number on Google Account of the user.
     *
     * @param mobileNumber Current logged in user's mobile number
     */
    public void saveMobileNumber(String mobileNumber) {
        // The number is expected without a country code; "+91" is always prepended.
        Credential credential = new Credential.Builder("+91" + mobileNumber)
                .setAccountType(AppConfig.getAppUrl())
                .build();

        Credentials.getClient(this).save(credential).addOnCompleteListener(
                task -> {
                    if (!task.isSuccessful()) {
                        Exception e = task.getException();
                        if (e instanceof ResolvableApiException) {
                            // Try to resolve the save request. This will prompt the user if
                            // the credential is new.
                            ResolvableApiException rae = (ResolvableApiException) e;
                            try {
                                // The user is prompted to confirm saving a new credential; the
                                // result returns under SAVE_CREDENTIALS_REQUEST_CODE.
                                rae.startResolutionForResult(WebApplicationActivity.this, SAVE_CREDENTIALS_REQUEST_CODE);
                            } catch (Exception resolutionException) {
                                Timber.e(resolutionException);
                            }
                        } else {
                            // Request has no resolution
                            Timber.e(e);
                        }
                    }
                });
    }

    /**
     * @param openUrl url to be opened on application
     */
    public void setOpenURL(String openUrl) {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(binding.frame.getId());
        /*
         * If the fragment does not exist yet, retry after a short delay
         * until it has been created; none comes while the update prompt is shown
         */
        if (fragment == null) {
            // A hidden frame means the update screen is showing and no fragment will be created.
            if (binding.frame.getVisibility() == View.GONE) return;
            // Retries every 500 ms until the fragment exists.
            new CountDownTimer(500, 500) {

                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    setOpenURL(openUrl);
                }
            }.start();
        } else {
            ((WebApplicationFragment) fragment).loadBranchURL(openUrl);
        }
    }

    public void startPlayStoreVisitUpdate() {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            // The market: url needs the Play Store app; if starting it throws, the web page is
            // opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (Exception anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        // The activity closes in both cases.
        finish();
    }

}
