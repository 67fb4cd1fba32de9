/*
 * Turns one book and its units into the flat row list for the create-task screen: a book row,
 * then, for each unit that has lessons, a unit row followed by one row per lesson. If only the
 * book row would be left, the whole list becomes a single EmptyItem. Only setUnits rebuilds and
 * submits the list, so setBook must come first for the book row to appear. The private Book,
 * BookUnit and Lesson wrappers give each row a view type for createBindingHolder and an id for the
 * diff callback. Lesson changes come back as payloads so table rows update in place.
 */
package site.timemachine.dictation.ui.task.create

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.ItemLessonBookInfoBinding
import site.timemachine.dictation.databinding.ItemLessonTableBinding
import site.timemachine.dictation.databinding.ItemLessonUnitBinding
import site.timemachine.dictation.ui.base.AdapterViewType
import site.timemachine.dictation.ui.base.BaseAdapter
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.base.EmptyItem
import site.timemachine.dictation.ui.base.RecyclerViewItem
import site.timemachine.dictation.ui.base.RecyclerViewItemDiffCallback
import site.timemachine.dictation.ui.base.layoutInflater
import site.timemachine.dictation.ui.model.BookUnitViewItem
import site.timemachine.dictation.ui.model.BookViewItem
import site.timemachine.dictation.ui.model.LessonLikeItem
import site.timemachine.dictation.ui.model.LessonViewItem

class CreateTaskAdapter(
    private val contract: LessonLikeItem.Contract
) : BaseAdapter() {

    /**
     * Read only when the list is rebuilt, so a new value set through setBook shows only after the
     * next setUnits.
     */
    private var book: BookViewItem? = null

    /**
     * Adapter-owned list, cleared and refilled on each setUnits, so later changes to the caller's
     * list object do not reach it.
     */
    private val units = mutableListOf<BookUnitViewItem>()

    /**
     * Keeps the result of book.copy() but does not rebuild the list.
     */
    fun setBook(book: BookViewItem) {
        this.book = book.copy()
    }

    fun setUnits(unitList: List<BookUnitViewItem>) {
        units.clear()
        units.addAll(unitList)
        differList()
    }

    /**
     * Example: a book with unit A (2 lessons) and unit B (no lessons) gives [Book, BookUnit A,
     * Lesson, Lesson]; B gets no row.
     */
    private fun differList() {
        val list = mutableListOf<RecyclerViewItem>()
        book?.let {
            list.add(Book(it))
        }
        units.forEach { unit ->
            if (unit.lessonList.isNotEmpty()) {
                list.add(BookUnit(unit))
                unit.lessonList.forEach { lesson -> list.add(Lesson(lesson)) }
            }
        }
        // With a book but no lessons at all, the book row is dropped too and only the placeholder
        // remains; with no book and no lessons the list stays empty and no placeholder is shown.
        if (list.size == 1 && list.first() is Book) {
            list.clear()
            list.add(EmptyItem())
        }
        listDiffer.submitList(list)
    }

    /**
     * Unit rows use TYPE_HEADER and the book uses TYPE_BOOK. Only the lesson table holder receives
     * contract.
     */
    override fun createBindingHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = parent.layoutInflater()
        // These view types must match type() below: Book, BookUnit, Lesson.
        return when (viewType) {
            AdapterViewType.TYPE_HEADER -> LessonUnitInfoViewHolder(
                DataBindingUtil.inflate<ItemLessonUnitBinding>(
                    inflater, R.layout.item_lesson_unit, parent, false
                )
            )
            AdapterViewType.TYPE_BOOK -> LessonBookInfoViewHolder(
                DataBindingUtil.inflate<ItemLessonBookInfoBinding>(
                    inflater, R.layout.item_lesson_book_info, parent, false
                )
            )
            AdapterViewType.TYPE_ITEM -> LessonTableViewHolder(
                DataBindingUtil.inflate<ItemLessonTableBinding>(
                    inflater, R.layout.item_lesson_table, parent, false
                ),
                contract
            )
            AdapterViewType.TYPE_EMPTY -> FilterEmptyViewHolder(
                DataBindingUtil.inflate(
                    inflater, R.layout.item_filter_empty, parent, false
                )
            )
            else -> super.createBindingHolder(parent, viewType)
        }
    }

    /**
     * The casts hold only while each holder class is created solely for its matching wrapper's
     * view type; holders not listed here are not bound.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        when (holder) {
            is LessonBookInfoViewHolder -> {
                val viewItem = (getItem(position) as Book).book
                holder.bind(viewItem)
            }
            is LessonUnitInfoViewHolder -> {
                val viewItem = (getItem(position) as BookUnit).unit
                holder.bind(viewItem)
            }
            is LessonTableViewHolder -> {
                val viewItem = (getItem(position) as Lesson).lesson
                holder.bind(viewItem)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is checked. A Lesson payload updates a table holder in place, and
        // any other holder given one is left as it is.
        when (val payload = payloads.firstOrNull()) {
            is Lesson -> {
                when (holder) {
                    is LessonTableViewHolder -> holder.update(payload.lesson)
                }
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * The getter builds a new callback object each time it is read.
     */
    override val diffItemCallback: DiffUtil.ItemCallback<RecyclerViewItem> get() =
        object : RecyclerViewItemDiffCallback() {

            // A lesson whose tableType changed counts as a different item, so the row is replaced
            // instead of updated with a payload.
            override fun areItemsTheSame(oldItem: RecyclerViewItem, newItem: RecyclerViewItem) =
                if (oldItem is Lesson && newItem is Lesson) {
                    // lesson 且为table在改变
                    (oldItem.uniqueId() == newItem.uniqueId() && oldItem.lesson.tableType == newItem.lesson.tableType)
                } else {
                    super.areItemsTheSame(oldItem, newItem)
                }

            override fun getChangePayload(
                oldItem: RecyclerViewItem,
                newItem: RecyclerViewItem
            ): Any? {
                // The new Lesson wrapper becomes the payload that the three-argument
                // onBindViewHolder hands to LessonTableViewHolder.update.
                return if (oldItem is Lesson && newItem is Lesson) {
                    newItem
                } else {
                    super.getChangePayload(oldItem, newItem)
                }
            }

        }

    /**
     * Each wrapper supplies the id used by the diff callback and the view type that
     * createBindingHolder switches on.
     */
    private data class Book(val book: BookViewItem) : RecyclerViewItem {

        override fun uniqueId() = book.id

        override fun type() = AdapterViewType.TYPE_BOOK

    }

    private data class BookUnit(val unit: BookUnitViewItem) : RecyclerViewItem {

        override fun uniqueId() = unit.id

        override fun type() = AdapterViewType.TYPE_HEADER

    }

    private data class Lesson(val lesson: LessonViewItem) : RecyclerViewItem {

        override fun uniqueId() = lesson.id

        override fun type() = AdapterViewType.TYPE_ITEM

    }
}
