/*
 * Holds one item of the errors list in an Error response.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.Serializable

/**
 * JSON keys match the property names, including filed; absent keys become null.
 */
@Serializable
data class ErrorField(
    val code: String? = null,
    val filed: String? = null,
    val message: String? = null,
)
