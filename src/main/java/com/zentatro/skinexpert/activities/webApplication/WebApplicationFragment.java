/*
 * Hosts the web app in a WebView and joins it to native features in both directions. onCreateView
 * injects the dependencies, may wipe stale web data, configures the WebView with the custom
 * clients and the Bridge, then loads the start URL. The page calls Bridge methods on a WebView
 * thread. Those methods either answer at once or move to the main thread to start permissions,
 * activities, payments or sharing. Results come back to the page as window CustomEvents through
 * sendEventToApplication, arriving from activity results, permission results, async tasks or
 * EventBus events. EventBus events are received only between onStart and onStop.
 */
package com.zentatro.skinexpert.activities.webApplication;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.location.LocationManagerCompat;
import androidx.fragment.app.Fragment;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lorsalix.sdk.LorsaLixPaymentListner;
import com.obromex.android.sdk.oAuth.TcSdk;
import com.parse.ParseUser;
import com.razorpay.Checkout;
import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.PermissionActivity;
import com.zentatro.skinexpert.activities.instantCheckup.TakeInstantCheckupActivity;
import com.zentatro.skinexpert.config.AppConfig;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.constants.ActivityRequestCodes;
import com.zentatro.skinexpert.constants.IntentConstant;
import com.zentatro.skinexpert.consultationlib.constants.UserMetricConstants;
import com.zentatro.skinexpert.consultationlib.eventBus.MessageEvent;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.cron.Cron;
import com.zentatro.skinexpert.databinding.FragmentWebApplicationBinding;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.BranchHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.ImageHelper;
import com.zentatro.skinexpert.helper.NotificationHelper;
import com.zentatro.skinexpert.helper.PermissionHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.helper.WebAppHelper;
import com.zentatro.skinexpert.listener.WebViewInterface;
import com.zentatro.skinexpert.model.OSModel;
import com.zentatro.skinexpert.otp.util.SMSEvent;
import com.zentatro.skinexpert.taskRunner.TaskRunner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The web app's screen: a WebView on the app URL. The page reaches the app through the bridge
 * named BRIDGE_NAME and hears back through window events (sendEventToApplication).
 */
public class WebApplicationFragment extends Fragment implements WebViewInterface {

    static final String BRIDGE_NAME = "SkinExpertApp";
    /**
     * Keys under which newInstance stores its arguments; onCreateView reads WEB_URL back to choose
     * the first page.
     */
    private static final String WEB_URL = "web_url";
    private static final String CALLER = "4";
    private static final String INITIATE_RESET_TIMER = "initiate_reset_timer";
    /**
     * URL-safe alphabet with no '=' padding and no line breaks, so 32 bytes (256 bits) encode to
     * exactly 43 characters.
     */
    private static final int BASE64_URL = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    /**
     * These injected fields are filled by the inject call at the start of onCreateView and are
     * null before it, so nothing may touch them earlier.
     */
    @Inject
    ZentatroConnection conn;
    @Inject
    StaticAppContext staticAppContext;
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    BranchHelper branchHelper;
    @Inject
    AppHelper appHelper;
    @Inject
    PermissionHelper permissionHelper;
    @Inject
    ExperimentHelper experimentHelper;
    @Inject
    ImageHelper imageHelper;
    @Inject
    FileHelper fileHelper;
    @Inject
    WebAppHelper webAppHelper;

