/*
 * Builds the SDK's initialisation settings from Android resource values packaged with the app, so
 * the SDK can be configured from resource files rather than from code. getInitConfig first reads
 * and checks the workspace id, then fills each section of an InitConfig through one private getter
 * per section, some of which nest further getters. Every getter reads its values through the
 * reified Resources.getResource extension, which picks the matching Resources accessor from an
 * InitialisationConfigDataType. The only state held is the Context given to the constructor, so
 * getWorkspaceId and isFileBasedInitialisationEnabled can also be called on their own before
 * building.
 */
package com.moengage.core.internal.initialisation

import android.content.Context
import android.content.res.Resources
import com.moengage.core.DataCenter
import com.moengage.core.R
import com.moengage.core.config.CardConfig
import com.moengage.core.config.DataSyncConfig
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.INAPP_CONFIG_DEFAULT_INAPP_OPT_OUT_ACTIVITIES
import com.moengage.core.config.InAppConfig
import com.moengage.core.config.LogConfig
import com.moengage.core.config.MoEngageEnvironmentConfig
import com.moengage.core.config.NetworkAuthorizationConfig
import com.moengage.core.config.NetworkDataSecurityConfig
import com.moengage.core.config.NetworkRequestConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.config.ProjectConfig
import com.moengage.core.config.PushConfig
import com.moengage.core.config.PushKitConfig
import com.moengage.core.config.RttConfig
import com.moengage.core.config.ScreenNameTrackingConfig
import com.moengage.core.config.StorageEncryptionConfig
import com.moengage.core.config.StorageSecurityConfig
import com.moengage.core.config.TRACKING_CONFIG_DEFAULT_OPTED_OUT_ACTIVITIES
import com.moengage.core.config.TRACKING_CONFIG_WHITE_LISTED_PACKAGES
import com.moengage.core.config.TrackingOptOutConfig
import com.moengage.core.config.UserRegistrationConfig
import com.moengage.core.exceptions.ConfigurationMismatchError
import com.moengage.core.internal.model.initialisation.InitialisationConfigDataType
import com.moengage.core.internal.model.initialisation.InitialisationConfigSource
import com.moengage.core.model.IntegrationPartner
import com.moengage.core.model.environment.MoEngageEnvironment

/**
 * Reads configuration from the resources of the given Context; every public call reads them again
 * and caches nothing between calls.
 */
class InitialisationConfigFileParser(private val context: Context) {

    /**
     * Fails fast: a blank workspace id throws before any other resource is read, and getDataCenter
     * throws for an unsupported value, so the caller gets either a fully built InitConfig or a
     * ConfigurationMismatchError. Each section is assigned from a separate read, so the order of
     * the assignments below matters only for which error surfaces first.
     */
    fun getInitConfig(): InitConfig {
        val workspaceId = getWorkspaceId()
        if (workspaceId.isBlank()) {
            throw ConfigurationMismatchError("Workspace id can't be empty")
        }
        // The workspace id is the only constructor argument; every other section is set by the
        // assignments that follow.
        val initConfig = InitConfig(workspaceId)
        val resourceManager = context.resources
        initConfig.dataCenter = getDataCenter(resourceManager)
        initConfig.cardConfig = getCardConfig(resourceManager)
        initConfig.push = getPushConfig(resourceManager)
        initConfig.log = getLogConfig(resourceManager)
        initConfig.trackingOptOut = getTrackingOptOutConfig(resourceManager)
        initConfig.rtt = getRttConfig(resourceManager)
        initConfig.inApp = getInAppConfig(resourceManager)
        initConfig.dataSync = getDataSyncConfig(resourceManager)
        initConfig.integrationPartner = getIntegrationPartner(resourceManager)
        initConfig.storageSecurityConfig = getStorageSecurityConfig(resourceManager)
        initConfig.networkRequestConfig = getNetworkRequestConfig(resourceManager)
        initConfig.userRegistrationConfig = getUserRegistrationConfig(resourceManager)
        initConfig.environmentConfig = getEnvironmentConfig(resourceManager)
        // Marks the config as coming from resources, unlike a config built in code, and is set
        // before the project config because that read cannot fail on an unknown value.
        initConfig.source = InitialisationConfigSource.FILE
        initConfig.projectConfig = getProjectConfig(resourceManager)
        return initConfig
    }

