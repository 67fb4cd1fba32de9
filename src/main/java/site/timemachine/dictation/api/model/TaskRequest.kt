/*
 * Holds the optional fields of a task request and maps camelCase properties to snake_case JSON
 * keys through kotlinx.serialization.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any subset can be set; default nulls are left out unless the
 * Json instance enables encodeDefaults.
 */
@Serializable
data class TaskRequest(
    @SerialName("book_id") val bookId: Int? = null,
    @SerialName("is_auto") val isAuto: Boolean? = null,
    @SerialName("play_order") val playOrder: String? = null,
    val source: String? = null,
    @SerialName("subject_id") val subjectId: Int? = null,
    val title: String? = null,
    @SerialName("word_ids") val wordIds: List<Int>? = null,
)
