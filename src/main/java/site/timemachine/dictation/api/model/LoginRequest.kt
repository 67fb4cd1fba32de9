/*
 * Login request body for kotlinx serialization; verifyCode is written under the JSON key
 * verify_code.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val approach: String,
    val phone: String,
    @SerialName("verify_code") val verifyCode: String,
)
