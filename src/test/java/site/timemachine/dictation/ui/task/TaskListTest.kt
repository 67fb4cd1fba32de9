package site.timemachine.dictation.ui.task

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import site.timemachine.dictation.MainActivity
import site.timemachine.dictation.R
import site.timemachine.dictation.TestApp
import site.timemachine.dictation.data.TaskRepository
import site.timemachine.dictation.ui.main.MainFragment
import site.timemachine.dictation.ui.model.TaskViewItem
import site.timemachine.dictation.ui.model.WordViewItem
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TaskListTest {
    private fun MainActivity.taskList(): TaskListFragment {
        var page: TaskListFragment? = null
        waitFor { page = (screen() as MainFragment).child<TaskListFragment>(); page?.view != null }
        return page!!
    }

    /** The list of the to-do (0) or finished (1) tab, opened by a tap on its tab. */
    private fun MainActivity.list(tab: Int): RecyclerView {
        val taskList = taskList()
        taskList.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.view.performClick()
        var page: Fragment? = null
        waitFor {
            page = taskList.childFragmentManager.fragments
                .firstOrNull { if (tab == 0) it is TodoTaskListFragment else it is FinishedTaskListFragment }
            page?.isResumed == true
        }
        return page!!.requireView().findViewById(R.id.recyclerView)
    }

    private fun RecyclerView.texts(id: Int) = (0 until adapter!!.itemCount).mapNotNull { item(it)?.findViewById<TextView>(id)?.text?.toString() }

    /** Long press on the card, the menu item, then the confirm dialog's positive button. */
    private fun RecyclerView.confirmMenuItem(position: Int, menuItem: Int, fragment: Fragment) {
        item(position)!!.findViewById<View>(R.id.card).performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(menuItem))
        var confirm: View? = null
        waitFor { confirm = fragment.childFragmentManager.findFragmentByTag("confirm")?.view; confirm != null }
        confirm!!.findViewById<View>(R.id.positive).performClick()
    }

    /**
     * A downward drag. The refresh starts when the spinner's view animation ends, which a drawn
     * frame reports; Robolectric draws nothing, so that end is reported to the spinner here.
     */
    private fun pullDown(layout: SwipeRefreshLayout) {
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = layout.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        (1..20).forEach { touch(MotionEvent.ACTION_MOVE, 10f + it * 40) }
        touch(MotionEvent.ACTION_UP, 810f)
        assertTrue(layout.isRefreshing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(layout.children.first { it !is RecyclerView })
    }

    private fun finishTasks(tasks: List<TaskViewItem>) = runBlocking {
        tasks.forEach { task ->
            task.endAt = 65_000
            val words = task.playList().mapIndexed { i, word -> WordViewItem((word as WordViewItem).response, i >= 2) }
            TaskRepository(TestApp.context).finishTask(task, words)
        }
    }

    @Test
    fun todoListShowsTasksFoldsWordsRefreshesAndLoadsMore() {
        TestApp.logIn("13800000702")
        createTasks(21) // one page holds 20 (Pagination's limit)
        val activity = TestApp.start()
        val list = activity.list(0)
        waitFor { list.adapter!!.itemCount == 20 && list.item(0) != null }
        val card = list.item(0)!!
        assertEquals("任务21", card.findViewById<TextView>(R.id.title).text.toString())
        val words = card.findViewById<View>(R.id.wordGroup)
        assertEquals(View.GONE, words.visibility)
        card.findViewById<View>(R.id.wordGroupAction).performClick()
        assertEquals(View.VISIBLE, words.visibility)
        assertEquals("收起词语", card.findViewById<TextView>(R.id.actionText).text.toString())

        list.smoothScrollToPosition(19)
        waitFor { list.adapter!!.itemCount == 21 }

        createTasks(1, "新任务")
        list.scrollToPosition(0)
        waitFor { list.item(0) != null }
        pullDown(list.parent as SwipeRefreshLayout)
        waitFor { list.texts(R.id.title).firstOrNull() == "新任务1" }
        assertFalse((list.parent as SwipeRefreshLayout).isRefreshing)
    }

    @Test
    fun emptyListsShowTheirEmptyItems() {
        TestApp.logIn("13800000703")
        val activity = TestApp.start()
        val todo = activity.list(0)
        waitFor { todo.texts(R.id.text) == listOf("还没有待听写的任务") }
        val finished = activity.list(1)
        waitFor { finished.item(0)?.findViewById<View>(R.id.icon) != null }
        assertEquals(1, finished.adapter!!.itemCount)
    }

    @Test
    fun longPressDeleteConfirmDeletesTheTodoTaskOnTheServer() {
        TestApp.logIn("13800000704")
        val (kept, deleted) = createTasks(2)
        val activity = TestApp.start()
        val list = activity.list(0)
        waitFor { list.texts(R.id.title) == listOf("任务2", "任务1") }
        list.confirmMenuItem(0, R.id.delete, activity.taskList().child<TodoTaskListFragment>()!!)
        waitFor { list.texts(R.id.title) == listOf("任务1") }
        assertEquals(listOf(kept.id), serverTasks(false).map { it.id })
        assertFalse(deleted.id in serverTasks(true).map { it.id })
    }

    @Test
    fun theCardButtonStartsTheDictationOfTheTask() {
        TestApp.logIn("13800000705")
        val task = createTasks(1).single()
        val activity = TestApp.start()
        activity.otherScreensBlank()
        val list = activity.list(0)
        waitFor { list.item(0) != null }
        list.item(0)!!.findViewById<View>(R.id.action).performClick()
        waitFor { TestApp.destination(activity) == R.id.dictationFragment }
        assertEquals(task.id, activity.navController().currentBackStackEntry!!.arguments!!.getString("id"))
    }

    @Test
    fun finishedListShowsStatisticsAndResetPutsTheTaskBackAmongTheTodoTasks() {
        TestApp.logIn("13800000706")
        val tasks = createTasks(2)
        finishTasks(tasks)
        val activity = TestApp.start()
        val list = activity.list(1)
        waitFor { list.texts(R.id.title) == listOf("任务2", "任务1") }
        val statistics = list.texts(R.id.statistics).first()
        assertTrue(statistics, Regex("完成时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n用时：1分5秒\n跳过2个词").matches(statistics))

        list.confirmMenuItem(0, R.id.reset, activity.taskList().child<FinishedTaskListFragment>()!!)
        waitFor { list.texts(R.id.title) == listOf("任务1") }
        assertEquals(listOf(tasks[1].id), serverTasks(false).map { it.id })
        val todo = activity.list(0)
        waitFor { todo.texts(R.id.title) == listOf("任务2") }
    }

    @Test
    fun finishedTaskDeleteConfirmDeletesItOnTheServer() {
        TestApp.logIn("13800000707")
        finishTasks(createTasks(1))
        val activity = TestApp.start()
        val list = activity.list(1)
        waitFor { list.texts(R.id.title) == listOf("任务1") }
        list.confirmMenuItem(0, R.id.delete, activity.taskList().child<FinishedTaskListFragment>()!!)
        waitFor { list.item(0)?.findViewById<View>(R.id.icon) != null }
        assertEquals(emptyList<String>(), serverTasks(true).map { it.id })
    }

    @Test
    fun aTapOnAFinishedTaskOpensItsResult() {
        TestApp.logIn("13800000708")
        val task = createTasks(1).single()
        finishTasks(listOf(task))
        val activity = TestApp.start()
        activity.otherScreensBlank()
        val list = activity.list(1)
        waitFor { list.item(0) != null }
        list.item(0)!!.findViewById<View>(R.id.card).performClick()
        waitFor { TestApp.destination(activity) == R.id.taskResultFragment }
        assertEquals(task.id, activity.navController().currentBackStackEntry!!.arguments!!.getString("taskId"))
    }
}
