/*
 * Binds one subject item to its card and forwards taps on the card to the optional contract.
 */
package site.timemachine.dictation.ui.subject

import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.ItemSubjectBinding
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.model.SubjectContract
import site.timemachine.dictation.ui.model.SubjectViewItem

class SubjectItemViewHolder(
    override val binding: ItemSubjectBinding,
    private val contract: SubjectContract? = null
) : BindingViewHolder(binding) {
    private val iconList = listOf(
        R.drawable.ic_center_error_words,
        R.drawable.ic_center_en_error_words,
        R.drawable.ic_center_survey,
    )

    fun bind(data: SubjectViewItem) {
        binding.data = data
        // Applies the new data at once instead of on the next frame, so a recycled row never
        // briefly shows the previous item.
        binding.executePendingBindings()
        // The listener is replaced on each bind so it captures the current item; with a null
        // contract taps do nothing.
        binding.cardView.setOnClickListener {
            contract?.onSubjectClick(data)
        }
    }
}
