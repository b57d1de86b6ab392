/*
 * Provides a lazily built JSON configuration for report batches, which writes default values,
 * omits nulls, pretty-prints and ignores unknown keys, plus a size cap for a single batch.
 */
package com.moengage.core.internal.data.reports

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

private const val INTEGRATED_MODULE_APP_VERSION_KEY = "app"

private val customIntegratedModuleMapper = mapOf(
    "moe-android-sdk" to "moeSdk"
)

@OptIn(ExperimentalSerializationApi::class)
val batchSerializer: Json by lazy {
    Json {
        encodeDefaults = true
        explicitNulls = false
        prettyPrint = true
        ignoreUnknownKeys = true
    }
}

/**
 * Works out to 195 × 1024 = 199,680 bytes.
 */
const val MAX_SINGLE_BATCH_SIZE = 195 * 1024 //KiloByte = KB
