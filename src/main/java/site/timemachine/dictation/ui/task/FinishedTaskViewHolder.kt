/*
 * Renders one finished task as a card with its subject, word chips, statistics text and word
 * count. A long press opens a menu that routes delete and reset to the Contract, and a tap opens
 * the task result screen. After the pending bindings run, the title is re-ellipsized before
 * drawing, so a chosen suffix ends a truncated title instead of the default ellipsis. The
 * statistics come from the response's deployment time, total seconds and error word list.
 */
package site.timemachine.dictation.ui.task

import android.content.res.Resources
import android.text.StaticLayout
import android.util.TypedValue
import android.widget.PopupMenu
import androidx.core.view.doOnPreDraw
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import site.timemachine.dictation.R
import site.timemachine.dictation.core.parseAsISO8601
import site.timemachine.dictation.databinding.ItemFinishedTaskBinding
import site.timemachine.dictation.databinding.LayoutLessonWordBinding
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.base.ensurePadding
import site.timemachine.dictation.ui.base.navigateDefault
import site.timemachine.dictation.ui.model.TaskViewItem
import site.timemachine.dictation.ui.model.WordViewItem
import site.timemachine.dictation.ui.task.result.TaskResultFragmentDirections

class FinishedTaskViewHolder(
    override val binding: ItemFinishedTaskBinding,
    private val contract: TaskListAdapter.Contract
) : BindingViewHolder(binding) {

    fun bind(task: TaskViewItem) {
        binding.task = task
        binding.subject.text = task.subjectName(itemView.resources)
        // The holder is reused for other tasks, so old word views are removed first; otherwise
        // words from earlier binds would pile up.
        binding.wordGroup.removeAllViews()
        task.response.words?.forEach { word ->
            newWordBinding(
                WordViewItem(word, true),
                task.wordSizeSp
            )
        }
        binding.statistics.text = buildStatisticString(itemView.context.resources, task)
        val wordCount = task.response.wordCount
        // Custom tasks take priority. Otherwise a subject id other than 1 picks task_en_word_count
        // and subject 1 picks the plain string, each formatted with the same count.
        binding.count.text = when {
            task.isCustom -> itemView.context.getString(R.string.task_custom_word_count, wordCount)
            task.subjectId != 1 -> itemView.context.getString(R.string.task_en_word_count, wordCount)
            else -> itemView.context.getString(R.string.task_word_count, wordCount)
        }
        binding.card.setOnLongClickListener {
            val popupMenu = PopupMenu(it.context, it)
            popupMenu.menuInflater.inflate(R.menu.finished_task_action, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.delete -> contract.deleteTask(task)
                    R.id.reset -> contract.resetTask(task)
                    else -> Unit
                }
                true
            }
            popupMenu.show()
            // Returning true consumes the long press, so the click listener below does not also
            // navigate.
            true
        }
        binding.card.setOnClickListener {
            it.findNavController().navigateDefault(
                TaskResultFragmentDirections.actionGlobalTaskResultFragment(task.id)
            )
        }
        // Applies the bound values to the views now, so the pre-draw check reads a laid-out title.
        binding.executePendingBindings()
        binding.title.doOnPreDraw {
            val layout = binding.title.layout ?: return@doOnPreDraw
            val ellipsisStart = layout.getEllipsisStart(0)
            val ellipsisWidth = layout.ellipsizedWidth
            if (ellipsisStart != 0 && ellipsisWidth <= it.width) {
                val isMultipleTime = task.title.endsWith(it.context.getString(R.string.create_task_task_title_suffix))
                val ellipsisStr = if (isMultipleTime) {
                    it.context.getString(R.string.create_task_task_title_ellipsis_suffix_multiple)
                } else {
                    it.context.getString(R.string.create_task_task_title_ellipsis_suffix)
                }
                val ellipsisStrWidth = StaticLayout.getDesiredWidth(ellipsisStr, binding.title.paint)
                val maxTitleWidth = it.width.toFloat() - ellipsisStrWidth
                // 遍历找到一个可容纳数据点位置
                var titleSegment: CharSequence = task.title.subSequence(0, ellipsisStart)
                // Drops one character at a time until the kept text plus the suffix fits. With a
                // 300 px view and a 40 px suffix, the segment must measure under 260 px.
                while (StaticLayout.getDesiredWidth(titleSegment, binding.title.paint) >= maxTitleWidth) {
                    titleSegment = titleSegment.dropLast(1)
                }
                binding.title.text = "$titleSegment$ellipsisStr"
            }
        }
    }

    /**
     * attachToRoot is true, so the word view is already inside wordGroup; bind does not need the
     * returned binding.
     */
    private fun newWordBinding(word: WordViewItem, sizeInSp: Float): LayoutLessonWordBinding =
        DataBindingUtil.inflate<LayoutLessonWordBinding>(
            inflater,
            R.layout.layout_lesson_word,
            binding.wordGroup,
            true
        ).also { b ->
            b.word = word
            b.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeInSp)
            b.ensurePadding()
        }

    private fun buildStatisticString(resources: Resources, task: TaskViewItem): String {
        val builder = StringBuilder()
        builder.append(resources.getString(R.string.task_list_finish_statistics_create_time))
        val completedAt = try {
            // A missing or unparsable deployedAt falls back to the current time, so a timestamp is
            // always printed.
            task.response.deployedAt?.parseAsISO8601()
        } catch (e: Exception) {
            null
        } ?: OffsetDateTime.now()
        builder.append(
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(completedAt)
        )
        builder.append('\n')
        builder.append(resources.getString(R.string.task_list_finish_statistics_time_spent))
        val seconds = task.response.totalTime ?: 0
        // Prints only the nonzero units. 3725 becomes 1小时2分5秒, 60 prints just 1分, and 0 or a null
        // total prints nothing after the label.
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val second = seconds % 60
        if (hours > 0) {
            builder.append(hours)
            builder.append("小时")
        }
        if (minutes > 0) {
            builder.append(minutes)
            builder.append("分")
        }
        if (second > 0) {
            builder.append(second)
            builder.append("秒")
        }
        // The error-word line is added only for a non-empty list, and it shows the count rather
        // than the words.
        val skipWords = task.response.errorWords ?: emptyList()
        if (skipWords.isNotEmpty()) {
            builder.append('\n')
            builder.append(
                resources.getString(
                    R.string.task_list_finish_statistics_skip_words,
                    skipWords.size
                )
            )
        }
        return builder.toString()
    }
}
