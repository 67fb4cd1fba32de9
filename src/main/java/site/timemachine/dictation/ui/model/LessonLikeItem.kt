/*
 * Sets the shape shared by lesson rows, and a click callback whose edit and delete handlers do
 * nothing unless overridden.
 */
package site.timemachine.dictation.ui.model

abstract class LessonLikeItem {
    abstract val id: Int
    abstract val title: String
    abstract val wordsCount: Int
    abstract val wordList: List<WordLikeItem>

    interface Contract {
        fun onLessonClicked(lesson: LessonLikeItem)
        fun onEditLesson(lesson: LessonLikeItem) {}
        fun onDeleteLesson(lesson: LessonLikeItem) {}
    }
}
