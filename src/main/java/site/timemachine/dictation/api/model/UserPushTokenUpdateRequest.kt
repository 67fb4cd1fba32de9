/*
 * Request body with one optional push token, serialized under the JSON key hw_push_token.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserPushTokenUpdateRequest(
    @SerialName("hw_push_token")
    val hwPushToken: String? = null,
)
