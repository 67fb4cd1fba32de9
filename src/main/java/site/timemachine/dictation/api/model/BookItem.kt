/*
 * Decodes one book record from JSON with kotlinx.serialization, mapping snake_case keys to
 * properties; every field is nullable and defaults to null, so missing keys decode without error.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Also implements java.io.Serializable, so instances can go through Java object serialization as
 * well.
 */
@Serializable
data class BookItem(
    @SerialName("full_name")
    val fullName: String? = null,
    val grade: GradeItem? = null,
    val id: Int? = null,
    val name: String? = null,
    @SerialName("pub_year")
    val pubYear: String? = null,
    val publisher: PublisherItem? = null,
    @SerialName("short_name")
    val shortName: String? = null,
    val subject: SubjectItem? = null,
    @SerialName("thumb_img")
    val thumbImg: String? = null,
    val volume: String? = null,
    @SerialName("word_type")
    val wordType: String? = null
) : java.io.Serializable
