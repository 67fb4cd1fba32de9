/*
 * Models a JSON invite-code reply with code, access token and token type; any omitted field
 * becomes null.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InviteCodeResponse(
    @SerialName("access_token")
    val accessToken: String? = null,
    val code: String? = null,
    @SerialName("token_type")
    val tokenType: String? = null,
)
