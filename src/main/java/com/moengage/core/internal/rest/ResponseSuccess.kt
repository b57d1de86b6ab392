/*
 * Successful network result holding the body as a string plus headers, serialized under the type
 * name "success".
 */
package com.moengage.core.internal.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("success")
@Serializable
class ResponseSuccess(
    val data: String,
    override val responseHeaders: Map<String?, List<String>>,
) : NetworkResponse() {

    /**
     * Builds a success with no headers.
     */
    constructor(data: String) : this(data, emptyMap())
}
