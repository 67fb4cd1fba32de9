/*
 * Feeds a RecyclerView with grade rows followed by a single book-info row. Setting grades through
 * setGradeList or assigning currentBook rebuilds the whole list and submits it to the differ. The
 * row holders report volume picks and book changes back through Contract.
 */
package site.timemachine.dictation.ui.book

import androidx.databinding.DataBindingUtil
import site.timemachine.dictation.R
import site.timemachine.dictation.api.model.BookItem
import site.timemachine.dictation.ui.base.AdapterViewType
import site.timemachine.dictation.ui.base.BaseAdapter
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.base.RecyclerViewItem
import site.timemachine.dictation.ui.base.layoutInflater
import site.timemachine.dictation.ui.model.BookViewItem
import site.timemachine.dictation.ui.model.GradeViewItem
import android.view.ViewGroup

class BookSelectionAdapter(private val contract: Contract) : BaseAdapter() {
    /**
     * Callbacks used by the row holders; the adapter only passes it on to them.
     */
    interface Contract {
        fun onVolumeSelected(grade: GradeViewItem)

        fun onChangeBook(currentBook: BookViewItem)
    }

    /**
     * Assigning a value rebuilds the list; the rebuild replaces null with a placeholder.
     */
    var currentBook: BookViewItem? = null
        set(value) {
            field = value
            differList()
        }
    /**
     * The adapter's own copy of the grades, also read at bind time to count the books in the shown
     * volume.
     */
    private val currentGradeList = mutableListOf<GradeViewItem>()

    fun setGradeList(list: List<GradeViewItem>) {
        currentGradeList.clear()
        currentGradeList.addAll(list)
        differList()
    }

    private fun differList() {
        val list = mutableListOf<RecyclerViewItem>()
        // toList takes a snapshot, so a later clear or addAll on currentGradeList does not change
        // a list already handed to the differ.
        list.addAll(currentGradeList.toList())
        if (currentBook == null) {
            // Assigning through the setter runs differList again, which submits the list with the
            // placeholder before this call submits its own.
            currentBook = BookViewItem(BookItem())
        }
        // The book row is always the last item.
        list += currentBook!!
        listDiffer.submitList(list)
    }

    override fun createBindingHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder {
        val layoutInflater = parent.layoutInflater()
        // Grade and book view types get their own holders; any other type goes to the base
        // adapter.
        return when (viewType) {
            AdapterViewType.TYPE_GRADE -> {
                GradeBookViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.item_grade,
                        parent,
                        false
                    ),
                    contract
                )
            }
            AdapterViewType.TYPE_BOOK -> {
                BookInfoViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.item_book_info,
                        parent,
                        false
                    ),
                    contract
                )
            }
            else -> super.createBindingHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        if (holder is GradeBookViewHolder) {
            holder.bind(getItem(position) as GradeViewItem)
        } else if (holder is BookInfoViewHolder) {
            val item = getItem(position) as BookViewItem
            // Finds the shown book's grade and counts its books for the row's volume. Elvis binds
            // tighter than >, so a missing grade counts as 0, two books give true and one gives
            // false.
            val hasSelection = currentGradeList.find {
                it.grade.id == item.book.grade?.id
            }?.booksByVolume(item.volume)?.size ?: 0 > 1
            holder.bind(
                item,
                hasSelection,
            )
        }
    }
}
