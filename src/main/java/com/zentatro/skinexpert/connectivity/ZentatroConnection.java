/*
 * Gathers the app's server operations: Parse setup, cloud functions and queries, user and
 * installation updates, Retrofit uploads, analytics logging, and raw HttpURLConnection file
 * downloads. Asynchronous Parse and Retrofit results become jdeferred promises that resolve or
 * reject from the SDK callbacks. setUpParse must run before any Parse call. The constructor must
 * receive the API connector first and the analytics connector second. Shared preferences serve as
 * a local cache: experiments fetched from the server are stored there, and the cached config and
 * experiments stand in when the config cloud function fails.
 */
package com.zentatro.skinexpert.connectivity;

import static java.net.HttpURLConnection.HTTP_MULT_CHOICE;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_OK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity;
import com.zentatro.skinexpert.config.AppConfig;
import com.zentatro.skinexpert.consultationlib.models.AllReferralModel;
import com.zentatro.skinexpert.consultationlib.models.EventModel;
import com.zentatro.skinexpert.consultationlib.models.GcmModel;
import com.zentatro.skinexpert.consultationlib.models.InstantCheckupModel;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.BranchHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.helper.WebAppHelper;
import com.zentatro.skinexpert.listener.CallbackListener;
import com.zentatro.skinexpert.model.AppConfigModel;
import com.zentatro.skinexpert.model.ExperimentModel;
import com.zentatro.skinexpert.model.ExperimentParse;
import com.zentatro.skinexpert.model.LanguageModel;
import com.zentatro.skinexpert.model.LogModel;
import com.zentatro.skinexpert.model.PushStatusModel;
import com.parse.FindCallback;
import com.parse.FunctionCallback;
import com.parse.Parse;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.razorpay.Checkout;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.jdeferred2.Deferred;
import org.jdeferred2.Promise;
import org.jdeferred2.impl.DeferredObject;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ZentatroConnection {

    /**
     * Index 0 of the constructor's list; used to build a fresh ApiInterface for each upload.
     */
    private final ReftrofitConnector apiConnector;
    /**
     * Built once in the constructor; its client runs at most one request per host at a time.
     */
    private final AnalyticsInterface anlyticsInterface;
    private final Context context;
    private final AppHelper appHelper = new AppHelper();
    private final ExperimentHelper experimentHelper = new ExperimentHelper();
    private final SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Not final because setStaticAppContext can replace it. It supplies the device id for
     * logged-out users and receives the upload tracking events.
     */
    private StaticAppContext staticAppContext;

    /**
     * Expects at least two connectors, because get(1) throws IndexOutOfBoundsException otherwise.
     * The analytics client is initialized here because createAnalyticsService depends on it.
     */
    public ZentatroConnection(List<ReftrofitConnector> connectors, SharedPreferencesHelper sharedPreferencesHelper,
                            StaticAppContext staticAppContext, Context context) {
        this.apiConnector = connectors.get(0);
        final ReftrofitConnector analyticsConnector = connectors.get(1);
        analyticsConnector.initAnalyticsClient();
        this.anlyticsInterface = (AnalyticsInterface) analyticsConnector.createAnalyticsService(AnalyticsInterface.class);
        this.context = context;
        this.staticAppContext = staticAppContext;
        this.sharedPreferencesHelper = sharedPreferencesHelper;
    }

    /**
     * Streams the body into a temp file under the "temp" base directory. The file is moved over
     * destinationFile only after the whole body is read, so a failed download leaves the
     * destination as it was. Returns false without moving the file when the invalid-file check
     * rejects the content.
     */
    private boolean downloadInputStreamToFile(Context context, FileHelper fileHelper, File destinationFile, InputStream inputStream, boolean checkForInvalidFile) throws IOException {
        File tempDir = fileHelper.findOrCreateBaseDirectory(context, "temp");
        // createTempFile adds a random part to the name, so concurrent downloads of the same file
        // get separate temp files.
        File tempFile = File.createTempFile(destinationFile.getName(), null, tempDir);

        FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
        // Reads go through an 8 KB buffer, while each write copies at most 1024 bytes. The loop
        // ends when read returns -1 at the end of the stream.
        inputStream = new BufferedInputStream(inputStream, 8192);
        byte[] data = new byte[1024];
        int count;
        try {
            while ((count = inputStream.read(data)) > 0) {
                fileOutputStream.write(data, 0, count);
            }

            fileOutputStream.flush();
        } finally {
            fileOutputStream.close();
            inputStream.close();
        }

        // Runs only for accepted 404 downloads. The extension is taken after dropping any "##"
        // suffix: for example "app.min.js##v2" becomes "app.min.js", splits on dots, and gives
        // "js". A name without a dot is used whole. Listed asset types pass; anything else must
        // start with a "<!doctype html>" line.
        if (checkForInvalidFile) {
            String[] splitName = destinationFile.getName().split("##");
            String[] split = splitName[0].split("\\.");

            String fileExtension = split[split.length - 1];
            List<String> includedTypes = Arrays.asList("svg", "png", "js", "css", "ico");
            if (!includedTypes.contains(fileExtension) && !getFirstLine(tempFile).equalsIgnoreCase("<!doctype html>"))
                return false;
        }

        fileHelper.moveFile(tempFile, destinationFile);
        fileHelper.deleteFileFromDevice(tempFile);
        return true;
    }

    /**
     * Returns null for an empty file, since readLine returns null at the end of the stream.
     */
    private String getFirstLine(File file) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(file);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
        String line = bufferedReader.readLine();
        bufferedReader.close();
        fileInputStream.close();
        return line;
    }

    /**
     * Static, so it can run before any instance exists. The subclasses are registered before
     * Parse.initialize so that results come back as these model types. Requests retry up to twice,
     * the server is AppConfig.getApiUrl() followed by "/api/parse/", and the local datastore is
     * enabled.
     */
    public static void setUpParse(Context context) {

        ParseObject.registerSubclass(EventModel.class);
        ParseObject.registerSubclass(ExperimentParse.class);
        ParseObject.registerSubclass(AllReferralModel.class);

        Parse.Configuration configuration = new Parse.Configuration.Builder(context)
                .applicationId(context.getString(R.string.parse_app_id))
                .clientKey(context.getString(R.string.parse_client_key))
                .maxRetries(2)
                .server(String.format("%s/api/parse/", AppConfig.getApiUrl()))
                .enableLocalDataStore()
                .build();

        Parse.initialize(configuration);
    }

    /**
     * Returns true only when the body was saved to destinationFile. A 404 counts as a download
     * only when isSuccessResponse accepts it, and the invalid-file check then applies. Any other
     * 404 calls listener.onCall() and returns false. Other error codes return false without
     * calling the listener.
     */
    public boolean downloadFromUrlAndSaveInFile(Context context, String fileUrl, File destinationFile, boolean invalidDownloadDelete, String userCode, CallbackListener.Callback listener) {
        InputStream inStream = null;
        FileHelper fileHelper = new FileHelper();
        try {
            URL url = new URL(fileUrl);

            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("user-code", userCode);

            urlConnection.connect();


            if (isSuccessResponse(urlConnection)) {
                // HttpURLConnection throws from getInputStream for a 404, so the accepted 404 body
                // is read from the error stream instead.
                if (urlConnection.getResponseCode() == HTTP_NOT_FOUND)
                    inStream = urlConnection.getErrorStream();
                else
                    inStream = urlConnection.getInputStream();
            } else {
                if (urlConnection.getResponseCode() == HTTP_NOT_FOUND)
                    listener.onCall();
                return false;
            }

            // The last argument turns on the content check only for accepted 404 responses.
            return this.downloadInputStreamToFile(context, fileHelper, destinationFile, inStream, urlConnection.getResponseCode() == HTTP_NOT_FOUND);
        } catch (Exception e) {
            handleSSLException(e);

            Timber.e(e);
            if (invalidDownloadDelete)
                fileHelper.deleteFileFromDevice(destinationFile);
            return false;
        }
    }

    /**
     * Fetches notifications newer than the last stored timestamp
     */
    public Promise<List<GcmModel>, Exception, Object> findNewNotification() {
        // Resolves with an empty list when the server returns no notifications, with the parsed
        // list on success, and with null if any payload fails to parse. It rejects only on a Parse
        // error.
        Deferred<List<GcmModel>, Exception, Object> deferred = new DeferredObject<>();

        HashMap<String, Long> parametersHashMap = new HashMap<>();
        // The stored timestamp is a string. Long.parseLong throws NumberFormatException here,
        // before any request is made, if the string is not a decimal number.
        parametersHashMap.put("timeInMilli", Long.parseLong(sharedPreferencesHelper.getLastTimeStamp()));

        ParseCloud.callFunctionInBackground("findNewNotification",
                parametersHashMap,
                (FunctionCallback<List>) (object, e) -> {
                    if (e != null) {
                        deferred.reject(e);
                    } else {
                        List<GcmModel> gcmModelList = new ArrayList<>();
                        if (object.size() == 0) {
                            deferred.resolve(gcmModelList);
                            return;
                        }
                        Gson gson = new Gson();

                        // The untyped result is round-tripped through Gson to map it onto
                        // PushStatusModel. Each payload is itself a JSON string, which is parsed
                        // into a GcmModel.
                        String json = gson.toJson(object);
                        List<PushStatusModel> pushStatusModelList = gson.fromJson(json, new TypeToken<List<PushStatusModel>>() {
                        }.getType());

                        try {
                            for (PushStatusModel p : pushStatusModelList) {
                                gcmModelList.add(gson.fromJson(p.payload, GcmModel.class));
                            }
                            deferred.resolve(gcmModelList);
                        } catch (Exception exception) {
                            Timber.e(exception);
                            deferred.resolve(null);
                        }
                    }
                });

        return deferred.promise();
    }

    /**
     * Resolves a two-element list: index 0 holds the AppConfigModel and index 1 holds the
     * List<ExperimentModel>. Callers must read the elements by position and cast them. Unlike
     * getUserExperiments, nothing is written to shared preferences here.
     */
    public Promise<List<Object>, Exception, Object> findUserApplicationConfig(final Context context, String deviceId, String androidVersion) {
        Deferred<List<Object>, Exception, Object> deferred = new DeferredObject<>();

        HashMap<String, String> parametersHashMap = new HashMap<>();
        parametersHashMap.put("deviceId", deviceId);
        parametersHashMap.put("deviceModel", Build.DEVICE);
        parametersHashMap.put("appVersion", androidVersion);

        ParseCloud.callFunctionInBackground("findUserApplicationConfig",
                parametersHashMap,
                (FunctionCallback<ArrayList>) (object, e) -> {
                    List<Object> objectList = new ArrayList<>();
                    AppConfigModel appConfigModel = new AppConfigModel();
                    List<ExperimentModel> experimentList = new ArrayList<>();

                    // On a Parse error, the cached config wins if there is one; a
                    // minSupportedVersion of 0 means nothing was cached. Otherwise a failed
                    // connection rejects with the localized internet error message, and any other
                    // error rejects unchanged.
                    if (e != null) {
                        appConfigModel = sharedPreferencesHelper.getAppConfig();
                        experimentList = sharedPreferencesHelper.getExperiments();
                        if (appConfigModel.minSupportedVersion != 0) {
                            objectList.add(appConfigModel);
                            objectList.add(experimentList);
                            deferred.resolve(objectList);
                            return;
                        }
                        if (e.getCode() == ParseException.CONNECTION_FAILED) {
                            deferred.reject(new Exception(context.getString(R.string.error_internet)));
                            return;
                        }
                        Timber.e(e);
                        deferred.reject(e);
                        return;
                    }
                    try {
                        // Result element 0 is serialized to JSON to reach its "estimatedData"
                        // object, and element 1 is the list of ExperimentParse rows. If either
                        // step throws, the promise still resolves with whatever was built, which
                        // may be a default AppConfigModel or a partial experiment list.
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(object.get(0)));
                        appConfigModel = new Gson().fromJson(jsonObject.getJSONObject("estimatedData").toString(), AppConfigModel.class);

                        for (ExperimentParse experimentParse : ((List<ExperimentParse>) object.get(1)))
                            experimentList.add(new ExperimentModel(experimentParse));
                    } catch (Exception exception) {
                        Timber.e(exception);
                    }
                    objectList.add(appConfigModel);
                    objectList.add(experimentList);

                    deferred.resolve(objectList);
                });
        return deferred.promise();
    }

    /**
     * Reads the first row of the Config class directly. It rejects with null on an error or when
     * the class has no rows, so failure handlers receive null rather than an exception.
     */
    public Promise<AppConfigModel, Exception, Object> getAppConfig() {
        DeferredObject<AppConfigModel, Exception, Object> deferred = new DeferredObject<>();

        ParseQuery<ParseObject> query = ParseQuery.getQuery("Config");
        query.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> entities, ParseException e) {
                if (e == null && entities.size() > 0) {
                    ParseObject config = entities.get(0);
                    AppConfigModel appConfigModel = new AppConfigModel();
                    appConfigModel.minSupportedVersion = (int) config.get("MinSupportedVersion");
                    // Left null when the column is absent, while the other fields are read
                    // unconditionally.
                    appConfigModel.blockDuplicateIDS = config.has("BlockDuplicateIds") ? config.getString("BlockDuplicateIds") : null;
                    appConfigModel.flaskServerUrl = config.getString("FlaskServerUrl");
                    appConfigModel.minSwVersion = config.getString("minSwVersion");
                    appConfigModel.minAndroidLogLevel = config.getInt("minAndroidLogLevel");
                    deferred.resolve(appConfigModel);
                    return;
                }
                deferred.reject(null);
            }
        });
        return deferred.promise();
    }

    public ParseUser getCurrentUser() {
        return ParseUser.getCurrentUser();
    }

    /**
     * get list of experiments that is live for current device
     */
    public Promise<List<ExperimentModel>, Exception, Object> getUserExperiments(String deviceId, String androidVersion) {
        Deferred<List<ExperimentModel>, Exception, Object> deferred = new DeferredObject<>();

        HashMap<String, String> parametersHashMap = new HashMap<>();
        parametersHashMap.put("deviceId", deviceId);
        parametersHashMap.put("deviceModel", Build.DEVICE);
        parametersHashMap.put("appVersion", androidVersion);

        ParseCloud.callFunctionInBackground("findUserActiveExperiments",
                parametersHashMap,
                (FunctionCallback<List>) (object, e) -> {
                    if (e != null) {
                        Timber.e(e);
                        deferred.reject(e);
                        return;
                    }
                    List<ExperimentModel> experimentsList = new ArrayList<>();
                    for (ExperimentParse experimentParse : ((List<ExperimentParse>) object))
                        experimentsList.add(new ExperimentModel(experimentParse));
                    // Cached before the promise resolves, so findUserApplicationConfig can fall
                    // back to these experiments when its cloud call fails.
                    sharedPreferencesHelper.setExperiments(experimentsList);
                    deferred.resolve(experimentsList);
                });
        return deferred.promise();
    }

    /**
     * Falls back to the device id from staticAppContext when no Parse user is logged in.
     */
    public String getUsername() {
        if (getCurrentUser() != null)
            return getCurrentUser().getUsername();
        else
            return staticAppContext.getDeviceId();
    }

    /**
     * Maps the user's languagePreference to a web app path prefix by a case-insensitive match
     * against SUPPORTED_LANGUAGES. For example, a preference of "HI" matching an entry whose value
     * is "hi" yields "/hi/". No user, no preference, "en" or an unmatched value all yield "/".
     */
    public String getWebAppBaseURLBasedOnUserLanguagePreference(WebAppHelper webAppHelper) {
        if (getCurrentUser() == null)
            return "/";

        String userLanguagePref = getCurrentUser().getString("languagePreference");
        if (userLanguagePref == null || userLanguagePref.equalsIgnoreCase("en"))
            return "/";

        for (LanguageModel languageModel : webAppHelper.SUPPORTED_LANGUAGES) {
            if (userLanguagePref.equalsIgnoreCase(languageModel.value))
                return "/" + languageModel.value + "/";
        }

        return "/";
    }

    /**
     * Turns on the security-patch check when the exception message contains one specific marker
     * string; all other exceptions are ignored.
     */
    public void handleSSLException(Exception e) {
        if (e.getMessage() != null && e.getMessage().contains("ssl=0x7f1bc67300")) {
            sharedPreferencesHelper.enableCheckForSecurityPatch();
        }
    }

    /**
     * Treats 200–299 as success. A 404 also counts as success when its media type, before any ";"
     * parameters, is text/html and its URL starts with AppConfig.getAppUrl(). For example, a 404
     * with "text/html; charset=utf-8" from the app URL passes, while a 404 with application/json
     * fails.
     */
    public boolean isSuccessResponse(HttpURLConnection c) throws IOException {
        return (HTTP_OK <= c.getResponseCode() && c.getResponseCode() < HTTP_MULT_CHOICE) ||
                (c.getResponseCode() == HTTP_NOT_FOUND && c.getContentType() != null && c.getContentType().split(";")[0].trim().equalsIgnoreCase("text/html") &&
                        c.getURL().toString().startsWith(AppConfig.getAppUrl()));
    }

    public boolean isUserLoggedIn() {
        return ParseUser.getCurrentUser() != null;
    }

    /**
     * Fills identity and timestamp fields before sending. Logged-out users get the device id from
     * AppHelper and a userCreatedAt of 0. An existing esId is kept; otherwise esId becomes the
     * username, "__" and a random UUID.
     */
    public void logMessageToServer(LogModel logMessage) {
        logMessage.username = getCurrentUser() != null ? getCurrentUser().getUsername() : appHelper.getDeviceId(context);
        logMessage.userCreatedAt = getCurrentUser() != null ? getCurrentUser().getCreatedAt().getTime() : 0;
        logMessage.added = Calendar.getInstance().getTimeInMillis();

        if (logMessage.esId == null)
            logMessage.esId = logMessage.username + "__" + UUID.randomUUID().toString();

        // Fire-and-forget: both callbacks are empty, so send failures are neither retried nor
        // reported.
        anlyticsInterface.saveLog(logMessage).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
            }
        });
    }

    /**
     * The Parse logout runs in the background, while local state is cleared immediately: shared
     * preferences, Checkout user data, BranchHelper state and Firebase Analytics data.
     */
    public void logout(AppCompatActivity activity) {
        ParseUser.logOutInBackground();

        sharedPreferencesHelper.clear();
        Checkout.clearUserData(activity);
        BranchHelper.logout();
        FirebaseAnalytics.getInstance(activity).resetAnalyticsData();
    }

    public void setStaticAppContext(StaticAppContext staticAppContext) {
        this.staticAppContext = staticAppContext;
    }

    /**
     * Updates this device's Parse installation. addUnique adds the username to the array only if
     * it is not already there. GCMSenderId and deviceModel are written only when missing, so
     * existing values stay. active is set to true on every call. Errors are logged, not thrown.
     */
    public void setUpParseInstallation(Context context) {
        try {
            ParseInstallation installation = ParseInstallation.getCurrentInstallation();

            if (this.isUserLoggedIn()) {
                installation.addUnique("username", this.getUsername());
            }

            if (!installation.has("GCMSenderId")) {
                installation.put("GCMSenderId", context.getString(R.string.gcm_defaultSenderId));
            }
            if (!installation.has("deviceModel"))
                installation.put("deviceModel", Build.DEVICE);
            installation.put("active", true);

            installation.saveInBackground();
        } catch (Exception e) {
            Timber.e(e, "error saving username in installation table for android id :%s", e.getMessage());
        }
    }

    /**
     * Refreshes the user from the server first, so updateUserWithNewInformation compares against
     * current server values. A fetch error skips the update.
     */
    public void updateUserInBackground(Context context) {
        if (!isUserLoggedIn())
            return;

        getCurrentUser().fetchInBackground((object, exception) -> {
            if (exception != null)
                return;

            updateUserWithNewInformation(context);
        });
    }

    /**
     * Each field is put only when it differs from the stored value. An unchanged user therefore
     * stays clean, and the isDirty() check avoids an empty save.
     */
    public void updateUserWithNewInformation(Context context) {
        String deviceId = new AppHelper().getDeviceId(context);
        ParseUser parseUser = getCurrentUser();
        if (parseUser != null) {
            if (parseUser.getBoolean("appDeleted")) {
                parseUser.put("appDeleted", false);
            }
            // An empty stored advertising id never overwrites the value on the server.
            if (sharedPreferencesHelper.getAndroidAdvertisingId().length() > 0) {
                if (parseUser.getString("androidAdvertisingId") != null) {
                    if (!Objects.requireNonNull(parseUser.getString("androidAdvertisingId")).equalsIgnoreCase(sharedPreferencesHelper.getAndroidAdvertisingId())) {
                        parseUser.put("androidAdvertisingId", sharedPreferencesHelper.getAndroidAdvertisingId());
                    }
                } else
                    parseUser.put("androidAdvertisingId", sharedPreferencesHelper.getAndroidAdvertisingId());
            }
            if (parseUser.has("deviceId")) {
                if (!Objects.requireNonNull(parseUser.getString("deviceId")).equalsIgnoreCase(deviceId))
                    parseUser.put("deviceId", deviceId);
            } else
                parseUser.put("deviceId", deviceId);

            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            boolean areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();

            // Mirrors whether the system currently allows notifications for this app.
            if (!parseUser.has("Notification") || parseUser.getBoolean("Notification") != areNotificationsEnabled)
                parseUser.put("Notification", areNotificationsEnabled);

            if (parseUser.isDirty())
                parseUser.saveInBackground();
        }
    }

    /**
     * Builds a fresh ApiInterface on each call. Requires a logged-in Parse user, because the
     * session token and username come from it. Resolves with the parsed InstantCheckupModel. It
     * rejects on a network failure, a null body or unparseable JSON, and tracks an event for the
     * first two.
     */
    public DeferredObject<InstantCheckupModel, Exception, Object> uploadInstantCheckupImage(MultipartBody.Part photoPart, String image, final String filePath) {
        final DeferredObject<InstantCheckupModel, Exception, Object> deferredObject = new DeferredObject<>();

        ApiInterface apiInterface = (ApiInterface) apiConnector.createApiService(ApiInterface.class);

        FileHelper fileHelper = new FileHelper();
        String fileName = fileHelper.getFileName(filePath);
        try {
            JSONObject imageJsonObject = new JSONObject(image);

            // extraData is created when absent and re-attached whenever an experiment flag is set.
            // The flags are added independently: for example, with only blur and resize enabled,
            // it becomes {"blurIqa":true,"resizeImage":true}.
            JSONObject extraDataObj = imageJsonObject.optJSONObject("extraData");
            if (extraDataObj == null)
                extraDataObj = new JSONObject();

            if (experimentHelper.isHairAIEnabled(imageJsonObject.getString("type"))) {
                extraDataObj.put("analyzeHair", true);
                imageJsonObject.put("extraData", extraDataObj);
            }

            if (experimentHelper.isBlurModelEnabled()) {
                extraDataObj.put("blurIqa", true);
                imageJsonObject.put("extraData", extraDataObj);
            }

            if (experimentHelper.isNodulesModelEnabled()) {
                extraDataObj.put("noduloCystic", true);
                imageJsonObject.put("extraData", extraDataObj);
            }

            if (experimentHelper.isAIImageResizeEnabled()) {
                extraDataObj.put("resizeImage", true);
                imageJsonObject.put("extraData", extraDataObj);
            }
            // queryParameter is not sent in the request body
            imageJsonObject.remove("queryParameter");

            image = imageJsonObject.toString();
        } catch (Exception e) {
            Timber.e(e);
        }
        ParseUser parseUser = getCurrentUser();
        try {
            // Logging only. contentLength can throw IOException, which is caught so the upload
            // still goes ahead.
            Timber.w("uploadInstantCheckupImage " + filePath + " image file size  " + photoPart.body().contentLength());
        } catch (Exception e) {
            Timber.e(e);
        }
        // These two experiment flags go to the request as separate arguments rather than inside
        // extraData.
        boolean aiLatestFlagEnabled = experimentHelper.isAILatestFlagEnabled();
        boolean aiLocalFlagEnabled = experimentHelper.isAILocalFlagEnabled();
        apiInterface.postInstantCheckupImage(false, parseUser.getSessionToken(), image, aiLatestFlagEnabled, aiLocalFlagEnabled, parseUser.getUsername(), photoPart, fileName).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                Timber.e(t, "photoerror uploadInstantCheckupImageFailure");
                staticAppContext.track("upload_failure_network_error");
                deferredObject.reject((Exception) t);
            }

            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                // Retrofit leaves the body null for non-2xx responses, so this branch also covers
                // server errors. The error body is logged to help diagnose them.
                if (response.body() == null) {
                    try {
                        Timber.e("photoerror " + "Server Error: null response " + response.message() + " " + response.code() + " " + (response.errorBody() != null ? response.errorBody().string() : "-") + " " + (response.isSuccessful()));
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                    staticAppContext.track("upload_failure_response_null");
                    deferredObject.reject(new Exception("Server Error"));
                    return;
                }
                try {
                    Gson gson = new Gson();
                    InstantCheckupModel instantCheckupModel = gson.fromJson(response.body().string(), InstantCheckupModel.class);

                    deferredObject.resolve(instantCheckupModel);
                } catch (Exception e) {
                    e.printStackTrace();
                    deferredObject.reject(new Exception("Error: Invalid JSON response."));
                }
            }
        });
        return deferredObject;
    }

    /**
     * Opens the web app at "/logout". FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an
     * existing instance instead of stacking a new one on top.
     */
    public void weblogout(String webLoginUrl, Activity activity) {
        Intent intent = WebApplicationActivity.createIntent(activity, "/logout", webLoginUrl, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
