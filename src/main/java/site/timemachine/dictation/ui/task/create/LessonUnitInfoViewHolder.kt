/*
 * Shows a book unit header row by handing the unit to its binding.
 */
package site.timemachine.dictation.ui.task.create

import site.timemachine.dictation.databinding.ItemLessonUnitBinding
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.model.BookUnitViewItem

class LessonUnitInfoViewHolder(override val binding: ItemLessonUnitBinding) :
    BindingViewHolder(binding) {


    fun bind(unit: BookUnitViewItem) {
        binding.unit = unit
    }
}
