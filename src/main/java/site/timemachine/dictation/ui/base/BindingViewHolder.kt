/*
 * ViewHolder holding an item's data binding plus an inflater from the item view's context for
 * subclasses.
 */
package site.timemachine.dictation.ui.base

import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingViewHolder(open val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    protected val inflater: LayoutInflater = LayoutInflater.from(itemView.context)
}
