/*
 * Adapts one word response into a playable item whose audio queue holds the word's voice first
 * and, when present, its tip voice. isRight is mutable and starts as true.
 */
package site.timemachine.dictation.ui.model

import com.google.android.exoplayer2.MediaItem
import site.timemachine.dictation.api.model.WordItem

/**
 * 字词显示模型
 * @property response 响应详情
 */
data class WordViewItem(
        val response: WordItem,

        /**
         * 答对或答错结果
         */
        var isRight: Boolean = true,
) : WordLikeItem() {

    override fun mediaItems(): MutableList<MediaItem> {
        val mediaItems = mutableListOf<MediaItem>()
        mediaItems.add(MediaItem.fromUri(response.wordVoiceUrl))
        val tip = response.tipVoiceUrl
        // Null or blank tip URLs are skipped, so the list always holds one or two items.
        if (!tip.isNullOrBlank()) {
            mediaItems.add(MediaItem.fromUri(tip))
        }
        return mediaItems
    }

    override val id = response.id
    override val word = response.word
}
