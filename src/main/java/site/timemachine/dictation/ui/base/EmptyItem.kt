/*
 * Placeholder list item with a settable view type and fixed id -1.
 */
package site.timemachine.dictation.ui.base

class EmptyItem(private val type: Int = AdapterViewType.TYPE_EMPTY) : RecyclerViewItem {
    override fun type(): Int {
        return type
    }

    override fun uniqueId(): Int {
        return -1
    }
}
