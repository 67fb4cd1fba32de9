/*
 * Runs the data repositories against TestApp's backend server, as a user logged in before each
 * test. Covers a refused log-in and how API errors surface as toasts, reading subjects, books and
 * words, and the full life of a task and its error words. Also covers uploads and custom lessons.
 * Most tests check each step by listing again from the server.
 */
package site.timemachine.dictation.data

import android.net.Uri
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import retrofit2.Response
import site.timemachine.dictation.R
import site.timemachine.dictation.TestApp
import site.timemachine.dictation.core.api.IgnoredError
import site.timemachine.dictation.core.api.handleSelf
import site.timemachine.dictation.core.api.toApiError
import site.timemachine.dictation.ui.model.TaskViewItem.PlayOrder
import site.timemachine.dictation.ui.task.custom.CustomLessonEditorViewModel
import site.timemachine.dictation.ui.model.TaskViewItem.PlayStyle
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    /**
     * A getter, so each use builds a new TaskRepository on the current application context, which
     * Robolectric replaces in each test.
     */
    private val tasks get() = TaskRepository(TestApp.context)

    @Before
    fun logIn() = TestApp.logIn("13800000100")

    @Test
    fun aWrongCodeIsRefusedWithTheServersMessage() {
        val error = runCatching {
            runBlocking {
                UserRepository.requestCaptchaCode("13800000002")
                // Sends whichever of the two codes differs from the one the server sent, so the
                // code is always wrong. For example, if the server sent 000000, the test sends
                // 111111.
                UserRepository.loginWithPhone("13800000002", "000000".takeIf { it != TestApp.server.sentCode("13800000002") } ?: "111111")
            }
        }.exceptionOrNull()!!.toApiError()
        // A refused code must give a 4xx status. handleSelf then shows the error's message as a
        // toast, read here from the view with R.id.text.
        assertTrue(error.status!! in 400..499)
        error.handleSelf(TestApp.context)
        assertEquals(error.message, ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text)
    }

    @Test
    fun aBodyThatIsNotJsonFallsBackToTheHttpStatusAndAnIgnoredErrorStaysSilent() {
        // The body is plain text, not JSON, so the error keeps the HTTP status 502.
        val error = HttpException(Response.error<Any>(502, "Bad Gateway".toResponseBody())).toApiError()
        assertEquals(502, error.status)
        // An IgnoredError, once converted and handled, shows no toast, so there is no latest toast
        // at all.
        IgnoredError().toApiError().handleSelf(TestApp.context)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun subjectsBooksAndWordsComeFromTheServer() = runBlocking {
        // Takes the first subject of type normal and its first book. The book's name must match
        // between the list and the detail call, and its units must hold at least one word.
        val subject = SubjectRepository.getSubjectList().first { it.subjectType == "normal" }
        val book = BookRepository.getSubjectBooks(subject.id!!).first()
        assertEquals(book.name, BookRepository.getBookInfo(book.id!!).book.name)
        assertTrue(BookRepository.getBookUnits(book.id!!).flatMap { it.lessonList }.flatMap { it.wordList }.isNotEmpty())
    }

    @Test
    fun aTaskIsCreatedListedFinishedResetAndDeleted() = runBlocking {
        val book = BookRepository.getSubjectBooks(1).first()
        val words = BookRepository.getBookUnits(book.id!!).first().lessonList.first().wordList
        // The new task must be the only unfinished task on the first page of 20.
        val task = tasks.createTask("t", words, PlayOrder.Order, PlayStyle.Auto, book.id, 1)
        assertEquals(listOf(task.id), tasks.getTaskList(false, 1, 20).map { it.id })

        words.first().isRight = false
        // Marking the first word wrong makes it the task's only error word. The span from startAt
        // 0 to endAt 61000 comes back as a total time of 61.
        tasks.finishTask(task.apply { startAt = 0; endAt = 61_000 }, words)
        val finished = tasks.getTaskById(task.id)
        assertEquals(listOf(words.first().id), finished.response.errorWords?.map { it.id })
        assertEquals(61, finished.response.totalTime)
        assertEquals(listOf(task.id), tasks.getTaskList(true, 1, 20).map { it.id })

        // Error words are listed with the arguments 1, 1, 20 and 0. Deleting exactly what was
        // listed must leave that list empty.
        val errorWords = tasks.getErrorWordList(1, 1, 20, 0)
        assertEquals(listOf(words.first().id), errorWords.map { it.id })
        tasks.deleteErrorWords(errorWords)
        assertTrue(tasks.getErrorWordList(1, 1, 20, 0).isEmpty())

        // Resetting moves the finished task back to the unfinished list. Deleting it then leaves
        // that list empty.
        tasks.resetTask(finished)
        assertEquals(listOf(task.id), tasks.getTaskList(false, 1, 20).map { it.id })
        tasks.deleteTask(finished)
        assertTrue(tasks.getTaskList(false, 1, 20).isEmpty())
    }

    @Test
    fun anUploadIsStoredAndServedBack() = runBlocking {
        val file = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val key = UploadRepository.upload(file.path)
        // The key returned by upload addresses the file under files/ on the server, which must
        // serve back the same four bytes.
        assertEquals(listOf<Byte>(1, 2, 3, 4), URL(TestApp.server.baseUrl() + "files/" + key).readBytes().toList())
    }
    @Test
    fun customLessonsAreCreatedListedEditedDictatedAndDeleted() = runBlocking {
        // A user of its own, so the single() calls below see only the lesson made here.
        TestApp.logIn("13800000102")
        val file = File.createTempFile("audio", ".mp4").apply { writeBytes(byteArrayOf(5, 6)) }
        // A record of 2500 ms becomes a custom word with a total time of 2.5, as the assertion
        // below expects.
        val record = CustomLessonEditorViewModel.AudioRecord(null, Uri.fromFile(file), UploadRepository.upload(file.path), 2500, "山")
        val lesson = CustomRepository.createCustomLesson("l", listOf(record))
        assertEquals(listOf(2.5f), lesson.customWords?.map { it.totalTime })
        val listed = CustomRepository.getCustomLessonList(null, 10).single()
        // Passes the listed lesson's own words back unchanged, so only the title differs after the
        // edit.
        CustomRepository.editCustomLesson(listed.id, "l2", listed.response.customWords!!)
        assertEquals("l2", CustomRepository.getCustomLessonList(null, 10).single().title)
        // The custom task must hold the lesson's words, in the same order.
        val task = CustomRepository.createCustomTask("t", PlayOrder.Order, PlayStyle.Auto, listed.wordList)
        assertEquals(listed.wordList.map { it.id }, task.customWords?.map { it.id })
        CustomRepository.deleteCustomLesson(listed.id)
        assertTrue(CustomRepository.getCustomLessonList(null, 10).isEmpty())
    }
}
