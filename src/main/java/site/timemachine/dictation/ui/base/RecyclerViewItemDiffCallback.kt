/*
 * Tells DiffUtil how to match list rows: the same row when both type and uniqueId match, unchanged
 * content when the items are equal.
 */
package site.timemachine.dictation.ui.base

import androidx.recyclerview.widget.DiffUtil

open class RecyclerViewItemDiffCallback : DiffUtil.ItemCallback<RecyclerViewItem>() {
    override fun areItemsTheSame(oldItem: RecyclerViewItem, newItem: RecyclerViewItem): Boolean {
        // Checking the type first keeps items of different kinds that share an id from being
        // paired.
        if (oldItem.type() != newItem.type()) {
            return false
        }
        return oldItem.uniqueId() == newItem.uniqueId()
    }

    override fun areContentsTheSame(oldItem: RecyclerViewItem, newItem: RecyclerViewItem): Boolean =
        oldItem == newItem
}
