/*
 * Holds one weekly statistics entry decoded from JSON by kotlinx.serialization, mapping each
 * snake_case key onto a camelCase property.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload that omits any key still decodes, and the
 * SerialName strings must match the JSON keys character for character.
 */
@Serializable
data class UserAnalyzeWeekDataItem(
    @SerialName("day_count")
    val dayCount: Int? = null,
    @SerialName("end_time")
    val endTime: String? = null,
    @SerialName("start_time")
    val startTime: String? = null,
    @SerialName("total_chinense_word")
    val totalChinenseWord: Int? = null,
    @SerialName("total_custom_word")
    val totalCustomWord: Int? = null,
    @SerialName("total_dictation_time")
    val totalDictationTime: Int? = null,
    @SerialName("total_english_word")
    val totalEnglishWord: Int? = null
)
