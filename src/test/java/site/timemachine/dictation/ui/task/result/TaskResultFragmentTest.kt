/*
 * Tests the task result screen under Robolectric. Each test builds a finished task through the
 * repositories, either from a book's words or from a custom lesson with two recordings. It then
 * starts MainActivity, navigates to the result destination by task id and waits until the first
 * list row is bound. Row 0 holds the words, row 1 the photo and row 2 the feedback button. Helpers
 * read nested text, tap the action bar's action to finish, and play the camera by writing a PNG to
 * the requested output and answering OK. Saved results are checked by reading the task back from
 * TaskRepository until the expected fields appear.
 */
package site.timemachine.dictation.ui.task.result

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import site.timemachine.dictation.MainActivity
import site.timemachine.dictation.NavMainDirections
import site.timemachine.dictation.databinding.ItemTaskResultPhotoBinding
import site.timemachine.dictation.R
import site.timemachine.dictation.TestApp
import site.timemachine.dictation.data.BookRepository
import site.timemachine.dictation.data.CustomRepository
import site.timemachine.dictation.data.UploadRepository
import site.timemachine.dictation.data.TaskRepository
import site.timemachine.dictation.databinding.FragmentTaskResultBinding
import site.timemachine.dictation.ui.model.TaskViewItem
import site.timemachine.dictation.ui.task.custom.CustomLessonEditorViewModel
import site.timemachine.dictation.ui.task.waitFor
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TaskResultFragmentTest {
    /**
     * Set by each open and used by takePhoto and by later checks; a second open replaces it with a
     * new activity.
     */
    private lateinit var activity: MainActivity

    /** The stand-in lives as long as the test process: tasks made here stay with this user only. */
    private val phone = "13800000210"

    /** A task of the book's words, made and finished through the app's repository, none wrong. */
    private fun finishedTask(bookId: Int): TaskViewItem = runBlocking {
        // Collects the words of every lesson in every unit, in order; markedWordIsSaved expects
        // book 2's words to read 多少大小.
        val words = BookRepository.getBookUnits(bookId).flatMap { it.lessonList }.flatMap { it.wordList }
        val repository = TaskRepository(TestApp.context)
        val task = repository.createTask("result", words, TaskViewItem.PlayOrder.Order, TaskViewItem.PlayStyle.Auto, bookId, 1)
        task.endAt = 60_000
        repository.finishTask(task, words)
        task
    }

    /** A custom task of a two-recording lesson, made and finished the way the app does. */
    private fun finishedCustomTask(): TaskViewItem = runBlocking {
        // Both recordings are uploaded separately from this one 256-byte file, with the labels 山
        // and 水.
        val file = File(TestApp.context.cacheDir, "seed.mp4").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        val records = listOf("山", "水").map {
            val key = UploadRepository.upload(Uri.fromFile(file), TestApp.context.contentResolver)
            CustomLessonEditorViewModel.AudioRecord(null, Uri.fromFile(file), key, 1200, it)
        }
        CustomRepository.createCustomLesson("录音", records)
        // The lesson is read back by title to get the wordList that createCustomTask and
        // finishTask take.
        val lesson = CustomRepository.getCustomLessonList(null, 20).first { it.title == "录音" }
        // The response is wrapped in TaskViewItem, so the task has the id that open navigates
        // with.
        val task = TaskViewItem(CustomRepository.createCustomTask("录音", TaskViewItem.PlayOrder.Order, TaskViewItem.PlayStyle.Auto, lesson.wordList))
        task.endAt = 60_000
        TaskRepository(TestApp.context).finishTask(task, lesson.wordList)
        task
    }

    /**
     * Reads the task back from the repository; waitUntil calls it repeatedly until the saved
     * fields show up.
     */
    private fun saved(taskId: String) = runBlocking { TaskRepository(TestApp.context).getTaskById(taskId) }

    /** Waits while frames pass, so that layout runs. */
    private fun frames(condition: () -> Boolean) = waitFor(20, condition)

    private fun open(taskId: String): TaskResultFragment {
        // Each call starts a new activity, so a second open in one test gets a new fragment.
        activity = TestApp.start()
        TestApp.waitUntil { TestApp.destination(activity) == R.id.mainFragment }
        activity.findNavController(R.id.nav_host).navigate(NavMainDirections.actionGlobalTaskResultFragment(taskId))
        lateinit var fragment: TaskResultFragment
        frames {
            fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!
                .childFragmentManager.primaryNavigationFragment as? TaskResultFragment ?: return@frames false
            // Waiting for row 0 means the words row is bound before the test reads it.
            row(fragment, 0) != null
        }
        return fragment
    }

    private fun list(fragment: TaskResultFragment) = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    private fun row(fragment: TaskResultFragment, position: Int) =
        list(fragment).findViewHolderForAdapterPosition(position)?.itemView

    private fun words(fragment: TaskResultFragment) = row(fragment, 0)!!.findViewById<ViewGroup>(R.id.container)

    private fun text(view: View): String =
        if (view is TextView) view.text.toString() else (view as ViewGroup).children.joinToString("") { text(it) }

    private fun finish(fragment: TaskResultFragment) =
        DataBindingUtil.findBinding<FragmentTaskResultBinding>(fragment.requireView())!!.actionBar.action.performClick()

    /** Taps the empty photo; the host plays the camera app: it writes a small image (or nothing) and answers OK. */
    private fun takePhoto(fragment: TaskResultFragment, writeImage: Boolean) {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        frames { row(fragment, 1) != null }
        row(fragment, 1)!!.findViewById<View>(R.id.taskPhoto).performClick()
        // The capture intent is checked; the last segment of its EXTRA_OUTPUT uri names the file
        // under cacheDir that the camera would write.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        // With writeImage false the output is never written, and backAfterAFailedUploadAsksFirst
        // expects the upload to fail.
        if (writeImage) {
            val output = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            File(activity.cacheDir, output.lastPathSegment!!).outputStream().use {
                // An 8x8 ARGB bitmap compressed as PNG gives a small but decodable image.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
    }

    @Test
    fun markedWordIsSaved() {
        TestApp.logIn(phone)
        val task = finishedTask(2)
        val fragment = open(task.id)
        assertEquals("多少大小", text(words(fragment)))
        words(fragment).getChildAt(1).performClick()
        assertEquals("写错1个", text(row(fragment, 0)!!.findViewById(R.id.skipCount)))
        finish(fragment)
        TestApp.waitUntil { saved(task.id).response.errorWords?.map { it.word } == listOf("少") }
        assertEquals(R.id.mainFragment, TestApp.destination(activity))
    }

    @Test
    fun photoIsUploadedViewedSavedToTheGalleryAndKeptWithTheTask() {
        TestApp.logIn(phone)
        val task = finishedTask(2)
        val fragment = open(task.id)
        takePhoto(fragment, writeImage = true)
        // uploadJob is private, so it is read by reflection; the test waits on it before checking
        // the row.
        val upload = TaskResultFragment::class.java.getDeclaredField("uploadJob")
            .apply { isAccessible = true }.get(fragment) as Job
        TestApp.waitUntil { upload.isCompleted }
        // Row 1's bound uri stops being Uri.EMPTY once the photo is shown, and the action then
        // offers to retake the photo.
        frames { DataBindingUtil.getBinding<ItemTaskResultPhotoBinding>(row(fragment, 1)!!)!!.data!!.uri != Uri.EMPTY }
        assertEquals("重新拍照", text(row(fragment, 1)!!.findViewById(R.id.action)))

        row(fragment, 1)!!.findViewById<View>(R.id.taskPhoto).performClick()
        val viewer = ShadowDialog.getLatestDialog()
        val resolver = shadowOf(activity.contentResolver)
        var galleryClosed = false
        // close() is overridden only to note that the gallery stream was closed, while size()
        // still reports the bytes written.
        val gallery = object : ByteArrayOutputStream() { override fun close() { galleryClosed = true } }
        // The first picture that Robolectric's media provider stores is given id 1.
        resolver.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), gallery)
        viewer.findViewById<View>(R.id.save).performClick()
        TestApp.waitUntil {
            // The save counts as done once an update sets IS_PENDING to 0, the MediaStore step
            // that publishes a pending image.
            resolver.updateStatements.any { it.contentValues.getAsInteger(MediaStore.Images.Media.IS_PENDING) == 0 }
        }
        assertTrue(galleryClosed && gallery.size() > 0)
        viewer.findViewById<View>(R.id.back).performClick()

        finish(fragment)
        // Finishing stores the uploaded image's url with the task.
        TestApp.waitUntil { saved(task.id).imageUrl.isNotBlank() }
    }

    @Test
    fun backAfterAFailedUploadAsksFirst() {
        TestApp.logIn(phone)
        val fragment = open(finishedTask(2).id)
        takePhoto(fragment, writeImage = false)
        frames { text(row(fragment, 1)!!.findViewById(R.id.uploadStatus)) == "上传失败" }
        // With a failed upload, back shows a confirm dialog instead of leaving. The destination
        // stays on the result page until negative is tapped, which then leads to the main page.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("照片上传失败，确定要离开吗？", text(dialog.findViewById(R.id.message)))
        assertEquals(R.id.taskResultFragment, TestApp.destination(activity))
        dialog.findViewById<View>(R.id.negative).performClick()
        frames { TestApp.destination(activity) == R.id.mainFragment }
    }

    /** On a short screen the words row leaves the list's children when the list is scrolled down. */
    @Test
    @Config(qualifiers = "land")
    fun markOnAScrolledOffWordsRowIsSaved() {
        TestApp.logIn(phone)
        val task = finishedTask(1)
        val fragment = open(task.id)
        // Marks the first word and then scrolls row 0 out of the list, so the mark has to outlive
        // the row's view to be saved.
        words(fragment).getChildAt(0).performClick()
        list(fragment).scrollBy(0, 10_000)
        frames { row(fragment, 0) == null }
        finish(fragment)
        TestApp.waitUntil { saved(task.id).response.errorWords?.map { it.word } == listOf("天") }
    }

    @Test
    fun guideShowsOnceAndFeedbackOpensTheBrowser() {
        TestApp.logIn(phone)
        val task = finishedTask(2)
        var fragment = open(task.id)
        val guide = fragment.requireView().findViewById<View>(R.id.guideCheck)
        // The guide is visible on first view and disappears when tapped.
        assertEquals(View.VISIBLE, guide.visibility)
        guide.performClick()
        assertEquals(View.GONE, guide.visibility)
        // Row 2 may be off screen, so the list scrolls to it before its feedback button is tapped;
        // that button opens the browser destination.
        list(fragment).scrollToPosition(2)
        frames { row(fragment, 2) != null }
        row(fragment, 2)!!.findViewById<View>(R.id.feedback).performClick()
        frames { TestApp.destination(activity) == R.id.browserFragment }

        fragment = open(task.id)
        // Reopening the same task must keep the guide hidden.
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.guideCheck).visibility)
    }

    @Test
    fun customRecordingIsPlayedOnATap() {
        TestApp.logIn(phone)
        val task = finishedCustomTask()
        val fragment = open(task.id)
        val audios = words(fragment)
        assertEquals(listOf("山", "水"), audios.children.map { text(it.findViewById(R.id.label)) }.toList())
        audios.getChildAt(1).findViewById<View>(R.id.label).performClick()
        val player = ViewModelProvider(fragment)[TaskResultViewModel::class.java].player
        // Tapping the second label loads only that word's media items into the player and sets it
        // to play.
        assertEquals(task.playList()[1].mediaItems(), listOf(player.getMediaItemAt(0)))
        assertEquals(true, player.playWhenReady)
    }
}
