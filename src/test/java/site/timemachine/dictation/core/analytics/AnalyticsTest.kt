/*
 * Checks that creating a task logs an analytics event. A Logger adapter records every message, a
 * logged-in user starts the app, and a task is built from the first lesson of the first book of
 * subject 1, as the repositories return them.
 */
package site.timemachine.dictation.core.analytics

import com.orhanobut.logger.LogAdapter
import com.orhanobut.logger.Logger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import site.timemachine.dictation.TestApp
import site.timemachine.dictation.data.BookRepository
import site.timemachine.dictation.data.TaskRepository
import site.timemachine.dictation.ui.model.TaskViewItem.PlayOrder
import site.timemachine.dictation.ui.model.TaskViewItem.PlayStyle

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @Test
    fun creatingATaskMakesItsEventReachTheProvider() {
        val logged = mutableListOf<String>()
        // Accepts every priority and tag, so the event's message lands in logged whatever level it
        // is logged at.
        Logger.addLogAdapter(object : LogAdapter {
            override fun isLoggable(priority: Int, tag: String?) = true
            override fun log(priority: Int, tag: String?, message: String) { logged += message }
        })
        TestApp.logIn("13800000101")
        val activity = TestApp.start()
        runBlocking {
            val book = BookRepository.getSubjectBooks(1).first()
            val words = BookRepository.getBookUnits(book.id!!).first().lessonList.first().wordList
            TaskRepository(activity).createTask("t", words, PlayOrder.Order, PlayStyle.Auto, book.id, 1)
        }
        assertTrue(logged.any { it.startsWith("analytics: create_task") && it.contains("book_id") })
        // Removes all Logger adapters, so the one above does not keep collecting in later tests.
        Logger.clearLogAdapters()
    }
}
