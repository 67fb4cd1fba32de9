/*
 * Holds one custom word entry decoded by kotlinx.serialization, mapping snake_case JSON keys to
 * camelCase properties.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys decode without error.
 */
@Serializable
data class CustomWordItem(
    val id: Int? = null,
    val title: String? = null,
    @SerialName("total_time")
    val totalTime: Float? = null,
    @SerialName("voice_key")
    val voiceKey: String? = null,
    @SerialName("voice_url")
    val voiceUrl: String? = null,
)
