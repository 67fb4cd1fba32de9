/*
 * Base RecyclerView adapter backed by an AsyncListDiffer: item count, view type and getItem all
 * read its current list, and subclasses supply holders through createBindingHolder.
 */
package site.timemachine.dictation.ui.base

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * 简单的支持DiffUtil的Adapter
 *  */
abstract class BaseAdapter : RecyclerView.Adapter<BindingViewHolder>() {

    open val diffItemCallback: DiffUtil.ItemCallback<RecyclerViewItem>
        get() = RecyclerViewItemDiffCallback()

    /**
     * Lazy, so an overridden diffItemCallback is read after the subclass has finished
     * constructing.
     */
    val listDiffer by lazy {
        AsyncListDiffer(
            this,
            diffItemCallback
        )
    }

    protected open fun createBindingHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // Any subclass that does not override this throws on its first holder.
        throw NotImplementedError()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return createBindingHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        return listDiffer.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return listDiffer.currentList[position].type()
    }

    /**
     * Unchecked cast, so asking for the wrong T fails where the result is used.
     */
    protected fun <T : RecyclerViewItem> getItem(position: Int): T {
        return listDiffer.currentList[position] as T
    }
}
