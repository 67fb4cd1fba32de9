/*
 * Serializable request body for a task update; each field decodes to null when its snake_case JSON
 * key is absent.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TaskUpdateRequest(
    @SerialName("answer_image_key") val answerImageKey: String? = null,
    @SerialName("word_ids") val wordIds: List<Int>? = null,
)
