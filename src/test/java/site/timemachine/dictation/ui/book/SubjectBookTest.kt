package site.timemachine.dictation.ui.book

import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import site.timemachine.dictation.MainActivity
import site.timemachine.dictation.R
import site.timemachine.dictation.TestApp
import site.timemachine.dictation.api.model.SubjectItem
import site.timemachine.dictation.ui.base.sharedPreference
import site.timemachine.dictation.ui.main.MainFragment
import site.timemachine.dictation.ui.model.CreateTaskConfig
import site.timemachine.dictation.ui.model.TableType
import site.timemachine.dictation.ui.task.child
import site.timemachine.dictation.ui.task.item
import site.timemachine.dictation.ui.task.navController
import site.timemachine.dictation.ui.task.otherScreensBlank
import site.timemachine.dictation.ui.task.screen
import site.timemachine.dictation.ui.task.subjects
import site.timemachine.dictation.ui.task.tapSubject
import site.timemachine.dictation.ui.task.toastText
import site.timemachine.dictation.ui.task.waitFor

@RunWith(RobolectricTestRunner::class)
class SubjectBookTest {
    private fun MainActivity.arguments() = navController().currentBackStackEntry!!.arguments!!

    private fun MainActivity.list(): RecyclerView = screen()!!.requireView().findViewById(R.id.recyclerView)

    /** The book card's text once it shows the book with that name line. */
    private fun MainActivity.bookCard(text: String): View {
        var card: View? = null
        waitFor {
            val list = list()
            card = list.item(list.adapter!!.itemCount - 1)
            card?.findViewById<TextView>(R.id.name)?.text?.toString() == text
        }
        return card!!
    }

    private fun lastBookIds() = CreateTaskConfig.loadConfigs(TestApp.context.sharedPreference()).mapValues { it.value.lastBookId }

    @Test
    fun subjectsComeFromTheServerAndEachEntryOpensItsScreen() {
        TestApp.logIn("13800000801")
        CreateTaskConfig.saveConfigs(TestApp.context.sharedPreference(),
            mutableMapOf(2 to CreateTaskConfig(SubjectItem(2, "英语", "normal"), 4, listOf(TableType.Unknown))))
        val activity = TestApp.start()
        activity.otherScreensBlank()
        val list = activity.subjects()
        assertEquals(7, list.adapter!!.itemCount)
        assertEquals("语文", list.item(0)!!.findViewById<TextView>(R.id.name).text.toString())

        val expected = listOf(
            0 to (R.id.bookSelectionFragment to mapOf("id" to 1)),
            1 to (R.id.createTaskFragment to mapOf("id" to 4)),
            2 to (R.id.createCustomTaskFragment to emptyMap()),
            3 to (R.id.errorWordListFragment to mapOf("subjectId" to 1, "errorCount" to 1)),
            4 to (R.id.errorWordListFragment to mapOf("subjectId" to 1, "errorCount" to 0)),
            5 to (R.id.errorWordListFragment to mapOf("subjectId" to 2, "errorCount" to 1)),
            6 to (R.id.errorWordListFragment to mapOf("subjectId" to 2, "errorCount" to 0)),
        )
        for ((position, destination) in expected) {
            activity.tapSubject(position)
            assertEquals(destination.first, TestApp.destination(activity))
            val arguments = activity.arguments()
            destination.second.forEach { (key, value) -> assertEquals(key, value, arguments.getInt(key)) }
            activity.navController().popBackStack()
        }
        assertEquals(mapOf(1 to -1, 2 to 4), lastBookIds())
    }

    @Test
    fun bookSelectionPicksAVolumeShowsTheBookAndSaveOpensCreateTask() {
        TestApp.logIn("13800000802")
        val activity = TestApp.start()
        activity.tapSubject(0)
        val grade = activity.bookCard("").let { activity.list().item(0)!! }
        assertEquals(2, activity.list().adapter!!.itemCount)
        grade.findViewById<View>(R.id.volumeDown).performClick()
        var card = activity.bookCard("人教版\n（一年级下册）\n2016年版")
        assertFalse(card.findViewById<View>(R.id.changeBook).isShown)
        grade.findViewById<View>(R.id.volumeUp).performClick()
        card = activity.bookCard("人教版\n（一年级上册）\n2016年版")
        assertTrue(card.findViewById<View>(R.id.changeBook).isShown)

        activity.screen()!!.requireView().findViewById<ViewGroup>(R.id.actionBar).getChildAt(0).performClick()
        waitFor { TestApp.destination(activity) == R.id.createTaskFragment }
        assertEquals(1, activity.arguments().getInt("id"))
        assertEquals(mapOf(1 to 1), lastBookIds())
    }

    private fun MainActivity.openBookVersions() {
        tapSubject(0)
        bookCard("")
        list().item(0)!!.findViewById<View>(R.id.volumeUp).performClick()
        bookCard("人教版\n（一年级上册）\n2016年版").findViewById<View>(R.id.changeBook).performClick()
        waitFor { TestApp.destination(this) == R.id.bookVersionSelectionFragment && list().item(1) != null }
    }

    @Test
    fun pickingAnotherVersionRemembersItAndBookSelectionShowsIt() {
        TestApp.logIn("13800000803")
        val activity = TestApp.start()
        activity.openBookVersions()
        val rows = (0..1).map { activity.list().item(it)!! }
        assertEquals(2, activity.list().adapter!!.itemCount)
        assertEquals(listOf("当前使用", "选用"), rows.map { it.findViewById<TextView>(R.id.action).text.toString() })
        assertEquals("北京师范大学出版社·2013年版", rows[1].findViewById<TextView>(R.id.info).text.toString())
        rows[1].findViewById<View>(R.id.action).performClick()
        waitFor { TestApp.destination(activity) == R.id.bookSelectionFragment }
        assertEquals("已切换教材", toastText())
        activity.bookCard("北师大版\n（一年级上册）\n2013年版")
        assertEquals(mapOf(1 to 2), lastBookIds())
    }

    @Test
    fun theBookVersionScreenSurvivesTheSavedStateOfTheActivity() {
        TestApp.logIn("13800000804")
        val activity = TestApp.start()
        activity.openBookVersions()
        val state = Bundle()
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state)
        // The system keeps a stopped activity's state as a Parcel.
        val parcel = Parcel.obtain()
        parcel.writeBundle(state)
        parcel.setDataPosition(0)
        val restoredState = parcel.readBundle(javaClass.classLoader)
        val restored = Robolectric.buildActivity(MainActivity::class.java).setup(restoredState).get()
        waitFor { TestApp.destination(restored) == R.id.bookVersionSelectionFragment && restored.list().item(1) != null }
        assertEquals("北京师范大学出版社·2013年版", restored.list().item(1)!!.findViewById<TextView>(R.id.info).text.toString())
    }
}
