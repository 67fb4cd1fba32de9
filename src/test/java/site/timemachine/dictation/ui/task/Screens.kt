package site.timemachine.dictation.ui.task

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import site.timemachine.dictation.MainActivity
import site.timemachine.dictation.R
import site.timemachine.dictation.TestApp
import site.timemachine.dictation.data.BookRepository
import site.timemachine.dictation.data.TaskRepository
import site.timemachine.dictation.ui.main.MainFragment
import site.timemachine.dictation.ui.model.TaskViewItem
import site.timemachine.dictation.ui.subject.SubjectSelectionFragment
import java.time.Duration

/* Helpers of the tests of the main tabs, task lists, subjects, books and create task. */

fun MainActivity.navHost() = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

fun MainActivity.navController() = navHost().navController

/** The fragment of the current destination. */
fun MainActivity.screen(): Fragment = navHost().childFragmentManager.primaryNavigationFragment!!

fun MainActivity.arguments(): Bundle = navController().currentBackStackEntry!!.arguments!!

inline fun <reified T : Fragment> Fragment.child(): T? = childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

/** Lets time pass on the main looper (frames, animations), stepMs at a time, until the condition holds. */
fun waitFor(stepMs: Long = 50, condition: () -> Boolean) = TestApp.waitUntil {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
    condition()
}

fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

fun RecyclerView.item(position: Int): View? = findViewHolderForAdapterPosition(position)?.itemView

/** The item at that position once scrolled into view, or null while it is not there. */
fun RecyclerView.shown(position: Int): View? {
    scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    return item(position)
}

fun RecyclerView.row(position: Int): View {
    waitFor { shown(position) != null }
    return item(position)!!
}

/** The bottom action button (bottom_btn, included as actionBar). */
val Fragment.action: View get() = requireView().requireViewById<ViewGroup>(R.id.actionBar).getChildAt(0)

/** The app's toasts carry their own view (layout_toast). */
fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

/**
 * Screens of other areas (dictation, result, custom lessons, error words) open as blank pages, so a
 * test sees only where the navigation went and with which arguments.
 */
fun MainActivity.otherScreensBlank() {
    val others = listOf("dictation.DictationFragment", "task.result.TaskResultFragment",
        "task.custom.CreateCustomTaskFragment", "errorwords.ErrorWordListFragment")
        .map { "site.timemachine.dictation.ui.$it" }
    navHost().childFragmentManager.fragmentFactory = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className in others) Fragment() else super.instantiate(classLoader, className)
    }
}

/** The subject list of the main page's create tab. */
fun MainActivity.subjects(): RecyclerView {
    waitFor { screen() is MainFragment }
    val main = screen()
    main.requireView().requireViewById<View>(R.id.createTask).performClick()
    var list: RecyclerView? = null
    waitFor {
        list = main.child<SubjectSelectionFragment>()?.view?.findViewById(R.id.recyclerView)
        list?.getChildAt(0) != null
    }
    return list!!
}

fun MainActivity.tapSubject(position: Int) {
    subjects().row(position).requireViewById<View>(R.id.cardView).performClick()
    waitFor { screen() !is MainFragment }
}

/** Tasks of book 1 made the way create task makes them (the app's TaskRepository). */
fun createTasks(count: Int, title: String = "任务"): List<TaskViewItem> = runBlocking {
    val words = BookRepository.getBookUnits(1).first().lessonList.first().wordList
    (1..count).map {
        TaskRepository(TestApp.context).createTask("$title$it", words, TaskViewItem.PlayOrder.Order, TaskViewItem.PlayStyle.Auto, 1, 1)
    }
}

fun serverTasks(finished: Boolean) = runBlocking { TaskRepository(TestApp.context).getTaskList(finished, 1, 100) }
