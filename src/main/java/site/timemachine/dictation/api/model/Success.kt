/*
 * Wraps a JSON ok flag; an absent key leaves it null.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Success(val ok: Boolean? = null)
