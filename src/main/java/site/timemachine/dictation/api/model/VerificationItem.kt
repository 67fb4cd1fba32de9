/*
 * Serializable approach and phone pair; decoding fails if either field is missing.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.Serializable

@Serializable
data class VerificationItem(
    val approach: String,
    val phone: String,
)
