/*
 * Wraps an API subject as a recycler list item with an enabled flag and defaults for missing
 * fields.
 */
package site.timemachine.dictation.ui.model

import site.timemachine.dictation.api.model.SubjectItem
import site.timemachine.dictation.ui.base.AdapterViewType
import site.timemachine.dictation.ui.base.RecyclerViewItem

data class SubjectViewItem(
    val subject: SubjectItem,
    val enable: Boolean = true,
) : RecyclerViewItem {
    /**
     * A missing id becomes -1, which uniqueId also returns.
     */
    val id: Int = subject.id ?: -1
    val name: String = subject.name.orEmpty()
    /**
     * Any type other than exactly "normal", null included, marks the subject as custom.
     */
    val isCustom: Boolean = subject.subjectType != "normal"

    override fun uniqueId(): Int {
        return id
    }

    override fun type(): Int {
        return AdapterViewType.TYPE_SUBJECT
    }
}
