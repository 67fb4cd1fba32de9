/*
 * Drives the custom-lesson screens under Robolectric. Each test seeds lessons through the
 * repositories under its own login, starts MainActivity and navigates from the main destination to
 * the lesson list. It then taps or touches views directly, while the frames helper lets the main
 * looper run until a condition holds. The current page is taken from the nav host's primary
 * navigation fragment, dialogs are found among a host's child fragments, and popups are found
 * among the root views that WindowManagerGlobal holds. A recording is faked by filling the file
 * the editor creates on press and registering its duration with the shadow metadata retriever.
 */
package site.timemachine.dictation.ui.task.custom

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.util.ReflectionHelpers
import site.timemachine.dictation.MainActivity
import site.timemachine.dictation.R
import site.timemachine.dictation.TestApp
import site.timemachine.dictation.api.model.CustomLessonItem
import site.timemachine.dictation.data.CustomRepository
import site.timemachine.dictation.data.TaskRepository
import site.timemachine.dictation.data.UploadRepository
import site.timemachine.dictation.ui.base.BaseConfirmDialog
import site.timemachine.dictation.ui.dialog.BaseOkDialog
import site.timemachine.dictation.ui.dialog.EditorDiscardConfirmDialog
import site.timemachine.dictation.ui.dialog.RecordPermissionNotGrantedDialog
import site.timemachine.dictation.ui.task.create.CreateTaskCompleteDialog
import site.timemachine.dictation.ui.task.toastText
import site.timemachine.dictation.ui.task.waitFor
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CustomLessonsTest {

    /** A lesson made the way the editor makes one: each recording uploaded, then the lesson created. */
    private fun seedLesson(title: String, words: Int): CustomLessonItem = runBlocking {
        // Every recording is uploaded separately from this one 256-byte file, and each returned
        // key goes into its record.
        val file = File(TestApp.context.cacheDir, "seed.mp4").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        val records = (1..words).map { i ->
            val key = UploadRepository.upload(Uri.fromFile(file), TestApp.context.contentResolver)
            // Each record is 1200 ms long and labelled 词1, 词2, … in order, so a one-word lesson
            // carries the label 词1 that later tests look for.
            CustomLessonEditorViewModel.AudioRecord(null, Uri.fromFile(file), key, 1200, "词$i")
        }
        // The created lesson is returned so that tests can compare its id and customWords with
        // what the server later lists.
        CustomRepository.createCustomLesson(title, records)
    }

    /**
     * Lists the logged-in user's lessons, passing null and 20; callers that use single() rely on
     * the fresh login holding only the lessons made in that test.
     */
    private fun lessons() = runBlocking { CustomRepository.getCustomLessonList(null, 20) }

    /** Waits while frames pass, so that layout runs. */
    private fun frames(condition: () -> Boolean) = waitFor(20, condition)

    /**
     * The !! makes the test fail at once if the nav host or its primary fragment is missing.
     */
    private fun page(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment!!

    private fun openList(activity: MainActivity): Fragment {
        // The action is only navigated once the main fragment is the current destination.
        TestApp.waitUntil { TestApp.destination(activity) == R.id.mainFragment }
        activity.findNavController(R.id.nav_host).navigate(R.id.action_subjectSelectionFragment_to_createCustomTaskFragment)
        // Waits until the navigation has committed; openList is called again later from the main
        // page and then returns a new list fragment.
        frames { page(activity) is CreateCustomTaskFragment }
        return page(activity)
    }

    private inline fun <reified T : DialogFragment> dialog(host: Fragment): T {
        // A dialog is only returned once its view exists. The reified T lets the is check run
        // against the real type.
        frames { host.childFragmentManager.fragments.any { it is T && it.view != null } }
        return host.childFragmentManager.fragments.first { it is T } as T
    }

    /**
     * Only laid-out item views are children of the RecyclerView, so cards scrolled off screen are
     * absent from this list.
     */
    private fun cards(list: RecyclerView) = list.children.map { it.findViewById<TextView>(R.id.title) }.filterNotNull().toList()

    private fun card(list: RecyclerView, title: String): View {
        // Waits until a card with this title is laid out, then returns the whole item view so that
        // its inner views can be found.
        frames { cards(list).any { it.text == title } }
        return list.children.first { it.findViewById<TextView>(R.id.title)?.text == title }
    }

    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        // Touches at (1,1) inside the view, using the current uptime as both down time and event
        // time; DOWN, UP and CANCEL are sent this way as separate calls.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
    }

    /**
     * Holds the record button for [ms] (the editor times the press on the wall clock); the host
     * hands the recorder its bytes and their duration.
     */
    private fun record(editor: Fragment, ms: Long) {
        val button = editor.requireView().findViewById<View>(R.id.btnRecord)
        // A snapshot of the cache, so that the file the recorder creates on ACTION_DOWN can be
        // told apart from older files.
        val before = TestApp.context.cacheDir.listFiles()!!.toSet()
        touch(button, MotionEvent.ACTION_DOWN)
        // first() throws if pressing created no new custom_audio_ file.
        val output = TestApp.context.cacheDir.listFiles()!!.first { it !in before && it.name.startsWith("custom_audio_") }
        output.writeBytes(ByteArray(512) { it.toByte() })
        // The duration is registered in milliseconds. For example, record(editor, 600) registers
        // "600", which the saved lesson later reports as a totalTime of 0.6.
        ShadowMediaMetadataRetriever.addMetadata(output.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, ms.toString())
        // A real sleep, because the press is timed on the wall clock; idleFor then moves the
        // looper's clock by the same span so that delayed posts run.
        Thread.sleep(ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        touch(button, MotionEvent.ACTION_UP)
        // Runs what the release posted before the caller counts rows.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rows(editor: Fragment) =
        editor.requireView().findViewById<ViewGroup>(R.id.audioContainer).children.count { it.findViewById<View>(R.id.editLabel) != null }

    @Test
    fun listSelectCreateTaskAndDelete() {
        TestApp.logIn("13800000031")
        // Seven words exceed the six a folded card shows; with the one-word lesson, the task later
        // holds 7 + 1 words.
        val seven = seedLesson("七个词", 7)
        val one = seedLesson("一个词", 1)
        val activity = TestApp.start()
        val fragment = openList(activity)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)

        // more than 6 words fold and unfold
        val big = card(list, "七个词")
        val words = big.findViewById<ViewGroup>(R.id.customWordGroup)
        // Folded, the card shows 6 of its 7 words; expanding it adds the seventh.
        assertEquals(6, words.childCount)
        big.findViewById<View>(R.id.expandContainer).performClick()
        assertEquals(7, words.childCount)

        // select both lessons, create the task, back to main; selected while unfolded, it still folds and unfolds
        big.findViewById<View>(R.id.card).performClick()
        // The first word's selected state shows that the card has been selected; it updates only
        // after frames pass.
        frames { words.getChildAt(0).isSelected }
        big.findViewById<View>(R.id.expandContainer).performClick()
        assertEquals(6, words.childCount)
        big.findViewById<View>(R.id.expandContainer).performClick()
        assertEquals(7, words.childCount)
        card(list, "一个词").findViewById<View>(R.id.card).performClick()
        // The action bar's first child is the create button, which is enabled once lessons are
        // selected.
        val action = fragment.requireView().findViewById<ViewGroup>(R.id.actionBar).getChildAt(0)
        assertTrue(action.isEnabled)
        action.performClick()
        dialog<CreateTaskCompleteDialog>(fragment).requireView().findViewById<View>(R.id.complete).performClick()
        frames { TestApp.destination(activity) == R.id.mainFragment }
        // The fresh login has exactly one task. Its play list has 8 entries, one for each word of
        // the 7-word and 1-word lessons.
        val task = runBlocking { TaskRepository(TestApp.context).getTaskList(false, 1, 20) }.single()
        assertEquals(8, task.playList().size)

        // long press, delete, confirm
        val again = openList(activity)
        val list2 = again.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The long press opens a popup menu, and performItemClick picks its first item, which
        // leads to the confirm dialog.
        card(list2, "七个词").findViewById<View>(R.id.card).performLongClick()
        popupMenu().performItemClick(null, 0, 0)
        dialog<BaseConfirmDialog>(again).requireView().findViewById<View>(R.id.positive).performClick()
        // Checks the server first and then the shown cards, which must be reduced to the remaining
        // lesson.
        TestApp.waitUntil { lessons().none { it.id == seven.id } }
        frames { cards(list2).map { it.text } == listOf("一个词") }

        // a delete the server refuses keeps the lesson and shows why
        runBlocking { CustomRepository.deleteCustomLesson(one.id!!) }
        card(list2, "一个词").findViewById<View>(R.id.card).performLongClick()
        popupMenu().performItemClick(null, 0, 0)
        dialog<BaseConfirmDialog>(again).requireView().findViewById<View>(R.id.positive).performClick()
        frames { toastText() == "自定义课程不存在" }
        assertEquals(listOf("一个词"), cards(list2).map { it.text })
    }

    /** The list of the shown popup menu, from the windows the activity's window manager holds. */
    private fun popupMenu(): ListView {
        // Idling first lets the popup's window attach before the windows are read.
        shadowOf(Looper.getMainLooper()).idle()
        // WindowManagerGlobal is hidden API, so it is reached by reflection; its mViews field
        // holds the root view of each attached window.
        val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        val views = ReflectionHelpers.getField<List<View>>(global, "mViews")
        // Windows are taken in their stored order and the last one holding a ListView is used;
        // this throws if no window holds one.
        return views.mapNotNull { find(it) }.last()
    }

    /**
     * A depth-first search that returns the first ListView under view, or null if there is none.
     */
    private fun find(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> view.children.mapNotNull { find(it) }.firstOrNull()
        else -> null
    }

    @Test
    fun editorRecordsAndSavesANewLesson() {
        TestApp.logIn("13800000032")
        // RECORD_AUDIO is granted up front, so the editor does not need to ask.
        shadowOf(TestApp.context as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = TestApp.start()
        val fragment = openList(activity)
        fragment.requireView().findViewById<View>(R.id.newLesson).performClick()
        frames { page(activity) is CustomLessonEditorFragment }
        val editor = page(activity)

        // an empty title is refused
        editor.requireView().findViewById<View>(R.id.confirm).performClick()
        // Confirming with no title shows an OK dialog, which is dismissed so editing can go on.
        dialog<BaseOkDialog>(editor).requireView().findViewById<View>(R.id.positive).performClick()

        editor.requireView().findViewById<EditText>(R.id.title).setText("我的课文")
        // 600 ms is over the 500 ms minimum, so one row is added.
        record(editor, 600)
        frames { rows(editor) == 1 }
        // under 500 ms is dropped
        record(editor, 50)
        assertEquals(1, rows(editor))
        // so is a press that the system takes away
        touch(editor.requireView().findViewById(R.id.btnRecord), MotionEvent.ACTION_DOWN)
        touch(editor.requireView().findViewById(R.id.btnRecord), MotionEvent.ACTION_CANCEL)
        // After the cancel, the recording status view must be hidden and no row may be added.
        assertFalse(editor.requireView().findViewById<View>(R.id.recordStatus).isShown)
        assertEquals(1, rows(editor))

        // leaving with unsaved input asks; the positive button keeps editing
        editor.requireView().findViewById<View>(R.id.cancel).performClick()
        dialog<EditorDiscardConfirmDialog>(editor).requireView().findViewById<View>(R.id.positive).performClick()
        // The same fragment instance shows that no navigation happened.
        assertTrue(page(activity) === editor)

        editor.requireView().findViewById<View>(R.id.confirm).performClick()
        frames { page(activity) is CreateCustomTaskFragment }
        val list = page(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        card(list, "我的课文")
        val saved = lessons().single()
        assertEquals("我的课文", saved.title)
        assertEquals(1, saved.wordList.size)
        // The 600 ms recording is stored as a totalTime of 0.6.
        assertEquals(0.6f, saved.wordList.single().response.totalTime)
    }

    @Test
    fun editorEditsALessonWithANewRecording() {
        TestApp.logIn("13800000033")
        shadowOf(TestApp.context as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val lesson = seedLesson("旧课文", 1)
        // launch().setup() keeps the controller so that recreate() can rebuild the activity later;
        // leaveSplash moves it past the start screen.
        val controller = TestApp.launch().setup()
        TestApp.leaveSplash(controller.get())
        val list = openList(controller.get()).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The card's edit button opens the editor loaded with the lesson's single row.
        card(list, "旧课文").findViewById<View>(R.id.edit).performClick()
        frames { page(controller.get()) is CustomLessonEditorFragment }
        frames { rows(page(controller.get())) == 1 }

        record(page(controller.get()), 700)
        frames { rows(page(controller.get())) == 2 }
        // turning the device keeps the new recording
        controller.recreate()
        val activity = controller.get()
        val editor = page(activity)
        // Waits for any row to appear before checking the exact count, so a container still being
        // restored is not taken for a lost recording.
        frames { rows(editor) > 0 }
        assertEquals(2, rows(editor))
        editor.requireView().findViewById<View>(R.id.confirm).performClick()
        frames { page(activity) is CreateCustomTaskFragment }

        val words = lessons().single().response.customWords!!
        // The existing word keeps its server id and stays first. The new recording comes second,
        // with 0.7 s and an uploaded voice URL.
        assertEquals(lesson.customWords!!.single().id, words[0].id)
        assertEquals(0.7f, words[1].totalTime)
        assertTrue(words[1].voiceUrl!!.isNotEmpty())
    }

    @Test
    fun deniedMicrophoneLeavesTheEditor() {
        TestApp.logIn("13800000034")
        val activity = TestApp.start()
        val fragment = openList(activity)
        fragment.requireView().findViewById<View>(R.id.newLesson).performClick()
        frames { page(activity) is CustomLessonEditorFragment }
        val editor = page(activity)

        // RECORD_AUDIO was not granted, so the editor asked for it. The request is answered with a
        // denial, which shows a dialog whose positive button returns to the list.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        dialog<RecordPermissionNotGrantedDialog>(editor).requireView().findViewById<View>(R.id.positive).performClick()
        frames { page(activity) is CreateCustomTaskFragment }
    }

    @Test
    fun listWordPlaysAndShowsItsLabel() {
        TestApp.logIn("13800000035")
        seedLesson("一个词", 1)
        val activity = TestApp.start()
        val fragment = openList(activity)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        card(list, "一个词").findViewById<View>(R.id.card).performClick()
        // Reads the word again on each call, because the card may be rebound while the test waits.
        fun word() = card(list, "一个词").findViewById<ViewGroup>(R.id.customWordGroup).getChildAt(0)
        frames { word().isSelected }
        val word = word()

        word.findViewById<View>(R.id.label).performClick()
        // The label tap plays through the player of the list fragment's view model. That player
        // must point at the voice URL the server stored and must be set to play.
        val player = ViewModelProvider(fragment)[CreateCustomTaskViewModel::class.java].player
        val url = lessons().single().response.customWords!!.single().voiceUrl
        assertEquals(Uri.parse(url), player.currentMediaItem!!.playbackProperties!!.uri)
        assertTrue(player.playWhenReady)
        // the label shows in a balloon: a window of its own beside the activity's
        frames { popupTexts(activity).contains("词1") }
    }

    private fun popupTexts(activity: MainActivity): List<CharSequence> {
        val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        // Leaves out the activity's own decor view, so only text from other windows, such as the
        // label balloon, is collected.
        return ReflectionHelpers.getField<List<View>>(global, "mViews").filter { it !== activity.window.decorView }.flatMap { texts(it) }
    }

    /**
     * Collects the text of every TextView under view, depth-first.
     */
    private fun texts(view: View): List<CharSequence> = when (view) {
        is TextView -> listOf(view.text)
        is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        else -> listOf()
    }

    @Test
    fun editorEditsALabelAndReRecords() {
        TestApp.logIn("13800000036")
        shadowOf(TestApp.context as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        seedLesson("标签课", 1)
        val activity = TestApp.start()
        val list = openList(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        card(list, "标签课").findViewById<View>(R.id.edit).performClick()
        frames { page(activity) is CustomLessonEditorFragment }
        val editor = page(activity)
        frames { rows(editor) == 1 }
        // Reads the row again on each call, because editing may rebuild it.
        fun row() = editor.requireView().findViewById<ViewGroup>(R.id.audioContainer).getChildAt(0)

        // the label is edited in the bottom sheet
        row().findViewById<View>(R.id.editLabel).performClick()
        val sheet = dialog<CustomLessonLabelEditorDialog>(editor).requireView().findViewById<EditText>(R.id.labelText)
        // The bottom sheet opens with the seeded label 词1.
        assertEquals("词1", sheet.text.toString())
        sheet.setText("新标签")
        // The DONE editor action commits the new label to the row.
        sheet.onEditorAction(EditorInfo.IME_ACTION_DONE)
        frames { row().findViewById<TextView>(R.id.label).text == "新标签" }

        // selecting the recording shows the guide once; recording then replaces it
        val guide = editor.requireView().findViewById<View>(R.id.guideContainer)
        row().findViewById<View>(R.id.action).performClick()
        assertTrue(guide.isShown)
        // Tapping the guide dismisses it; the two further taps on the row's action must not bring
        // it back.
        guide.performClick()
        row().findViewById<View>(R.id.action).performClick()
        row().findViewById<View>(R.id.action).performClick()
        assertFalse(guide.isShown)
        // Recording while the row is selected replaces that row's audio: the row count stays at 1
        // and the duration text fills in.
        record(editor, 800)
        frames { row().findViewById<TextView>(R.id.duration).text != "" }
        assertEquals(1, rows(editor))

        editor.requireView().findViewById<View>(R.id.confirm).performClick()
        frames { page(activity) is CreateCustomTaskFragment }
        val word = lessons().single().response.customWords!!.single()
        assertEquals("新标签", word.title)
        // The 800 ms recording is saved as 0.8 on the word, along with the edited title.
        assertEquals(0.8f, word.totalTime)
    }
}
