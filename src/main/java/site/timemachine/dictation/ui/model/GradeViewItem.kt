/*
 * Wraps an API grade and its books as a recycler list item, with display text taken from them and
 * a filter for books by volume. It can be serialized with both kotlinx and Java serialization.
 */
package site.timemachine.dictation.ui.model

import kotlinx.serialization.Serializable
import site.timemachine.dictation.api.model.GradeItem
import site.timemachine.dictation.ui.base.AdapterViewType
import site.timemachine.dictation.ui.base.RecyclerViewItem

@Serializable
data class GradeViewItem(
    val grade: GradeItem,
    val books: List<BookViewItem>,
    val selectVolume: BookVolume = BookVolume.Unknown,
) : RecyclerViewItem, java.io.Serializable {
    val name: String = grade.name.orEmpty()

    /**
     * The subject comes from the first book only, and it is empty when there are no books or any
     * link in the chain is null.
     */
    val subjectName: String = books.firstOrNull()?.book?.subject?.name.orEmpty()

    fun booksByVolume(volume: BookVolume): List<BookViewItem> = books.filter { it.volume == volume }

    override fun uniqueId(): Int {
        // Every grade without an id reports -1, so such grades share one id.
        return grade.id ?: -1
    }

    override fun type(): Int {
        return AdapterViewType.TYPE_GRADE
    }
}