    /**
     * Set in onCreateView; navigateBack checks it for null because it may run before the view
     * exists, while the other methods assume it is set.
     */
    FragmentWebApplicationBinding binding;
    /**
     * The page's file-chooser callback, held from launchGetFile until getFile's result arrives,
     * then cleared so each callback is answered once.
     */
    private ValueCallback<Uri[]> uploadMessage;

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment is created; parseResult turns a cancelled pick into null, which tells the page
     * nothing was chosen.
     */
    private final ActivityResultLauncher<Intent> getFile = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), result.getData()));
        uploadMessage = null;
    });

    /**
     * Values go through the arguments Bundle so they survive the system recreating the fragment.
     */
    public static WebApplicationFragment newInstance(String webUrl, String caller, boolean initiateResetTimer) {
        WebApplicationFragment fragment = new WebApplicationFragment();
        Bundle args = new Bundle();
        args.putString(WEB_URL, webUrl);
        args.putString(CALLER, caller);
        args.putBoolean(INITIATE_RESET_TIMER, initiateResetTimer);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first, since every following step uses an injected field.
        App.getInternetComponent().inject(this);
        // Paired with the FINISHED mark below; the duration between the two marks is logged to
        // analytics.
        staticAppContext.storeEventTime(UserMetricConstants.WEB_APPLICATION_FRAGMENT_INITIALISATION_STARTED);
        binding = FragmentWebApplicationBinding.inflate(inflater, container, false);
        // Requires the host to be an AppCompatActivity; any other host throws ClassCastException
        // here.
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        // Clearing happens before the first load so the page doesn't start from stale cache;
        // clearWebViewData resets the flag, so the wipe happens once per request.
        if (sharedPreferencesHelper.getClearWebViewData()) {
            clearWebViewData(sharedPreferencesHelper.getClearServiceWorker());
        }
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Popups go through CustomWebChromeClient.onCreateWindow
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Both clients report progress and file picks to this fragment as its WebViewInterface and
        // call clearServiceWorkerAndCache when they need data wiped.
        binding.webView.setWebViewClient(new CustomWebViewClient(conn, activity, this, this::clearServiceWorkerAndCache));
        binding.webView.setWebChromeClient(new CustomWebChromeClient(conn, activity, this, this::clearServiceWorkerAndCache));
        // With the skip flag set, the page finds no object under BRIDGE_NAME and none of the
        // Bridge methods can be called.
        if (!sharedPreferencesHelper.isSkipWebBridge()) {
            binding.webView.addJavascriptInterface(new Bridge(CleverTapAPI.getDefaultInstance(activity)), BRIDGE_NAME);
        }
        binding.webView.loadUrl(toAbsoluteUrl(requireArguments().getString(WEB_URL)));
        staticAppContext.storeEventTime(UserMetricConstants.WEB_APPLICATION_FRAGMENT_INITIALISATION_FINISHED);
        staticAppContext.logDurationBetweenGivenEventsToAnalytics(UserMetricConstants.WEB_APPLICATION_FRAGMENT_INITIALISATION_STARTED,
                UserMetricConstants.WEB_APPLICATION_FRAGMENT_INITIALISATION_FINISHED);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means SMS and message events reach
        // the page only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private String toAbsoluteUrl(String url) {
        if (url == null || url.isEmpty())
            return AppConfig.getAppUrl();
        if (url.startsWith("http"))
            return url;
        // The app's own link opens the web app, as CustomWebViewClient handles it in the page
        if (url.startsWith("skinexpert://open"))
            return AppConfig.getAppUrl();
        return AppConfig.getAppUrl() + (url.startsWith("/") ? url : "/" + url);
    }

    /**
     * Bridge calls arrive on the WebView's own thread; views are only touched on the main thread.
     */
    private void runOnUiThread(Runnable runnable) {
        // When the fragment is detached there is no activity, so the runnable is silently dropped.
        Activity activity = getActivity();
        if (activity != null)
            activity.runOnUiThread(runnable);
    }

    /**
     * Drops the WebView's cache and the app's copy of the web app's files; with serviceWorker also
     * the page's storage, where its service worker is registered.
     */
    private void clearWebViewData(boolean serviceWorker) {
        // Passing true also deletes the cache files on disk, not only those in memory.
        binding.webView.clearCache(true);
        fileHelper.deleteRecursive(fileHelper.findOrCreateBaseDirectory(requireContext(), "web-app"));
        sharedPreferencesHelper.setClearWebViewData(false);
        if (serviceWorker) {
            // Clears what the JavaScript storage APIs hold for every origin, so the page starts
            // without its stored data.
            WebStorage.getInstance().deleteAllData();
            sharedPreferencesHelper.setClearServiceWorker(false);
        }
    }

    /**
     * Called by CustomWebViewClient when the host answers a file with a 404 that is not the web
     * app's own page.
     */
    private void clearServiceWorkerAndCache() {
        // The client calls this from its own callback, so the wipe is moved to the main thread,
        // where the WebView may be used.
        runOnUiThread(() -> clearWebViewData(true));
    }

    /**
     * Returns false when there is no view or no history, so the caller can handle back itself.
     */
    public boolean navigateBack() {
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Dispatches a window event named event to the page, with value as its detail string; value is
     * put between double quotes as it is, so quotes in it must come escaped.
     */
    public void sendEventToApplication(String event, String value) {
        // Example: event "SMS_RECEIVED" with value "123" runs window.dispatchEvent(new
        // CustomEvent("SMS_RECEIVED", { detail: "123" })); the page reads event.detail as a
        // string, and the script's result is ignored (null callback).
        runOnUiThread(() -> binding.webView.evaluateJavascript(String.format("window.dispatchEvent(new CustomEvent(\"%s\", { detail: \"%s\" }));", event, value), null));
    }

    /**
     * JSONObject.quote wraps the value in quotes and escapes quotes, backslashes and control
     * characters; dropping the outer quotes leaves a body that can sit inside
     * sendEventToApplication's quotes. Example: {"a":1} becomes {\"a\":1}.
     */
    private static String escape(String value) {
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    public void sendAutoFillNumber(Credential credential) {
        sendEventToApplication("AUTO_FILL_NUMBER", credential.getId());
    }

    public void postUrl(String url, String postData) {
        // The WebView sends the UTF-8 bytes of postData as the POST body of a request to url.
        binding.webView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
    }

    public void hideFullScreenLoading() {
        binding.loading.setVisibility(View.GONE);
    }

    public void reload() {
        binding.webView.reload();
    }

    public void loadBranchURL(String url) {
        binding.webView.loadUrl(toAbsoluteUrl(url));
    }

    @Override
    public void launchGetFile(ValueCallback<Uri[]> uploadMessage, String[] types) {
        // Stored for getFile's result handler, which answers and clears it.
        this.uploadMessage = uploadMessage;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // A page's input without an accept attribute gives one empty type
        if (types.length > 0 && !types[0].isEmpty())
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        getFile.launch(Intent.createChooser(intent, null));
    }

    @Override
    public void processURL() {
        // The progress bar stays visible until setValue reports 100.
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setValue(int progress) {
        binding.progressBar.setProgress(progress);
        // Reaching 100 also removes the full-screen loading cover, so the cover stays up until the
        // first page has fully loaded.
        if (progress == 100) {
            binding.progressBar.setVisibility(View.GONE);
            hideFullScreenLoading();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches answer requests the Bridge started: the checkup's result URL is loaded
        // (relative paths resolved by toAbsoluteUrl), and the notification result is sent as the
        // string "true" or "false".
        if (requestCode == ActivityRequestCodes.INSTANT_CHECKUP && resultCode == Activity.RESULT_OK && data != null) {
            loadBranchURL(data.getStringExtra(IntentConstant.WEB_URL));
        } else if (requestCode == ActivityRequestCodes.REQUEST_NOTIFICATION_PERMISSION) {
            sendEventToApplication("NOTIFICATION_PERMISSION", String.valueOf(resultCode == Activity.RESULT_OK));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission ends the handling, and the page then gets no event.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED)
                return;
        }
        if (requestCode == ActivityRequestCodes.REQUEST_LOCATION_PERMISSION) {
            sendLocationDetails();
        } else if (requestCode == ActivityRequestCodes.REQUEST_CONTACTS_PERMISSION) {
            sendContactList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMSEvent(SMSEvent event) {
        // ThreadMode.MAIN delivers on the main thread; the SMS text is passed unescaped as the
        // event detail.
        sendEventToApplication("SMS_RECEIVED", event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The event carries no data to the page; the page is only told to fetch the newest message
        // itself.
        sendEventToApplication("FETCH_LATEST_MESSAGE", "");
    }

    private void sendLocationDetails() {
        LocationManager locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        // GPS is used when it is on, otherwise the network provider.
        String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // The answer runs on the main executor; a null location still sends an event whose detail
        // is the empty object {}.
        LocationManagerCompat.getCurrentLocation(locationManager, provider, (android.os.CancellationSignal) null, ContextCompat.getMainExecutor(requireContext()), location -> {
            JSONObject details = new JSONObject();
            try {
                if (location != null) {
                    details.put("latitude", location.getLatitude());
                    details.put("longitude", location.getLongitude());
                }
            } catch (Exception e) {
                Timber.e(e);
            }
            // Example: latitude 1.5 and longitude 2.5 give {"latitude":1.5,"longitude":2.5},
            // escaped to {\"latitude\":1.5,\"longitude\":2.5} before dispatch.
            sendEventToApplication("LOCATION_DETAILS", escape(details.toString()));
        });
    }

    private void sendContactList() {
        // The context is taken on the calling thread so the background query doesn't call
        // requireContext after the fragment may have detached.
        Context context = requireContext();
        new TaskRunner().executeAsync(() -> {
            JSONArray contacts = new JSONArray();
            String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
            // Each row of this table is one phone number, so a contact with two numbers appears
            // twice; a null cursor yields "[]", and the try-with-resources block closes the
            // cursor.
            try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    contacts.put(new JSONObject().put("name", cursor.getString(0)).put("number", cursor.getString(1)));
                }
            }
            return contacts;
        }, contacts -> sendEventToApplication("CONTACT_LIST", escape(String.valueOf(contacts))));
    }

    /**
     * Shares text, and the given file when there is one, through the apps that take it.
     */
    private void share(String subject, String text, File image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(image == null ? "text/plain" : "image/*");
        if (subject != null)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (image != null) {
            Context context = requireContext();
            // The authority, package name plus ".fileprovider", must match the manifest's
            // provider; the read grant lets the chosen app open the content URI.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", image));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(Intent.createChooser(intent, null));
    }

    private void openPlayStore(String appPackageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (Exception anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Brand, analytics and crash reports, CleverTap and the Parse installation follow the logged
     * in user.
     */
    private void identifyUser(ParseUser user) {
        Context context = requireContext();
        // Analytics, crash reports and CleverTap all use the username as the user id.
        branchHelper.setUserId(user);
        FirebaseAnalytics.getInstance(context).setUserId(user.getUsername());
        FirebaseCrashlytics.getInstance().setUserId(user.getUsername());
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(context);
        // getDefaultInstance may return null, in which case the CleverTap login is skipped.
        if (cleverTap != null) {
            HashMap<String, Object> profile = new HashMap<>();
            profile.put("Identity", user.getUsername());
            cleverTap.onUserLogin(profile);
        }
        conn.setUpParseInstallation(context);
    }

    /**
     * Starts the caller-ID sign-in; its answer reaches WebApplicationActivity.onActivityResult,
     * which hands the code and the verifier stored here to the page.
     */
    private void startCallerIdSignIn() throws Exception {
        // 32 random bytes become a 43-character verifier that is stored, so the code returned
        // later can be paired with it.
        byte[] random = new byte[32];
        new SecureRandom().nextBytes(random);
        String codeVerifier = Base64.encodeToString(random, BASE64_URL);
        sharedPreferencesHelper.setTcCodeVerifier(codeVerifier);
        // The challenge is the URL-safe Base64 of the SHA-256 of the verifier's ASCII bytes, also
        // 43 characters; it must be set before getAuthorizationCode so the request carries it.
        byte[] challenge = MessageDigest.getInstance("SHA-256").digest(codeVerifier.getBytes(StandardCharsets.US_ASCII));
        TcSdk.getInstance().setCodeChallenge(Base64.encodeToString(challenge, BASE64_URL));
        TcSdk.getInstance().getAuthorizationCode(requireActivity());
    }

    private class Bridge extends AppWebBridge {

        Bridge(CleverTapAPI cleverTapAPI) {
            super(cleverTapAPI);
        }

        @JavascriptInterface
        @Override
        public void shareImage(String imageUrl, String textMessage) {
            // Captured on the bridge thread before the async work, so it throws if the fragment is
            // detached at call time.
            Activity activity = requireActivity();
            new TaskRunner().executeAsync(() -> {
                Bitmap bitmap = imageHelper.getBitmapFromImageURL(activity, imageUrl);
                // When the image can't be loaded, nothing is shared and the page gets no event.
                if (bitmap == null)
                    return null;
                File image = fileHelper.createFile(activity, "share", "image", true);
                fileHelper.saveBitmapToFile(bitmap, image.getPath());
                return image;
            }, image -> {
                // isAdded is checked because the fragment may have detached during the download;
                // share needs requireContext.
                if (image != null && isAdded())
                    share(null, textMessage, image);
            });
        }

        @JavascriptInterface
        @Override
        public void getLocationDetails() {
            runOnUiThread(() -> {
                String[] permissions = permissionHelper.getLocationRelatedPermissions();
                // When the permission is missing, the request's answer goes to
                // onRequestPermissionsResult, which sends the location once everything is granted.
                if (permissionHelper.isPermissionGranted(requireActivity(), permissions))
                    sendLocationDetails();
                else
                    requestPermissions(permissions, ActivityRequestCodes.REQUEST_LOCATION_PERMISSION);
            });
        }

        @JavascriptInterface
        @Override
        public void logWebAppVersion(String appVersion) {
            sharedPreferencesHelper.setWebAppVersion(appVersion);
        }

        @JavascriptInterface
        @Override
        public void requestBack() {
            // The host must be a WebApplicationActivity, or the cast throws.
            runOnUiThread(() -> ((WebApplicationActivity) requireActivity()).appRequestingBack());
        }

        @JavascriptInterface
        @Override
        public String requestOSInformation() {
            // Returned synchronously to the page as a JSON string.
            return new Gson().toJson(new OSModel());
        }

        @JavascriptInterface
        @Override
        public int requestAppVersion() {
            return appHelper.getAppVersion(requireContext());
        }

        /**
         * The page tells which user it has; when the app holds the same Parse user, the user's
         * identity is set everywhere.
         */
        @JavascriptInterface
        @Override
        public void userLoggedIn(String userId) {
            runOnUiThread(() -> {
                ParseUser user = conn.getCurrentUser();
                // Nothing happens when no user is logged in or the ids differ; a null userId never
                // equals the objectId.
                if (user != null && user.getObjectId().equals(userId))
                    identifyUser(user);
            });
        }

        @JavascriptInterface
        @Override
        public void userLogout() {
            runOnUiThread(() -> {
                AppCompatActivity activity = (AppCompatActivity) requireActivity();
                // Logout, clearing notifications and cancelling scheduled tasks all run on the
                // main thread with the same activity.
                conn.logout(activity);
                NotificationHelper.clearAll(activity);
                Cron.cancelAllTask(activity);
            });
        }

        /**
         * The page's session token becomes the app's Parse user.
         */
        @JavascriptInterface
        @Override
        public void notifyWebLoginToken(String accessToken) {
            // The token is checked in the background and becomes the current Parse user; on
            // failure it is only logged and the page gets no event.
            ParseUser.becomeInBackground(accessToken, (user, e) -> {
                if (e != null) {
                    Timber.e(e);
                    return;
                }
                // identifyUser needs requireContext, so a detached fragment stops here.
                if (!isAdded())
                    return;
                branchHelper.afterUserLogin(user);
                identifyUser(user);
            });
        }

        @JavascriptInterface
        @Override
        public void requestClearHistory() {
            // After this, navigateBack finds no earlier page to return to.
            runOnUiThread(() -> binding.webView.clearHistory());
        }

        @JavascriptInterface
        @Override
        public void requestNotificationPermission() {
            // The intent is built on the bridge thread and started on the main thread;
            // PermissionActivity's result comes back through onActivityResult as the
            // NOTIFICATION_PERMISSION event.
            Intent intent = new Intent(requireContext(), PermissionActivity.class);
            intent.putExtra(IntentConstant.PERMISSION, permissionHelper.getNotificationRelatedPermissions());
            intent.putExtra(IntentConstant.PERMISSION_CODE, ActivityRequestCodes.REQUEST_NOTIFICATION_PERMISSION);
            intent.putExtra(IntentConstant.PERMISSION_SOURCE_ACTIVITY, WebApplicationFragment.class.getSimpleName());
            runOnUiThread(() -> startActivityForResult(intent, ActivityRequestCodes.REQUEST_NOTIFICATION_PERMISSION));
        }

        @JavascriptInterface
        @Override
        public boolean isNotificationPermissionEnabled() {
            return NotificationManagerCompat.from(requireContext()).areNotificationsEnabled();
        }

        @JavascriptInterface
        @Override
        public void shareAppWithText(String appUrl, String subjectText, String appShareText) {
            // The share text and the URL are joined on separate lines.
            runOnUiThread(() -> share(subjectText, appShareText + "\n" + appUrl, null));
        }

        @JavascriptInterface
        @Override
        public void chatLoaded(String totalMessages) {
            HashMap<String, String> properties = new HashMap<>();
            // The count arrives and is tracked as a string, not parsed.
            properties.put("totalMessages", totalMessages);
            staticAppContext.track("chat_loaded", properties);
        }

        /**
         * Before the page asks for the number and its OTP: the caller-ID sign-in when it can be
         * used, else the phone number hint.
         */
        @JavascriptInterface
        @Override
        public void requestSmsPermission() {
            runOnUiThread(() -> {
                WebApplicationActivity activity = (WebApplicationActivity) requireActivity();
                try {
                    if (activity.isTrueCalledEnabled())
                        startCallerIdSignIn();
                    else
                        activity.requestMobileNumber();
                } catch (Exception e) {
                    Timber.e(e);
                }
            });
        }

        /**
         * The SMS retriever's message reaches the page through SMSEvent (onSMSEvent).
         */
        @JavascriptInterface
        @Override
        public void startSMSListener() {
            // Success has no callback here; the message arrives as an SMSEvent and reaches the
            // page only while the fragment is registered with EventBus.
            SmsRetriever.getClient(requireContext()).startSmsRetriever().addOnFailureListener(Timber::e);
        }

        @JavascriptInterface
        @Override
        public void shareApp() {
            runOnUiThread(() -> {
                ParseUser user = conn.getCurrentUser();
                // The referral code is the Parse objectId when a user is logged in, otherwise
                // conn.getUsername().
                String referralCode = user != null ? user.getObjectId() : conn.getUsername();
                branchHelper.getReferralLink(requireActivity(), referralCode, getString(R.string.app_name), getString(R.string.share_app_description), null)
                        .done(link -> runOnUiThread(() -> share(getString(R.string.app_name), getString(R.string.share_app_text, link), null)))
                        .fail(Timber::e);
            });
        }

        /**
         * The instant checkup's JSON goes on as TakeInstantCheckupActivity takes it; the page then
         * loads the result's URL.
         */
        @JavascriptInterface
        @Override
        public void requestCaptureImage(String instantCheckupJson) {
            // The result is handled in onActivityResult, which loads the URL the checkup returns.
            runOnUiThread(() -> startActivityForResult(TakeInstantCheckupActivity.createIntent(requireContext(), instantCheckupJson), ActivityRequestCodes.INSTANT_CHECKUP));
        }

        @JavascriptInterface
        @Override
        public void requestContactList() {
            runOnUiThread(() -> {
                String[] permissions = {Manifest.permission.READ_CONTACTS};
                // When READ_CONTACTS is missing, the answer goes to onRequestPermissionsResult,
                // which sends the list once granted.
                if (permissionHelper.isPermissionGranted(requireActivity(), permissions))
                    sendContactList();
                else
                    requestPermissions(permissions, ActivityRequestCodes.REQUEST_CONTACTS_PERMISSION);
            });
        }

        @JavascriptInterface
        @Override
        public void requestOpenInOverlayWindow(String url) {
            runOnUiThread(() -> {
                AppCompatActivity activity = (AppCompatActivity) requireActivity();
                // A separate WebView in a full-screen Dialog: it has JavaScript and DOM storage
                // but no Bridge and no chrome client, so its page can't call BRIDGE_NAME methods.
                WebView overlay = new WebView(activity);
                overlay.getSettings().setJavaScriptEnabled(true);
                overlay.getSettings().setDomStorageEnabled(true);
                // It shares the main client class, so its progress and 404 wipes report to this
                // fragment too.
                overlay.setWebViewClient(new CustomWebViewClient(conn, activity, WebApplicationFragment.this, WebApplicationFragment.this::clearServiceWorkerAndCache));
                overlay.loadUrl(toAbsoluteUrl(url));
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar);
                dialog.setContentView(overlay);
                dialog.show();
            });
        }

        @JavascriptInterface
        @Override
        public String requestAndroidAdvertisingID() {
            // Returned synchronously as the stored string.
            return sharedPreferencesHelper.getAndroidAdvertisingId();
        }

        @JavascriptInterface
        @Override
        public String requestReferralCode() {
            return branchHelper.getReferralCode();
        }

        /**
         * Opens the lorsalix checkout for the page's order; its answer goes back to the page.
         */
        @JavascriptInterface
        @Override
        public void requestLorsaLixSuccess(String lorsalixData) {
            runOnUiThread(() -> {
                try {
                    // Both results are escaped before dispatch because the JSON and error text may
                    // contain quotes.
                    com.lorsalix.sdk.Checkout.getInstance().open(requireActivity(), new LorsaLixPaymentListner() {
                        @Override
                        public void onPaymentSuccess(JSONObject response) {
                            sendEventToApplication("LORSALIX_PAYMENT_SUCCESS", escape(response.toString()));
                        }

                        @Override
                        public void onPaymentError(String error) {
                            sendEventToApplication("LORSALIX_PAYMENT_ERROR", escape(error));
                        }
                    }, new JSONObject(lorsalixData), true);
                } catch (Exception e) {
                    Timber.e(e);
                    // String.valueOf turns a null message into "null", so the page always gets an
                    // error event.
                    sendEventToApplication("LORSALIX_PAYMENT_ERROR", escape(String.valueOf(e.getMessage())));
                }
            });
        }

        /**
         * Razorpay's checkout; its result reaches WebApplicationActivity, a PaymentResultListener.
         */
        @JavascriptInterface
        @Override
        public void requestRazorpayPayment(String paymentDetails) {
            runOnUiThread(() -> {
                // The full-screen cover hides the page during checkout; it is removed here only on
                // failure, otherwise by hideFullScreenLoading or by a page load reaching 100.
                binding.loading.setVisibility(View.VISIBLE);
                try {
                    new Checkout().open(requireActivity(), new JSONObject(paymentDetails));
                } catch (Exception e) {
                    Timber.e(e);
                    hideFullScreenLoading();
                }
            });
        }

        @JavascriptInterface
        @Override
        public void requestRazorpayLoaded() {
            // Preloading uses the application context so it doesn't keep the activity alive.
            runOnUiThread(() -> Checkout.preload(requireContext().getApplicationContext()));
        }

        @JavascriptInterface
        @Override
        public void requestOpenInCustomTab(String url) {
            // Relative paths resolve against the app URL; the resulting ACTION_VIEW goes to
            // whatever app handles the link.
            runOnUiThread(() -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(toAbsoluteUrl(url)))));
        }

        @JavascriptInterface
        @Override
        public void requestAppReview() {
            // Opens the store page for this app's own package.
            runOnUiThread(() -> openPlayStore(requireContext().getPackageName()));
        }

        @JavascriptInterface
        @Override
        public void shareTextThroughSupportedApps(String appShareText) {
            // No subject and no file, so the text is shared as text/plain.
            runOnUiThread(() -> share(null, appShareText, null));
        }
    }
}
