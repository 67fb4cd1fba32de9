package site.timemachine.dictation.ui.model

import com.google.android.exoplayer2.MediaItem

/**
 * 字词显示模型的基类
 */
abstract class WordLikeItem {

    /**
     * 获取语音列表模型
     * @return [MutableList<MediaItem>]
     */
    abstract fun mediaItems(): List<MediaItem>

    /**
     * ID
     */
    abstract val id: Int

    /**
     * 字词文字内容
     */
    abstract val word: String
}
