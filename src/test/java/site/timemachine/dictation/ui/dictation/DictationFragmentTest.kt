/*
 * Runs DictationFragment through its play styles, commands, guides and error cases. open logs in,
 * sets or clears the speech VIP on the test server, writes the lines the recognizer hears to a
 * temp file named by a system property, grants recording, creates a three-word task through
 * TaskRepository and navigates to the dictation. onMediaStart and recordWords hook the view
 * model's player to log what starts, and advanceUntil moves the device clock in 250 ms steps until
 * a condition holds. leave runs after each test to clear the property and pop the dictation; tests
 * that skip a guide set its completion flag in prefs before open.
 */
package site.timemachine.dictation.ui.dictation

import android.Manifest
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import site.timemachine.dictation.MainActivity
import site.timemachine.dictation.NavMainDirections
import site.timemachine.dictation.R
import site.timemachine.dictation.TestApp
import site.timemachine.dictation.data.BookRepository
import site.timemachine.dictation.data.TaskRepository
import site.timemachine.dictation.ui.base.sharedPreference
import site.timemachine.dictation.ui.model.TaskViewItem
import site.timemachine.dictation.ui.model.TaskViewItem.PlayStyle
import site.timemachine.dictation.ui.model.WordViewItem
import site.timemachine.dictation.ui.task.toastText
import site.timemachine.rzsdk.SpeechRecognizer
import java.io.File
import java.time.Duration

/**
 * The dictation from the app's start against the backend stand-in. Robolectric's device has no
 * decoder, so ExoPlayer plays each list silently on its own clock (Robolectric's, moved on here by
 * idleFor) and reports its end as on a device; the speech stand-in hears the lines of a file.
 * The view model and the command handler time commands with System.currentTimeMillis:
 * robolectric.properties instruments them so that it reads the device's clock, as on a device.
 */
@RunWith(RobolectricTestRunner::class)
class DictationFragmentTest {

    /**
     * lateinit because open sets it; leave checks isInitialized in case a test failed before
     * start.
     */
    private lateinit var activity: MainActivity
    /**
     * The task's three words in play order; recordWords matches started URIs against them.
     */
    private lateinit var words: List<WordViewItem>

    /** Logs in, creates a task of three words the way create task does, and opens the dictation. */
    private fun open(phone: String, style: PlayStyle, vip: Boolean = false, utterances: List<String> = emptyList()): DictationFragment {
        TestApp.logIn(phone)
        // A far-future expiry grants the VIP, null removes it, so every test sets a known state.
        TestApp.server.setSpeechVipExpireDate(phone, if (vip) "2099-12-31" else null)
        // One line per recognition session, joined by newlines, e.g. an empty first line means the
        // first session hears nothing.
        val file = File.createTempFile("utterances", ".txt").apply { deleteOnExit(); writeText(utterances.joinToString("\n")) }
        System.setProperty("dictation.nui.utterances", file.path)
        shadowOf(TestApp.context as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val task = runBlocking {
            // The first three words of book 1, units then lessons then words in order.
            words = BookRepository.getBookUnits(1).flatMap { it.lessonList }.flatMap { it.wordList }.take(3)
            TaskRepository(TestApp.context).createTask("听写", words, TaskViewItem.PlayOrder.Order, style, 1, 1)
        }
        activity = TestApp.start()
        TestApp.waitUntil { TestApp.destination(activity) == R.id.mainFragment }
        activity.findNavController(R.id.nav_host).navigate(NavMainDirections.actionGlobalDictationFragment(task.id))
        TestApp.waitUntil { TestApp.destination(activity) == R.id.dictationFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        // After navigating, the dictation is the nav host's primary navigation fragment.
        return host.childFragmentManager.primaryNavigationFragment as DictationFragment
    }

    /** Leaves the dictation, so its view model lets go of the shared command handler. */
    @After
    fun leave() {
        System.clearProperty("dictation.nui.utterances")
        if (::activity.isInitialized) {
            // The inclusive pop removes the dictation, then idle runs the lifecycle callbacks it
            // triggers.
            activity.findNavController(R.id.nav_host).popBackStack(R.id.dictationFragment, true)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Moves the device's clock on while the player, the timer and the requests work. */
    private fun advanceUntil(condition: () -> Boolean) {
        // The deadline is 60 s past the time read here; check throws once a read passes it while
        // the condition is still false.
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            // A short real sleep gives work off the main looper, such as requests, time between
            // looper steps.
            Thread.sleep(5)
        }
    }

    /** Calls action with the address of each item the player starts. */
    private fun onMediaStart(fragment: DictationFragment, action: (String) -> Unit) {
        // Called on each transition between items, including the first; items with no URI are
        // ignored.
        fragment.viewModel.player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                mediaItem?.playbackProperties?.uri?.let { action(it.toString()) }
            }
        })
    }

