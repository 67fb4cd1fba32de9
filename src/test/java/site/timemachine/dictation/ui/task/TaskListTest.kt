/*
 * Robolectric tests of the to-do and finished task lists on the main screen, with tasks created
 * and finished through the app's TaskRepository against the test server. page taps a tab of the
 * task list and waits for the matching child page to resume. confirmMenuItem long-presses a card,
 * picks a popup menu item and confirms the dialog. pullDown drives swipe-to-refresh with touch
 * events and then reports the spinner's animation end by hand. Each test then compares what the
 * list shows with what the server holds.
 */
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
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import site.timemachine.dictation.MainActivity
import site.timemachine.dictation.R
import site.timemachine.dictation.TestApp
import site.timemachine.dictation.data.TaskRepository
import site.timemachine.dictation.ui.model.WordViewItem
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TaskListTest {
    /** The page of the to-do (0) or finished (1) tab, opened by a tap on its tab. */
    private fun MainActivity.page(tab: Int): Fragment {
        var taskList: TaskListFragment? = null
        // The TaskListFragment is looked up among the main screen's children; the wait ends once
        // it has a view, so its TabLayout can be tapped.
        waitFor { taskList = screen().child(); taskList?.view != null }
        taskList!!.requireView().requireViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.view.performClick()
        var page: Fragment? = null
        waitFor {
            // The page is matched by type: FinishedTaskListFragment for tab 1, any other child for
            // tab 0; the wait holds until that page is resumed.
            page = taskList!!.childFragmentManager.fragments.firstOrNull { (it is FinishedTaskListFragment) == (tab == 1) }
            page?.isResumed == true
        }
        return page!!
    }

    private val Fragment.list: RecyclerView get() = requireView().requireViewById(R.id.recyclerView)

    /**
     * shown scrolls each position into view first, so rows off screen are read too; a position
     * that is not bound yet gives null.
     */
    private fun RecyclerView.titles() = (0 until adapter!!.itemCount).map { shown(it)?.findViewById<TextView>(R.id.title)?.text?.toString() }

    /** Long press on the card, the menu item, then the confirm dialog's positive button. */
    private fun Fragment.confirmMenuItem(position: Int, menuItem: Int) {
        list.row(position).requireViewById<View>(R.id.card).performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup menu's listener is called with the chosen item just as a tap on it would
        // trigger.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(menuItem))
        waitFor { childFragmentManager.findFragmentByTag("confirm")?.view != null }
        childFragmentManager.findFragmentByTag("confirm")!!.requireView().requireViewById<View>(R.id.positive).performClick()
    }

    /**
     * A downward drag. The refresh starts when the spinner's view animation ends, which a drawn
     * frame reports; Robolectric draws nothing, so that end is reported to the spinner here.
     */
    private fun pullDown(layout: SwipeRefreshLayout) {
        val time = SystemClock.uptimeMillis()
        // All events share one down time and x; y runs from 10 down to 810 in twenty 40-pixel
        // moves.
        fun touch(action: Int, y: Float) = layout.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        (1..20).forEach { touch(MotionEvent.ACTION_MOVE, 10f + it * 40) }
        touch(MotionEvent.ACTION_UP, 810f)
        // The layout is already refreshing on release, before the one second of looper time lets
        // the spinner's timing run.
        assertTrue(layout.isRefreshing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // onAnimationEnd is called through reflection on the layout's non-RecyclerView child, the
        // spinner view, which is what starts the refresh.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }
            .invoke(layout.children.first { it !is RecyclerView })
    }

    @Test
    fun todoTasksShowRefreshLoadMoreFoldDeleteAndStartTheDictation() {
        TestApp.logIn("13800000702")
        val activity = TestApp.start()
        activity.otherScreensBlank()
        val page = activity.page(0)
        val list = page.list
        waitFor { list.item(0)?.findViewById<View>(R.id.text) != null }
        // With no tasks, the first row is the empty-state text instead of a card.
        assertEquals("还没有待听写的任务", list.item(0)!!.text(R.id.text))

        val tasks = createTasks(21) // one page holds 20 (Pagination's limit)
        pullDown(list.parent as SwipeRefreshLayout)
        // The refresh loads one page of 20, newest first, so the top card is 任务21 and the oldest
        // task is not shown yet.
        waitFor { list.adapter!!.itemCount == 20 && list.item(0)?.findViewById<View>(R.id.card) != null }
        assertFalse((list.parent as SwipeRefreshLayout).isRefreshing)
        val card = list.item(0)!!
        assertEquals("任务21", card.text(R.id.title))
        // The word group starts hidden and opens when its action is tapped, and the action then
        // shows the fold label.
        assertEquals(View.GONE, card.requireViewById<View>(R.id.wordGroup).visibility)
        card.requireViewById<View>(R.id.wordGroupAction).performClick()
        assertEquals(View.VISIBLE, card.requireViewById<View>(R.id.wordGroup).visibility)
        assertEquals("收起词语", card.text(R.id.actionText))

        list.smoothScrollToPosition(19)
        // Scrolling to the last of 20 rows loads the next page, which holds the one remaining
        // task, making 21 rows.
        waitFor { list.adapter!!.itemCount == 21 }
        // Position 20 is the oldest task, tasks[0], so after the delete the server holds every
        // created task but the first.
        page.confirmMenuItem(20, R.id.delete)
        waitFor { list.adapter!!.itemCount == 20 }
        assertEquals(tasks.drop(1).map { it.id }.toSet(), serverTasks(false).map { it.id }.toSet())

        list.row(0).requireViewById<View>(R.id.action).performClick()
        waitFor { TestApp.destination(activity) == R.id.dictationFragment }
        // The top row is the newest task, so its action starts dictation with the last created
        // task's id.
        assertEquals(tasks.last().id, activity.arguments().getString("id"))
    }

    @Test
    fun finishedTasksShowStatisticsResetDeleteAndOpenTheResult() {
        TestApp.logIn("13800000706")
        val tasks = createTasks(3)
        runBlocking {
            tasks.forEach { task ->
                task.endAt = 65_000
                // Each task ends at 65_000 ms, shown as 1分5秒. Words from index 2 on are built with
                // true and the rest with false, so a four-word lesson has two of each, and the
                // statistics expect 跳过2个词.
                val words = task.playList().mapIndexed { i, word -> WordViewItem((word as WordViewItem).response, i >= 2) }
                TaskRepository(TestApp.context).finishTask(task, words)
            }
        }
        val activity = TestApp.start()
        activity.otherScreensBlank()
        val page = activity.page(1)
        // Finished tasks are listed newest first.
        waitFor { page.list.titles() == listOf("任务3", "任务2", "任务1") }
        val statistics = page.list.row(0).text(R.id.statistics)
        assertTrue(statistics, Regex("完成时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n用时：1分5秒\n跳过2个词").matches(statistics))

        // Reset moves 任务3 back to the unfinished tasks: the server's to-do list holds only it, and
        // the to-do tab shows it.
        page.confirmMenuItem(0, R.id.reset)
        waitFor { page.list.titles() == listOf("任务2", "任务1") }
        assertEquals(listOf(tasks[2].id), serverTasks(false).map { it.id })
        waitFor { activity.page(0).list.titles() == listOf("任务3") }

        // The finished page is fetched again after switching tabs, instead of reusing the earlier
        // reference.
        val finished = activity.page(1)
        finished.confirmMenuItem(0, R.id.delete)
        waitFor { finished.list.titles() == listOf("任务1") }
        // Deleting the top finished task removes 任务2, leaving only tasks[0] finished on the
        // server.
        assertEquals(listOf(tasks[0].id), serverTasks(true).map { it.id })

        finished.list.row(0).requireViewById<View>(R.id.card).performClick()
        waitFor { TestApp.destination(activity) == R.id.taskResultFragment }
        // Tapping a finished card opens the result screen with the task's id under the key
        // "taskId".
        assertEquals(tasks[0].id, activity.arguments().getString("taskId"))
    }
}
