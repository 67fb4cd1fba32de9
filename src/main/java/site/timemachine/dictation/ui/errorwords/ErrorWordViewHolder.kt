/*
 * Renders one error word as a selectable card. The selected flag drives the status view, the word
 * layout's selected state and the card background colour. A click never changes the item itself;
 * it reports the opposite of the current flag to the adapter's contract, and the adapter must
 * rebind before the change shows. bind and update are the same except that update also marks the
 * word view selected.
 */
package site.timemachine.dictation.ui.errorwords

import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.ItemErrorWordBinding
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.base.ensurePadding
import site.timemachine.dictation.ui.base.getColorCompat

class ErrorWordViewHolder(
    override val binding: ItemErrorWordBinding,
    private val itemActionsListener: ErrorWordListAdapter.Contract
) :
    BindingViewHolder(binding) {

    init {
        // Set once at creation so the selected state set in bind or update has a drawable to show
        // it.
        binding.wordLayout.root.setBackgroundResource(R.drawable.bg_selector_item)
    }

    fun bind(item: ErrorWordListAdapter.ErrorWord) {
        with(binding) {
            this.item = item
            status.isSelected = item.isSelected
            wordLayout.root.isSelected = item.isSelected
            card.setOnClickListener {
                // The listener captures this particular item, so it must be reset on every bind to
                // avoid reporting a recycled row's old item.
                itemActionsListener.onItemCheckedStateChanged(item, !item.isSelected)
            }
            card.setCardBackgroundColor(
                itemView.context.getColorCompat(
                    if (item.isSelected) R.color.card_select_back_color else R.color.card_normal_back_color
                )
            )
            // Applies the new item to the word layout immediately, before ensurePadding runs.
            wordLayout.executePendingBindings()
            wordLayout.ensurePadding()
        }
    }

    fun update(item: ErrorWordListAdapter.ErrorWord) {
        with(binding) {
            this.item = item
            status.isSelected = item.isSelected
            wordLayout.root.isSelected = item.isSelected
            card.setOnClickListener {
                itemActionsListener.onItemCheckedStateChanged(item, !item.isSelected)
            }
            card.setCardBackgroundColor(
                itemView.context.getColorCompat(
                    if (item.isSelected) R.color.card_select_back_color else R.color.card_normal_back_color
                )
            )
            // Only update sets this, so a row shown through bind keeps whatever selected state the
            // word view already had.
            word.isSelected = item.isSelected
            wordLayout.executePendingBindings()
            wordLayout.ensurePadding()
        }
    }
}