    /**
     * The STRING branch of getResource trims the value, so an id made only of spaces becomes empty
     * and is rejected by the isBlank check in getInitConfig.
     */
    fun getWorkspaceId(): String {
        return context.resources.getResource(
            InitialisationConfigDataType.STRING,
            R.string.com_moengage_core_workspace_id,
            ""
        )
    }

    /**
     * Returns the boolean resource value; callers can use it to decide whether to build the config
     * from resources at all.
     */
    fun isFileBasedInitialisationEnabled(): Boolean {
        return context.resources.getResource(
            InitialisationConfigDataType.BOOLEAN,
            R.bool.com_moengage_core_file_based_initialisation_enabled,
            true
        )
    }

    /**
     * Maps the integer resource onto the DataCenter enum. For example, a value of 3 gives
     * DATA_CENTER_3, while 0, 7 or any value outside 1 to 6 throws ConfigurationMismatchError,
     * which aborts getInitConfig.
     */
    private fun getDataCenter(resourceManager: Resources): DataCenter {
        return when (resourceManager.getResource(
            InitialisationConfigDataType.INTEGER,
            R.integer.com_moengage_core_data_center,
            -1
        )) {
            1 -> DataCenter.DATA_CENTER_1
            2 -> DataCenter.DATA_CENTER_2
            3 -> DataCenter.DATA_CENTER_3
            4 -> DataCenter.DATA_CENTER_4
            5 -> DataCenter.DATA_CENTER_5
            6 -> DataCenter.DATA_CENTER_6
            else -> throw ConfigurationMismatchError("Data center not configured properly")
        }
    }

    private fun getEnvironmentConfig(resources: Resources): MoEngageEnvironmentConfig {
        return MoEngageEnvironmentConfig(getEnvironment(resources))
    }

    /**
     * The name is trimmed by getResource and then lowercased, so "Live", " LIVE " and "live" all
     * give LIVE. Any other text, including "DEFAULT" or a misspelling such as "prod", falls back
     * to DEFAULT without an error.
     */
    private fun getEnvironment(resources: Resources): MoEngageEnvironment {
        val name = resources.getResource(
            InitialisationConfigDataType.STRING,
            R.string.com_moengage_core_environment,
            "DEFAULT"
        ).lowercase()
        return when {
            name == "LIVE".lowercase() -> MoEngageEnvironment.LIVE
            name == "TEST".lowercase() -> MoEngageEnvironment.TEST
            else -> MoEngageEnvironment.DEFAULT
        }
    }

    /**
     * The two image fields hold drawable resource ids, not Drawables. An id is kept only if it
     * resolves on this device; otherwise the field is -1.
     */
    private fun getCardConfig(resources: Resources): CardConfig {
        val placeHolderImage = resources.getResource(
            InitialisationConfigDataType.DRAWABLE,
            R.drawable.com_moengage_cards_ui_place_holder_image,
            -1
        )
        val emptyStateImage = resources.getResource(
            InitialisationConfigDataType.DRAWABLE,
            R.drawable.com_moengage_cards_ui_inbox_empty_image,
            -1
        )
        // The date pattern is passed through as read, after trimming; it is not checked here, so
        // an invalid pattern would only surface where CardConfig formats dates.
        val dateFormat = resources.getResource(
            InitialisationConfigDataType.STRING,
            R.string.com_moengage_cards_ui_date_format,
            "MMM dd, hh:mm a"
        )
        val swipeRefreshEnabled = resources.getResource(
            InitialisationConfigDataType.BOOLEAN,
            R.bool.com_moengage_cards_ui_swipe_refresh_enabled,
            true
        )
        return CardConfig(
            placeHolderImage,
            emptyStateImage,
            dateFormat,
            swipeRefreshEnabled
        )
    }

    private fun getPushConfig(resources: Resources): PushConfig {
        // The LONG branch reads an integer resource and widens it with toLong. For example, a
        // resource value of 20 becomes 20L.
        val backgroundSyncInterval = resources.getResource(
            InitialisationConfigDataType.LONG,
            R.integer.com_moengage_push_notification_token_retry_interval,
            20L
        )
        // The nested notification, FCM and Push Kit configs are each read in full before
        // PushConfig is built.
        return PushConfig(
            backgroundSyncInterval,
            getNotificationConfig(resources),
            getFcmConfig(resources),
            getPushKitConfig(resources)
        )
    }

