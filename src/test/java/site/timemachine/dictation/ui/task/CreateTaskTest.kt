/*
 * Robolectric tests of the create-task screen and its view model. The first test seeds a saved
 * config so that tapping subject 1 opens book 1 directly. It then checks the header and lesson
 * rows, selection toggling the action button, the table-type filter and its saved config, the book
 * reselection round trip, and the complete dialog creating tasks on the test server. The second
 * test drives CreateTaskViewModel without any UI to check the 50-word cap. The private helpers
 * wait for an exact row count before reading rows, because the units load asynchronously.
 */
package site.timemachine.dictation.ui.task

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import site.timemachine.dictation.MainActivity
import site.timemachine.dictation.R
import site.timemachine.dictation.TestApp
import site.timemachine.dictation.api.model.LessonWordInfo
import site.timemachine.dictation.api.model.SubjectItem
import site.timemachine.dictation.api.model.UnitWordItem
import site.timemachine.dictation.ui.base.sharedPreference
import site.timemachine.dictation.ui.model.BookUnitViewItem
import site.timemachine.dictation.ui.model.CreateTaskConfig
import site.timemachine.dictation.ui.model.LessonViewItem
import site.timemachine.dictation.ui.model.TableType
import site.timemachine.dictation.ui.task.create.CreateTaskViewModel

@RunWith(RobolectricTestRunner::class)
class CreateTaskTest {
    /**
     * The rows expected once only the first table type is kept: the 写字表 lessons are gone, leaving
     * six rows.
     */
    private val literacy = listOf("语文 · 一年级上册", "第一单元", "天地人 识字表 4个词", "金木水火土 识字表 3个词", "第二单元", "小小的船 识字表 3个词")

    /** Subject 1 (the first in the list) opens book 1 straight away, once the list shows that many rows. */
    private fun MainActivity.openCreateTask(rows: Int): RecyclerView {
        tapSubject(0)
        assertEquals(R.id.createTaskFragment, TestApp.destination(this))
        return list(rows)
    }

    private fun MainActivity.list(rows: Int): RecyclerView {
        val list = screen().requireView().requireViewById<RecyclerView>(R.id.createTaskRecyclerView)
        // Waits until the adapter holds exactly rows items, so a wrong count keeps the wait
        // running instead of reading a half-loaded list.
        waitFor { list.adapter!!.itemCount == rows }
        return list
    }

    /** The book and unit headers as shown, a lesson as "title table count". */
    private fun RecyclerView.rows() = (0 until adapter!!.itemCount).map { position ->
        val row = row(position)
        // Book and unit headers are plain TextViews; a lesson row is joined from three child
        // texts, for example "天地人 识字表 4个词".
        if (row is TextView) row.text.toString() else listOf(R.id.title, R.id.table, R.id.count).joinToString(" ") { row.text(it) }
    }

    private fun RecyclerView.tapLesson(position: Int) = row(position).requireViewById<View>(R.id.card).performClick()

    private fun RecyclerView.isSelected(position: Int) = row(position).requireViewById<View>(R.id.checkState).isSelected

    /** Taps the action; the complete dialog's view. */
    private fun MainActivity.completeDialog(): View {
        val screen = screen()
        // The action opens a dialog fragment tagged "complete" in the screen's child manager; the
        // wait ends once that dialog has a view.
        screen.action.performClick()
        waitFor { screen.childFragmentManager.findFragmentByTag("complete")?.view != null }
        return screen.childFragmentManager.findFragmentByTag("complete")!!.requireView()
    }

