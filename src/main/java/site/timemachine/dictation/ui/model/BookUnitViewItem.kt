/*
 * Adapts a UnitWordItem for the UI, replacing null lessons, unitId and name with an empty list, -1
 * and an empty string.
 */
package site.timemachine.dictation.ui.model

import site.timemachine.dictation.api.model.UnitWordItem

data class BookUnitViewItem(
    val response: UnitWordItem,
    val lessonList: List<LessonViewItem> = response.lessons?.map { LessonViewItem(it) } ?: listOf()
) {
    // Declared in the body, id and name are left out of data-class equals, hashCode and copy.
    val id = response.unitId ?: -1
    val name = response.name ?: ""
}