    private fun getNotificationConfig(resources: Resources): NotificationConfig {
        val smallIcon = resources.getResource(
            InitialisationConfigDataType.DRAWABLE,
            R.drawable.com_moengage_push_notification_small_icon,
            -1
        )
        val largeIcon = resources.getResource(
            InitialisationConfigDataType.DRAWABLE,
            R.drawable.com_moengage_push_notification_large_icon,
            -1
        )
        // The COLOR branch stores the resource id once getColor succeeds, so the color field holds
        // an R.color id, not an ARGB value; it is -1 only when the color cannot be resolved.
        val notificationColor = resources.getResource(
            InitialisationConfigDataType.COLOR,
            R.color.com_moengage_push_notification_color,
            -1
        )
        val multipleInDrawer = resources.getResource(
            InitialisationConfigDataType.BOOLEAN,
            R.bool.com_moengage_push_multiple_notification_in_drawer_enabled,
            false
        )
        val buildingBackStack = resources.getResource(
            InitialisationConfigDataType.BOOLEAN,
            R.bool.com_moengage_push_building_back_stack_enabled,
            true
        )
        val largeIconDisplay = resources.getResource(
            InitialisationConfigDataType.BOOLEAN,
            R.bool.com_moengage_push_large_icon_display_enabled,
            true
        )
        val directPosting = resources.getResource(
            InitialisationConfigDataType.BOOLEAN,
            R.bool.com_moengage_push_direct_posting_for_heads_up_enabled,
            false
        )
        return NotificationConfig(
            smallIcon,
            largeIcon,
            notificationColor,
            multipleInDrawer,
            buildingBackStack,
            largeIconDisplay,
            directPosting
        )
    }

    private fun getFcmConfig(resources: Resources): FcmConfig {
        return FcmConfig(
            resources.getResource(
                InitialisationConfigDataType.BOOLEAN,
                R.bool.com_moengage_fcm_registration_enabled,
                true
            )
        )
    }

    private fun getPushKitConfig(resources: Resources): PushKitConfig {
        return PushKitConfig(
            resources.getResource(
                InitialisationConfigDataType.BOOLEAN,
                R.bool.com_moengage_push_kit_registration_enabled,
                false
            )
        )
    }

    /**
     * The first value is a log level read as a plain integer; it is not range-checked here, so any
     * integer in the resource is passed to LogConfig unchanged.
     */
    private fun getLogConfig(resources: Resources): LogConfig {
        return LogConfig(
            resources.getResource(
                InitialisationConfigDataType.INTEGER,
                R.integer.com_moengage_core_log_level,
                3
            ),
            resources.getResource(
                InitialisationConfigDataType.BOOLEAN,
                R.bool.com_moengage_core_log_enabled_for_release_build,
                false
            )
        )
    }

    /**
     * Combines two tracking flags, a list of activities opted out of screen tracking, and the
     * nested screen-name filter config. The activity list keeps its order and any duplicate
     * entries, because it is read as a List.
     */
    private fun getTrackingOptOutConfig(resources: Resources): TrackingOptOutConfig {
        return TrackingOptOutConfig(
            resources.getResource(
                InitialisationConfigDataType.BOOLEAN,
                R.bool.com_moengage_core_carrier_tracking_enabled,
                true
            ),
            resources.getResource(
                InitialisationConfigDataType.BOOLEAN,
                R.bool.com_moengage_core_device_attribute_tracking_enabled,
                true
            ),
            resources.getResource(
                InitialisationConfigDataType.STRING_LIST,
                R.array.com_moengage_core_screen_tracking_opt_out_activities,
                TRACKING_CONFIG_DEFAULT_OPTED_OUT_ACTIVITIES
            ),
            getScreenNameTrackingConfig(resources)
        )
    }

