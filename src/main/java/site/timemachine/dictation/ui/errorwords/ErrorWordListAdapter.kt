/*
 * Shows a selectable list of words and tracks how many are selected. The adapter keeps its own
 * list of ErrorWord wrappers, each pairing a WordViewItem with a selection flag. Every change goes
 * through one path: rebuild the wrappers with copy, refill currentList, then call differList.
 * differList submits a snapshot and posts the selected count. A checkbox change comes back from
 * the view holder through Contract. The diff callback returns the new item as a payload, so a
 * partial rebind calls holder.update instead of a full bind.
 */
package site.timemachine.dictation.ui.errorwords

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.ItemErrorWordBinding
import site.timemachine.dictation.ui.base.BaseAdapter
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.base.RecyclerViewItem
import site.timemachine.dictation.ui.base.RecyclerViewItemDiffCallback
import site.timemachine.dictation.ui.base.layoutInflater
import site.timemachine.dictation.ui.model.WordViewItem

class ErrorWordListAdapter(val subjectId: Int) : BaseAdapter() {

    /**
     * Backing list owned by the adapter. Its contents are replaced on each change, but the list
     * itself is never submitted: differList hands over a copy, so later in-place edits cannot
     * alter a list that was already submitted.
     */
    private val currentList = arrayListOf<ErrorWord>()

    /**
     * Every word starts unselected, so earlier selections are dropped even for words whose ids
     * reappear.
     */
    fun setWordList(list: List<WordViewItem>) {
        currentList.clear()
        currentList.addAll(list.map { ErrorWord(it, false) })
        differList()
    }


    /**
     * Updated by every differList call with postValue, so observers receive the count
     * asynchronously rather than during the call.
     */
    val selectedCount = MutableLiveData<Int>()


    /**
     * Keeps list order. Returns an empty list when nothing is selected.
     */
    fun selectedItems(): List<WordViewItem> {

        return currentList.filter { wordItem ->
            wordItem.isSelected
        }.map { it.item }

    }

    fun changeSelectAllState(selectAll: Boolean) {
        // Uses copy instead of assigning the var isSelected, so objects in the previously
        // submitted list keep their old state and the diff can see the change.
        val list = currentList.map { it.copy(isSelected = selectAll) }
        currentList.clear()
        currentList.addAll(list)
        differList()
    }

    /**
     * Copies into a RecyclerViewItem-typed list, then reports the count from the new state. For
     * example, three words with one selected post 1.
     */
    private fun differList() {
        val list = mutableListOf<RecyclerViewItem>()
        list.addAll(currentList)
        listDiffer.submitList(list)
        selectedCount.postValue(selectedItems().size)
    }

    override fun createBindingHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {


        return when (viewType) {
            ErrorWord.TYPE_ERROR_WORD -> {
                val binding: ItemErrorWordBinding = DataBindingUtil.inflate(
                    parent.layoutInflater(),
                    R.layout.item_error_word,
                    parent,
                    false

                )
                // Matches by item.id, not by object, so every wrapper sharing that id takes the
                // new state.
                val contract = object : Contract {
                    override fun onItemCheckedStateChanged(item: ErrorWord, newState: Boolean) {
                        val list = currentList
                            .map {
                                if (it.item.id == item.item.id) {
                                    it.copy(isSelected = newState)
                                } else {
                                    it
                                }
                            }
                        currentList.clear()
                        currentList.addAll(list)
                        differList()
                    }

                }
                val holder = ErrorWordViewHolder(binding, contract)
                // Tips are hidden only when subjectId is 1.
                holder.binding.showTips = subjectId != 1
                return holder
            }
            else -> super.createBindingHolder(parent, viewType)
        }


    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        when (holder) {
            is ErrorWordViewHolder -> {
                // Assumes every ErrorWordViewHolder position holds an ErrorWord. Other holder
                // types are left unbound.
                holder.bind(getItem(position) as ErrorWord)
            }
            else -> {
            }
        }

    }

    override fun onBindViewHolder(
        holder: BindingViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is inspected. An empty payload list, or a payload that is not an
        // ErrorWord, falls back to the base binding.
        val payload = payloads.firstOrNull()
        when {
            payload != null -> {
                when {
                    payload is ErrorWord && holder is ErrorWordViewHolder -> {
                        holder.update(payload)
                    }
                    else -> super.onBindViewHolder(holder, position, payloads)
                }
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * The getter builds a new callback object on each access.
     */
    override val diffItemCallback: DiffUtil.ItemCallback<RecyclerViewItem> get() = object : RecyclerViewItemDiffCallback() {
        override fun getChangePayload(oldItem: RecyclerViewItem, newItem: RecyclerViewItem): Any? {
            return when {
                oldItem is ErrorWord && newItem is ErrorWord -> {
                    // The whole new item is the payload, so the holder receives the fresh
                    // selection state directly.
                    return newItem
                }
                else -> super.getChangePayload(oldItem, newItem)
            }
        }
    }


    data class ErrorWord(
        val item: WordViewItem,
        var isSelected: Boolean = false
    ) : RecyclerViewItem {
        companion object {
            internal const val TYPE_ERROR_WORD = 0
        }

        /**
         * Identity across lists comes from the word's id, so two wrappers with the same id count
         * as the same row.
         */
        override fun uniqueId() = item.id

        override fun type(): Int {
            return TYPE_ERROR_WORD
        }
    }

    /**
     * Lets view holders report checkbox changes back to the adapter without holding the adapter's
     * list.
     */
    interface Contract {
        fun onItemCheckedStateChanged(item: ErrorWord, newState: Boolean)
    }

}
