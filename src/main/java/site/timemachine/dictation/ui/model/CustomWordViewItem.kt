/*
 * Adapts a CustomWordItem response into a WordLikeItem, supplying a fallback id and word, a
 * seconds label and the media to play.
 */
package site.timemachine.dictation.ui.model

import com.google.android.exoplayer2.MediaItem
import site.timemachine.dictation.api.model.CustomWordItem
import kotlin.math.ceil
import kotlin.math.roundToInt

data class CustomWordViewItem(val response: CustomWordItem): WordLikeItem() {
    override val id: Int = response.id ?: -1
    override val word: String = response.title ?: ""

    fun displayDuration(): String {
        // The total time is rounded up to whole seconds, so 2.3 gives 3" and a null time gives 0".
        return "${ceil((response.totalTime ?: 0.0f)).roundToInt()}\""
    }

    override fun mediaItems(): List<MediaItem> {
        val url = response.voiceUrl
        return if (url != null) {
            listOf<MediaItem>(MediaItem.fromUri(url))
        } else {
            listOf()
        }
    }
}