    /**
     * The package names are read as a Set, so a package listed twice in the string array appears
     * once in the config.
     */
    private fun getScreenNameTrackingConfig(resources: Resources): ScreenNameTrackingConfig {
        return ScreenNameTrackingConfig(
            resources.getResource(
                InitialisationConfigDataType.BOOLEAN,
                R.bool.com_moengage_core_screen_tracking_package_filtering_enabled,
                false
            ),
            resources.getResource(
                InitialisationConfigDataType.STRING_SET,
                R.array.com_moengage_core_screen_tracking_whitelisted_packages,
                TRACKING_CONFIG_WHITE_LISTED_PACKAGES
            )
        )
    }

    private fun getRttConfig(resources: Resources): RttConfig {
        return RttConfig(
            resources.getResource(
                InitialisationConfigDataType.BOOLEAN,
                R.bool.com_moengage_rtt_background_sync_enabled,
                true
            )
        )
    }

    /**
     * The opt-out activities are read as a List straight from the string array, so duplicates and
     * empty entries are kept as written.
     */
    private fun getInAppConfig(resources: Resources): InAppConfig {
        return InAppConfig(
            resources.getResource(
                InitialisationConfigDataType.STRING_LIST,
                R.array.com_moengage_inapp_display_opt_out_activities,
                INAPP_CONFIG_DEFAULT_INAPP_OPT_OUT_ACTIVITIES
            ),
            resources.getResource(
                InitialisationConfigDataType.BOOLEAN,
                R.bool.com_moengage_inapp_show_in_new_activity_enabled,
                false
            )
        )
    }

    /**
     * The sync interval is read from an integer resource and widened to Long. Its declared default
     * of -1L is never returned, because the LONG branch always replaces it with the resource
     * value.
     */
    private fun getDataSyncConfig(resources: Resources): DataSyncConfig {
        return DataSyncConfig(
            resources.getResource(
                InitialisationConfigDataType.BOOLEAN,
                R.bool.com_moengage_core_periodic_data_sync_enabled,
                true
            ),
            resources.getResource(
                InitialisationConfigDataType.LONG,
                R.integer.com_moengage_core_periodic_data_sync_interval,
                -1L
            ),
            resources.getResource(
                InitialisationConfigDataType.BOOLEAN,
                R.bool.com_moengage_core_background_data_sync_enabled,
                true
            )
        )
    }

    /**
     * The type argument is given explicitly because the default is null and would otherwise leave
     * T undetermined. The trimmed string is lowercased and compared with each partner's value; a
     * string that matches neither leaves integrationPartner as null.
     */
    private fun getIntegrationPartner(resources: Resources): IntegrationPartner? {
        return when (resources.getResource<String?>(
            InitialisationConfigDataType.STRING,
            R.string.com_moengage_core_integration_partner,
            null
        )?.lowercase()) {
            IntegrationPartner.SEGMENT.value -> IntegrationPartner.SEGMENT
            IntegrationPartner.M_PARTICLE.value -> IntegrationPartner.M_PARTICLE
            else -> null
        }
    }

    /**
     * Wraps the single encryption flag in the two-level structure that StorageSecurityConfig
     * expects.
     */
    private fun getStorageSecurityConfig(resources: Resources): StorageSecurityConfig {
        return StorageSecurityConfig(getStorageEncryptionConfig(resources))
    }

    private fun getStorageEncryptionConfig(resources: Resources): StorageEncryptionConfig {
        return StorageEncryptionConfig(
            resources.getResource(
                InitialisationConfigDataType.BOOLEAN,
                R.bool.com_moengage_core_storage_encryption_enabled,
                false
            )
        )
    }

    /**
     * Builds the data-security and authorization sub-configs first, then reads the
     * connection-caching flag as the third constructor argument.
     */
    private fun getNetworkRequestConfig(resources: Resources): NetworkRequestConfig {
        return NetworkRequestConfig(
            getNetworkDataSecurityConfig(resources),
            getNetworkAuthorizationConfig(resources),
            resources.getResource(
                InitialisationConfigDataType.BOOLEAN,
                R.bool.com_moengage_core_should_cache_connection,
                true
            )
        )
    }

