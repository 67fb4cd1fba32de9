/*
 * Checks the error word list reached from the create tab's subject entries: paging, selecting one
 * or all, deleting on the server, and building a task from selected words. dictateAllWrong creates
 * and finishes a task through TaskRepository with every word marked wrong, so the server holds
 * them as error words before the screen opens. openErrorWords starts MainActivity, scrolls the
 * subject list to the entry with the wanted id, taps it and keeps the data binding of the opened
 * fragment, which binding and adapter then read.
 */
package site.timemachine.dictation.ui.errorwords

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import site.timemachine.dictation.MainActivity
import site.timemachine.dictation.R
import site.timemachine.dictation.TestApp
import site.timemachine.dictation.data.BookRepository
import site.timemachine.dictation.data.TaskRepository
import site.timemachine.dictation.databinding.FragmentErrorWordListBinding
import site.timemachine.dictation.ui.model.TaskViewItem
import site.timemachine.dictation.ui.model.WordViewItem
import site.timemachine.dictation.ui.subject.SubjectItemViewHolder
import site.timemachine.dictation.ui.subject.SubjectSelectionFragment
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ErrorWordListFragmentTest {
    /**
     * A getter, so each use makes a new TaskRepository on the test context.
     */
    private val tasks get() = TaskRepository(TestApp.context)

    /** A finished dictation of the books' words, all of them skipped: they become error words. */
    private fun dictateAllWrong(vararg bookIds: Int): List<WordViewItem> = runBlocking {
        // Words of every given book, units then lessons then words in order.
        val words = bookIds.flatMap { id -> BookRepository.getBookUnits(id).flatMap { it.lessonList }.flatMap { it.wordList } }
        // Needs at least one book id, as bookIds[0] throws on none.
        val task = tasks.createTask("t", words, TaskViewItem.PlayOrder.Order, TaskViewItem.PlayStyle.Auto, bookIds[0])
        // Each word is copied with isRight = false, so all become error words.
        tasks.finishTask(task, words.map { it.copy(isRight = false) })
        words
    }

    /**
     * Ids of the subject's error words as the repository reads them back, as a set.
     */
    private fun serverErrorIds(subjectId: Int = 1) =
        runBlocking { tasks.getErrorWordList(subjectId, 1, 100, 0) }.map { it.id }.toSet()

    private lateinit var activity: MainActivity
    private lateinit var binding: FragmentErrorWordListBinding
    /**
     * Cast on each use from the binding's current list adapter.
     */
    private val adapter get() = binding.errorRecyclerView.adapter as ErrorWordListAdapter

    /** From the create tab, taps the subject entry with [entryId] (39: 语文错词本). */
    private fun openErrorWords(entryId: Int = 39) {
        // Sets activity, which currentFragment and the tests read afterwards.
        activity = TestApp.start()
        assertEquals(R.id.mainFragment, TestApp.destination(activity))
        activity.findViewById<View>(R.id.createTask).performClick()
        TestApp.waitUntil { subjectFragment() != null }
        val list = subjectFragment()!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        TestApp.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Scrolls to each position in turn and idles so its holder is bound, stopping at the first
        // whose data id matches; first throws if none does.
        val position = (0 until list.adapter!!.itemCount).first { i ->
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            (list.findViewHolderForAdapterPosition(i) as SubjectItemViewHolder).binding.data!!.id == entryId
        }
        (list.findViewHolderForAdapterPosition(position) as SubjectItemViewHolder).binding.cardView.performClick()
        TestApp.waitUntil { TestApp.destination(activity) == R.id.errorWordListFragment }
        // Binding of the fragment now on top of the nav host.
        binding = DataBindingUtil.getBinding(currentFragment().requireView())!!
    }

    /**
     * The subject list is a child of the current fragment; null until it has a view.
     */
    private fun subjectFragment() = currentFragment().childFragmentManager.fragments
        .filterIsInstance<SubjectSelectionFragment>().firstOrNull()?.takeIf { it.view != null }

    /**
     * The last fragment under the nav host is taken as the current screen.
     */
    private fun currentFragment(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.last()

    private fun tap(position: Int) {
        // Waits until the row has a holder, since rows not laid out have none.
        TestApp.waitUntil { binding.errorRecyclerView.findViewHolderForAdapterPosition(position) != null }
        (binding.errorRecyclerView.findViewHolderForAdapterPosition(position) as ErrorWordViewHolder).binding.card.performClick()
    }

    @Test
    fun showsTheSubjectsErrorWordsPageByPage() {
        TestApp.logIn("13800001101")
        // Books 1 to 3 give 26 words of subject 1; book 4's words must not show in this list.
        val chinese = dictateAllWrong(1, 2, 3).map { it.id }.toSet()
        dictateAllWrong(4)
        openErrorWords()
        // The first load shows 20 rows; scrolling to the last one must load the rest.
        TestApp.waitUntil { adapter.itemCount == 20 }
        binding.errorRecyclerView.smoothScrollToPosition(19)
        TestApp.waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Each check also moves the looper 100 ms so the scroll and the next page load go on.
            adapter.itemCount == chinese.size
        }
        assertEquals(26, chinese.size)
        assertFalse(binding.emptyContainer.root.visibility == View.VISIBLE)
    }

    @Test
    fun managementSelectsWordsOneByOneOrAll() {
        TestApp.logIn("13800001102")
        dictateAllWrong(2)
        openErrorWords()
        TestApp.waitUntil { adapter.itemCount == 4 }
        tap(1)
        // Tapping a row selects it and enables the bottom action.
        TestApp.waitUntil { adapter.selectedItems().size == 1 }
        assertTrue(binding.actionBar.action.isEnabled)
        binding.actionManagement.performClick()
        assertEquals(View.VISIBLE, binding.managementActionGroup.visibility)
        // Select all toggles: the first tap selects all four, the second clears them and disables
        // the action.
        binding.selectAll.performClick()
        TestApp.waitUntil { adapter.selectedItems().size == 4 && binding.selectAllState.isSelected }
        binding.selectAll.performClick()
        TestApp.waitUntil { adapter.selectedItems().isEmpty() && !binding.selectAllState.isSelected }
        assertFalse(binding.actionBar.action.isEnabled)
    }

    @Test
    fun deleteRemovesTheSelectedWordsOnTheServer() {
        TestApp.logIn("13800001103")
        val words = dictateAllWrong(2)
        openErrorWords()
        TestApp.waitUntil { adapter.itemCount == 4 }
        tap(0)
        tap(2)
        TestApp.waitUntil { adapter.selectedItems().size == 2 }
        // Ids of the two chosen rows, taken before deleting.
        val deleted = adapter.selectedItems().map { it.id }.toSet()
        binding.actionManagement.performClick()
        binding.delete.performClick()
        TestApp.waitUntil { adapter.itemCount == 2 }
        // The server keeps only the two rows not deleted.
        assertEquals(words.map { it.id }.toSet() - deleted, serverErrorIds())
    }

    @Test
    fun bottomButtonCreatesATaskFromTheSelectedWords() {
        TestApp.logIn("13800001104")
        dictateAllWrong(2)
        openErrorWords()
        TestApp.waitUntil { adapter.itemCount == 4 }
        tap(0)
        tap(3)
        TestApp.waitUntil { adapter.selectedItems().size == 2 }
        val chosen = adapter.selectedItems().map { it.id }.toSet()
        binding.actionBar.action.performClick()
        TestApp.waitUntil { currentFragment().childFragmentManager.findFragmentByTag("complete")?.view != null }
        val dialog = currentFragment().childFragmentManager.findFragmentByTag("complete") as DialogFragment
        // Random order and auto style, checked later as playOrder and isAuto on the created task.
        dialog.requireView().findViewById<RadioButton>(R.id.random).performClick()
        dialog.requireView().findViewById<RadioButton>(R.id.auto).performClick()
        dialog.requireView().findViewById<View>(R.id.complete).performClick()
        TestApp.waitUntil { TestApp.destination(activity) == R.id.mainFragment }
        // The first task of the list's first page is taken as the new one.
        val task = runBlocking { tasks.getTaskList(false, 1, 20) }.first().response
        // The title embeds today's date in M.dd form and the number 1.
        val date = SimpleDateFormat("M.dd").format(Date())
        assertEquals(TestApp.context.getString(R.string.error_words_task_title, date, 1), task.title)
        assertEquals(chosen, task.words!!.map { it.id }.toSet())
        assertEquals("random", task.playOrder)
        assertEquals(true, task.isAuto)
        assertEquals("error", task.source)
        assertEquals(1, task.subjectId)
    }

    @Test
    fun anEmptyListShowsItsEmptyItem() {
        TestApp.logIn("13800001105")
        openErrorWords()
        // A user with no finished dictations gets an empty list and its empty item.
        TestApp.waitUntil { binding.emptyContainer.root.visibility == View.VISIBLE }
        assertEquals(0, adapter.itemCount)
    }
}
