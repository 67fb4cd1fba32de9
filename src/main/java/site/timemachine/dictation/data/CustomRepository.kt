/*
 * Wraps the custom lesson and task endpoints of CustomApi in suspend functions that run on the
 * repository dispatcher and turn UI-side inputs into request models. Recorded audio becomes word
 * items, chosen words become an ordered id list, and lesson listings become view items that
 * CustomLessonPagination pages through by anchor id.
 */
package site.timemachine.dictation.data

import kotlinx.coroutines.withContext
import site.timemachine.dictation.api.ApiNetManager
import site.timemachine.dictation.api.api.CustomApi
import site.timemachine.dictation.api.model.CustomLessonItem
import site.timemachine.dictation.api.model.CustomLessonRequest
import site.timemachine.dictation.api.model.CustomTaskRequest
import site.timemachine.dictation.api.model.CustomWordItem
import site.timemachine.dictation.api.model.Success
import site.timemachine.dictation.api.model.TaskItem
import site.timemachine.dictation.ui.model.CustomLessonViewItem
import site.timemachine.dictation.ui.model.CustomWordViewItem
import site.timemachine.dictation.ui.model.TaskViewItem
import site.timemachine.dictation.ui.task.custom.CustomLessonEditorViewModel

object CustomRepository : Repository() {
    /**
     * The API instance is looked up from ApiNetManager on every call rather than held in a field.
     */
    private fun api(): CustomApi = ApiNetManager.getApi(CustomApi::class.java)

    suspend fun createCustomLesson(
        title: String, audioList: List<CustomLessonEditorViewModel.AudioRecord>
    ): CustomLessonItem = withContext(dispatcher) {
        // Recorded durations are in milliseconds, the lesson stores seconds
        api().postCustomLessons(customData = CustomLessonRequest(audioList.map {
            // A 2500 ms recording becomes totalTime 2.5; dividing by the float 1000f keeps the
            // fraction instead of truncating to whole seconds.
            CustomWordItem(title = it.label, totalTime = it.duration / 1000f, voiceKey = it.key)
        }, title))
    }

    /**
     * Title and word list go out together in the same CustomLessonRequest shape that creation
     * uses.
     */
    suspend fun editCustomLesson(lessonId: Int, title: String, wordList: List<CustomWordItem>): CustomLessonItem =
        withContext(dispatcher) {
            api().putCustomLesson(lessonId = lessonId, customLessonRequest = CustomLessonRequest(wordList, title))
        }


    suspend fun deleteCustomLesson(lessonId: Int): Success =
        withContext(dispatcher) {
            api().deleteCustomLesson(lessonId = lessonId)
        }


    /**
     * A null anchorId asks for the list from its start; otherwise it is sent as flagId alongside
     * limit.
     */
    suspend fun getCustomLessonList(anchorId: Int?, limit: Int): List<CustomLessonViewItem> = withContext(dispatcher) {
        api().getCustomLessons(flagId = anchorId, limit = limit).map {
            CustomLessonViewItem(it)
        }
    }

    /**
     * A later page requested while the cache is empty also gets a null anchor and fetches from the
     * start again.
     */
    class CustomLessonPagination : Pagination<CustomLessonViewItem>() {
        // Pages after the first are anchored on the id of the last cached lesson
        override suspend fun getPageData(page: Int) = getCustomLessonList(
            if (page == 1) null else mCache.lastOrNull()?.id, limit
        )
    }

    suspend fun createCustomTask(
        title: String,
        playOrder: TaskViewItem.PlayOrder,
        playStyle: TaskViewItem.PlayStyle,
        wordList: List<CustomWordViewItem>
    ): TaskItem = withContext(dispatcher) {
        api().postCustomTasks(
            customTasks = CustomTaskRequest(
                (if (playOrder == TaskViewItem.PlayOrder.Random) wordList.shuffled() else wordList).map { it.id },
                playStyle == TaskViewItem.PlayStyle.Auto,
                playOrder.apiName,
                title
            )
        )
    }
}
