/*
 * Renders one lesson card. bind sets the lesson, marks the check box and every word as selected or
 * not, rebuilds one word view per word and routes card clicks to the contract. update refreshes
 * only the selection state of the word views already in the group, so it expects bind to have
 * built them for the same word list.
 */
package site.timemachine.dictation.ui.task.create

import androidx.core.view.forEach
import androidx.databinding.DataBindingUtil
import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.ItemLessonTableBinding
import site.timemachine.dictation.databinding.LayoutLessonWordBinding
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.base.ensurePadding
import site.timemachine.dictation.ui.model.LessonLikeItem
import site.timemachine.dictation.ui.model.LessonViewItem
import site.timemachine.dictation.ui.model.WordViewItem

class LessonTableViewHolder constructor(override val binding: ItemLessonTableBinding, private val contract: LessonLikeItem.Contract) :
    BindingViewHolder(binding) {

    fun bind(item: LessonViewItem) {
        binding.lesson = item
        binding.checkState.isSelected = item.isSelected
        // The holder is reused for other lessons, so old word views are cleared first; otherwise
        // each bind would add words on top of the previous lesson's words.
        binding.wordGroup.removeAllViews()
        item.wordList.forEach {
            addWordView(it, item.isSelected)
        }
        binding.card.setOnClickListener {
            contract.onLessonClicked(item)
        }
    }

    fun update(item: LessonViewItem) {
        binding.lesson = item
        binding.checkState.isSelected = item.isSelected

        //update word group selected state
        binding.wordGroup.forEach {
            it.isSelected = item.isSelected
        }
    }


    /**
     * Adds one word view to wordGroup, with the selected flag taken from the lesson.
     */
    private fun addWordView(word: WordViewItem, selected: Boolean) {

        // With attachToRoot set to true, the inflated view is added to wordGroup right away, so no
        // separate addView call follows.
        val wordBinding = DataBindingUtil.inflate<LayoutLessonWordBinding>(
            inflater,
            R.layout.layout_lesson_word,
            binding.wordGroup,
            true
        )
        wordBinding.root.setBackgroundResource(R.drawable.bg_selector_item)
        wordBinding.word = word
        // The word view starts in the lesson's selected state, so it matches the check box before
        // any update call.
        wordBinding.root.isSelected = selected

        wordBinding.ensurePadding()
        // Applies the word binding at once rather than on a later frame, so the word text is in
        // place when the card is first drawn.
        wordBinding.executePendingBindings()
    }
}
