/*
 * Backs a task screen with two paged lists, pending and finished, each exposed as LiveData holding
 * a Result, so failures reach observers as values rather than exceptions. Every action runs in
 * viewModelScope, wraps its repository and pagination calls in runCatching, and hands the outcome
 * to the matching LiveData through submitTo. fetchData refreshes both lists, the load functions
 * ask for a next page only while one remains, and reset and delete change the repository before
 * republishing the cached pages.
 */
package site.timemachine.dictation.ui.task

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import site.timemachine.dictation.data.TaskRepository
import site.timemachine.dictation.data.submitTo
import site.timemachine.dictation.ui.model.TaskViewItem

class TaskListViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The pagination fields below read this property during construction, so the repository is in
     * fact created when the view model is built.
     */
    private val taskRepository: TaskRepository by lazy {
        TaskRepository(application)
    }
    val todoList = MutableLiveData<Result<List<TaskViewItem>>>()
    val finishedList = MutableLiveData<Result<List<TaskViewItem>>>()

    private val todoPagination = TaskRepository.TaskPagination(taskRepository, false)
    private val finishedPagination = TaskRepository.TaskPagination(taskRepository, true)

    fun fetchData() {
        viewModelScope.launch {
            val todoData = runCatching {
                todoPagination.refresh()
            }
            todoData submitTo todoList
            val finishedData = runCatching {
                finishedPagination.refresh()
            }
            finishedData submitTo finishedList
        }
    }

    fun loadTodoList() {
        // When no further page exists, no coroutine is launched and the LiveData keeps its current
        // value.
        if (!todoPagination.hasNext()) {
            return
        }
        viewModelScope.launch {
            val newData = runCatching {
                todoPagination.next()
            }
            newData submitTo todoList
        }
    }

    fun loadFinishedList() {
        if (!finishedPagination.hasNext()) {
            return
        }
        viewModelScope.launch {
            val newData = runCatching {
                finishedPagination.next()
            }
            newData submitTo finishedList
        }
    }

    fun resetTask(task: TaskViewItem) {
        viewModelScope.launch {
            val result = runCatching {
                taskRepository.resetTask(task)
                finishedPagination.removeFromCache(task)
                // A failed refresh of the todo list is reported there and does not fail the finished list
                val newTodo = runCatching {
                    todoPagination.refresh()
                }
                newTodo submitTo todoList
                // The block's value is the finished cache after removal, so a failure in resetTask
                // or removeFromCache surfaces on finishedList instead.
                finishedPagination.cache
            }
            result submitTo finishedList
        }
    }

    fun deleteTask(task: TaskViewItem) {
        viewModelScope.launch {
            val result = runCatching {
                taskRepository.deleteTask(task)
                if (task.finished) {
                    finishedPagination.removeFromCache(task)
                    finishedPagination.cache
                } else {
                    todoPagination.removeFromCache(task)
                    todoPagination.cache
                }
            }
            // The target LiveData follows the task's finished flag, matching the cache edited
            // above; for example, deleting a finished task updates only finishedList.
            result submitTo if (task.finished) finishedList else todoList
        }
    }
}
