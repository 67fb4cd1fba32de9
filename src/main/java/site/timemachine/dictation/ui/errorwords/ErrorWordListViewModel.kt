/*
 * Shows one subject's error words, filtered by an error count, as a paged list that the user can
 * delete from or turn into a new dictation task. Creating the view model fetches the first page,
 * and loadData appends later pages. Every load and every deletion posts a Result to
 * wordListLiveData, so observers see repository failures instead of crashes. Deletion first
 * removes the words from the repository and then from the pagination cache, and the pruned cache
 * is posted.
 */
package site.timemachine.dictation.ui.errorwords

import android.app.Application
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import site.timemachine.dictation.R
import site.timemachine.dictation.core.SharedPreferenceKey
import site.timemachine.dictation.data.TaskRepository
import site.timemachine.dictation.data.submitTo
import site.timemachine.dictation.ui.base.sharedPreference
import site.timemachine.dictation.ui.model.TaskViewItem
import site.timemachine.dictation.ui.model.WordViewItem

class ErrorWordListViewModel(
    application: Application,
    val subjectId: Int,
    val errorCount: Int
) :
    AndroidViewModel(application) {

    private val taskRepository = TaskRepository(getApplication())
    private val pagination = TaskRepository.ErrorWordPagination(
        taskRepository,
        subjectId,
        errorCount
    )

    /**
     * Holds either the current word list or the exception thrown while loading or deleting.
     */
    val wordListLiveData = MutableLiveData<Result<List<WordViewItem>>>()

    init {
        fetchData()
    }

    private fun fetchData() {
        viewModelScope.launch {
            runCatching {
                pagination.refresh()
            }.also {
                it.submitTo(wordListLiveData)
            }
        }
    }

    fun loadData() {
        // When no page remains, no coroutine is launched, so repeated end-of-list calls do
        // nothing.
        if (!pagination.hasNext()) {
            return
        }
        viewModelScope.launch {
            runCatching {
                pagination.next()
            }.also {
                it.submitTo(wordListLiveData)
            }
        }
    }

    suspend fun createTask(
        wordList: List<WordViewItem>,
        order: TaskViewItem.PlayOrder,
        playStyle: TaskViewItem.PlayStyle
    ): TaskViewItem {
        val context = getApplication<Application>()
        val now = OffsetDateTime.now()
        // The default of -1 never matches a day of year, so the first task ever created gets index
        // 1.
        val dateIndex = context.sharedPreference().getInt(SharedPreferenceKey.KEY_ERROR_WORD_DATE_INDEX, -1)
        val existIndex = context.sharedPreference().getInt(SharedPreferenceKey.KEY_ERROR_WORD_INDEX, 0)
        val dateText = now.format(DateTimeFormatter.ofPattern("M.dd"))
        val dayOfYear = now.dayOfYear
        // Only the day of year is compared: with stored day 45 and stored index 2, a task made on
        // day 45 gets index 3, and one made on day 46 restarts at 1.
        val index = if (dateIndex != dayOfYear) 1 else existIndex + 1
        val title = context.getString(R.string.error_words_task_title, dateText, index)
        val task =
            taskRepository.createTask(title, wordList, order, playStyle, subjectId = subjectId)
        // The counters are written only after the repository returns a task, so a failed creation
        // leaves the next index unchanged.
        context.sharedPreference().edit() {
            putInt(SharedPreferenceKey.KEY_ERROR_WORD_DATE_INDEX, dayOfYear)
            putInt(SharedPreferenceKey.KEY_ERROR_WORD_INDEX, index)
        }
        return task
    }

    fun deleteWords(list: List<WordViewItem>) {
        viewModelScope.launch {
            runCatching {
                taskRepository.deleteErrorWords(list)
                list.forEach {
                    pagination.removeFromCache(it)
                }
                // The cache after removal is the block's result, and that is what gets posted.
                pagination.cache
            }.also {
                it.submitTo(wordListLiveData)
            }
        }
    }

    class Factory(
        private val application: Application,
        private val subjectId: Int,
        private val errorCount: Int
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Finds the constructor through reflection by its (Application, int, int) signature;
         * Int::class.java is the primitive int, which matches the Kotlin Int parameters.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            modelClass.getConstructor(
                Application::class.java, Int::class.java, Int::class.java
            ).newInstance(application, subjectId, errorCount)
    }

}