    /** Records the words the player starts, by their ids. */
    private fun recordWords(fragment: DictationFragment): MutableList<Int> {
        val played = mutableListOf<Int>()
        // Only URIs equal to a word's voice URL count, so prompts and sounds are left out; a word
        // played twice is recorded twice.
        onMediaStart(fragment) { uri -> words.firstOrNull { it.response.wordVoiceUrl == uri }?.let { played += it.id } }
        return played
    }

    /**
     * Reads the stored task back by the view model's task id, to see whether it is finished and
     * which words are errors.
     */
    private fun finishedTask(fragment: DictationFragment) =
        runBlocking { TaskRepository(TestApp.context).getTaskById(fragment.viewModel.taskId) }.response

    @Test
    fun autoStyleRunsThroughItsWordsToTheResult() {
        val fragment = open("13800000301", PlayStyle.Auto)
        val played = recordWords(fragment)
        // The auto guide shows on a first auto dictation; tapping it starts the run.
        TestApp.waitUntil { fragment.binding.guideAuto.visibility == View.VISIBLE }
        fragment.binding.guideAuto.performClick()

        advanceUntil { fragment.binding.checkResult.root.visibility == View.VISIBLE }
        // All three words played once, in order, and no word ends as an error.
        assertEquals(words.map { it.id }, played)
        assertEquals("3/3", fragment.binding.status.text.toString())
        TestApp.waitUntil { finishedTask(fragment).isFinished == true }
        assertEquals(emptyList<Int>(), finishedTask(fragment).errorWords.orEmpty().map { it.id })

        fragment.binding.checkResult.action.performClick()
        TestApp.waitUntil { TestApp.destination(activity) == R.id.taskResultFragment }
    }

    @Test
    fun spokenCommandsStartAdvanceRepeatAndSkip() {
        // Marks the guide done, so the dictation starts without it.
        TestApp.context.sharedPreference().edit().putBoolean("dictation_guide_complete", true).commit()
        // The first session hears nothing, "下一个" is no command before the start: both only
        // make the app listen again.
        val fragment = open("13800000302", PlayStyle.Recognize, vip = true,
            utterances = listOf("", "下一个", "准备好了", "下一个", "再说一遍", "不会", "下一个"))
        val played = recordWords(fragment)

        advanceUntil { fragment.binding.checkResult.root.visibility == View.VISIBLE }
        // Trace after the start: the first next plays word 1, the repeat plays it again, and the
        // last two utterances move on to word 2.
        assertEquals(listOf(words[0].id, words[1].id, words[1].id, words[2].id), played)
        TestApp.waitUntil { finishedTask(fragment).isFinished == true }
        // Word 1, the one answered before the last next, is the only error word.
        assertEquals(listOf(words[1].id), finishedTask(fragment).errorWords.orEmpty().map { it.id })
    }

    @Test
    fun manualSkipCutsTheWordShortAndReportsItWrong() {
        TestApp.context.sharedPreference().edit().putBoolean("dictation_auto_guide_complete", true).commit()
        val fragment = open("13800000305", PlayStyle.Auto)
        val played = recordWords(fragment)
        // The timer starts the dictation; skip while the first word's intro is still playing.
        advanceUntil { fragment.binding.status.text.toString() == "1/3" }
        fragment.binding.skip.performClick()

        advanceUntil { fragment.binding.checkResult.root.visibility == View.VISIBLE }
        // Word 0 never reached the player, as the skip came during its intro, and it counts as
        // wrong.
        assertEquals(listOf(words[1].id, words[2].id), played)
        TestApp.waitUntil { finishedTask(fragment).isFinished == true }
        assertEquals(listOf(words[0].id), finishedTask(fragment).errorWords.orEmpty().map { it.id })
    }

