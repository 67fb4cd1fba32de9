/*
 * Loads the user's custom lessons page by page into lessonList, lets the user pick lessons up to a
 * total word limit, plays word audio and turns the picked lessons into a task. Paging results come
 * from the shared pagination object and are handed to lessonList through submitTo. Selecting,
 * updating and deleting rewrite lessonList and keep selectedLessonList in step with it, matching
 * lessons by id. createTask reads only selectedLessonList, and the player is released in
 * onCleared, so nothing may play after that.
 */
package site.timemachine.dictation.ui.task.custom

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import kotlinx.coroutines.launch
import site.timemachine.dictation.R
import site.timemachine.dictation.core.analytics.Analytics
import site.timemachine.dictation.core.api.handleSelf
import site.timemachine.dictation.core.api.toApiError
import site.timemachine.dictation.data.CustomRepository
import site.timemachine.dictation.data.submitTo
import site.timemachine.dictation.ui.base.showToast
import site.timemachine.dictation.ui.model.CustomLessonViewItem
import site.timemachine.dictation.ui.model.CustomWordViewItem
import site.timemachine.dictation.ui.model.TaskViewItem
import site.timemachine.dictation.ui.task.create.CreateTaskViewModel

class CreateCustomTaskViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the result of the latest load; the selection, update and delete methods do nothing
     * unless it holds a success.
     */
    val lessonList = MutableLiveData<Result<List<CustomLessonViewItem>>>()

    /**
     * Kept in the order of picking, so the first lesson picked supplies the task title in
     * createTask.
     */
    val selectedLessonList: MutableList<CustomLessonViewItem> = mutableListOf()

    internal val player: ExoPlayer by lazy {
        SimpleExoPlayer.Builder(getApplication()).build()
    }

    /**
     * Keeps the page position shared by fetchData and loadMore.
     */
    private val pagination = CustomRepository.CustomLessonPagination()

    init {
        fetchData()
    }

    private fun fetchData() {
        viewModelScope.launch {
            runCatching {
                pagination.refresh()
            }.submitTo(lessonList)
        }
    }

    fun loadMore() {
        // When there is no further page, no request is made and lessonList is left as it is.
        if (pagination.hasNext().not()) {
            return
        }

        viewModelScope.launch {
            runCatching {
                pagination.next()
            }.submitTo(lessonList)
        }
    }

    fun changeLessonSelectState(lesson: CustomLessonViewItem) {
        // When no list has loaded successfully, the tap is ignored and the selection is not
        // recorded either.
        var currentLessonList: List<CustomLessonViewItem> = lessonList.value?.getOrNull() ?: return
        val existIndex = selectedLessonList.indexOfFirst { it.id == lesson.id }

        // A second tap on a selected lesson removes it, with no limit check; only adding is
        // checked.
        if (existIndex != -1) {
            selectedLessonList.removeAt(existIndex)
        } else {
            // A task may contain at most 50 words in total
            val count = selectedLessonList.sumBy { it.wordsCount } + lesson.wordsCount
            if (count > CreateTaskViewModel.LENGTH_LIMIT) {
                getApplication<Application>().showToast(R.string.error_task_too_many_words)
                return
            }
            selectedLessonList.add(lesson)
        }

        // Every item's flag is recomputed from the selection, so it also clears after a removal.
        currentLessonList = currentLessonList.map {
            it.copy(isSelected = selectedLessonList.any { selectedLesson -> selectedLesson.id == it.id })
        }
        // postValue applies later on the main thread, so reading lessonList.value right after this
        // can still give the old list.
        lessonList.postValue(Result.success(currentLessonList))
    }

    fun updateLesson(lesson: CustomLessonViewItem) {
        val currentLessonList = lessonList.value?.getOrNull() ?: return
        val mutableList = currentLessonList.toMutableList()
        val index = mutableList.indexOfFirst { it.id == lesson.id }
        // An unknown id is a new lesson and goes to the top; a known one takes only the new
        // response, so its other fields, such as isSelected, stay.
        if (index == -1) {
            mutableList.add(0, lesson)
            getApplication<Application>().showToast(R.string.info_item_added)
        } else {
            mutableList[index] = mutableList[index].copy(response = lesson.response)
            getApplication<Application>().showToast(R.string.info_content_updated)
        }
        lessonList.postValue(Result.success(mutableList))

        // The selected copy is swapped too, so createTask uses the new words.
        val selectedIndex = selectedLessonList.indexOfFirst { it.id == lesson.id }
        if (selectedIndex != -1) {
            selectedLessonList[selectedIndex] = lesson
        }
    }

    fun deleteLesson(lesson: CustomLessonViewItem) {
        val currentLessonList = lessonList.value?.getOrNull()?.toMutableList() ?: return
        // The index comes from the list as it was at call time; a lesson not in it leads to no
        // request.
        val index = currentLessonList.indexOfFirst { it.id == lesson.id }

        viewModelScope.launch {
            if (index == -1) {
                return@launch
            }

            // If this call fails, the error is shown and the lesson stays in the list and in the
            // selection.
            runCatching {
                CustomRepository.deleteCustomLesson(lesson.id)
            }.onFailure {
                it.toApiError().handleSelf(getApplication<Application>())
                return@launch
            }
            getApplication<Application>().showToast(R.string.info_delete_success)
            // Removed from the list as it is now, so changes made while the request ran are kept.
            val latestLessonList = (lessonList.value?.getOrNull() ?: currentLessonList).filter { it.id != lesson.id }

            // The selection is changed only after the server confirmed the delete.
            val selectedIndex = selectedLessonList.indexOfFirst { it.id == lesson.id }
            if (selectedIndex != -1) {
                selectedLessonList.removeAt(selectedIndex)
            }

            lessonList.postValue(Result.success(latestLessonList))
        }
    }

    fun playWord(item: CustomWordViewItem, onEnd: () -> Unit) {
        // Stopping first means the player is not still playing the previous word when the new
        // items are loaded.
        if (player.playbackState != Player.STATE_IDLE) {
            player.stop()
        }

        val mediaItems = item.mediaItems()
        player.setMediaItems(mediaItems)

        // Fires onEnd once, on idle or ended, then removes itself; stop() on a later call moves
        // the player to idle, so an earlier word's onEnd runs then.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
                    onEnd()
                    player.removeListener(this)
                }
            }
        })

        player.prepare()
        player.play()
    }

    suspend fun createTask(playOrder: TaskViewItem.PlayOrder, playStyle: TaskViewItem.PlayStyle): TaskViewItem? {
        // Playback stops even when the method then returns null.
        player.stop()

        if (selectedLessonList.isEmpty()) {
            return null
        }

        // Lessons titled A and A give one title and no suffix; A and B give two, so the suffix is
        // added.
        val lessonTitleCount = selectedLessonList.groupBy { it.title }.size
        val shouldComposeMultipleLesson = lessonTitleCount != 1

        // The set keeps words in the order they were added and keeps a word found in several
        // lessons only once.
        val wordSet = mutableSetOf<CustomWordViewItem>()
        selectedLessonList.forEach { lesson ->
            lesson.wordList.forEach {
                wordSet.add(it)
            }
        }

        val taskTitle = getApplication<Application>().getString(
            R.string.create_task_task_title,
            selectedLessonList.first().title
        ) + if (shouldComposeMultipleLesson) {
            getApplication<Application>().getString(R.string.create_task_task_title_suffix)
        } else {
            ""
        }

        val result = runCatching {
            TaskViewItem(
                CustomRepository.createCustomTask(
                    taskTitle,
                    playOrder,
                    playStyle,
                    wordSet.toList()
                )
            )
        }
        // The logged word count is taken after duplicates were dropped; a null result means either
        // nothing was selected or the request failed after its error was shown.
        return if (result.isSuccess) {
            Analytics.with(getApplication<Application>()).onEvent(
                Analytics.ACTION_CREATE_TASK, listOf(
                    Analytics.KEY_TASK_ORDER to playOrder.apiName,
                    Analytics.KEY_TASK_MODE to playStyle.apiName,
                    Analytics.KEY_TOTAL_WORDS to wordSet.size.toString(),
                    Analytics.KEY_CREATE_BY to "custom"
                )
            )

            result.getOrNull()
        } else {
            result.exceptionOrNull()?.toApiError()?.handleSelf(getApplication<Application>())

            null
        }
    }

    fun stopPlaying() {
        player.stop()
    }

    override fun onCleared() {
        super.onCleared()
        player.stop()
        // After release the player cannot be used again.
        player.release()
    }
}
