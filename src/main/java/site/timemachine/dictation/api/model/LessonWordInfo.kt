/*
 * Decodes one lesson's word list from JSON, mapping snake_case keys onto camelCase properties.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All properties default to null, so missing keys decode without error.
 */
@Serializable
data class LessonWordInfo(
    @SerialName("lesson_id")
    val lessonId: Int? = null,
    val title: String? = null,
    @SerialName("uniq_id")
    val uniqId: Int? = null,
    @SerialName("word_count")
    val wordCount: Int? = null,
    @SerialName("word_type")
    val wordType: String? = null,
    val words: List<WordItem>? = null
)
