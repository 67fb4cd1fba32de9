/*
 * Holds the serializable JSON body for a custom task request; every field is nullable and defaults
 * to null, so missing keys still decode.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName fixes the snake_case JSON key, so renaming a Kotlin property leaves the wire
 * format unchanged.
 */
@Serializable
data class CustomTaskRequest(
    @SerialName("custom_word_ids")
    val customWordIds: List<Int>? = null,
    @SerialName("is_auto")
    val isAuto: Boolean? = null,
    @SerialName("play_order")
    val playOrder: String? = null,
    @SerialName("title")
    val title: String? = null
)
