/*
 * Request body carrying a list of word IDs under the JSON key word_ids; the list is null when the
 * key is absent on decoding.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WordIdsRequest(
    @SerialName("word_ids")
    val wordIds: List<Int>? = null,
)
