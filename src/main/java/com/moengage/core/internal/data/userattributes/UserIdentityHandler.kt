/*
 * Maintains the user's identifier map in this instance's repository and keeps the separate stored
 * unique id in step with that map's "uid" entry. identifyUser and onUserAttributeTracked both end
 * in updateIdentity. updateIdentity drops blank entries and compares the rest with the stored map.
 * When something changes, it batches pending report data first, then saves the previous and merged
 * identities, notifies listeners and starts a server sync. onAliasTracked replaces the uid
 * directly, and onRemoteConfigUpdate only fills in a missing uid from the stored unique id without
 * batching or syncing. Each entry point except identifyUser and onUserAttributeTracked catches
 * every Throwable and only logs it, so callers never see a failure.
 */
package com.moengage.core.internal.data.userattributes

import android.content.Context
import com.moengage.core.LogLevel
import com.moengage.core.internal.CoreInstanceProvider
import com.moengage.core.internal.data.BACKEND_NAME_MAPPER
import com.moengage.core.internal.data.getDataType
import com.moengage.core.internal.data.isPortfolioLevelAttribute
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.core.internal.data.reports.ReportsManager
import com.moengage.core.internal.model.Attribute
import com.moengage.core.internal.model.DataTypes
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.logging.LogData
import com.moengage.core.internal.notifier.Notifier
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Each handler is bound to one SdkInstance and reads that instance's repository, remote config and
 * logger.
 */
internal class UserIdentityHandler(private val sdkInstance: SdkInstance) {

    private val tag = "Core_UserIdentityHandler"

    /**
     * Identify user with the given identities
     *
     * @param [context] Application Reference Context
     *
     * @param [identity] Map<String, String> of all the user's identities.
     */
    @Suppress("IfThenToSafeAccess", "USELESS_ELVIS")
    fun identifyUser(context: Context, identity: Map<String, String>) {
        sdkInstance.logger.log(
            LogLevel.DEBUG,
            logData = {
                listOf(
                    LogData(
                        "identifiers",
                        Json.encodeToString(
                            MapSerializer(String.serializer(), String.serializer()),
                            identity
                        )
                    )
                )
            }
        ) {
            "$tag identifyUser() : Identifying user with identifiers: "
        }

        // With a non-blank project id, only the "uid" entry is forwarded. For example,
        // {"uid":"u1","email":"e"} becomes {"uid":"u1"}, and a map without "uid" updates nothing
        // at all.
        if (sdkInstance.initConfig.projectConfig.projectId.isNotBlank()) {
            sdkInstance.logger.log {
                "$tag updateIdentifier(): filtering identifiers due to project configuration"
            }

            identity["uid"]?.let { uid ->
                sdkInstance.logger.log { "$tag updateIdentifier(): tracking uid" }
                updateIdentity(context, mapOf("uid" to uid))
            }

            // Returning here keeps the unfiltered map from also reaching updateIdentity below.
            return
        }

        // Without a project id, every entry is passed on, and updateIdentity then discards blank
        // keys and values.
        updateIdentity(context, identity)
    }

    /**
     * Returns true if the given attribute is set as an identity
     *
     * @param [attribute] Attribute to be checked for identity
     */
    fun isUserAttributeAnIdentity(attribute: Attribute): Boolean {
        // Only string values can count as identities, whatever the attribute name.
        if (attribute.value.getDataType() != DataTypes.STRING) {
            return false
        }
        // The name falls back to itself when BACKEND_NAME_MAPPER has no entry, so the check runs
        // against the backend-side names listed in the remote identities config.
        val backendAttributeName = BACKEND_NAME_MAPPER[attribute.name] ?: attribute.name
        return backendAttributeName in sdkInstance.remoteConfig.dataTrackingConfig.identities
    }

