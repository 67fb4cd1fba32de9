/*
 * Models a custom lesson with snake_case JSON keys for kotlinx.serialization.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so missing JSON keys still decode.
 */
@Serializable
data class CustomLessonItem(
    @SerialName("custom_words") val customWords: List<CustomWordItem>? = null,
    val id: Int? = null,
    val title: String? = null,
    @SerialName("word_count") val wordCount: Int? = null,
)