    @Test
    fun sleepsAfterThirtySilentSecondsWakesOnCommandAndAsksAfterFifty() {
        TestApp.context.sharedPreference().edit().putBoolean("dictation_guide_complete", true).commit()
        val fragment = open("13800000306", PlayStyle.Recognize, vip = true, utterances = listOf("准备好了"))
        val played = recordWords(fragment)
        // The device's time of the last move to Running (the start, then the wake).
        var runningSince = 0L
        var lastState: DictationViewModel.State? = null
        fragment.viewModel.viewStateLiveData.observe(fragment.viewLifecycleOwner) {
            // The time is set only on a change into Running, not on a repeated Running state.
            if (it.state == DictationViewModel.State.Running && lastState != it.state) runningSince = SystemClock.uptimeMillis()
            lastState = it.state
        }
        advanceUntil { lastState == DictationViewModel.State.Sleep }
        // Sleep came no earlier than 30 s after Running began.
        assertTrue(SystemClock.uptimeMillis() - runningSince >= 30_000)
        assertEquals(TestApp.context.getString(R.string.dictation_content_sleep), fragment.binding.content.text.toString())

        // "我在" wakes it on the word it slept on.
        val wake = File.createTempFile("utterances", ".txt").apply { deleteOnExit(); writeText("我在") }
        // Replacing the file changes what later sessions hear.
        System.setProperty("dictation.nui.utterances", wake.path)
        advanceUntil { lastState == DictationViewModel.State.Running }
        // Waking replays word 0.
        assertEquals(listOf(words[0].id, words[0].id), played)

        // Silent again: asleep after 30 s, asked after 50 s, and the answer wakes it too.
        advanceUntil { fragment.childFragmentManager.findFragmentByTag("DictationAfkDialog") != null }
        // Measured from the wake, which reset runningSince, and the dialog comes while the state
        // is still Sleep.
        assertTrue(SystemClock.uptimeMillis() - runningSince >= 50_000)
        assertEquals(DictationViewModel.State.Sleep, lastState)
        val dialog = fragment.childFragmentManager.findFragmentByTag("DictationAfkDialog") as DictationAfkDialog
        // The dialog's action wakes the dictation, which plays word 0 a third time.
        dialog.dialog!!.findViewById<View>(R.id.action).performClick()
        advanceUntil { lastState == DictationViewModel.State.Running }
        assertEquals(listOf(words[0].id, words[0].id, words[0].id), played)
    }

    @Test
    fun theChosenDurationSpacesTheWordsAndIsKept() {
        TestApp.context.sharedPreference().edit().putBoolean("dictation_auto_guide_complete", true).commit()
        val fragment = open("13800000307", PlayStyle.Auto)
        val played = recordWords(fragment)
        val startedAt = mutableListOf<Long>()
        onMediaStart(fragment) { uri -> if (words.any { it.response.wordVoiceUrl == uri }) startedAt += SystemClock.uptimeMillis() }
        // The third duration option; the gaps between word starts must then be at least 15 s, and
        // index 2 is saved in prefs.
        fragment.binding.autoDurationContainer.getChildAt(2).performClick()
        assertTrue(fragment.binding.autoDurationContainer.getChildAt(2).isSelected)

        advanceUntil { fragment.binding.checkResult.root.visibility == View.VISIBLE }
        assertEquals(3, played.size)
        // Gaps between consecutive word starts, e.g. starts at 0, 15000 and 31000 ms give 15000
        // and 16000, both passing.
        assertTrue(startedAt.zipWithNext { a, b -> b - a }.all { it >= 15_000 })
        assertEquals(2, TestApp.context.sharedPreference().getInt("dictation_auto_duration_index", 0))
    }

    @Test
    fun manualButtonsGoBackAndReplay() {
        TestApp.context.sharedPreference().edit().putBoolean("dictation_auto_guide_complete", true).commit()
        val fragment = open("13800000308", PlayStyle.Auto)
        val played = recordWords(fragment)
        // Two words have started, so the current word is word 1.
        advanceUntil { played.size == 2 }
        fragment.binding.previous.performClick()
        advanceUntil { played.size == 3 }
        // Runs queued updates so the status shows the step back.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1/3", fragment.binding.status.text.toString())
        fragment.binding.replay.performClick()
        advanceUntil { played.size == 4 }
        fragment.binding.next.performClick()
        advanceUntil { played.size == 5 }
        // Trace: words 0 and 1, previous back to 0, replay of 0, next to 1.
        assertEquals(listOf(words[0].id, words[1].id, words[0].id, words[0].id, words[1].id), played)
    }

