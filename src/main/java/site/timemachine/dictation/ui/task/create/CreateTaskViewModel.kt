/*
 * Holds the state for building a dictation task from lessons of one book. Setting bookId starts a
 * coroutine that loads the book and its units into two LiveData fields. updateFilters and
 * changeLessonSelectState change the shared selectedLessonList and filterTableTypes, then post the
 * units again with isSelected recomputed. updateFilters also saves the chosen table types per
 * subject. Both methods post updated units only after bookId is set and the units have loaded.
 * createTask turns the current selection into a task through TaskRepository.
 */
package site.timemachine.dictation.ui.task.create

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import site.timemachine.dictation.R
import site.timemachine.dictation.data.BookRepository
import site.timemachine.dictation.data.TaskRepository
import site.timemachine.dictation.data.submitTo
import site.timemachine.dictation.ui.base.sharedPreference
import site.timemachine.dictation.ui.base.showToast
import site.timemachine.dictation.ui.model.BookUnitViewItem
import site.timemachine.dictation.ui.model.BookViewItem
import site.timemachine.dictation.ui.model.CreateTaskConfig
import site.timemachine.dictation.ui.model.LessonViewItem
import site.timemachine.dictation.ui.model.TableType
import site.timemachine.dictation.ui.model.TaskViewItem

class CreateTaskViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val LENGTH_LIMIT = 50
    }

    private val taskRepository = TaskRepository(application)

    /**
     * Loaded from shared preferences on first access and keyed by subject id; it is mutable so
     * updateFilters can replace an entry and save the whole map.
     */
    val configs: MutableMap<Int, CreateTaskConfig> by lazy {
        CreateTaskConfig.loadConfigs(application.sharedPreference())
            .toMutableMap()
    }

    var bookId: Int = -1
        set(value) {
            // Assigning the same id again starts no second fetch.
            if (field != value) {
                field = value
                fetchData()
            }
        }

    /**
     * Empty until updateFilters runs; while it is empty, applyFilters leaves every unit with no
     * lessons.
     */
    private val filterTableTypes = mutableListOf<TableType>()

    val bookLiveData = MutableLiveData<Result<BookViewItem>>()
    val unitListLiveData = MutableLiveData<Result<List<BookUnitViewItem>>>()

    /**
     * Lessons are matched by id and tableType together, so the same id under two table types
     * counts as two entries.
     */
    val selectedLessonList = mutableListOf<LessonViewItem>()

    private fun fetchData() {
        viewModelScope.launch {
            // The book result is posted before the units are requested, so observers may see the
            // book while units are still loading; each failure is caught separately.
            val bookResult = runCatching { BookRepository.getBookInfo(bookId) }
            bookResult.submitTo(bookLiveData)

            val unitsResult = runCatching { BookRepository.getBookUnits(bookId) }

            unitsResult.submitTo(unitListLiveData)
        }
    }

    fun updateFilters(types: List<TableType>) {
        filterTableTypes.clear()
        filterTableTypes.addAll(types)
        // Dropped lessons no longer count toward LENGTH_LIMIT.
        selectedLessonList.removeAll { !filterTableTypes.contains(it.tableType) }

        // Runs only when the book has loaded and has a subject; an existing config keeps its other
        // fields and only lastTableTypes is replaced.
        bookLiveData.value?.getOrNull()?.let { item ->
            item.book.subject?.id?.let { subjectId ->
                val config = configs[subjectId]
                    ?.copy(lastTableTypes = types.toList())
                    ?: CreateTaskConfig(item.book.subject!!, item.id, types.toList())
                configs[subjectId] = config
                CreateTaskConfig.saveConfigs(
                    getApplication<Application>().sharedPreference(),
                    configs
                )
            }
        }

        // Without loaded units the filters and selection still change, but nothing is posted.
        val currentUnitListData = unitListLiveData.value?.getOrNull() ?: return
        val newUnitList = currentUnitListData.map { item ->
            item.copy(lessonList = item.lessonList.map { lesson ->
                lesson.copy(isSelected = selectedLessonList.any {
                    it.id == lesson.id && it.tableType == lesson.tableType
                })
            })
        }
        unitListLiveData.postValue(Result.success(newUnitList))
    }

    /**
     * Units stay in the list even when all of their lessons are filtered out.
     */
    fun applyFilters(list: List<BookUnitViewItem>): List<BookUnitViewItem> {
        return list.map { item ->
            item.copy(lessonList = item.lessonList.filter { filterTableTypes.contains(it.tableType) })
        }
    }

    fun changeLessonSelectState(lesson: LessonViewItem) {
        val currentUnitListData = unitListLiveData.value?.getOrNull() ?: return
        // Tapping a lesson that is already selected removes it without checking the limit.
        val index = selectedLessonList.indexOfFirst { it.id == lesson.id && it.tableType == lesson.tableType }
        if (index != -1) {
            selectedLessonList.removeAt(index)
        } else {
            val currentLength = selectedLessonList.sumOf { it.wordsCount }
            // With 30 words selected, a 25-word lesson gives 55, which is over 50, so a toast is
            // shown and nothing changes; a 20-word lesson gives exactly 50 and is added.
            if (currentLength + lesson.wordsCount > LENGTH_LIMIT) {
                getApplication<Application>().showToast(R.string.error_task_too_many_words, Toast.LENGTH_SHORT)
                return
            }
            selectedLessonList.add(lesson)
        }
        // This also drops the lesson just added if its table type is not in the current filters.
        selectedLessonList.removeAll { !filterTableTypes.contains(it.tableType) }
        val newUnitList = currentUnitListData.map { unitItem ->
            unitItem.copy(lessonList = unitItem.lessonList.map { lessonItem ->
                lessonItem.copy(isSelected = selectedLessonList.any {
                    it.id == lessonItem.id && it.tableType == lessonItem.tableType
                })
            })
        }
        unitListLiveData.postValue(Result.success(newUnitList))
    }

    suspend fun createTask(order: TaskViewItem.PlayOrder, playStyle: TaskViewItem.PlayStyle): TaskViewItem? {
        if (selectedLessonList.isEmpty()) {
            return null
        }
        // Titles are compared after grouping; when they differ, a suffix is added to the first
        // lesson's title.
        val singleTitle = selectedLessonList.groupBy { it.title }.keys.size == 1
        // The set removes words that appear in more than one lesson.
        val wordList = selectedLessonList.flatMap { it.wordList }.toSet()
        val title = getApplication<Application>().getString(R.string.create_task_task_title, selectedLessonList.first().title)
            .plus(if (singleTitle) "" else getApplication<Application>().getString(R.string.create_task_task_title_suffix))
        // The subject id is null when the book has not loaded or has no subject.
        return taskRepository.createTask(
            title,
            wordList.toList(),
            order,
            playStyle,
            bookId,
            bookLiveData.value?.getOrNull()?.book?.subject?.id
        )
    }
}
