/*
 * Adapter for the custom task list. setData copies the lessons, wraps each one in a private Lesson
 * row and submits the rows to listDiffer, using a single EmptyItem when there are none. The full
 * bind fills either a lesson or the empty hint. For a changed lesson, the diff callback passes the
 * new row as a payload, and the partial bind then calls update instead of a full rebind.
 */
package site.timemachine.dictation.ui.task.custom

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import site.timemachine.dictation.BR
import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.ItemCustomLessonBinding
import site.timemachine.dictation.ui.base.BaseAdapter
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.base.EmptyItem
import site.timemachine.dictation.ui.base.RecyclerViewItem
import site.timemachine.dictation.ui.base.RecyclerViewItemDiffCallback
import site.timemachine.dictation.ui.base.getDrawableCompat
import site.timemachine.dictation.ui.base.layoutInflater
import site.timemachine.dictation.ui.model.CustomLessonViewItem

class CreateCustomTaskAdapter constructor(
    private val contract: CustomLessonViewItem.Contract
) : BaseAdapter() {

    private val lessonList = mutableListOf<CustomLessonViewItem>()
    /**
     * Replaces the held list. The elements are copied into lessonList, so the caller's list object
     * is not kept.
     */
    fun setData(list: List<CustomLessonViewItem>) {
        lessonList.clear()
        lessonList.addAll(list)
        differList()
    }

    private fun differList() {
        val dataList = lessonList.map {
            Lesson(
                it
            )
        }.toMutableList<RecyclerViewItem>()
        // With no lessons, a single EmptyItem row is submitted so the hint row appears instead of
        // a blank list.
        if (dataList.isEmpty()) {
            dataList.add(EmptyItem())
        }
        listDiffer.submitList(dataList)
    }

    companion object {
        /**
         * LESSON is the value returned by Lesson.type(), which createBindingHolder matches to pick
         * CustomLessonViewHolder.
         */
        private const val LESSON = 0
        private const val EMPTY = 3
    }

    override fun createBindingHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder {
        return when (viewType) {
            LESSON -> {
                val inflater = parent.layoutInflater()
                val itemBinding =
                    DataBindingUtil.inflate<ItemCustomLessonBinding>(inflater, R.layout.item_custom_lesson, parent, false)
                // The holder is given the parent's width as it is when the holder is created.
                val width = parent.width
                CustomLessonViewHolder(itemBinding, contract, width)
            }
            EMPTY -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    parent.layoutInflater(),
                    R.layout.item_common_empty,
                    parent,
                    false
                )
                BindingViewHolder(binding)
            }
            else -> {
                // View types not handled here go to the BaseAdapter.
                super.createBindingHolder(parent, viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Any holder that is not a CustomLessonViewHolder is bound as the empty hint row.
        if (holder is CustomLessonViewHolder) {
            val lesson = (getItem(position) as Lesson).lesson
            holder.bind(lesson)
        } else {
            //empty
            holder.binding.setVariable(
                BR.emptyImage,
                holder.itemView.context.getDrawableCompat(R.drawable.ic_filter_empty)
            )
            // Sets the empty image's alpha to 0.15.
            holder.binding.root.findViewById<View>(R.id.imageView).alpha = 0.15f
            holder.binding.setVariable(
                BR.emptyMessage,
                holder.itemView.context.getString(
                    R.string.create_custom_task_empty_hint
                )
            )
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Only the first payload is read. A Lesson payload from getChangePayload leads to update,
        // while a missing or other payload goes to the superclass.
        when (val payload = payloads.firstOrNull()) {
            is Lesson -> {
                if (holder is CustomLessonViewHolder) {
                    holder.update(payload.lesson)
                } else {
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
            else -> {
                super.onBindViewHolder(holder, position, payloads)
            }

        }
    }

    override val diffItemCallback: DiffUtil.ItemCallback<RecyclerViewItem>
        get() = object : RecyclerViewItemDiffCallback() {
            override fun getChangePayload(
                oldItem: RecyclerViewItem,
                newItem: RecyclerViewItem
            ): Any? {
                return when {
                    // When both rows are lessons, the new row itself becomes the payload, which
                    // the partial bind unwraps and passes to update.
                    oldItem is Lesson && newItem is Lesson -> newItem
                    else -> super.getChangePayload(oldItem, newItem)
                }

            }
        }


    /**
     * Wraps a lesson as a list row. uniqueId uses the lesson id, so the differ matches rows for
     * the same lesson across submissions.
     */
    private data class Lesson(val lesson: CustomLessonViewItem) : RecyclerViewItem {
        override fun uniqueId(): Int {
            return lesson.id
        }

        override fun type(): Int {
            return LESSON
        }
    }
}
