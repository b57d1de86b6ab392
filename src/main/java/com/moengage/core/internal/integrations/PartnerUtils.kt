package com.moengage.core.internal.integrations

import android.app.Application
import android.content.Context
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.internal.CoreInstanceProvider
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.coreRepository
import com.moengage.core.internal.utils.hasPartnerIntegration
import com.moengage.core.model.IntegrationPartner

private const val TAG = "Core_PartnerUtils"

/**
 * Registers the application callbacks and, for partner integrations, syncs the config.
 */
internal fun initializeForPartner(application: Application, sdkInstance: SdkInstance) {
    try {
        // Callbacks are registered for every instance; only the config sync below depends on a
        // partner integration.
        CoreInstanceProvider.getControllerForInstance(sdkInstance).registerApplicationCallbacks(application)
        // The sync is skipped when the instance has no partner integration, so only partner setups
        // sync config here.
        if (sdkInstance.hasPartnerIntegration()) {
            CoreInstanceProvider.getControllerForInstance(sdkInstance)
                .syncConfig(application.applicationContext, sdkInstance.remoteConfig.syncInterval)
        }
    } catch (throwable: Throwable) {
        // log level 1: error
        Logger.print(1, throwable) { "$TAG initialize() : " }
    }
}

/**
 * Stores the partner's [anonymousId] for the instance's integration partner and tracks it as a
 * user attribute.
 */
@Throws(UnsupportedOperationException::class)
internal fun trackAnonymousId(context: Context, sdkInstance: SdkInstance, anonymousId: String?) {
    val partner = sdkInstance.initConfig.integrationPartner
    // A missing partner, or an anonymous id that is null, empty or only whitespace, stores and
    // tracks nothing.
    if (partner == null || anonymousId === null || anonymousId.isBlank()) {
        return
    }
    // The id is stored before it is set as an attribute, so the stored id is present even if the
    // attribute call fails.
    sdkInstance.coreRepository(context)
        .storePartnerIntegrationUniqueId(partner = partner, uniqueId = anonymousId)
    // Now this same unique id needs to be associated as an Attribute.
    MoEAnalyticsHelper.setUserAttribute(
        context = context,
        attributeName = when (partner) {
            IntegrationPartner.SEGMENT -> "USER_ATTRIBUTE_SEGMENT_ID"
            IntegrationPartner.M_PARTICLE -> "USER_ATTRIBUTE_MPARTICLE_ID"
        },
        attributeValue = anonymousId
    )
}
