package site.timemachine.dictation.ui.main

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import site.timemachine.dictation.R
import site.timemachine.dictation.TestApp
import site.timemachine.dictation.ui.about.AboutFragment
import site.timemachine.dictation.ui.subject.SubjectSelectionFragment
import site.timemachine.dictation.ui.task.TaskListFragment
import site.timemachine.dictation.ui.task.screen
import site.timemachine.dictation.ui.task.waitFor

@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    @Test
    fun tabsSwitchPagesAndMarkTheTabAndBackClosesTheApp() {
        TestApp.logIn("13800000701")
        val activity = TestApp.start()
        val main = activity.screen() as MainFragment
        val pager = main.requireView().findViewById<ViewPager2>(R.id.viewPager2)
        val tabs = listOf(R.id.tabTask, R.id.createTask, R.id.tabCenter).map { main.requireView().findViewById<View>(it) }
        val highlight = ContextCompat.getColor(activity, R.color.btn_highlight_text_color)
        val pages = listOf(TaskListFragment::class.java, SubjectSelectionFragment::class.java, AboutFragment::class.java)
        fun assertPage(index: Int) {
            waitFor { main.childFragmentManager.fragments.any { pages[index].isInstance(it) && it.isResumed } }
            assertEquals(index, pager.currentItem)
            tabs.forEachIndexed { i, tab ->
                assertEquals(i == index, tab.findViewById<View>(R.id.bottomBtnIcon).isSelected)
                assertEquals(i == index, tab.findViewById<TextView>(R.id.text).currentTextColor == highlight)
            }
        }
        assertPage(0)
        for (index in listOf(2, 1, 0)) {
            tabs[index].performClick()
            assertPage(index)
        }
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
