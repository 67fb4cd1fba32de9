/*
 * Serializes a lesson title and its words, CustomLessonItem's shape without id or word count.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomLessonRequest(
    @SerialName("custom_words") val customWords: List<CustomWordItem>? = null,
    val title: String? = null,
)
