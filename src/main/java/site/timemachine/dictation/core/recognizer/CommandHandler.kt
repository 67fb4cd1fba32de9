/*
 * Collects recognized TextItems in a queue and drops leading ones at least two seconds old. It
 * joins the rest into one string and posts every Command whose pattern occurs in it through
 * commandLiveData. The queue is cleared after each non-blank match, so text is matched once.
 */
package site.timemachine.dictation.core.recognizer

import androidx.lifecycle.MutableLiveData
import com.orhanobut.logger.Logger
import java.util.LinkedList

object CommandHandler {

    private const val TEXT_EXPIRE = 2000L

    private val textQueue = LinkedList<TextItem>()

    val commandLiveData = MutableLiveData<List<Command>>()

    fun onNewTextItems(items: List<TextItem>) {
        textQueue.addAll(items)
        processQueue()
    }

    private fun processQueue() {
        // Drop leading items older than TEXT_EXPIRE
        while (textQueue.isNotEmpty()) {
            val item = textQueue.peekFirst()
            if (item != null && System.currentTimeMillis() - item.time >= TEXT_EXPIRE) {
                Logger.d("Text '${item.text}' is expired")
                textQueue.poll()
            } else {
                break
            }
        }

        val text = textQueue.joinToString("") { it.text }

        // Blank text returns before the clear, so unexpired items stay queued for the next call.
        if (text.isBlank()) {
            return
        }

        Logger.d("Recognized: [$text]")

        val commands = mutableListOf<Command>()
        // Matches are collected in declaration order; for example "可以" yields Start, Next and
        // Unknown.
        Command.values().forEach {
            if (it.pattern.containsMatchIn(text)) {
                commands.add(it)
            }
        }

        textQueue.clear()

        if (commands.isNotEmpty()) {
            commandLiveData.postValue(commands)
        }
    }

}