    /**
     * The two encoded keys are passed through as trimmed strings; this method neither decodes nor
     * validates them, and does not check that they are set when encryption is enabled.
     */
    private fun getNetworkDataSecurityConfig(resources: Resources): NetworkDataSecurityConfig {
        return NetworkDataSecurityConfig(
            resources.getResource(
                InitialisationConfigDataType.BOOLEAN,
                R.bool.com_moengage_core_network_encryption_enabled,
                false
            ),
            resources.getResource(
                InitialisationConfigDataType.STRING,
                R.string.com_moengage_core_encryption_encoded_debug_key,
                ""
            ),
            resources.getResource(
                InitialisationConfigDataType.STRING,
                R.string.com_moengage_core_encryption_encoded_release_key,
                ""
            )
        )
    }

    private fun getNetworkAuthorizationConfig(resources: Resources): NetworkAuthorizationConfig {
        return NetworkAuthorizationConfig(
            resources.getResource(
                InitialisationConfigDataType.BOOLEAN,
                R.bool.com_moengage_core_jwt_authorization_enabled,
                false
            )
        )
    }

    private fun getUserRegistrationConfig(resources: Resources): UserRegistrationConfig {
        return UserRegistrationConfig(
            resources.getResource(
                InitialisationConfigDataType.BOOLEAN,
                R.bool.com_moengage_core_user_registration_enabled,
                false
            )
        )
    }

    /**
     * The project id is trimmed but, unlike the workspace id, is not checked for blank values.
     */
    private fun getProjectConfig(resources: Resources): ProjectConfig {
        return ProjectConfig(
            resources.getResource(
                InitialisationConfigDataType.STRING,
                R.string.com_moengage_core_project_id,
                ""
            )
        )
    }

    /**
     * Reads a resource of the requested kind and casts it to T. Because T is reified and inline,
     * the compiler uses the default value's type, so each call site must pair the enum constant
     * with a default of the matching type. The casts are unchecked, so a mismatch surfaces as a
     * ClassCastException at the caller.
     */
    private inline fun <reified T> Resources.getResource(
        initialisationDataType: InitialisationConfigDataType,
        resourceId: Int,
        defaultValue: T
    ): T {
        // Only the DRAWABLE and COLOR branches can leave the default in place. Every other branch
        // overwrites it, and a Resources.NotFoundException thrown by those reads is not caught
        // here.
        var resource = defaultValue
        when (initialisationDataType) {
            InitialisationConfigDataType.STRING -> {
                // Trimming applies to every STRING read, so values are compared and checked
                // without surrounding whitespace.
                resource = this.getString(resourceId).trim() as T
            }
            InitialisationConfigDataType.INTEGER -> {
                resource = this.getInteger(resourceId) as T
            }
            InitialisationConfigDataType.LONG -> {
                // Long values come from integer resources because Android has no long resource
                // type; an Int always fits in a Long when widened.
                resource = this.getInteger(resourceId).toLong() as T
            }
            InitialisationConfigDataType.BOOLEAN -> {
                resource = this.getBoolean(resourceId) as T
            }
            InitialisationConfigDataType.STRING_LIST -> {
                // The array is copied into a List, which keeps the order and duplicates of the XML
                // entries.
                resource = this.getStringArray(resourceId).toList() as T
            }
            InitialisationConfigDataType.STRING_SET -> {
                // The array is copied into a Set, which drops repeated entries.
                resource = this.getStringArray(resourceId).toSet() as T
            }
            // The drawable is loaded only to confirm that the id resolves; the Drawable itself is
            // discarded and the id is stored instead.
            InitialisationConfigDataType.DRAWABLE -> try {
                this.getDrawable(resourceId, null)
                // This line runs only if getDrawable returned without throwing, so the default is
                // replaced only for an id that exists.
                resource = resourceId as T
            } catch (exception: Resources.NotFoundException) {
                // missing resource, the default value is kept
            }
            InitialisationConfigDataType.COLOR -> try {
                // As with drawables, the lookup only confirms that the color exists, and the id is
                // stored in place of the color value.
                this.getColor(resourceId, null)
                resource = resourceId as T
            } catch (exception: Resources.NotFoundException) {
                // missing resource, the default value is kept
            }
        }
        // Returns either the value read in one of the branches above or, for a drawable or color
        // that could not be resolved, the caller's default.
        return resource
    }
}