    /**
     * Stores the given alias as the uid identifier and the current uid as the previous identifiers
     *
     * @param [context] Application Reference Context
     *
     * @param [currentUid] String current stored unique alias
     *
     * @param [alias] String new alias to be updated.
     */
    fun onAliasTracked(context: Context, currentUid: String, alias: String) {
        // Failures are caught and logged, and repository writes made before the failure are not
        // reverted.
        try {
            sdkInstance.logger.log {
                "$tag onAliasTracked() : Current UID: $currentUid, Alias: $alias"
            }

            val repository = CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            // Batching runs before any identity is rewritten, so data already pending is batched
            // while the old identity is still stored.
            ReportsManager.batchData(context, sdkInstance)

            // Store updated value here
            val storedIdentifiers = repository.getUserIdentity() ?: mapOf()
            mutableMapOf<String, String>().apply {
                putAll(storedIdentifiers)
                put("uid", alias)
            }.also {
                sdkInstance.logger.log { "$tag onAliasTracked() : Updated Identifiers: $it" }
                repository.storeUserIdentity(it)
            }

            // Store prev identifiers here
            mutableMapOf<String, String>().apply {
                putAll(storedIdentifiers)
                // The previous uid comes from the currentUid argument, not from the stored map's
                // "uid" entry.
                put("uid", currentUid)
            }.also {
                sdkInstance.logger.log { "$tag onAliasTracked() : Previous Identifiers: $it" }
                repository.storePreviousUserIdentity(it)
            }


            // The unique-id store is set to the alias so that it matches the new "uid" identifier.
            repository.storeUserAttributeUniqueId(alias)
            ReportsManager.createBatchAndAsyncServerSync(
                context, sdkInstance,
                ReportSyncTriggerPoint.USER_IDENTIFIER_SET_OR_UPDATE, true
            )
        } catch (e: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, e) {
                "$tag onAliasTracked() : "
            }
        }

    }

    /**
     * Copies the stored unique id into the identifier map as "uid", but only when remote config
     * lists "uid" as an identity, a non-empty unique id exists, and the stored map has no "uid"
     * yet. For example, unique id "u7" with stored {"email":"e"} gives {"email":"e","uid":"u7"}.
     */
    fun onRemoteConfigUpdate(context: Context) {
        try {
            sdkInstance.logger.log { "$tag onRemoteConfigUpdate() : " }

            // no attributes to identify user
            if (sdkInstance.remoteConfig.dataTrackingConfig.identities.isEmpty()) {
                sdkInstance.logger.log { "$tag onRemoteConfigUpdate() : No identifiers to update." }
                return
            }

            // no uid is set as an identity
            if ("uid" !in sdkInstance.remoteConfig.dataTrackingConfig.identities) {
                sdkInstance.logger.log { "$tag onRemoteConfigUpdate() : uid is not an identifier, nothing to copy." }
                return
            }

            val repository = CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            // unique_id is not set
            val uniqueId = repository.getUserAttributeUniqueId()
            if (uniqueId.isNullOrEmpty()) {
                sdkInstance.logger.log {
                    "$tag onRemoteConfigUpdate() : USER_ATTRIBUTE_UNIQUE_ID is null or blank, " +
                            "nothing to copy"
                }
                return
            }

            val storedIdentifiers = repository.getUserIdentity() ?: mapOf()
            // uid already present
            if (storedIdentifiers.containsKey("uid")) {
                sdkInstance.logger.log {
                    "$tag onRemoteConfigUpdate() : uid already present in stored identifiers, nothing to copy."
                }
                return
            }

            mutableMapOf<String, String>().apply {
                putAll(storedIdentifiers)
                put("uid", uniqueId)
            }.also {
                // Only the map is stored: no batching, notification or sync follows, unlike
                // updateIdentity.
                repository.storeUserIdentity(it)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, e) {
                "$tag onRemoteConfigUpdate() : "
            }
        }
    }

    /**
     * Set the user attribute as an identity
     *
     * @param [context] Application Reference Context
     *
     * @param [attribute] Attribute to be set as an identity
     *
     * @param [trackAttribute] A callback to inform the caller that the attribute should also be
     * tracked as a user attribute.
     */
    fun onUserAttributeTracked(
        context: Context,
        attribute: Attribute,
        trackAttribute: () -> Unit = {}
    ) {
        sdkInstance.logger.log { "$tag onUserAttributeTracked(): $attribute" }
        val backendAttributeName = BACKEND_NAME_MAPPER[attribute.name] ?: attribute.name
        // portfolio level attributes other than uid can't be identifiers
        if (!attribute.isPortfolioLevelAttribute() || backendAttributeName == "uid") {
            updateIdentity(
                context = context,
                incomingIdentity = mapOf(backendAttributeName to attribute.value.toString()),
                trackAttribute = trackAttribute
            )
        } else {
            // trackAttribute is not called in this branch, so the caller's tracking step does not
            // run.
            sdkInstance.logger.log(LogLevel.WARN) {
                "$tag onUserAttributeTracked(): ${attribute.name} can't be tracked as identifier at portfolio level"
            }
        }
    }

    /**
     * Uses present identifiers to track identity
     * Sync identities to server.
     *
     * @param [context] Application Reference Context
     *
     * @param [incomingIdentity] all identifiers set for a user
     *
     * @param [trackAttribute] A callback to inform the caller that the identity should also be
     * tracked as a user attribute.
     */
    @Suppress("USELESS_ELVIS")
    internal fun updateIdentity(
        context: Context,
        incomingIdentity: Map<String, String>,
        trackAttribute: () -> Unit = {}
    ) {
        try {
            sdkInstance.logger.log {
                "$tag updateIdentifier() : incoming identifiers: $incomingIdentity"
            }
            val repository = CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            // Null means no identities were ever stored and selects the first-time branch below. A
            // stored empty map instead goes through the comparison branches.
            val storedIdentifiers: Map<String, String>? = repository.getUserIdentity()
            sdkInstance.logger.log(
                LogLevel.DEBUG,
                logData = {
                    listOf(
                        LogData(
                            "storedIdentifiers",
                            Json.encodeToString(
                                MapSerializer(String.serializer(), String.serializer()).nullable,
                                storedIdentifiers
                            )
                        )
                    )
                }
            ) {
                "$tag updateIdentifier() : stored identifiers:$storedIdentifiers"
            }

            // Entries with a blank key or a blank value are removed. For example,
            // {"uid":"u1","email":" "} becomes {"uid":"u1"}.
            val validatedIncomingIdentity = incomingIdentity
                .filter { !it.key.isNullOrBlank() }
                .filter { !it.value.isNullOrBlank() }

            // With nothing valid left, the caller's callback still runs, but the stored identity
            // is left untouched.
            if (validatedIncomingIdentity.isEmpty()) {
                sdkInstance.logger.log { "$tag updateIdentifier() : No identifiers to update." }
                trackAttribute()
                return
            }

            when {
                // First identity: pending data is batched, the validated map is stored whole, and
                // its "uid" (if any) is mirrored to the unique-id store. The callback then runs,
                // listeners hear that an identity was set, and a sync is started.
                storedIdentifiers == null -> {
                    sdkInstance.logger.log { "$tag updateIdentifier() : No identifiers set earlier." }
                    ReportsManager.batchData(context, sdkInstance)
                    repository.storeUserIdentity(validatedIncomingIdentity)
                    validatedIncomingIdentity["uid"]?.let { repository.storeUserAttributeUniqueId(it) }
                    trackAttribute()
                    Notifier.onUserIdentitySet(sdkInstance, validatedIncomingIdentity)
                    ReportsManager.createBatchAndAsyncServerSync(
                        context,
                        sdkInstance,
                        ReportSyncTriggerPoint.USER_IDENTIFIER_SET_OR_UPDATE,
                        true
                    )
                }
                // Chosen when at least one incoming key is missing from the stored map or maps to
                // a different value.
                validatedIncomingIdentity.isNotEmpty() &&
                        validatedIncomingIdentity.any { storedIdentifiers[it.key] != it.value } -> {
                    // all identifiers set present and same, nothing to update
                    if (storedIdentifiers == validatedIncomingIdentity) return
                    sdkInstance.logger.log {
                        "$tag updateIdentity() : Identity will batch existing data and update identity."
                    }
                    ReportsManager.batchData(context, sdkInstance)
                    // The stored map is saved as the previous identity before the merge replaces
                    // it.
                    repository.storePreviousUserIdentity(storedIdentifiers)
                    // Incoming values override stored ones, and stored keys missing from the input
                    // are kept. For example, stored {"uid":"a","email":"e"} plus incoming
                    // {"uid":"b"} gives {"uid":"b","email":"e"}, with {"uid":"a","email":"e"} kept
                    // as previous.
                    val updatedIdentifiers = mutableMapOf<String, String>().apply {
                        putAll(storedIdentifiers)
                        putAll(validatedIncomingIdentity)
                    }.also {
                        sdkInstance.logger.log(
                            LogLevel.DEBUG,
                            logData = {
                                listOf(
                                    LogData(
                                        "updatedIdentifiers",
                                        Json.encodeToString(
                                            MapSerializer(String.serializer(), String.serializer()),
                                            it
                                        )
                                    )
                                )
                            }
                        ) { "$tag updateIdentifier() : update identifiers:$it" }
                        sdkInstance.logger.log {
                            "$tag updateIdentifier() : Merged identifiers: $it"
                        }
                        repository.storeUserIdentity(it)
                        // The unique id changes only when the input itself carries a "uid". A
                        // merged uid that came from the stored map leaves the unique id as it is.
                        validatedIncomingIdentity["uid"]?.let { uid ->
                            repository.storeUserAttributeUniqueId(uid)
                        }
                    }
                    trackAttribute()
                    // Listeners receive the merged map together with the map that was stored
                    // before this call.
                    Notifier.onUserIdentityUpdated(
                        sdkInstance,
                        updatedIdentifiers,
                        storedIdentifiers
                    )
                    ReportsManager.createBatchAndAsyncServerSync(
                        context,
                        sdkInstance,
                        ReportSyncTriggerPoint.USER_IDENTIFIER_SET_OR_UPDATE,
                        true
                    )
                }
                else -> {
                    // Every incoming entry already matches the stored value. The callback still
                    // runs, but nothing is stored, notified or synced.
                    trackAttribute()
                    sdkInstance.logger.log {
                        "$tag updateIdentity() : All the set identities are already present, nothing to process"
                    }
                    return
                }
            }

        } catch (e: Throwable) {
            // Any failure, including one from the repository or the reports calls, is swallowed
            // here after logging, so writes made before it remain.
            sdkInstance.logger.log(LogLevel.ERROR, e) { "$tag updateIdentifier() : " }
        }
    }
}
