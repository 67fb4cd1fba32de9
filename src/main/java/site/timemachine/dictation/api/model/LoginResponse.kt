/*
 * Login reply decoded by kotlinx serialization, which maps the snake_case JSON keys onto camelCase
 * properties.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding still succeeds when the server leaves out any of them.
 */
@Serializable
data class LoginResponse(
    @SerialName("access_token") val accessToken: String? = null,
    @SerialName("expires_in") val expiresIn: Int? = null,
    val nickname: String? = null,
    @SerialName("speech_vip_expire_date") val speechVipExpireDate: String? = null,
    @SerialName("token_type") val tokenType: String? = null,
    val uid: String? = null,
)
