/*
 * Answers feature-flag questions from the experiment list stored by SharedPreferencesHelper. Each
 * query looks up an experiment by key, ignoring case, and most treat the mere presence of that key
 * as "on". A few read values from the experiment's JSON variant instead: width and height, a timer
 * length, a scene mode string, or per-gender lists of photo types. Others combine a flag with the
 * latest photo type read from preferences, or use only that type. The no-argument constructor
 * takes its collaborators from the app's injection component, while the two-argument one sets them
 * directly. Every lookup rereads the stored list, so results follow the most recently saved
 * experiments.
 */
package com.zentatro.skinexpert.helper;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.camera.model.OptimalSize;
import com.zentatro.skinexpert.constants.ExperimentConstant;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.model.ExperimentModel;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ExperimentHelper {

    @Inject
    StaticAppContext staticAppContext;

    @Inject AppHelper appHelper;


    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    ListHelper listHelper;

    /**
     * Sets the helpers directly, without the injection component. staticAppContext stays null on
     * this path. listHelper is built here because getExperimentList needs it to filter.
     */
    public ExperimentHelper(AppHelper appHelper, SharedPreferencesHelper sharedPreferencesHelper) {
        this.appHelper = appHelper;
        this.sharedPreferencesHelper = sharedPreferencesHelper;
        this.listHelper = new ListHelper();
    }

    /**
     * Returns the first experiment whose key matches, or null when none does. If several entries
     * share a key, list order decides which one wins.
     */
    private ExperimentModel getExperiment(List<ExperimentModel> list, String key) {
        List<ExperimentModel> data = getExperimentList(list, key);
        if (data.size() != 0) {
            return data.get(0);
        }
        return null;
    }

    /**
     * Reads the stored experiment list on every call and keeps no cache of it.
     */
    private ExperimentModel getExperiment(String key) {
        List<ExperimentModel> experimentList = sharedPreferencesHelper.getExperiments();
        return getExperiment(experimentList, key);
    }

    public ExperimentHelper() {
        // Fills the @Inject fields through the app's internet component, so App must have built
        // that component before this constructor runs.
        App.getInternetComponent().inject(this);
    }

    private List<ExperimentModel> getExperimentList(List<ExperimentModel> list, String key) {
        // The key match ignores case, so a stored key "Flash_Mode" matches a query for
        // "flash_mode". The filtered result is copied into a new ArrayList so callers can index
        // it.
        return new ArrayList<>(listHelper.filter(list, object -> object.key.equalsIgnoreCase(key)));
    }

    /**
     * Gives the variant's "mode" entry. It returns null when the experiment is absent, has no
     * variant, or has no "mode" entry, because the JSONException is swallowed.
     */
    private String getSceneMode() {
        ExperimentModel experimentModel = getExperiment("enable_scene_mode");
        if (experimentModel != null && experimentModel.variant != null) {
            JSONObject json = experimentModel.variant;
            try {
                return json.getString("mode");
            } catch (JSONException ignored) {
            }
        }
        return null;
    }
    /**
     * Expects text shaped like {"values":[...]} and returns that array. Null input, unparsable
     * text, or a missing or non-array "values" entry all give null.
     */
    private JSONArray parseVariantArray(String raw) {
        if (raw == null) return null;
        try {
            JSONObject wrapped = new JSONObject(raw);
            return wrapped.optJSONArray("values");
        } catch (JSONException e) {
            return null;
        }
    }

    public OptimalSize getOptimalResolution() {
        try {
            // Width and height come from the variant of "optimal_image_resolution". If either key
            // is missing, the JSONException is printed and the method returns null.
            int width = getExperiment("optimal_image_resolution").variant.getInt("width");
            int height = getExperiment("optimal_image_resolution").variant.getInt("height");
            return new OptimalSize(width, height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getPhotoTimerCount() {
        try {
            // Uses the variant's "value_in_seconds" only when the experiment exists. Any failure,
            // such as a missing variant or key, is logged, and the method falls back to
            // ExperimentConstant.DEFAULT_PHOTO_TIMER_COUNT.
            if (getExperiment("photo_timer_count") != null)
                return getExperiment("photo_timer_count").variant.getInt("value_in_seconds");
        } catch (Exception e) {
            Timber.e(e);
        }
        return ExperimentConstant.DEFAULT_PHOTO_TIMER_COUNT;
    }

    /**
     * @return if the nodules AI model exp is on for a front or side face photo
     */
    public boolean isNodulesModelEnabled() {
        try {
            // True only when the experiment exists and the latest photo type is FRONT_FACE or a
            // type that appHelper counts as a side face. Any exception, for example from a null
            // stored type, yields false.
            return getExperiment("nodules_cystic_blackheads_AI_model") != null && (sharedPreferencesHelper.getLatestICType().equalsIgnoreCase("FRONT_FACE") || appHelper.isSideFace(sharedPreferencesHelper.getLatestICType()));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @return if AI service latest flag is enabled
     */
    public boolean isAILatestFlagEnabled() {
        // Presence of the key alone decides the answer; the variant is never read. The same holds
        // for the other single-key checks below.
        return getExperiment("enable_ai_latest_flag") != null;
    }

    public boolean isAllowFrontCamera() {
        return getExperiment("allow_front_camera") != null;
    }

    /**
     * @return if optimal image resolution is enabled
     */
    public Boolean isOptimalResolutionExperimentActive() {
        return getExperiment("optimal_image_resolution") != null;
    }

    public Boolean isFullScreenCameraActive(){
        return getExperiment( "full_screen_camera") != null;
    }

    public boolean isFrontCameraSupportedPhotoType(){
        // Does not consult any experiment; the answer depends only on the latest photo type stored
        // in preferences.
        return sharedPreferencesHelper.getLatestICType().equalsIgnoreCase("FRONT_FACE") ||
                sharedPreferencesHelper.getLatestICType().equalsIgnoreCase("HAIR_FRONT") ||
                sharedPreferencesHelper.getLatestICType().equalsIgnoreCase("HAIR_TOP") ||
                appHelper.isSideFace(sharedPreferencesHelper.getLatestICType());
    }


    /**
     * @return if allow photo is disabled
     */
    public boolean isDisableAllowPhotoEnabled() {
        return getExperiment("disable_allow_photo") != null;
    }

    public boolean isHairAIEnabled(String type) {
        ExperimentModel experiment = getExperiment("enable_hair_ai");
        if (experiment == null) return false;

        try {
            // fetch() is a blocking call that refreshes the current user from the server. A
            // ParseException lands in the catch and produces false.
            ParseUser.getCurrentUser().fetch();
            String gender = (String) ParseUser.getCurrentUser().get("Gender");
            if (gender == null) return false;

            // The gender is lowercased, so the variant's keys must be lowercase, for example
            // "female".
            gender = gender.toLowerCase();

            if (experiment.variant != null &&
                    experiment.variant.has(gender) &&
                    !experiment.variant.isNull(gender)) {
                // optString turns the entry into text, which must itself parse as
                // {"values":[...]}. For gender "Female" with variant
                // {"female":"{\"values\":[\"HAIR_TOP\"]}"}, a type of "hair_top" returns true.
                JSONArray codes = parseVariantArray(experiment.variant.optString(gender));
                if (codes == null) return false;

                for (int i = 0; i < codes.length(); i++) {
                    if (type.equalsIgnoreCase(codes.getString(i))) {
                        return true;
                    }
                }
            }

        } catch (JSONException | ParseException e) {
        }

        return false;
    }

    /**
     * @return if android tree notifications are disabled
     */
    public boolean isDisableAndroidTreeNotifications() {
        return getExperiment("stop_android_tree_notifications") != null;
    }

    /**
     * @return if cron is enabled
     */
    public boolean isCronEnabled() {
        return getExperiment("cron_enable") != null;
    }

    /**
     * @return if Camera X are enabled or not
     */
    public boolean isCameraXEnabled() {
        return getExperiment("camera_x_enable") != null;
    }

    /**
     * @return if AI service for  local flag is enabled
     */
    public boolean isAILocalFlagEnabled() {
        return getExperiment("enable_ai_local_flag") != null;
    }

    /**
     * @return if Blur AI service exp is on or off
     */
    public boolean isBlurModelEnabled() {
        return getExperiment("enable_blur_model") != null;
    }

    /**
     * @return if scene mode is face priority
     */
    public boolean isSceneModeFacePriority() {
        // Compares the variant's mode ignoring case, so a stored "face_priority" also counts.
        return getSceneMode() != null && getSceneMode().equalsIgnoreCase("FACE_PRIORITY");
    }

    /**
     * @return if scene mode is HDR
     */
    public boolean isSceneModeHDR() {
        return getSceneMode() != null && getSceneMode().equalsIgnoreCase("HDR");
    }

    /**
     * @return if AI image resize is enabled for a front or side face photo
     */
    public boolean isAIImageResizeEnabled() {
        try {
            // Uses the same photo-type condition and catch-all false as isNodulesModelEnabled,
            // applied to a different experiment key.
            return getExperiment("enable_ai_image_resize") != null && (sharedPreferencesHelper.getLatestICType().equalsIgnoreCase("FRONT_FACE") || appHelper.isSideFace(sharedPreferencesHelper.getLatestICType()));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @return if flash mode is enabled or not
     */
    public boolean isFlashMode() {
        return getExperiment("flash_mode") != null;
    }

    public boolean isFaceLiveFeedbackEnabled() {
        // Does not consult any experiment. The result is true when the latest photo type equals
        // any of these eight types, ignoring case. A null stored type matches none of them and
        // gives false.
        List<String> supportedTypes = Arrays.asList(
                "FRONT_FACE",
                "SIDE_FACE", "LEFT_SIDE_FACE", "RIGHT_SIDE_FACE",
                "HAIR_FRONT", "HAIR_TOP", "HAIR", "REPORT"
        );

        boolean result = false;
        for (String type : supportedTypes) {
            if (type.equalsIgnoreCase(sharedPreferencesHelper.getLatestICType())) {
                result = true;
            }
        }

        return result;
    }
}
