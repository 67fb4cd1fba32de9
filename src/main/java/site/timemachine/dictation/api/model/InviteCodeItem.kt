/*
 * Holds one optional code string, which stays null when absent during kotlinx deserialization.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.Serializable

@Serializable
data class InviteCodeItem(
    val code: String? = null
)
