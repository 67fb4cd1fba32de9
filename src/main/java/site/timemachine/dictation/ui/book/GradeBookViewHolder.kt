/*
 * Binds a grade row with two volume buttons and marks as selected the one equal to selectVolume. A
 * click hands the contract a copy of the item with the tapped volume and leaves the bound item
 * unchanged, even when that volume is already selected.
 */
package site.timemachine.dictation.ui.book

import site.timemachine.dictation.databinding.ItemGradeBinding
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.model.BookVolume
import site.timemachine.dictation.ui.model.GradeViewItem

class GradeBookViewHolder(
    override val binding: ItemGradeBinding,
    private val contract: BookSelectionAdapter.Contract
) : BindingViewHolder(binding) {

    fun bind(item: GradeViewItem) {
        binding.grade = item
        binding.volumeUp.isSelected = item.selectVolume == BookVolume.Up
        binding.volumeDown.isSelected = item.selectVolume == BookVolume.Down

        binding.volumeUp.setOnClickListener {
            contract.onVolumeSelected(item.copy(selectVolume = BookVolume.Up))
        }

        binding.volumeDown.setOnClickListener {
            contract.onVolumeSelected(item.copy(selectVolume = BookVolume.Down))
        }
    }
}