    @Test
    fun theHelpPlaysACommandAndListensAgainWhenClosed() {
        TestApp.context.sharedPreference().edit().putBoolean("dictation_guide_complete", true).commit()
        val fragment = open("13800000309", PlayStyle.Recognize, vip = true, utterances = listOf("准备好了"))
        val media = mutableListOf<String>()
        onMediaStart(fragment) { media += it }
        // Started, and listening after the first word: the start-listening sound stays among the
        // started items, where the Listening state passes as soon as a silent session ends.
        val listening = DictationViewModel.MEDIA_START_LISTENING.playbackProperties!!.uri.toString()
        // Only items from word 0 on are searched, so a listening sound before the first word does
        // not count.
        advanceUntil { listening in media.dropWhile { it != words[0].response.wordVoiceUrl } }
        fragment.binding.actionHelp.performClick()
        assertEquals(View.VISIBLE, fragment.binding.guideContainer.visibility)
        fragment.binding.guideNextArea.performClick()
        // The guide's next area plays that command's voice sample.
        advanceUntil { media.lastOrNull() == "asset:///guide_cmd_next.mp3" }

        // The command's voice stopped the listening until the help is closed.
        media.clear()
        // Ten seconds with the help open start no item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(emptyList<String>(), media)
        fragment.binding.guideClose.performClick()
        advanceUntil { listening in media }
        assertEquals(View.GONE, fragment.binding.guideContainer.visibility)
    }

    @Test
    fun guideRunsOnTheFirstDictation() {
        val fragment = open("13800000303", PlayStyle.Recognize, vip = true, utterances = listOf("准备好了"))
        val binding = fragment.binding
        // Without the guide flag, the first dictation shows the step guide.
        TestApp.waitUntil { binding.stepContainer.visibility == View.VISIBLE }
        binding.step1Action.performClick()
        assertEquals(View.VISIBLE, binding.step2.visibility)

        // Step 3 comes when the voice of step 2 has ended.
        advanceUntil { binding.step2Action.visibility == View.VISIBLE }
        assertEquals(TestApp.context.getString(R.string.action_ok), binding.step2Action.text.toString())
        binding.step2Action.performClick()
        assertEquals(View.GONE, binding.stepContainer.visibility)
        // Closing the steps leaves the help indicator shown, and it must be gone 3 s after
        // Running.
        assertEquals(View.VISIBLE, binding.helpIndicator.visibility)

        advanceUntil { fragment.viewModel.viewStateLiveData.value?.state == DictationViewModel.State.Running }
        // Finishing the guide sets its flag.
        assertTrue(TestApp.context.sharedPreference().getBoolean("dictation_guide_complete", false))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, binding.helpIndicator.visibility)
    }

    @Test
    fun voiceCommandsAreRefusedWithoutTheSpeechVip() {
        TestApp.context.sharedPreference().edit().putBoolean("dictation_guide_complete", true).commit()
        val fragment = open("13800000304", PlayStyle.Recognize, utterances = listOf("准备好了"))
        // Without the VIP the recognize style shows the buy dialog.
        TestApp.waitUntil { fragment.childFragmentManager.findFragmentByTag("BuySpeechVipDialog") != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Nothing was prepared: no ready prompt, no listening, no progress.
        assertEquals(null, fragment.viewModel.viewStateLiveData.value)
        assertEquals("", fragment.binding.status.text.toString())
        assertTrue((fragment.childFragmentManager.findFragmentByTag("BuySpeechVipDialog") as DialogFragment).dialog!!.isShowing)
    }

    @Test
    fun aTaskThatCannotBeLoadedIsReported() {
        TestApp.logIn("13800000310")
        activity = TestApp.start()
        TestApp.waitUntil { TestApp.destination(activity) == R.id.mainFragment }
        activity.findNavController(R.id.nav_host).navigate(NavMainDirections.actionGlobalDictationFragment("missing"))
        // An unknown task id ends in the missing-task toast.
        TestApp.waitUntil { toastText() == "任务不存在" }
    }

    @Test
    fun leavingLetsGoOfTheRecognizer() {
        open("13800000311", PlayStyle.Auto)
        // leave is called by hand here, so it runs again after the test; the check reads the
        // recognizer's static field by reflection.
        leave()
        val caller = SpeechRecognizer::class.java.getDeclaredField("reconizeResultCaller").apply { isAccessible = true }
        // Null means nothing still holds the recognizer's result callback.
        assertEquals(null, caller.get(null))
    }
}
