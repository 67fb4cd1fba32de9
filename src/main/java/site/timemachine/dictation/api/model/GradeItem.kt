/*
 * Grade record whose nullable id and name default to null, serializable by both kotlinx and Java.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.Serializable

@Serializable
data class GradeItem(
    val id: Int? = null,
    val name: String? = null
) : java.io.Serializable
