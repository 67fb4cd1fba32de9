/*
 * Carries the per-day totals found under day_data as nullable integers, each bound to its
 * snake_case key, so any total absent from the input decodes to null.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserAnalyzeDayDataItem(
    @SerialName("total_chinense_word")

    val totalChinenseWord: Int? = null,
    @SerialName("total_custom_word")

    val totalCustomWord: Int? = null,
    @SerialName("total_dictation_time")

    val totalDictationTime: Int? = null,
    @SerialName("total_english_word")

    val totalEnglishWord: Int? = null
)
