/*
 * Wraps a CustomLessonItem response as a LessonLikeItem, filling id, title, word count and word
 * list once at construction, with -1, an empty string, 0 or an empty list when a field is null.
 */
package site.timemachine.dictation.ui.model

import com.airbnb.lottie.LottieAnimationView
import site.timemachine.dictation.api.model.CustomLessonItem

data class CustomLessonViewItem(val response: CustomLessonItem, var isSelected: Boolean = false) : LessonLikeItem(){
    override val id: Int = response.id ?: -1
    override val title: String = response.title ?: ""
    override val wordsCount: Int = response.customWords?.size ?: 0
    override val wordList: List<CustomWordViewItem> = response.customWords?.map { CustomWordViewItem(it) } ?: listOf()

    /**
     * Extends the lesson contract with playback of one custom word alongside its animation view.
     */
    interface Contract: LessonLikeItem.Contract {
        fun playCustomWord(word: CustomWordViewItem, animator: LottieAnimationView)
    }
}
