/*
 * Serializable lesson record with id, title and text, each null when absent.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.Serializable

@Serializable
data class LessonItem(
    val id: Int? = null,
    val text: String? = null,
    val title: String? = null,
)
