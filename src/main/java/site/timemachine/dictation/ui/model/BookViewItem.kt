/*
 * Wraps an API book as a list row, turning missing fields into -1 ids or empty strings so binding
 * code needs no null checks. The row reports TYPE_BOOK and the book id to the list adapter, and a
 * binding adapter loads cover URLs.
 */
package site.timemachine.dictation.ui.model

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import kotlinx.serialization.Serializable
import site.timemachine.dictation.R
import site.timemachine.dictation.api.model.BookItem
import site.timemachine.dictation.ui.base.AdapterViewType
import site.timemachine.dictation.ui.base.RecyclerViewItem

@Serializable
data class BookViewItem(val book: BookItem) : RecyclerViewItem, java.io.Serializable {
    val id = book.id ?: -1
    val name = book.shortName ?: ""
    val fullName = book.fullName ?: ""
    val volume = BookVolume.fromApiName(book.volume ?: "")
    val cover = book.thumbImg ?: ""
    val subject = book.subject?.name.orEmpty()
    val subjectId = book.subject?.id ?: -1
    val grade = book.grade?.name.orEmpty()
    /**
     * A null wordType gives an empty list, but an empty string still splits into one blank entry
     * for fromApi; "a,b" yields two.
     */
    val filters = book.wordType?.split(",")?.map { TableType.fromApi(it) } ?: emptyList()
    override fun type() = AdapterViewType.TYPE_BOOK
    override fun uniqueId() = book.id ?: -1
}

@BindingAdapter("bookCover")
fun bookCover(view: ImageView, url: String) {
    Glide.with(view).load(url).placeholder(R.drawable.place_holder_book).into(view)
}
