package site.timemachine.dictation.ui.task

import android.text.StaticLayout
import android.util.TypedValue
import android.view.View
import android.widget.PopupMenu
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.DataBindingUtil
import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.ItemTodoTaskBinding
import site.timemachine.dictation.databinding.LayoutLessonWordBinding
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.base.ensurePadding
import site.timemachine.dictation.ui.model.TaskViewItem
import site.timemachine.dictation.ui.model.WordViewItem

class TodoTaskViewHolder(
    override val binding: ItemTodoTaskBinding,
    private val contract: TaskListAdapter.Contract
) : BindingViewHolder(binding) {
    fun bind(task: TaskViewItem) {
        binding.task = task
        binding.subject.text = task.subjectName(itemView.resources)
        val wordCount = task.response.wordCount
        // Custom is checked first, so a custom task gets the custom count text whatever its
        // subjectId; otherwise subjectId 1 gets task_word_count and every other id gets
        // task_en_word_count.
        binding.count.text = if (task.isCustom) {
            itemView.context.getString(R.string.task_custom_word_count, wordCount)
        } else if (task.subjectId != 1) {
            itemView.context.getString(R.string.task_en_word_count, wordCount)
        } else {
            itemView.context.getString(R.string.task_word_count, wordCount)
        }
        // Custom tasks lose the fold control and divider; the word group itself is forced to GONE
        // just below for every task.
        if (task.isCustom) {
            binding.wordGroup.visibility = View.GONE
            binding.wordGroupAction.visibility = View.GONE
            binding.divider.visibility = View.GONE
        } else {
            binding.wordGroup.visibility = View.VISIBLE
            binding.wordGroupAction.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
        }

        //默认闭合
        binding.wordGroup.visibility = View.GONE
        // The label and arrow are reset too, since a recycled holder may have been left expanded
        // by the previous item.
        binding.actionText.setText(R.string.task_list_item_expand)
        binding.actionIcon.rotation = 0f
        // The toggle reads the group's current visibility, so each tap flips the group, the label
        // and the arrow rotation between 0 and 180 degrees.
        binding.wordGroupAction.setOnClickListener {
            if (binding.wordGroup.visibility == View.VISIBLE) {
                binding.wordGroup.visibility = View.GONE
                binding.actionText.setText(R.string.task_list_item_expand)
                binding.actionIcon.rotation = 0f
            } else {
                binding.wordGroup.visibility = View.VISIBLE
                binding.actionText.setText(R.string.task_list_item_fold)
                binding.actionIcon.rotation = 180f
            }
        }
        // Without clearing, word views from the previous bound task would pile up on a recycled
        // holder.
        binding.wordGroup.removeAllViews()
        // When words is null, no word views are added and the group stays empty.
        task.response.words?.forEach { newWordBinding(WordViewItem(it, true), task.wordSizeSp) }
        binding.action.setOnClickListener {
            contract.startTask(task)
        }
        // Returning true consumes the long press; the menu listener also reports every item as
        // handled, but only delete calls the contract.
        binding.card.setOnLongClickListener {
            PopupMenu(it.context, it).apply {
                menuInflater.inflate(R.menu.todo_task_action, menu)
                setOnMenuItemClickListener {
                    if (it.itemId == R.id.delete) {
                        contract.deleteTask(task)
                    }
                    true
                }
                show()
            }
            true
        }

        // Applies binding.task now so the title text is set before the pre-draw pass below reads
        // its layout.
        binding.executePendingBindings()
        val title = binding.title
        OneShotPreDrawListener.add(title) {
            // If the TextView has no layout yet, nothing is changed.
            title.layout?.apply {
                val end = getEllipsisStart(0)
                val width = ellipsizedWidth
                if (end != 0 && width <= title.width) {
                    //有省略
                    val multiSuffix =
                        title.context.getString(R.string.create_task_task_title_suffix)
                    // Titles ending in the multi-task suffix get the plural form of the ellipsis
                    // suffix.
                    val suffix = if (task.title.endsWith(multiSuffix)) {
                        title.context.getString(R.string.create_task_task_title_ellipsis_suffix_multiple)
                    } else {
                        title.context.getString(R.string.create_task_task_title_ellipsis_suffix)
                    }
                    // The room left for the title text, e.g. a 300px view with a 40px suffix
                    // leaves 260px.
                    val maxWidth = title.width - StaticLayout.getDesiredWidth(
                        suffix,
                        binding.title.paint
                    )
                    // Starts from the part of task.title that was visible before the ellipsis.
                    var titleSegment = task.title.subSequence(0, end)
                    // One character is dropped per pass until the segment is strictly narrower
                    // than maxWidth, so the segment plus the suffix fits on the line.
                    while (StaticLayout.getDesiredWidth(titleSegment, binding.title.paint) >=
                        maxWidth
                    ) {
                        titleSegment = titleSegment.dropLast(1)
                    }
                    binding.title.text = "$titleSegment$suffix"
                }
            }
        }
    }

    /**
     * attachToRoot is true, so each word view is added to wordGroup as it is inflated; its text
     * size comes from the task in sp units.
     */
    private fun newWordBinding(word: WordViewItem, sizeInSp: Float) =
        DataBindingUtil.inflate<LayoutLessonWordBinding>(
            inflater,
            R.layout.layout_lesson_word,
            binding.wordGroup,
            true
        ).also {
            it.word = word
            it.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeInSp)
            it.ensurePadding()
        }

}
