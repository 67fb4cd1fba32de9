/*
 * Turns a list of task items into RecyclerView rows, where each task becomes a to-do or finished
 * row depending on its own finished flag. The rows go through the base adapter's listDiffer. An
 * empty list becomes a single placeholder row chosen by isFinished. The type() value of each row
 * picks the layout and view holder in createBindingHolder, and onBindViewHolder casts the row back
 * to read its task. Row holders receive the contract, which handles delete, start and reset
 * actions on a task.
 */
package site.timemachine.dictation.ui.task

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.ItemFinishedTaskBinding
import site.timemachine.dictation.databinding.ItemTodoTaskBinding
import site.timemachine.dictation.ui.base.BaseAdapter
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.base.EmptyItem
import site.timemachine.dictation.ui.base.RecyclerViewItem
import site.timemachine.dictation.ui.base.layoutInflater
import site.timemachine.dictation.ui.model.TaskViewItem

/**
 * isFinished only chooses which empty placeholder appears; non-empty rows take their type from
 * each task's finished flag, not from this.
 */
class TaskListAdapter(
    private val contract: Contract,
    private val isFinished: Boolean
) :
    BaseAdapter() {

    /**
     * Holds the last list given to setTaskList, which replaces it wholesale each time; differList
     * rebuilds the rows from it.
     */
    private val taskList = mutableListOf<TaskViewItem>()

    /**
     * Callbacks passed into the task row holders so that row actions reach the screen that owns
     * this adapter.
     */
    interface Contract {
        fun deleteTask(task: TaskViewItem)

        fun startTask(task: TaskViewItem)

        fun resetTask(task: TaskViewItem)
    }

    /**
     * ordinal is the task's index in the whole taskList, counting to-do and finished tasks
     * together; uniqueId hashes the task id.
     */
    data class TodoTask(val task: TaskViewItem, val ordinal: Int) : RecyclerViewItem {
        override fun uniqueId(): Int = task.id.hashCode()

        override fun type(): Int = TYPE_TODO
    }

    data class FinishedTask(val task: TaskViewItem, val ordinal: Int) : RecyclerViewItem {
        override fun uniqueId(): Int = task.id.hashCode()

        override fun type(): Int = TYPE_FINISHED
    }

    /**
     * The empty-placeholder types sit apart from the row types, so createBindingHolder can tell
     * all four apart by viewType alone.
     */
    companion object {
        private const val TYPE_TODO = 0
        private const val TYPE_FINISHED = 1
        private const val TYPE_TODO_EMPTY = 100
        private const val TYPE_FINISHED_EMPTY = 101
    }

    fun setTaskList(list: List<TaskViewItem>) {
        taskList.clear()
        taskList.addAll(list)
        differList()
    }


    private fun differList() {
        val list = mutableListOf<RecyclerViewItem>()
        taskList.forEachIndexed { index, task ->
            if (task.finished) {
                list.add(FinishedTask(task, index))
            } else {
                list.add(TodoTask(task, index))
            }
        }
        if (taskList.isEmpty()) {
            list.add(
                if (isFinished) {
                    EmptyItem(TYPE_FINISHED_EMPTY)
                } else {
                    EmptyItem(TYPE_TODO_EMPTY)
                }
            )
        }
        listDiffer.submitList(list)
    }

    /**
     * Maps each type code to its layout; any other code falls through to the base class.
     */
    override fun createBindingHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder {
        val inflater = parent.layoutInflater()

        return when (viewType) {
            TYPE_TODO -> {
                val binding: ItemTodoTaskBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_todo_task,
                    parent,
                    false
                )
                TodoTaskViewHolder(binding, contract)
            }
            TYPE_FINISHED -> {
                val binding: ItemFinishedTaskBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_finished_task,
                    parent,
                    false
                )
                FinishedTaskViewHolder(binding, contract)
            }
            // Placeholder rows get a plain BindingViewHolder with no contract, and
            // onBindViewHolder binds nothing to them.
            TYPE_TODO_EMPTY -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_todo_task_empty,
                    parent,
                    false
                )
                BindingViewHolder(binding)
            }
            TYPE_FINISHED_EMPTY -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_finished_task_empty,
                    parent,
                    false
                )
                BindingViewHolder(binding)
            }
            else -> super.createBindingHolder(parent, viewType)
        }
    }

    /**
     * Each cast holds only while holder type and item type agree, which the shared TYPE_ codes
     * ensure.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        if (holder is TodoTaskViewHolder) {
            holder.bind((getItem(position) as TodoTask).task)
        } else if (holder is FinishedTaskViewHolder) {
            holder.bind((getItem(position) as FinishedTask).task)
        }
    }
}
