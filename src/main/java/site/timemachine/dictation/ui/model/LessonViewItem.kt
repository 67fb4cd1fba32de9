/*
 * Adapts an API lesson to the lesson base type, using -1 for a missing id, empty for a missing
 * title and 0 for a missing count.
 */
package site.timemachine.dictation.ui.model

import site.timemachine.dictation.api.model.LessonWordInfo

data class LessonViewItem(
    val response: LessonWordInfo,
    var isSelected: Boolean = false,
) : LessonLikeItem() {
    override val id: Int = response.lessonId ?: -1
    override val title: String = response.title.orEmpty()
    override val wordsCount: Int = response.wordCount ?: 0
    val tableType: TableType = TableType.fromApi(response.wordType)
    /**
     * Null words give an empty list, and wordsCount still comes from the response rather than from
     * this list's size.
     */
    override val wordList: List<WordViewItem> =
        response.words?.map { WordViewItem(it) } ?: emptyList()
}
