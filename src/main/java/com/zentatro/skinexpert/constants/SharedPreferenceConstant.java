/*
 * Key names for values kept in shared preferences, one constant per stored entry. The key's text
 * is what gets persisted, so changing a value leaves data saved under the old key unreachable.
 * Keys are case-sensitive, and the casing here is mixed: most are lowercase with underscores, but
 * some are uppercase or capitalized.
 */
package com.zentatro.skinexpert.constants;

public class SharedPreferenceConstant {
    public static final String BRANCH_URL = "branch_url";

    public static final String ADVERTISING_ID = "advertising_id";
    public static final String APPS_FLYER_CHANNEL = "apps_flyer_channel";
    public static final String APPS_FLYER = "apps_flyer";
    public static final String BRANCH_DATA = "branch_data";
    /**
     * The stored key is "branch_last_attribute_ub_touch_data" exactly. Lookups must use this text,
     * not one rebuilt from the constant's name.
     */
    public static final String BRANCH_LAST_ATTRIBUTE_UN_TOUCH_DATA = "branch_last_attribute_ub_touch_data";
    public static final String TC_CODE_VERIFIER = "tc_code_verifier";

    public static final String INTRO_VIDEO_COUNT = "intro_video_count";
    public static final String CAMERA_VIDEO_COUNT_FROM_CHAT = "camera_video_count_from_chat";
    public static final String CAMERA_VIDEO_COUNT_FROM_DRAWER = "camera_video_count_from_drawer";
    public static final String LATEST_PLAY_STORE_REFERRER_URL = "latest_play_store_referrer_url";
    public static final String FACE_VALUE_RETAKE_COUNT = "face_value_retake_count";
    /**
     * The value ends in "_ui", which the constant name leaves out.
     */
    public static final String CAMERA_SWITCHED_FROM_FACE_FEEDBACK = "camera_switched_from_face_feedback_ui";
    public static final String SENSOR_VALUE_RETAKE_COUNT = "sensor_value_retake_count";
    public static final String USER_ID = "user_id";
    /**
     * Capitalized "Gender" differs from "gender", so both forms would be separate entries.
     */
    public static final String GENDER = "Gender";
    public static final String USER_MOBILE_NUMBER = "user_mobile_number";
    public static final String LATEST_IMAGE_WIDTH = "latest_image_width";
    public static final String SKIP_WEB_BRIDGE = "skip_web_bridge";
    public static final String IMAGE_IN_YUV = "image_in_yuv";
    /**
     * The "_16" suffix is part of the key. A different suffix would be a new key with its own
     * stored value, starting unset.
     */
    public static final String CLEAR_WEB_VIEW_DATA = "clear_web_view_data_16";
    public static final String CLEAR_SERVICE_WORKER_DATA = "clear_service_worker_data";
    public static final String WEB_APP_VERSION = "web_app_version";
    /**
     * Mixed case "latest_IC_type" must be matched exactly.
     */
    public static final String LATEST_IC_TYPE = "latest_IC_type";
    public static final String CURRENT_FRAGMENT = "current_fragment";
    public static final String APP_MODE = "app_mode";
    public static final String SETUP_SEGMENT_PENDING = "setup_segment_pending";
    public static final String CHECK_FOR_SECURITY_PATCH = "check_for_security_patch";
    public static final String LAST_UPDATE_CONFIRMATION = "last_update_confirmation";
    public static final String APP_VERSION = "app_version";

    public static final String CHECKOUT_MODEL = "checkout_model";
    /**
     * Uppercase value, unlike the lowercase keys around it.
     */
    public static final String USER_INFO = "USER_INFO";

    public static final String FCM_TOKEN = "fcm_token";

    public static final String PHONE_DETAILS = "phone_details";
    public static final String PUSH_AMPLIFIER_DEVICE_ID = "push_amplifier_device_id";
    /**
     * The value is uppercase, matching the constant name exactly.
     */
    public static final String LAST_TIME_STAMP_FOR_NOTIFICATION = "LAST_TIME_STAMP_FOR_NOTIFICATION";
    public static final String PROCESS_ID = "process_id";
    /**
     * Lowercase, unlike IntentConstant.OPEN_URL, so the two never compare equal.
     */
    public static final String OPEN_URL = "open_url";
    public static final String MAIN_CONCERN = "main_concern";
    public static final String APP_EXPERIMENT = "app_experiment";
    /**
     * Same text as ExperimentConstant.APP_COLOR, so if both are used in one preferences file they
     * address the same entry.
     */
    public static final String APP_COLOR = "app_color";
    public static final String APP_KILL = "app_kill";
    public static final String APP_CONFIG = "app_config";
}
