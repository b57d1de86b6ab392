/*
 * Failed network result holding an error code, message and headers, serialized under the type name
 * "failure".
 */
package com.moengage.core.internal.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("failure")
@Serializable
class ResponseFailure(
    val errorCode: Int,
    val errorMessage: String,
    override val responseHeaders: Map<String?, List<String>>,
) : NetworkResponse() {

    /**
     * Builds a failure with no headers, using an empty map.
     */
    constructor(errorCode: Int, errorMessage: String) : this(errorCode, errorMessage, emptyMap())
}
