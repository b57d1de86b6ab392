/*
 * Stores app settings in a private preferences file named "USER_INFO" in device-protected storage,
 * and keeps structured values (app config, experiments, Branch objects) as JSON strings through
 * Gson. The constructor opens the file once, first moving any copy from the context's normal
 * storage. Most accessors begin with isSharedPreferenceNotLoaded, which retries the open; when the
 * file still cannot be opened, getters return a fixed default and setters do nothing. Writes go
 * through Editor.apply, so they are committed in memory at once and saved to disk in the
 * background. getAppConfig, getMinSupportedAppVersion, isMoEngageEnabled and
 * setMinSupportedAppVersion share the single "app_config" entry, and setters replace it as a whole
 * object.
 */
package com.zentatro.skinexpert.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.model.AppConfigModel;
import com.zentatro.skinexpert.model.ExperimentModel;

import io.branch.indexing.BranchUniversalObject;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class SharedPreferencesHelper {

    /**
     * Used to reach device-protected storage and to read the string resource that holds the
     * default app config.
     */
    private final Context context;
    /**
     * Serializes and parses the JSON-valued entries; the one-argument constructor supplies a plain
     * new Gson().
     */
    private final Gson gson;
    /**
     * Stays null until an open succeeds; only loadSharedPreference assigns it.
     */
    private SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context) {
        this(context, new Gson());
    }

    public SharedPreferencesHelper(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
        // Opening here never throws out of the constructor, because loadSharedPreference catches
        // every exception and leaves the field null.
        loadSharedPreference();
    }

    // Returns true when the preferences could not be loaded
    private boolean isSharedPreferenceNotLoaded() {
        // A failed earlier open is retried on every guarded call, so a later call can succeed once
        // storage becomes available.
        if (sharedPreferences == null) {
            // Try again to load preference
            loadSharedPreference();
        }
        return sharedPreferences == null;
    }

    /**
     * Failures are logged and swallowed, leaving sharedPreferences null; the next accessor retries
     * through isSharedPreferenceNotLoaded.
     */
    private void loadSharedPreference() {
        try {
            // The move runs before the file is opened below, so the opened instance already holds
            // any moved values.
            moveToDeviceProtectedStorage(context);
            Context deviceProtectedContext = context.createDeviceProtectedStorageContext();
            // Device-protected storage can be read before the user unlocks the device, unlike the
            // context's normal storage.
            sharedPreferences = deviceProtectedContext.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * The parameter has the same value as the field, because the only caller passes the field.
     */
    private void moveToDeviceProtectedStorage(Context context) {
        context.createDeviceProtectedStorageContext().moveSharedPreferencesFrom(context, "USER_INFO");
    }

    BranchUniversalObject getBranchData() {
        // The anonymous TypeToken subclass keeps the full generic type, which Gson needs to know
        // what to build.
        Type type = new TypeToken<BranchUniversalObject>() {
        }.getType();
        // Parsing "{}" yields a BranchUniversalObject with no stored fields rather than null.
        if (isSharedPreferenceNotLoaded()) return gson.fromJson("{}", type);
        String branchUniversalObjectString = sharedPreferences.getString("branch_data", "{}");
        return gson.fromJson(branchUniversalObjectString, type);
    }

    JSONObject getBranchLastAttributedTouchData() {
        if (isSharedPreferenceNotLoaded()) return null;
        // There are three outcomes: null when the file is not open, the stored or default object
        // when parsing succeeds, and an empty JSONObject when parsing fails. The default has both
        // keys present with null values.
        String branchLastAttribute = sharedPreferences.getString("branch_last_attribute_ub_touch_data", "{\"last_attributed_touch_data\":null,\"attribution_window\":null}");
        try {
            return new JSONObject(branchLastAttribute);
        } catch (Exception e) {
            Timber.e(e);
            return new JSONObject();
        }
    }

    String getPhoneDetails() {
        if (isSharedPreferenceNotLoaded()) return "";
        return sharedPreferences.getString("phone_details", "");
    }

    public boolean checkForSecurityPatch() {
        return sharedPreferences.getBoolean("check_for_security_patch", false);
    }

    public void clear() {
        if (isSharedPreferenceNotLoaded()) return;
        sharedPreferences.edit().clear().apply();
    }

    void setBranchData(BranchUniversalObject branchUniversalObject) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Passing null removes the key, so getBranchData falls back to parsing "{}".
        if (branchUniversalObject == null) editor.remove("branch_data");
        else editor.putString("branch_data", gson.toJson(branchUniversalObject));
        editor.apply();
    }

    void setBranchLastAttributedTouchData(JSONObject lastAttributedTouchData) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The argument must be non-null, since toString is called on it; the stored text is what
        // getBranchLastAttributedTouchData parses back.
        editor.putString("branch_last_attribute_ub_touch_data", lastAttributedTouchData.toString());
        editor.apply();
    }

    public void enableCheckForSecurityPatch() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("check_for_security_patch", true);
        editor.apply();
    }

    public String getAndroidAdvertisingId() {
        if (isSharedPreferenceNotLoaded()) return "";
        return sharedPreferences.getString("advertising_id", "");
    }

    public AppConfigModel getAppConfig() {
        // The default config comes from a resource template filled in by String.format with a
        // fixed number. It is used both when the file is not open and when no config has been
        // stored.
        String defaultConfig = String.format(context.getString(R.string.app_config), String.valueOf(330011));
        if (isSharedPreferenceNotLoaded()) return gson.fromJson(defaultConfig, AppConfigModel.class);
        // A stored config replaces the default as a whole; nothing is merged between the two.
        String configJson = sharedPreferences.getString("app_config", defaultConfig);
        return gson.fromJson(configJson, AppConfigModel.class);
    }

    public String getBranchOpenURL() {
        if (isSharedPreferenceNotLoaded()) return null;
        return sharedPreferences.getString("branch_url", null);
    }

    public boolean getClearServiceWorker() {
        if (isSharedPreferenceNotLoaded()) return false;
        return sharedPreferences.getBoolean("clear_service_worker_data", false);
    }

    public boolean getClearWebViewData() {
        if (isSharedPreferenceNotLoaded()) return false;
        return sharedPreferences.getBoolean("clear_web_view_data_16", false);
    }

    public List<ExperimentModel> getExperiments() {
        Type type = new TypeToken<List<ExperimentModel>>() {
        }.getType();
        // With nothing stored, or with the file not open, callers get an empty list instead of
        // null.
        if (isSharedPreferenceNotLoaded()) return gson.fromJson("[]", type);
        String experimentString = sharedPreferences.getString("app_experiment", "[]");
        return gson.fromJson(experimentString, type);
    }

    public String getFCMToken() {
        if (isSharedPreferenceNotLoaded()) return "";
        return sharedPreferences.getString("fcm_token", "");
    }

    public String getGender() {
        if (isSharedPreferenceNotLoaded()) return "";
        return sharedPreferences.getString("Gender", "");
    }

    public boolean getImageInYUV() {
        if (isSharedPreferenceNotLoaded()) return false;
        return sharedPreferences.getBoolean("image_in_yuv", false);
    }

    public String getLastTimeStamp() {
        // The default is the current time in milliseconds, so until setLastTimeStamp stores a
        // value, each call returns a fresh "now".
        String timeStamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
        if (isSharedPreferenceNotLoaded()) return timeStamp;
        return sharedPreferences.getString("LAST_TIME_STAMP_FOR_NOTIFICATION", timeStamp);
    }

    public long getLastUpdateConfirmationTime() {
        return sharedPreferences.getLong("last_update_confirmation", 0);
    }

    public String getLatestICType() {
        if (isSharedPreferenceNotLoaded()) return "";
        return sharedPreferences.getString("latest_IC_type", "");
    }

    public String getLatestImageWidth() {
        if (isSharedPreferenceNotLoaded()) return "";
        return sharedPreferences.getString("latest_image_width", "");
    }

    public String getLatestReferrerURL() {
        if (isSharedPreferenceNotLoaded()) return "";
        return sharedPreferences.getString("latest_play_store_referrer_url", "");
    }

    public int getMinSupportedAppVersion() {
        // The whole config is parsed on each call, from stored JSON or from the resource default.
        return getAppConfig().minSupportedVersion;
    }

    public int getSensorValueRetakeCount() {
        if (isSharedPreferenceNotLoaded()) return 0;
        return sharedPreferences.getInt("sensor_value_retake_count", 0);
    }

    public String getTcCodeVerifier() {
        if (isSharedPreferenceNotLoaded()) return "";
        return sharedPreferences.getString("tc_code_verifier", "");
    }

    public String getWebAppVersion() {
        if (isSharedPreferenceNotLoaded()) return "";
        return sharedPreferences.getString("web_app_version", "");
    }

    public boolean isAppKill() {
        if (isSharedPreferenceNotLoaded()) return false;
        return sharedPreferences.getBoolean("app_kill", false);
    }

    public boolean isMoEngageEnabled() {
        AppConfigModel appConfigModel = getAppConfig();
        // The flag is negated: MoEngage counts as enabled unless the config, stored or default,
        // sets disableMoengage to true.
        return !appConfigModel.disableMoengage;
    }

    public boolean isSetupSegmentPending() {
        // Defaults to true in both fallbacks, so the setup reads as pending until
        // setSetupSegmentPending(false) is stored.
        if (isSharedPreferenceNotLoaded()) return true;
        return sharedPreferences.getBoolean("setup_segment_pending", true);
    }

    public boolean isSkipWebBridge() {
        if (isSharedPreferenceNotLoaded()) return false;
        return sharedPreferences.getBoolean("skip_web_bridge", false);
    }

    public void saveAdvertisingId(String id) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("advertising_id", id);
        editor.apply();
    }

    public void setAppConfig(AppConfigModel appConfig) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("app_config", gson.toJson(appConfig));
        editor.apply();
    }

    public void setAppKill(boolean appKill) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("app_kill", appKill);
        editor.apply();
    }

    public void setAppVersion(Integer appVersion) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // putInt unboxes the Integer, so a null argument throws a NullPointerException.
        editor.putInt("app_version", appVersion);
        editor.apply();
    }

    public void setBranchOpenURL(String openURL) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("branch_url", openURL);
        editor.apply();
    }

    public void setCameraVideoFromDrawer() {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Takes no argument and always stores false under this key.
        editor.putBoolean("camera_video_count_from_drawer", false);
        editor.apply();
    }

    public void setClearServiceWorker(boolean clearData) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("clear_service_worker_data", clearData);
        editor.apply();
    }

    public void setClearWebViewData(boolean clearData) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("clear_web_view_data_16", clearData);
        editor.apply();
    }

    public void setExperiments(List<ExperimentModel> experimentModels) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("app_experiment", gson.toJson(experimentModels));
        editor.apply();
    }

    public void setFCMToken(String token) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("fcm_token", token);
        editor.apply();
    }

    public void setGender(String value) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Gender", value);
        editor.apply();
    }

    public void setImageWidth(Number value) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The number is stored as its toString text, so an Integer 1080 becomes "1080" and a
        // Double 1080.0 becomes "1080.0"; getLatestImageWidth returns that text.
        editor.putString("latest_image_width", value.toString());
        editor.apply();
    }

    public void setLastTimeStamp(String timeStamp) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LAST_TIME_STAMP_FOR_NOTIFICATION", timeStamp);
        editor.apply();
    }

    public void setLastUpdateConfirmationTime(long lastUpdateConfirmation) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("last_update_confirmation", lastUpdateConfirmation);
        editor.apply();
    }

    public void setLatestICType(String value) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("latest_IC_type", value);
        editor.apply();
    }

    public void setLatestReferrerURL(String value) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("latest_play_store_referrer_url", value);
        editor.apply();
    }

    public void setMinSupportedAppVersion(int version) {
        if (isSharedPreferenceNotLoaded()) return;
        // Read-modify-write of the whole config. For example, with a stored minSupportedVersion of
        // 10, calling this with 12 saves the same config with 12. With nothing stored, the
        // resource default is the starting point and becomes the stored config.
        AppConfigModel appConfigModel = getAppConfig();
        appConfigModel.minSupportedVersion = version;
        setAppConfig(appConfigModel);
    }

    public void setPhoneDetails(String details) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("phone_details", details);
        editor.apply();
    }

    public void setSensorValueRetakeCount(int count) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("sensor_value_retake_count", count);
        editor.apply();
    }

    public void setSetupSegmentPending(boolean isPending) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("setup_segment_pending", isPending);
        editor.apply();
    }

    public void setSkipWebBridge(boolean skipWebBridge) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("skip_web_bridge", skipWebBridge);
        editor.apply();
    }

    public void setTcCodeVerifier(String tcCodeVerifier) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("tc_code_verifier", tcCodeVerifier);
        editor.apply();
    }

    public void setUserMobileNumber(String mobileNumber) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("user_mobile_number", mobileNumber);
        editor.apply();
    }

    public void setWebAppVersion(String webAppVersion) {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("web_app_version", webAppVersion);
        editor.apply();
    }

    public void toggleImageInYUV() {
        if (isSharedPreferenceNotLoaded()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The current value is read first and its negation written, so a missing key (false)
        // becomes true on the first toggle.
        editor.putBoolean("image_in_yuv", !getImageInYUV());
        editor.apply();
    }
}
