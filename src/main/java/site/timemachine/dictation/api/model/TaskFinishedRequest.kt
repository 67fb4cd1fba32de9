package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized with snake_case keys; a missing word_ids on decode leaves wordIds null.
 */
@Serializable
data class TaskFinishedRequest(
    @SerialName("total_time") val totalTime: Int,
    @SerialName("word_ids") val wordIds: List<Int>? = null,
)
