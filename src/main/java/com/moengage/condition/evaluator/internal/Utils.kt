package com.moengage.condition.evaluator.internal

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

internal fun <T> decodeJsonElement(deserializer: DeserializationStrategy<T>, element: JsonElement): T {
    // A new Json instance is built on every call.
    return Json {
        // Ignore keys the model doesn't declare.
        ignoreUnknownKeys = true

        // Absent nullable fields decode as null.
        explicitNulls = false
    }.decodeFromJsonElement(deserializer, element)
}
