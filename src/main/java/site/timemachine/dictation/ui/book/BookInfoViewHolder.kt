/*
 * Binds the book row: it builds a multi-line caption from the publisher short name, the book short
 * name and the publication year. It also shows a change-book button that reports clicks through
 * the adapter's contract.
 */
package site.timemachine.dictation.ui.book

import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.ItemBookInfoBinding
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.base.visibleIf
import site.timemachine.dictation.ui.model.BookViewItem

class BookInfoViewHolder(
    override val binding: ItemBookInfoBinding,
    private val contract: BookSelectionAdapter.Contract
) : BindingViewHolder(binding) {
    fun bind(book: BookViewItem, hasSelection: Boolean) {
        binding.book = book
        val nameBuilder = StringBuilder()
        // Each part is added only when it is non-blank, and each ends with a newline. For example,
        // publisher "A" with year "2020" gives "A\n" followed by the formatted year line.
        book.book.publisher?.shortName.takeIf { it.isNullOrBlank().not() }?.let {
            nameBuilder.append(it).append('\n')
        }
        book.book.shortName.takeIf { it.isNullOrBlank().not() }?.let {
            nameBuilder.append('（').append(it).append('）').append('\n')
        }
        book.book.pubYear.takeIf { it.isNullOrBlank().not() }?.let {
            nameBuilder.append(itemView.context.getString(R.string.book_version_pub_year, it))
                .append('\n')
        }
        // trimEnd drops the last newline; if every part is blank, the caption is empty.
        binding.name.text = nameBuilder.trimEnd()

        // Shown only for a book with an id whose volume offers more than one book to choose from.
        binding.changeBook.visibleIf(book.book.id != null && hasSelection)
        binding.changeBook.setOnClickListener {
            contract.onChangeBook(book)
        }
    }
}
