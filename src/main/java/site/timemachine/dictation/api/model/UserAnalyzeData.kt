/*
 * Holds a user analysis payload decoded from the keys day_data and week_data; a missing key leaves
 * that part null.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserAnalyzeData(
    @SerialName("day_data")
    val dayData: UserAnalyzeDayDataItem? = null,
    @SerialName("week_data")
    val weekData: UserAnalyzeWeekDataItem? = null
)
