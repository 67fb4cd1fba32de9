package site.timemachine.dictation.ui.task

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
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
import site.timemachine.dictation.ui.subject.SubjectSelectionFragment
import site.timemachine.dictation.ui.model.TaskViewItem
import java.time.Duration

/* Helpers shared by the tests of the main tabs, task lists, subjects, books and create task. */

fun MainActivity.navHost() = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

fun MainActivity.navController(): NavController = navHost().navController

/** The fragment of the current destination. */
fun MainActivity.screen(): Fragment? = navHost().childFragmentManager.primaryNavigationFragment

inline fun <reified T : Fragment> Fragment.child(): T? = childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

/** Lets time pass on the main looper (frames, animations, toasts) until the condition holds. */
fun waitFor(condition: () -> Boolean) = TestApp.waitUntil {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    condition()
}

/** The app's toasts carry their own view (layout_toast). */
fun toastText(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

fun RecyclerView.item(position: Int): View? = findViewHolderForAdapterPosition(position)?.itemView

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

fun MainActivity.subjects(): RecyclerView {
    waitFor { screen() is MainFragment }
    val main = screen() as MainFragment
    main.requireView().findViewById<View>(R.id.createTask).performClick()
    var list: RecyclerView? = null
    waitFor {
        list = main.child<SubjectSelectionFragment>()?.view?.findViewById(R.id.recyclerView)
        list?.getChildAt(0) != null
    }
    return list!!
}

/** Taps the subject at that position of the list, as shown from the start. */
fun MainActivity.tapSubject(position: Int) {
    val list = subjects()
    list.scrollToPosition(position)
    waitFor { list.item(position) != null }
    list.item(position)!!.findViewById<View>(R.id.cardView).performClick()
    waitFor { screen() !is MainFragment }
}

/** Tasks of book 1 made the way create task makes them (the app's TaskRepository). */
fun createTasks(count: Int, title: String = "任务"): List<TaskViewItem> = runBlocking {
    val words = BookRepository.getBookUnits(1).first().lessonList.first().wordList
    val repository = TaskRepository(TestApp.context)
    (1..count).map {
        repository.createTask("$title$it", words, TaskViewItem.PlayOrder.Order, TaskViewItem.PlayStyle.Auto, 1, 1)
    }
}

fun serverTasks(finished: Boolean): List<TaskViewItem> = runBlocking {
    TaskRepository(TestApp.context).getTaskList(finished, 1, 100)
}
