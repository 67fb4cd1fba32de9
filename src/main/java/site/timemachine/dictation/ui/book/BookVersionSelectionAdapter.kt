/*
 * Shows a list of books as selectable rows and marks the row whose id matches currentBook. setData
 * and the currentBook setter both copy bookList and hand it to listDiffer, so either call
 * refreshes the rows. When a BookVersionViewHolder is bound, getItem supplies the BookViewItem for
 * its position. Other view types go to the base adapter.
 */
package site.timemachine.dictation.ui.book

import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.ItemBookSelectionBinding
import site.timemachine.dictation.ui.base.AdapterViewType
import site.timemachine.dictation.ui.base.BaseAdapter
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.base.layoutInflater
import site.timemachine.dictation.ui.base.visibleIf
import site.timemachine.dictation.ui.model.BookViewItem

class BookVersionSelectionAdapter : BaseAdapter() {

    /**
     * The adapter owns this backing list, and setData copies callers' lists into it rather than
     * keeping them.
     */
    private val bookList = ArrayList<BookViewItem>()

    fun setData(list: List<BookViewItem>) {
        bookList.clear()
        bookList.addAll(list)
        differList()
    }

    var currentBook: BookViewItem? = null
        set(value) {
            field = value
            differList()
        }

    /**
     * toList() submits a new list each time, so a later clear or addAll on bookList cannot change
     * a list already given to listDiffer.
     */
    private fun differList() {
        listDiffer.submitList(bookList.toList())
    }

    override fun createBindingHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        when (viewType) {
            // Only a book type gets a book row; every other type goes to the base adapter.
            AdapterViewType.TYPE_BOOK -> {
                val binding = DataBindingUtil.inflate<ItemBookSelectionBinding>(
                    parent.layoutInflater(),
                    R.layout.item_book_selection,
                    parent,
                    false
                )
                return BookVersionViewHolder(binding)
            }
            else -> return super.createBindingHolder(parent, viewType)
        }
    }

    /**
     * Holders of other types are left unbound here. A book row is marked current only when its id
     * equals currentBook's id.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        when {
            holder is BookVersionViewHolder -> {
                val item = getItem(position) as BookViewItem
                holder.bind(item, item.id == currentBook?.id)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is BookVersionViewHolder) {
            // Hide the divider below the last item
            holder.binding.divider.visibleIf(
                holder.bindingAdapterPosition != itemCount - 1
            )
        }
    }
}
