/*
 * Wraps the task and error-word endpoints so callers get view-model objects instead of API models,
 * running each request on the dispatcher inherited from Repository. Creating and finishing a task
 * also log analytics events through the Context-bound Analytics, but only after the network call
 * returns without throwing. Calls keyed by user read UserRepository.uid with !!, so that id must
 * be set before they run. The two nested paginations fetch pages through getTaskList and
 * getErrorWordList and let callers patch the cached pages in place after an edit or deletion.
 */
package site.timemachine.dictation.data

import android.content.Context
import kotlinx.coroutines.withContext
import site.timemachine.dictation.api.ApiNetManager
import site.timemachine.dictation.api.api.TaskApi
import site.timemachine.dictation.api.api.UserApi
import site.timemachine.dictation.api.model.TaskFinishedRequest
import site.timemachine.dictation.api.model.TaskRequest
import site.timemachine.dictation.api.model.TaskUpdateRequest
import site.timemachine.dictation.api.model.WordIdsRequest
import site.timemachine.dictation.api.model.WordItem
import site.timemachine.dictation.core.analytics.Analytics
import site.timemachine.dictation.ui.model.TaskViewItem
import site.timemachine.dictation.ui.model.TaskViewItem.PlayOrder
import site.timemachine.dictation.ui.model.TaskViewItem.PlayStyle
import site.timemachine.dictation.ui.model.WordLikeItem
import site.timemachine.dictation.ui.model.WordViewItem

class TaskRepository(private val context: Context) : Repository() {
    //region 体系接口行为抽象
    private val taskApi get() = ApiNetManager.getApi(TaskApi::class.java)

    /**
     * The raw task response is wrapped into a TaskViewItem before returning.
     */
    suspend fun getTaskById(id: String) = withContext(dispatcher) {
        TaskViewItem(taskApi.getTask(null, id))
    }

    suspend fun createTask(
        title: String,
        wordList: List<WordViewItem>,
        order: PlayOrder,
        playStyle: PlayStyle,
        bookId: Int? = null,
        subjectId: Int? = null
    ) = withContext(dispatcher) {
        // For Random order the word list is shuffled here, once, so the server stores the
        // randomized id order. Source and create_by follow bookId: with bookId 7, source is
        // "normal", create_by is "book" and book id "7" is logged; with no bookId they are "error"
        // and "word".
        return@withContext taskApi.postUserTasks(
            uid = UserRepository.uid!!,
            tasks = TaskRequest(
                isAuto = playStyle == PlayStyle.Auto,
                playOrder = order.apiName,
                bookId = bookId,
                title = title,
                subjectId = subjectId,
                source = if (bookId != null) "normal" else "error",
                wordIds = (if (order == PlayOrder.Random) wordList.shuffled() else wordList).map { it.id }
            )
        ).let { item ->
            val param = mutableListOf(
                Analytics.KEY_TASK_ORDER to order.apiName,
                Analytics.KEY_TASK_MODE to playStyle.apiName,
                Analytics.KEY_TOTAL_WORDS to wordList.size.toString(),
                Analytics.KEY_CREATE_BY to if (bookId != null) "book" else "word"
            )
            // The book id key is logged only when a book id was passed.
            bookId?.let { param += Analytics.KEY_BOOK_ID to it.toString() }
            // The event is sent only after postUserTasks returns, so a failed request logs
            // nothing.
            Analytics.with(context).onEvent(Analytics.ACTION_CREATE_TASK, param)
            TaskViewItem(item)
        }
    }

    suspend fun finishTask(
        task: TaskViewItem,
        wordStatus: List<WordLikeItem>
    ): Unit = withContext(dispatcher) {
        // Only WordViewItem entries marked wrong are reported. Any other WordLikeItem kind is
        // skipped, and each kept item's response supplies the id.
        val errorWords = wordStatus
            .filterIsInstance<WordViewItem>()
            .filter { !it.isRight }
            .map { it.response }
        // Integer division truncates total time to whole seconds: an endAt minus startAt of 65,900
        // ms sends 65.
        ApiNetManager.getApi(UserApi::class.java)
            .putTaskFinished(
                taskId = task.id,
                taskFinishedRequest = TaskFinishedRequest(
                    totalTime = ((task.endAt - task.startAt) / 1000).toInt(),
                    wordIds = errorWords.map { it.id })
            )
        // The finish event is logged only after the put request returns.
        Analytics.with(context).onEvent(Analytics.ACTION_FINISH_TASK, listOf(Analytics.KEY_TASK_ID to task.id))
    }

