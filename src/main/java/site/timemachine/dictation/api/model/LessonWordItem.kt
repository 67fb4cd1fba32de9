/*
 * Pairs a word with its word_length value; both fields default to null when absent.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LessonWordItem(
    val word: WordItem? = null,
    @SerialName("word_length")
    val wordLength: Int? = null
)
