/*
 * Exercises subject selection, book selection and book version selection in MainActivity, together
 * with the per-subject last book id that CreateTaskConfig saves in shared preferences. The helpers
 * read the current screen's recyclerView: bookCard waits until the last row's name lines match,
 * and openBookVersions chains the first subject's tap, the upper volume and the card's change
 * button to reach the version list. Each test logs in with its own number and, after navigating,
 * compares lastBookIds, the map from subject id to remembered book id.
 */
package site.timemachine.dictation.ui.book

import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import site.timemachine.dictation.MainActivity
import site.timemachine.dictation.R
import site.timemachine.dictation.TestApp
import site.timemachine.dictation.api.model.SubjectItem
import site.timemachine.dictation.ui.base.sharedPreference
import site.timemachine.dictation.ui.model.CreateTaskConfig
import site.timemachine.dictation.ui.model.TableType
import site.timemachine.dictation.ui.task.*

@RunWith(RobolectricTestRunner::class)
class SubjectBookTest {
    // Read on each call because each navigation brings a new screen and view.
    private fun MainActivity.list(): RecyclerView = screen().requireView().requireViewById(R.id.recyclerView)

    /** Book selection's last row, the book card, once it shows these name lines. */
    private fun MainActivity.bookCard(name: String): View {
        // The last row is fetched anew on each check, since the list is rebound as the selection
        // loads.
        waitFor { list().item(list().adapter!!.itemCount - 1)?.findViewById<TextView>(R.id.name)?.text?.toString() == name }
        return list().item(list().adapter!!.itemCount - 1)!!
    }

    // Maps each saved subject config to its lastBookId, e.g. {1 to 1} once subject 1's first book
    // is saved.
    private fun lastBookIds() = CreateTaskConfig.loadConfigs(TestApp.context.sharedPreference()).mapValues { it.value.lastBookId }

    /** Subject 1 (the first), the upper volume of its only grade, then the book card's change. */
    private fun MainActivity.openBookVersions() {
        tapSubject(0)
        bookCard("")
        list().item(0)!!.requireViewById<View>(R.id.volumeUp).performClick()
        bookCard("人教版\n（一年级上册）\n2016年版").requireViewById<View>(R.id.changeBook).performClick()
        // Waits for both the destination and a second row, so callers can read rows 0 and 1.
        waitFor { TestApp.destination(this) == R.id.bookVersionSelectionFragment && list().item(1) != null }
    }

    @Test
    fun subjectsComeFromTheServerAndEachEntryOpensItsScreen() {
        TestApp.logIn("13800000801")
        // A saved config for subject 2 with book 4 makes its entry open create task with id 4,
        // while subject 1, with no config, opens book selection.
        CreateTaskConfig.saveConfigs(TestApp.context.sharedPreference(),
            mutableMapOf(2 to CreateTaskConfig(SubjectItem(2, "英语", "normal"), 4, listOf(TableType.Unknown))))
        val activity = TestApp.start()
        activity.otherScreensBlank()
        val list = activity.subjects()
        // Seven entries, in the order of expected below: two subjects, the custom task entry and
        // four error word entries.
        assertEquals(7, list.adapter!!.itemCount)
        assertEquals("语文", list.item(0)!!.text(R.id.name))
        val expected = listOf(
            R.id.bookSelectionFragment to mapOf("id" to 1), // no book remembered yet
            R.id.createTaskFragment to mapOf("id" to 4),
            R.id.createCustomTaskFragment to emptyMap(),
            R.id.errorWordListFragment to mapOf("subjectId" to 1, "errorCount" to 1),
            R.id.errorWordListFragment to mapOf("subjectId" to 1, "errorCount" to 0),
            R.id.errorWordListFragment to mapOf("subjectId" to 2, "errorCount" to 1),
            R.id.errorWordListFragment to mapOf("subjectId" to 2, "errorCount" to 0),
        )
        // Each entry is tapped from the subject list, its destination and int arguments checked,
        // then popped so the next tap starts from the same list.
        expected.forEachIndexed { position, (destination, arguments) ->
            activity.tapSubject(position)
            assertEquals(destination, TestApp.destination(activity))
            arguments.forEach { (key, value) -> assertEquals(key, value, activity.arguments().getInt(key)) }
            activity.navController().popBackStack()
        }
        // After the taps subject 1 has a config with -1 and subject 2 keeps book 4.
        assertEquals(mapOf(1 to -1, 2 to 4), lastBookIds())
    }

    @Test
    fun bookSelectionPicksAVolumeShowsTheBookAndSaveOpensCreateTask() {
        TestApp.logIn("13800000802")
        val activity = TestApp.start()
        activity.tapSubject(0)
        activity.bookCard("")
        assertEquals(2, activity.list().adapter!!.itemCount) // the only grade of subject 1, then the book card
        val grade = activity.list().item(0)!!
        grade.requireViewById<View>(R.id.volumeDown).performClick()
        // The lower volume's card has no change button shown; the upper volume's card has one.
        assertFalse(activity.bookCard("人教版\n（一年级下册）\n2016年版").requireViewById<View>(R.id.changeBook).isShown)
        grade.requireViewById<View>(R.id.volumeUp).performClick()
        assertTrue(activity.bookCard("人教版\n（一年级上册）\n2016年版").requireViewById<View>(R.id.changeBook).isShown)

        // Saving opens create task with book id 1 and remembers it for subject 1.
        activity.screen().action.performClick()
        waitFor { TestApp.destination(activity) == R.id.createTaskFragment }
        assertEquals(1, activity.arguments().getInt("id"))
        assertEquals(mapOf(1 to 1), lastBookIds())
    }

    @Test
    fun pickingAnotherVersionRemembersItAndBookSelectionShowsIt() {
        TestApp.logIn("13800000803")
        val activity = TestApp.start()
        activity.openBookVersions()
        val rows = (0..1).map { activity.list().item(it)!! }
        assertEquals(2, activity.list().adapter!!.itemCount)
        // The version in use comes first and the other offers to be chosen.
        assertEquals(listOf("当前使用", "选用"), rows.map { it.text(R.id.action) })
        assertEquals("北京师范大学出版社·2013年版", rows[1].text(R.id.info))
        rows[1].requireViewById<View>(R.id.action).performClick()
        waitFor { TestApp.destination(activity) == R.id.bookSelectionFragment }
        assertEquals("已切换教材", toastText())
        activity.bookCard("北师大版\n（一年级上册）\n2013年版")
        // Choosing the second row stores book id 2 for subject 1.
        assertEquals(mapOf(1 to 2), lastBookIds())
    }

    @Test
    fun theBookVersionScreenSurvivesTheSavedStateOfTheActivity() {
        TestApp.logIn("13800000804")
        val activity = TestApp.start()
        activity.openBookVersions()
        val state = Bundle()
        // Saves the state, then sends it through a Parcel so the restore gets only what survives
        // parcelling, not live object references.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state)
        // The system keeps a stopped activity's state as a Parcel.
        val parcel = Parcel.obtain()
        parcel.writeBundle(state)
        parcel.setDataPosition(0)
        // A new activity built from the parcelled bundle must come back to the version screen with
        // its rows loaded.
        val restored = Robolectric.buildActivity(MainActivity::class.java).setup(parcel.readBundle(javaClass.classLoader)).get()
        waitFor { TestApp.destination(restored) == R.id.bookVersionSelectionFragment && restored.list().item(1) != null }
        assertEquals("北京师范大学出版社·2013年版", restored.list().item(1)!!.text(R.id.info))
    }
}
