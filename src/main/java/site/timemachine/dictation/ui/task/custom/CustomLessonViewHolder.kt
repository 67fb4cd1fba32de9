/*
 * Shows one custom lesson as a card with a selection state, a group of word tiles, an expand/fold
 * toggle and click handlers that pass the lesson to the Contract. bind fully sets up a newly bound
 * item, while update refreshes the bound item and rebuilds the tiles only when its response
 * differs from the previous one. Both methods create tiles through addWordView, which inflates
 * them straight into customWordGroup. The showAll flag and thumbCount are shared by bind, update
 * and every expand listener, and those listeners change showAll and the group's children directly.
 */
package site.timemachine.dictation.ui.task.custom

import android.graphics.Color
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonSizeSpec
import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.ItemCustomLessonAudioBinding
import site.timemachine.dictation.databinding.ItemCustomLessonBinding
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.base.dpToPx
import site.timemachine.dictation.ui.base.visibleIf
import site.timemachine.dictation.ui.model.CustomLessonViewItem
import site.timemachine.dictation.ui.model.CustomWordViewItem
import kotlin.math.floor
import kotlin.math.min

/**
 * parentWidth is read only when the word group has not been measured yet; 105dp is subtracted from
 * it to get the exact width for that manual measure.
 */
class CustomLessonViewHolder(
    override val binding: ItemCustomLessonBinding,
    private val contract: CustomLessonViewItem.Contract,
    private val parentWidth: Int
) : BindingViewHolder(binding) {

    /**
     * The number of tiles shown while folded; the expand toggle is visible only when the word list
     * is longer than this.
     */
    private val thumbCount = 6
    /**
     * Whether the bound item's words are all shown. Each bind starts folded, so an expanded state
     * does not carry over to another item bound to this holder.
     */
    private var showAll = false

    fun bind(item: CustomLessonViewItem) {
        showAll = false

        binding.lesson = item
        binding.checkState.isSelected = item.isSelected
        // Before the first layout pass the word group has no width yet, so measure it manually
        if (binding.customWordGroup.measuredWidth == 0) {
            binding.customWordGroup.measure(
                View.MeasureSpec.makeMeasureSpec(
                    parentWidth - itemView.context.dpToPx(105f), View.MeasureSpec.EXACTLY
                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        }
        var width = floor(
            ((binding.customWordGroup.measuredWidth -
                    itemView.context.dpToPx(18f)) / 2f).toDouble()
        ).toFloat().toInt()
        // With 4 words this gives 4 tiles and a hidden toggle; with 10 words it gives 6 tiles and
        // a visible toggle.
        var shownCount = min(thumbCount, item.wordList.size)
        if (showAll) {
            shownCount = item.wordList.size
        }
        binding.expandContainer.visibleIf(item.wordList.size > thumbCount)
        // The holder is reused across items, so tiles left from the previously bound item must be
        // cleared before new ones are added.
        binding.customWordGroup.removeAllViews()
        if (shownCount > 0) {
            for (i in 0 until shownCount) {
                addWordView(item.wordList[i], item.isSelected, width)
            }
        }
        binding.expandIcon.rotation = if (showAll) 180f else 0f
        binding.expandText.setText(if (showAll) R.string.action_fold else R.string.action_expand)
        // The listener captures this bind's shownCount, width and item. Expanding appends the
        // words from shownCount onward after the ones already shown; folding sets it to thumbCount.
        binding.expandContainer.setOnClickListener {
            if (showAll) {
                try {
                    // Each pass removes the child at index thumbCount until only the first
                    // thumbCount tiles remain; with 10 tiles shown, 4 are removed.
                    while (binding.customWordGroup.childCount > thumbCount) {
                        binding.customWordGroup.removeView(binding.customWordGroup.getChildAt(thumbCount))
                    }
                    shownCount = thumbCount
                    binding.expandIcon.rotation = 0f
                    binding.expandText.setText(R.string.action_expand)
                } catch (exception: Exception) {
                }
            } else {
                (shownCount until item.wordList.size).forEach { k ->
                    addWordView(
                        item.wordList[k],
                        item.isSelected, width
                    )
                }
                binding.expandIcon.rotation = 180f
                binding.expandText.setText(R.string.action_fold)
            }
            // The flag flips after either branch, so the next click does the opposite action.
            showAll = !showAll
        }
        binding.card.setOnClickListener {
            contract.onLessonClicked(item)
        }
        binding.edit.setOnClickListener {
            contract.onEditLesson(item)
        }

        binding.card.setOnLongClickListener { view ->
            val popup = PopupMenu(view!!.context, view)//第一个参数上下文，第二个参数当前触发的view
            val inflater: MenuInflater = popup.menuInflater
            inflater.inflate(R.menu.todo_task_action, popup.menu)
            popup.setOnMenuItemClickListener { menoItem ->
                if (menoItem.itemId == R.id.delete) {
                    contract.onDeleteLesson(item)
                }
                true
            }
            popup.show()
            true
        }
    }

    /**
     * The previous item is kept so its response can be compared; old is null if nothing has been
     * bound yet, and then the tiles are always rebuilt.
     */
    fun update(item: CustomLessonViewItem) {
        val old = binding.lesson
        binding.lesson = item
        binding.checkState.isSelected = item.isSelected

        // The tiles are rebuilt only when the response changes, and the current showAll is
        // respected, so an expanded card stays expanded and shows every word.
        if (old?.response != item.response) {
            var width = floor(
                ((binding.customWordGroup.measuredWidth -
                        itemView.context.dpToPx(18f)) / 2f).toDouble()
            ).toFloat().toInt()
            var shownCount = min(thumbCount, item.wordList.size)
            if (showAll) {
                shownCount = item.wordList.size
            }
            binding.expandContainer.visibleIf(item.wordList.size > thumbCount)
            binding.customWordGroup.removeAllViews()
            if (shownCount > 0) {
                for (i in 0 until shownCount) {
                    addWordView(item.wordList[i], item.isSelected, width)
                }
            }
            binding.expandIcon.rotation = if (showAll) 180f else 0f
            binding.expandText.setText(if (showAll) R.string.action_fold else R.string.action_expand)
            binding.expandContainer.setOnClickListener {
                if (showAll) {
                    try {
                        while (binding.customWordGroup.childCount > thumbCount) {
                            binding.customWordGroup.removeView(binding.customWordGroup.getChildAt(thumbCount))
                        }
                        shownCount = thumbCount
                        binding.expandIcon.rotation = 0f
                        binding.expandText.setText(R.string.action_expand)
                    } catch (exception: Exception) {
                    }
                } else {
                    (shownCount until item.wordList.size).forEach { k ->
                        addWordView(
                            item.wordList[k],
                            item.isSelected, width
                        )
                    }
                    binding.expandIcon.rotation = 180f
                    binding.expandText.setText(R.string.action_fold)
                }
                showAll = !showAll
            }
        }

        // Tiles that are not rebuilt still carry the previous selection, so every child gets the
        // new isSelected value whether or not a rebuild happened above.
        binding.customWordGroup.children.forEach { view ->
            view?.isSelected = item.isSelected
        }

        var width = floor(
            ((binding.customWordGroup.measuredWidth -
                    itemView.context.dpToPx(18f)) / 2f).toDouble()
        ).toFloat().toInt()
        // When showAll is true, this equals the full word count, so this listener's first click
        // folds the card and a later expand appends from thumbCount.
        var shownCount = min(thumbCount, item.wordList.size)
        if (showAll) {
            shownCount = item.wordList.size
        }
        // Setting this listener replaces whichever one was set earlier in bind or above, so later
        // clicks capture this call's item and shownCount.
        binding.expandContainer.setOnClickListener {
            if (showAll) {
                try {
                    while (binding.customWordGroup.childCount > thumbCount) {
                        binding.customWordGroup.removeView(binding.customWordGroup.getChildAt(thumbCount))
                    }
                    shownCount = thumbCount
                    binding.expandIcon.rotation = 0f
                    binding.expandText.setText(R.string.action_expand)
                } catch (exception: Exception) {
                }
            } else {
                (shownCount until item.wordList.size).forEach { k ->
                    addWordView(
                        item.wordList[k],
                        item.isSelected, width
                    )
                }
                binding.expandIcon.rotation = 180f
                binding.expandText.setText(R.string.action_fold)
            }
            showAll = !showAll
        }


        // These listeners are set again so the callbacks receive the updated item instead of the
        // one captured in bind.
        binding.card.setOnClickListener {
            contract.onLessonClicked(item)
        }
        binding.edit.setOnClickListener {
            contract.onEditLesson(item)
        }
        binding.card.setOnLongClickListener {
            val popup = PopupMenu(it!!.context, it)//第一个参数上下文，第二个参数当前触发的view
            val inflater: MenuInflater = popup.menuInflater
            inflater.inflate(R.menu.todo_task_action, popup.menu)
            popup.setOnMenuItemClickListener { menoItem ->
                if (menoItem.itemId == R.id.delete) {
                    contract.onDeleteLesson(item)
                }
                true
            }
            popup.show()
            true
        }

    }

    /**
     * Inflating with attachToParent set to true appends each tile to customWordGroup in call
     * order. The initializer still refers to the holder's binding, because the local binding that
     * shadows it is not in scope until it is declared.
     */
    private fun addWordView(item: CustomWordViewItem, selected: Boolean, width: Int) {
        val binding: ItemCustomLessonAudioBinding = DataBindingUtil.inflate(
            inflater, R.layout.item_custom_lesson_audio, binding.customWordGroup, true
        )
        binding.audio = item
        binding.root.isSelected = selected
        // Tapping anywhere on the tile plays the word and passes the tile's anim view to the
        // contract.
        binding.root.setOnClickListener {
            contract.playCustomWord(item, binding.anim)
        }

        // The label plays the word as well and, only when the word is neither null nor blank,
        // shows it in a balloon.
        binding.label.setOnClickListener {
            contract.playCustomWord(item, binding.anim)
            if (item.word.isNullOrBlank().not()) {
                // The balloon shows white 16-size text on the card background colour at 0.9 alpha,
                // and it dismisses itself after 5000 ms.
                val balloon = Balloon.Builder(it.context)
                    .setTextSize(16f)
                    .setWidth(BalloonSizeSpec.WRAP)
                    .setCornerRadius(6f)
                    .setText(item.word)
                    .setTextColor(Color.WHITE)
                    .setBackgroundColorResource(R.color.card_normal_back_color)
                    .setAlpha(0.9f)
                    .setAutoDismissDuration(5000L)
                    .setPadding(6)
                    .build()
                // A touch outside the balloon dismisses it at once, without waiting for the
                // auto-dismiss time.
                balloon.setOnBalloonOutsideTouchListener { view, motionEvent ->
                    balloon.dismiss()
                }
                // The balloon is anchored above the tile's label.
                balloon.showAlignTop(binding.label)
            }
        }

    }


}
