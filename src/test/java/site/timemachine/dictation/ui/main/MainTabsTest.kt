/*
 * One Robolectric test logs a user in, starts the app and walks the main screen's three bottom
 * tabs in the order 0, 2, 1, 0. After each step it checks that the matching page's fragment is
 * resumed, that ViewPager2 shows that index, and that only the chosen tab has a selected icon and
 * highlighted text. A back press on the main screen then finishes the activity.
 */
package site.timemachine.dictation.ui.main

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import site.timemachine.dictation.R
import site.timemachine.dictation.TestApp
import site.timemachine.dictation.ui.about.AboutFragment
import site.timemachine.dictation.ui.subject.SubjectSelectionFragment
import site.timemachine.dictation.ui.task.*

@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    @Test
    fun tabsSwitchPagesAndMarkTheTabAndBackClosesTheApp() {
        TestApp.logIn("13800000701")
        val activity = TestApp.start()
        val main = activity.screen().requireView()
        val tabs = listOf(R.id.tabTask, R.id.createTask, R.id.tabCenter).map { main.requireViewById<View>(it) }
        // pages is indexed like tabs, so the page at index i is the one expected after tapping
        // tabs[i].
        val pages = listOf(TaskListFragment::class.java, SubjectSelectionFragment::class.java, AboutFragment::class.java)
        val highlight = ContextCompat.getColor(activity, R.color.btn_highlight_text_color)
        // The task page is marked from the start, then each tap moves page and mark.
        for ((step, index) in listOf(0, 2, 1, 0).withIndex()) {
            // The first step taps nothing, so it checks the state the main screen opens with.
            if (step > 0) tabs[index].performClick()
            waitFor { activity.screen().childFragmentManager.fragments.any { pages[index].isInstance(it) && it.isResumed } }
            assertEquals(index, main.requireViewById<ViewPager2>(R.id.viewPager2).currentItem)
            tabs.forEachIndexed { i, tab ->
                assertEquals(i == index, tab.requireViewById<View>(R.id.bottomBtnIcon).isSelected)
                // A tab counts as marked when its text colour equals btn_highlight_text_color and
                // its icon is selected.
                assertEquals(i == index, tab.requireViewById<TextView>(R.id.text).currentTextColor == highlight)
            }
        }
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
