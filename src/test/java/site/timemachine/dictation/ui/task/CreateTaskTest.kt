package site.timemachine.dictation.ui.task

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
    /** Subject 1 remembers book 1, as book selection leaves it. */
    private fun rememberBook1() = CreateTaskConfig.saveConfigs(TestApp.context.sharedPreference(),
        mutableMapOf(1 to CreateTaskConfig(SubjectItem(1, "语文", "normal"), 1, listOf(TableType.Unknown))))

    private fun MainActivity.openCreateTask(): RecyclerView {
        tapSubject(0)
        assertEquals(R.id.createTaskFragment, TestApp.destination(this))
        val list = screen()!!.requireView().findViewById<RecyclerView>(R.id.createTaskRecyclerView)
        waitFor { list.adapter!!.itemCount > 1 && list.item(0) != null }
        return list
    }

    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        waitFor { item(position) != null }
        return item(position)!!
    }

    /** The book and unit headers as shown, a lesson as "title table count". */
    private fun RecyclerView.rows() = (0 until adapter!!.itemCount).map { position ->
        val row = row(position)
        if (row is TextView) row.text.toString()
        else listOf(R.id.title, R.id.table, R.id.count).joinToString(" ") { row.findViewById<TextView>(it).text.toString() }
    }

    private fun RecyclerView.tapLesson(position: Int) = row(position).findViewById<View>(R.id.card).performClick()

    private val Fragment.action: View get() = requireView().findViewById<ViewGroup>(R.id.actionBar).getChildAt(0)

    /** Taps the action, then in the complete dialog picks the order and style and taps that button. */
    private fun MainActivity.complete(order: Int, style: Int, button: Int) {
        val screen = screen()!!
        screen.action.performClick()
        var dialog: View? = null
        waitFor { dialog = screen.childFragmentManager.findFragmentByTag("complete")?.view; dialog != null }
        dialog!!.findViewById<RadioButton>(order).isChecked = true
        dialog!!.findViewById<RadioButton>(style).isChecked = true
        dialog!!.findViewById<View>(button).performClick()
    }

    @Test
    fun lessonsSelectAndDeselectTheFilterIsRememberedAndTheBookCanBeReselected() {
        TestApp.logIn("13800000811")
        rememberBook1()
        val activity = TestApp.start()
        var list = activity.openCreateTask()
        assertEquals(listOf("语文 · 一年级上册", "第一单元", "天地人 识字表 4个词", "天地人 写字表 3个词", "金木水火土 识字表 3个词",
            "金木水火土 写字表 2个词", "第二单元", "小小的船 识字表 3个词", "小小的船 写字表 2个词"), list.rows())
        val screen = activity.screen()!!
        assertFalse(screen.action.isEnabled)
        list.tapLesson(3)
        waitFor { list.row(3).findViewById<View>(R.id.checkState).isSelected }
        assertTrue(screen.action.isEnabled)
        list.tapLesson(3)
        waitFor { !list.row(3).findViewById<View>(R.id.checkState).isSelected }
        assertFalse(screen.action.isEnabled)

        screen.requireView().findViewById<View>(R.id.filter).performClick()
        val filters = screen.requireView().findViewById<ViewGroup>(R.id.filterList).children.map { it.findViewById<CheckBox>(R.id.checkbox) }.toList()
        assertEquals(listOf("识字表" to true, "写字表" to true), filters.map { it.text.toString() to it.isChecked })
        filters[1].isChecked = false
        screen.requireView().findViewById<View>(R.id.filterConfirm).performClick()
        val literacy = listOf("语文 · 一年级上册", "第一单元", "天地人 识字表 4个词", "金木水火土 识字表 3个词", "第二单元", "小小的船 识字表 3个词")
        waitFor { list.adapter!!.itemCount == 6 }
        assertEquals(literacy, list.rows())
        assertEquals(listOf(TableType.Know), CreateTaskConfig.loadConfigs(TestApp.context.sharedPreference())[1]!!.lastTableTypes)

        activity.navController().popBackStack()
        list = activity.openCreateTask()
        waitFor { list.adapter!!.itemCount == 6 }
        assertEquals(literacy, list.rows())
        activity.screen()!!.requireView().findViewById<View>(R.id.reselectBook).performClick()
        waitFor { TestApp.destination(activity) == R.id.bookSelectionFragment }
        assertEquals(1, activity.navController().currentBackStackEntry!!.arguments!!.getInt("id"))
    }

    @Test
    fun completeCreatesTheTaskGoesToMainAndTheDialogRemembersTheChoice() {
        TestApp.logIn("13800000812")
        rememberBook1()
        val activity = TestApp.start()
        var list = activity.openCreateTask()
        list.tapLesson(2)
        list.tapLesson(4)
        activity.complete(R.id.random, R.id.auto, R.id.complete)
        waitFor { TestApp.destination(activity) == R.id.mainFragment }
        val task = serverTasks(false).single()
        assertEquals("天地人等", task.title)
        assertEquals(7, task.response.wordCount)
        assertEquals("random" to true, task.response.playOrder to task.response.isAuto)

        list = activity.openCreateTask()
        list.tapLesson(2)
        activity.screen()!!.action.performClick()
        var dialog: View? = null
        waitFor { dialog = activity.screen()!!.childFragmentManager.findFragmentByTag("complete")?.view; dialog != null }
        assertTrue(dialog!!.findViewById<RadioButton>(R.id.random).isChecked)
        assertTrue(dialog!!.findViewById<RadioButton>(R.id.auto).isChecked)
    }

    @Test
    fun dictationCreatesTheTaskAndStartsIt() {
        TestApp.logIn("13800000813")
        rememberBook1()
        val activity = TestApp.start()
        activity.otherScreensBlank()
        activity.openCreateTask().tapLesson(2)
        activity.complete(R.id.order, R.id.recognize, R.id.dictation)
        waitFor { TestApp.destination(activity) == R.id.dictationFragment }
        val task = serverTasks(false).single()
        assertEquals("天地人" to 4, task.title to task.response.wordCount)
        assertEquals(task.id, activity.navController().currentBackStackEntry!!.arguments!!.getString("id"))
    }

    @Test
    fun selectionStopsAtFiftyWordsWithAToast() {
        val viewModel = CreateTaskViewModel(TestApp.context as Application)
        val lessons = listOf(30, 25, 20).mapIndexed { i, count ->
            LessonViewItem(LessonWordInfo(lessonId = i + 1, title = "课", wordCount = count, wordType = "literacy"))
        }
        viewModel.unitListLiveData.value = Result.success(listOf(BookUnitViewItem(UnitWordItem(), lessons)))
        viewModel.updateFilters(listOf(TableType.Know))
        lessons.forEach { viewModel.changeLessonSelectState(it) }
        assertEquals("一次最多听写50个词", toastText())
        assertEquals(listOf(1, 3), viewModel.selectedLessonList.map { it.id })
    }
}