    @Test
    fun lessonsOfTheBookAreSelectedFilteredAndMadeIntoATask() {
        TestApp.logIn("13800000811")
        // Subject 1 is saved with book 1 and table types [Unknown]; with that choice the list
        // shows both tables, nine rows.
        CreateTaskConfig.saveConfigs(TestApp.context.sharedPreference(),
            mutableMapOf(1 to CreateTaskConfig(SubjectItem(1, "语文", "normal"), 1, listOf(TableType.Unknown))))
        val activity = TestApp.start()
        // Dictation and the other screens open blank, so reaching dictationFragment shows only the
        // destination and its arguments.
        activity.otherScreensBlank()
        var list = activity.openCreateTask(9)
        assertEquals(listOf("语文 · 一年级上册", "第一单元", "天地人 识字表 4个词", "天地人 写字表 3个词", "金木水火土 识字表 3个词",
            "金木水火土 写字表 2个词", "第二单元", "小小的船 识字表 3个词", "小小的船 写字表 2个词"), list.rows())
        val screen = activity.screen()
        // The action follows the selection: disabled with nothing picked, enabled after one tap on
        // row 3, disabled again after a second tap on the same row.
        assertFalse(screen.action.isEnabled)
        list.tapLesson(3)
        waitFor { list.isSelected(3) }
        assertTrue(screen.action.isEnabled)
        list.tapLesson(3)
        waitFor { !list.isSelected(3) }
        assertFalse(screen.action.isEnabled)

        screen.requireView().requireViewById<View>(R.id.filter).performClick()
        val filters = screen.requireView().requireViewById<ViewGroup>(R.id.filterList).children.map { it.requireViewById<CheckBox>(R.id.checkbox) }.toList()
        assertEquals(listOf("识字表" to true, "写字表" to true), filters.map { it.text.toString() to it.isChecked })
        // Unchecking the second table type leaves the six literacy rows, and the confirm saves
        // [Know] as the last table types of subject 1.
        filters[1].isChecked = false
        screen.requireView().requireViewById<View>(R.id.filterConfirm).performClick()
        assertEquals(literacy, activity.list(6).rows())
        assertEquals(listOf(TableType.Know), CreateTaskConfig.loadConfigs(TestApp.context.sharedPreference())[1]!!.lastTableTypes)

        screen.requireView().requireViewById<View>(R.id.reselectBook).performClick()
        waitFor { TestApp.destination(activity) == R.id.bookSelectionFragment }
        // The book selection receives the subject's id, 1; popping back returns to the same
        // fragment instance once its view is rebuilt.
        assertEquals(1, activity.arguments().getInt("id"))
        activity.navController().popBackStack()
        waitFor { activity.screen() === screen && screen.view != null }

        list = activity.list(6)
        // In the filtered list, position 2 is 天地人 with 4 words and position 3 is 金木水火土 with 3, so
        // the task has 7 words. Its title is the first lesson's title followed by 等.
        list.tapLesson(2)
        list.tapLesson(3)
        var dialog = activity.completeDialog()
        dialog.requireViewById<RadioButton>(R.id.random).isChecked = true
        dialog.requireViewById<RadioButton>(R.id.auto).isChecked = true
        dialog.requireViewById<View>(R.id.complete).performClick()
        waitFor { TestApp.destination(activity) == R.id.mainFragment }
        val task = serverTasks(false).single()
        // The dialog's random and auto choices reach the server as play order "random" and isAuto
        // true.
        assertEquals(listOf("天地人等", 7, "random", true), task.response.run { listOf(title, wordCount, playOrder, isAuto) })

        // The filter and the dialog's choice are remembered; the dictation button starts the new task.
        list = activity.openCreateTask(6)
        assertEquals(literacy, list.rows())
        list.tapLesson(2)
        dialog = activity.completeDialog()
        assertTrue(dialog.requireViewById<RadioButton>(R.id.random).isChecked && dialog.requireViewById<RadioButton>(R.id.auto).isChecked)
        dialog.requireViewById<View>(R.id.dictation).performClick()
        waitFor { TestApp.destination(activity) == R.id.dictationFragment }
        // The newest task is first in the server's to-do list. A single lesson gives its plain
        // title and 4 words, and dictation receives that task's id as "id".
        val started = serverTasks(false).first()
        assertEquals("天地人" to 4, started.title to started.response.wordCount)
        assertEquals(started.id, activity.arguments().getString("id"))
    }

    @Test
    fun selectionStopsAtFiftyWordsWithAToast() {
        val viewModel = CreateTaskViewModel(TestApp.context as Application)
        val lessons = listOf(30, 25, 20).mapIndexed { i, count ->
            LessonViewItem(LessonWordInfo(lessonId = i + 1, title = "课", wordCount = count, wordType = "literacy"))
        }
        // The view model is given one unit holding the three lessons and a filter of [Know] before
        // any selection is made.
        viewModel.unitListLiveData.value = Result.success(listOf(BookUnitViewItem(UnitWordItem(), lessons)))
        viewModel.updateFilters(listOf(TableType.Know))
        // Selecting in turn: 30 words is accepted, 30+25=55 is over 50 and refused with the toast,
        // 30+20=50 is accepted, so the selected ids are 1 and 3.
        lessons.forEach { viewModel.changeLessonSelectState(it) }
        assertEquals("一次最多听写50个词", toastText())
        assertEquals(listOf(1, 3), viewModel.selectedLessonList.map { it.id })
    }
}
