/*
 * Serializable unit entry holding its lessons' word info; each field decodes to null when its JSON
 * key, such as unit_id, is missing.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnitWordItem(
    val lessons: List<LessonWordInfo>? = null,
    val name: String? = null,
    @SerialName("unit_id") val unitId: Int? = null,
)