    suspend fun resetTask(task: TaskViewItem) = withContext(dispatcher) {
        taskApi.putTaskReset(null, task.id)
    }

    suspend fun deleteTask(task: TaskViewItem) = withContext(dispatcher) {
        taskApi.deleteTask(null, task.id)
    }

    suspend fun updateTask(
        task: TaskViewItem,
        errorWords: List<WordItem>?,
        photoKey: String?
    ) = withContext(dispatcher) {
        // When errorWords is null, wordIds stays null. An empty list sends an empty wordIds list.
        taskApi.putTask(
            taskId = task.id,
            taskUpdate = TaskUpdateRequest(
                answerImageKey = photoKey,
                wordIds = errorWords?.map { it.id }
            )
        )
    }

    suspend fun getErrorWordList(
        subjectId: Int,
        page: Int,
        limit: Int,
        errorCount: Int
    ) = withContext(dispatcher) {
        // Each page of error words is filtered by subject and error count and converted to
        // WordViewItem.
        taskApi.getCommonActionDicGetUidErrorWord(
            page = page,
            limit = limit,
            subjectId = subjectId,
            uid = UserRepository.uid!!,
            errorCount = errorCount
        ).map { WordViewItem(it) }
    }

    /**
     * Sends the ids of all given words in one request.
     */
    suspend fun deleteErrorWords(list: List<WordViewItem>) = withContext(dispatcher) {
        taskApi.putUserErrorWords(
            uid = UserRepository.uid!!,
            errorWords = WordIdsRequest(wordIds = list.map { it.id })
        )
    }

    suspend fun getTaskList(
        isFinished: Boolean,
        page: Int,
        limit: Int
    ) = withContext(dispatcher) {
        // Returns one page of the user's tasks, filtered by the finished flag.
        taskApi.getUserTasks(
            uid = UserRepository.uid!!,
            page = page,
            limit = limit,
            isFinished = isFinished
        ).map { TaskViewItem(it) }
    }
    //endregion

    class TaskPagination(
        private val repository: TaskRepository,
        private val isFinished: Boolean
    ) : Pagination<TaskViewItem>() {
        /**
         * The page size comes from the inherited limit.
         */
        override suspend fun getPageData(page: Int) =
            repository.getTaskList(isFinished, page, limit)

        /**
         * The cache keeps its order and size. Items in list with no cached match are not added.
         * Example: a cache of A, B, C and a list of B' and D becomes A, B', C.
         */
        fun updateCacheIfExists(list: List<TaskViewItem>) {
            // Replace cached items by the first item in list with the same unique id
            val updated = mCache.map { old ->
                var replacement = old
                // The break makes the first matching item in list win when list holds duplicates.
                for (item in list) {
                    if (old.uniqueId() == item.uniqueId()) {
                        replacement = item
                        break
                    }
                }
                return@map replacement
            }
            // The cache is cleared and refilled, so the same collection object holds the result.
            mCache.clear()
            mCache.addAll(updated)
        }

        /**
         * Every cached entry with the same id is dropped, not just the first one.
         */
        fun removeFromCache(item: TaskViewItem) {
            val remaining = mCache.filterNot { it.id == item.id }
            mCache.clear()
            mCache.addAll(remaining)
        }
    }

    class ErrorWordPagination(
        private val repository: TaskRepository,
        private val subjectId: Int,
        private val errorCount: Int
    ) : Pagination<WordViewItem>() {
        override suspend fun getPageData(page: Int) =
            repository.getErrorWordList(subjectId, page, limit, errorCount)

        /**
         * Drops every cached word with this id, matching TaskPagination.removeFromCache.
         */
        fun removeFromCache(item: WordViewItem) {
            val remaining = mCache.filterNot { it.id == item.id }
            mCache.clear()
            mCache.addAll(remaining)
        }
    }
}
