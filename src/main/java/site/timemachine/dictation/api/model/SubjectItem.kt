/*
 * Describes one subject, decoded from JSON and also Java-serializable.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields default to null, so absent JSON keys still decode.
 */
@Serializable
data class SubjectItem(
    val id: Int? = null,
    val name: String? = null,
    @SerialName("subject_type") val subjectType: String? = null,
) : java.io.Serializable
