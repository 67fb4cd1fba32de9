/*
 * Shows one book's details in a list row by passing the given BookViewItem to the binding's book
 * variable.
 */
package site.timemachine.dictation.ui.task.create

import site.timemachine.dictation.databinding.ItemLessonBookInfoBinding
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.model.BookViewItem

class LessonBookInfoViewHolder(override val binding: ItemLessonBookInfoBinding) : BindingViewHolder(binding) {
    fun bind(book: BookViewItem) {
        binding.book = book
    }
}
