/*
 * Contract for list items: each exposes a view type and integer identity.
 */
package site.timemachine.dictation.ui.base

interface RecyclerViewItem {
    fun type(): Int

    fun uniqueId(): Int
}
