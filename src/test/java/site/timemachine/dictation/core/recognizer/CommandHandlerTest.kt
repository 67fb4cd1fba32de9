/*
 * Checks how CommandHandler turns timed recognizer text into commands. The handler is shared, so
 * each test first flushes it, then feeds TextItems, runs the main looper and reads the list posted
 * to commandLiveData. Also checks how TextItem.fromApi parses a recognizer result.
 */
package site.timemachine.dictation.core.recognizer

import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommandHandlerTest {

    @Before
    fun clear() {
        // Robolectric's clock starts again with each test, so blank text that a dictation test
        // left in the shared handler would never expire; non-blank text clears the queue.
        CommandHandler.onNewTextItems(listOf(TextItem("-", SystemClock.uptimeMillis())))
        ShadowLooper.idleMainLooper()
        CommandHandler.commandLiveData.value = null
    }

    /**
     * Runs the work posted to the main looper before reading, so a value posted there is visible.
     * The result is null when the items produced nothing, because clear() left the value at null.
     */
    private fun commandsFor(vararg items: TextItem): List<Command>? {
        CommandHandler.onNewTextItems(items.toList())
        ShadowLooper.idleMainLooper()
        return CommandHandler.commandLiveData.value
    }

    @Test
    fun spokenTextGivesItsCommands() {
        // The device's clock, which CommandHandler's System.currentTimeMillis reads (robolectric.properties).
        val now = SystemClock.uptimeMillis()
        // Every list ends with Unknown, and one phrase can give more than one command, as this
        // first case gives Start and Next.
        assertEquals(listOf(Command.Start, Command.Next, Command.Unknown), commandsFor(TextItem("准备好了", now)))
        assertEquals(listOf(Command.Next, Command.Unknown), commandsFor(TextItem("下一个", now)))
        assertEquals(listOf(Command.Repeat, Command.Unknown), commandsFor(TextItem("再说一遍", now)))
        assertEquals(listOf(Command.Skip, Command.Unknown), commandsFor(TextItem("不会", now)))
        assertEquals(listOf(Command.Skip, Command.Unknown), commandsFor(TextItem("跳过", now)))
        // This phrase shares a character with the skip phrase yet yields only Unknown, so matching
        // needs more than a shared character.
        assertEquals(listOf(Command.Unknown), commandsFor(TextItem("过来", now)))
        assertEquals(listOf(Command.Wake, Command.Unknown), commandsFor(TextItem("我在", now)))
    }

    @Test
    fun textOlderThanTwoSecondsIsDroppedAndFreshPiecesAreJoined() {
        val now = SystemClock.uptimeMillis()
        // Text 2500 ms old is past the two-second window, so nothing is posted and the value stays
        // at null.
        assertNull(commandsFor(TextItem("下一个", now - 2500)))
        // The piece 3000 ms old is dropped and the two fresh pieces are joined into one phrase,
        // which yields Skip.
        assertEquals(
            listOf(Command.Skip, Command.Unknown),
            commandsFor(TextItem("下一个", now - 3000), TextItem("不", now), TextItem("认识", now))
        )
    }

    @Test
    fun recognizerResultsAreReadFromTheFirstCandidateOfEachWord() {
        // Only the first candidate of each word entry is kept, and the entry with an empty
        // candidate list adds nothing, so three entries give two items.
        val items = TextItem.fromApi("""{"ws":[{"cw":[{"w":"再"},{"w":"在"}]},{"cw":[]},{"cw":[{"w":"说"}]}]}""")
        assertEquals(listOf("再", "说"), items.map { it.text })
        // Text that is not JSON gives an empty list instead of an exception.
        assertEquals(emptyList<TextItem>(), TextItem.fromApi("not json"))
    }
}
