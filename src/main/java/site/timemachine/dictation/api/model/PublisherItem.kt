package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Publisher of a [BookItem]; both fields default to null, so a response missing either key still
 * decodes.
 */
@Serializable
data class PublisherItem(
    val name: String? = null,
    @SerialName("short_name")
    val shortName: String? = null,
) : java.io.Serializable
