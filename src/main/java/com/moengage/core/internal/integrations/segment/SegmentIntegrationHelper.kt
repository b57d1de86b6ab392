/*
 * Routes calls from a Segment integration into the matching SDK instance. Every public method logs
 * its arguments, then hands a lambda to execute, which resolves the SdkInstance and runs the
 * lambda against it. Most lambdas forward to analytics or core helpers, passing the instance id as
 * appId. trackEvent and both attribute methods go instead through one shared
 * SegmentTrackingHandler. No instance state is kept besides the context and that handler, so calls
 * need no set order.
 */
package com.moengage.core.internal.integrations.segment

import android.app.Application
import android.content.Context
import com.moengage.core.MoECoreHelper
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.integrations.MoEIntegrationHelper
import com.moengage.core.internal.integrations.initializeForPartner
import com.moengage.core.internal.integrations.trackAnonymousId
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.IntegrationMeta
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.model.IntegrationPartner
import org.json.JSONObject

class SegmentIntegrationHelper(private val context: Context) {

    private val tag = "Core_SegmentIntegrationHelper"

    /**
     * One handler is created per helper and reused by trackEvent, trackUserAttribute and
     * trackUserAttributes.
     */
    private val trackingHandler = SegmentTrackingHandler()

    /**
     * A non-null workspaceId is looked up directly, with no fallback to the partner lookup if it
     * is unknown. Only a null id selects the instance registered for the SEGMENT partner.
     */
    private fun getSdkInstance(workspaceId: String?): SdkInstance? {
        return if (workspaceId != null) {
            SdkInstanceManager.getSdkInstance(workspaceId)
        } else {
            SdkInstanceManager.getInstanceForIntegrationPartner(IntegrationPartner.SEGMENT)
        }
    }

    /**
     * If no instance resolves, the call is logged and dropped without invoking the action. Any
     * Throwable from the action is caught and logged at level 1 on that instance's logger, so
     * callers never see exceptions.
     */
    internal inline fun execute(workspaceId: String?, action: (SdkInstance) -> Unit) {
        val sdkInstance = getSdkInstance(workspaceId)
        if (sdkInstance === null) {
            Logger.print {
                "$tag execute() : SdkInstance not found for $workspaceId"
            }
            return
        }
        try {
            action.invoke(sdkInstance)
        } catch (throwable: Throwable) {
            // log level 1: error
            sdkInstance.logger.log(1, throwable) {
                "$tag execute() : "
            }
        }
    }

    /**
     * The Segment identity is passed as the unique id for the resolved instance.
     */
    fun identifyUser(identity: String, workspaceId: String?) {
        Logger.print {
            "$tag identifyUser() : Identity: $identity, workspaceId: $workspaceId"
        }
        execute(workspaceId) { sdkInstance: SdkInstance ->
            MoEAnalyticsHelper.identifyUser(
                context = context,
                uniqueId = identity,
                appId = sdkInstance.instanceMeta.instanceId
            )
        }
    }

    fun initialize(
        application: Application,
        workspaceId: String?,
        integrationMeta: IntegrationMeta
    ) {
        Logger.print {
            "$tag initialize() : Workspace Id: $integrationMeta"
        }
        execute(workspaceId) { sdkInstance: SdkInstance ->
            initializeForPartner(application = application, sdkInstance = sdkInstance)
            // Integration meta is still added when callback registration or config sync fails,
            // because initializeForPartner catches and logs its own errors.
            MoEIntegrationHelper.addIntegrationMeta(
                meta = integrationMeta,
                appId = sdkInstance.instanceMeta.instanceId
            )
        }
    }

    fun logout(workspaceId: String?) {
        Logger.print {
            "$tag logout() : WorkspaceId: $workspaceId"
        }
        execute(workspaceId = workspaceId) { sdkInstance: SdkInstance ->
            MoECoreHelper.logoutUser(
                context = context, appId = sdkInstance.instanceMeta.instanceId
            )
        }
    }

    fun setAlias(alias: String, workspaceId: String?) {
        Logger.print {
            "$tag setAlias() : Alias : $alias, WorkspaceId: $workspaceId"
        }
        execute(workspaceId) { sdkInstance: SdkInstance ->
            MoEAnalyticsHelper.setAlias(
                context = context,
                alias = alias,
                appId = sdkInstance.instanceMeta.instanceId
            )
        }
    }

    /**
     * The id is typed Any and passed through unchanged, so any type checks happen in setUniqueId.
     */
    fun setUniqueId(uniqueId: Any, workspaceId: String?) {
        Logger.print {
            "$tag setUniqueId() : UniqueId: $uniqueId, workspaceId: $workspaceId"
        }
        execute(workspaceId) { sdkInstance: SdkInstance ->
            MoEAnalyticsHelper.setUniqueId(
                context = context,
                uniqueId = uniqueId,
                appId = sdkInstance.instanceMeta.instanceId
            )
        }
    }

    fun trackAnonymousId(anonymousId: String, workspaceId: String?) {
        Logger.print {
            "$tag trackAnonymousId() : AnonymousId: $anonymousId, workspaceId: $workspaceId"
        }
        // This calls the top-level trackAnonymousId, not this member. It returns without effect
        // when the instance has no integration partner or the id is blank. Otherwise it stores the
        // id and sets a partner-specific user attribute. Any exception it declares is caught by
        // execute.
        execute(workspaceId) { sdkInstance: SdkInstance ->
            trackAnonymousId(context = context, sdkInstance = sdkInstance, anonymousId = anonymousId)
        }
    }

    fun trackEvent(eventName: String, properties: JSONObject, workspaceId: String?) {
        Logger.print {
            "$tag trackEvent() : EventName: $eventName, properties: $properties, workspaceId: $workspaceId"
        }
        execute(workspaceId) { sdkInstance: SdkInstance ->
            trackingHandler.trackEvent(
                context = context,
                eventName = eventName,
                properties = properties,
                sdkInstance = sdkInstance
            )
        }
    }

    /**
     * @param name: attribute name
     * @param value: attribute value
     */
    fun trackUserAttribute(name: String, value: Any, workspaceId: String?) {
        Logger.print {
            "$tag trackUserAttribute() : Name: $name, value: $value, workspaceId: $workspaceId"
        }
        // The single pair is wrapped in a one-entry map so it takes the same handler path as
        // trackUserAttributes. For example, name "plan" and value "pro" become mapOf("plan" to
        // "pro").
        execute(workspaceId) { sdkInstance: SdkInstance ->
            trackingHandler.trackUserAttribute(
                context = context,
                sdkInstance = sdkInstance,
                userAttributes = mapOf(name to value)
            )
        }
    }

    /**
     * @param userAttributes: Map of user attributes.
     */
    fun trackUserAttributes(userAttributes: Map<String, Any>, workspaceId: String?) {
        Logger.print {
            "$tag trackUserAttributes() : user attributes $userAttributes, workspaceId: $workspaceId"
        }
        execute(workspaceId) { sdkInstance: SdkInstance ->
            trackingHandler.trackUserAttribute(context, sdkInstance, userAttributes)
        }
    }
}
