/*
 * String keys for experiment and feature flags, plus one int default. Each key is only a name: the
 * flag's value comes from whatever store a caller reads with it.
 */
package com.zentatro.skinexpert.constants;

public class ExperimentConstant {
    /**
     * Constant names do not always match their text, as ANALYZE_HAIR holds "enable_hair_ai", so
     * search by the string value when tracing a flag.
     */
    public static final String CAMERA_X_ENABLE = "camera_x_enable";
    public static final String ANALYZE_HAIR = "enable_hair_ai";
    public static final String DISABLE_ALLOW_PHOTO = "disable_allow_photo";
    public static final String VALUE_IN_SECONDS = "value_in_seconds";
    /**
     * The only int here, giving the timer count of 7 when no value is found under
     * PHOTO_TIMER_COUNT.
     */
    public static final int DEFAULT_PHOTO_TIMER_COUNT = 7;
    public static final String PHOTO_TIMER_COUNT = "photo_timer_count";
    public static final String ALLOW_FRONT_CAMERA = "allow_front_camera";
    public static final String OPTIMAL_IMAGE_RESOLUTION = "optimal_image_resolution";
    public static final String FLASH_MODE = "flash_mode";
    /**
     * These two hold "height" and "width", the same text as IntentConstant.HEIGHT and WIDTH, so
     * the names compare equal as strings.
     */
    public static final String OPTIMAL_HEIGHT = "height";
    public static final String OPTIMAL_WIDTH = "width";
    public static final String DISABLE_ANDROID_TREE_NOTIFICATIONS = "stop_android_tree_notifications";
    public static final String IS_AI_IMAGE_RESIZE_ENABLED = "enable_ai_image_resize";
    /**
     * Same text as SharedPreferenceConstant.APP_COLOR.
     */
    public static final String APP_COLOR = "app_color";
    public static final String CRON_ENABLE = "cron_enable";
    public static final String ENABLE_CLEVERTAP = "enable_clevertap";
    public static final String FULL_SCREEN_CAMERA = "full_screen_camera";
    public static final String ENABLE_FACE_LIVE_FEEDBACK = "enable_face_live_feedback";
    public static final String ENABLE_SCENE_MODE = "enable_scene_mode";
    public static final String ENABLE_BLUR_MODEL = "enable_blur_model";

    public static final String ENABLE_AI_LOCAL_FLAG = "enable_ai_local_flag";
    public static final String ENABLE_AI_LATEST_FLAG = "enable_ai_latest_flag";
    public static final String NODULES_AI_MODEL_ENABLED = "nodules_cystic_blackheads_AI_model";


}
