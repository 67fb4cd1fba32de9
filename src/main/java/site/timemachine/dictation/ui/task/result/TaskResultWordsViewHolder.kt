/*
 * Fills one task-result card with the dictated words and lets the user mark a word as missed or
 * not by tapping it. bind picks one of three renderings: one block per character for non-custom
 * tasks whose subjectId is 1, English words packed into width-measured rows of clickable spannable
 * text for other non-custom tasks, and numbered audio rows for custom tasks. The errors list
 * passed in is shared state: the word renderings read it to colour words, a tap adds or removes a
 * word by id, and the skip counter is then refreshed from its size. bind clears the container
 * first, so rebinding does not stack old views.
 */
package site.timemachine.dictation.ui.task.result

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.MarginLayoutParamsCompat
import androidx.databinding.DataBindingUtil

import com.orhanobut.logger.Logger
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonSizeSpec

import site.timemachine.dictation.R
import site.timemachine.dictation.api.model.WordItem
import site.timemachine.dictation.databinding.ItemCustomLessonAudioBinding
import site.timemachine.dictation.databinding.ItemTaskResultGroupBinding
import site.timemachine.dictation.databinding.LayoutCharacterBlockBinding
import site.timemachine.dictation.databinding.LayoutEnWordGroupBinding
import site.timemachine.dictation.databinding.LayoutEnWordLineBinding
import site.timemachine.dictation.databinding.LayoutWordGroupBinding
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.base.dpToPx
import site.timemachine.dictation.ui.base.getColorCompat
import site.timemachine.dictation.ui.base.getDrawableCompat
import site.timemachine.dictation.ui.helper.SimpleClickableSpan
import site.timemachine.dictation.ui.model.CustomWordViewItem
import site.timemachine.dictation.ui.model.TaskViewItem
import site.timemachine.dictation.ui.model.WordLikeItem
import site.timemachine.dictation.ui.model.WordViewItem

/**
 * parentWidth is the pixel width the English rows are measured against; errors is changed in
 * place, so whoever passed it in sees every toggle without a callback.
 */
class TaskResultWordsViewHolder(
    override val binding: ItemTaskResultGroupBinding,
    private val parentWidth: Int,
    private val contract: TaskResultAdapter.Contract,
    val errors: MutableList<WordItem>
) :
    BindingViewHolder(binding) {

    /**
     * Em space appended after each English word; being distinct from the ordinary space, it lets
     * the row splitter find spaces inside a phrase without matching the gaps between words, and
     * its length is what gets deleted when a word overflows.
     */
    private val wordSeparator = "\u2003"

    /**
     * Resolved once per holder and reused for every error span, including rows rebuilt after a
     * tap.
     */
    private val errorColor = itemView.context.getColorCompat(R.color.lab_text_alert_color)

    fun bind(task: TaskViewItem) {
        binding.task = task
        // A null word list renders as empty: no character groups, or an English group with no
        // rows.
        val words = task.response.words ?: emptyList()
        // Zero text in the normal colour, or the count in the alert colour; the same check is
        // repeated after each toggle.
        if (errors.isEmpty()) {
            binding.skipCount.setText(R.string.task_result_skip_zero)
            binding.skipCount.setTextColor(itemView.context.getColorCompat(R.color.lab_text_color))
        } else {
            binding.skipCount.text =
                itemView.context.getString(R.string.task_result_skip_count, errors.size)
            binding.skipCount.setTextColor(itemView.context.getColorCompat(R.color.lab_text_alert_color))
        }
        // Removes the views of whatever task this holder showed before.
        binding.container.removeAllViews()
        if (!task.isCustom) {
            if (task.subjectId == 1) {
                words.forEach { word ->
                    val idx = errors.indexOfFirst { it.id == word.id }
                    val wordViewItem = WordViewItem(word, idx == -1)
                    newWordGroupBinding(inflater, wordViewItem)
                }
            } else {
                renderEnWords(words)
            }

        } else {
            renderCustomWords(task.playList())
        }
    }

    /**
     * Inflates one group for a word, attached to the container, with one block per character, and
     * wires a tap that toggles the word in errors and restyles its blocks.
     */
    private fun newWordGroupBinding(
        inflater: LayoutInflater,
        wordItem: WordViewItem
    ): LayoutWordGroupBinding {
        val wordGroupBinding =
            DataBindingUtil.inflate<LayoutWordGroupBinding>(
                inflater,
                R.layout.layout_word_group,
                binding.container,
                true
            )
        // Kept so the click listener can restyle the existing blocks in place instead of
        // re-rendering the card.
        val characterBindings = mutableListOf<LayoutCharacterBlockBinding>()
        for (element in wordItem.word) {
            val characterBinding = newWordItemBinding(
                inflater,
                wordGroupBinding.container,
                element.toString(),
                wordItem.isRight
            )
            characterBindings.add(characterBinding)
        }
        // Tapping anywhere on the group toggles the word: if absent from errors it is added and
        // every block turns wrong, if present it is removed and every block turns right, then the
        // counter is refreshed.
        wordGroupBinding.root.setOnClickListener {
            // Looked up again at tap time because errors may have changed since this group was
            // built.
            val idx = errors.indexOfFirst { it.id == wordItem.id }
            if (idx == -1) {
                // Stores the response item behind the view item, the same WordItem type that bind
                // matches ids against.
                errors.add(wordItem.response)
                characterBindings.forEach {
                    it.isRight = false
                }
                if (errors.isEmpty()) {
                    binding.skipCount.setText(R.string.task_result_skip_zero)
                    binding.skipCount.setTextColor(itemView.context.getColorCompat(R.color.lab_text_color))
                } else {
                    binding.skipCount.text =
                        itemView.context.getString(R.string.task_result_skip_count, errors.size)
                    binding.skipCount.setTextColor(itemView.context.getColorCompat(R.color.lab_text_alert_color))
                }
            } else {
                errors.removeAt(idx)
                characterBindings.forEach {
                    it.isRight = true
                }
                if (errors.isEmpty()) {
                    binding.skipCount.setText(R.string.task_result_skip_zero)
                    binding.skipCount.setTextColor(itemView.context.getColorCompat(R.color.lab_text_color))
                } else {
                    binding.skipCount.text =
                        itemView.context.getString(R.string.task_result_skip_count, errors.size)
                    binding.skipCount.setTextColor(itemView.context.getColorCompat(R.color.lab_text_alert_color))
                }
            }
        }
        return wordGroupBinding
    }

    /**
     * Inflates one character block, attaches it to parent at once, and sets its two binding
     * variables.
     */
    private fun newWordItemBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        character: String,
        isRight: Boolean
    ): LayoutCharacterBlockBinding {
        val binding = DataBindingUtil.inflate<LayoutCharacterBlockBinding>(
            inflater,
            R.layout.layout_character_block,
            parent,
            true
        )
        binding.character = character
        binding.isRight = isRight
        return binding
    }

    /**
     * Lays the English words out as rows of spannable text by measuring after each append whether
     * the row still fits; a row is committed only when the next word would overflow it, and a
     * single word wider than a row is split at its first ordinary space or committed as one
     * oversized row. Row views are inflated detached and added in order, so row order follows word
     * order.
     */
    fun renderEnWords(words: List<WordItem>) {
        val wordGroupBinding = DataBindingUtil.inflate<LayoutEnWordGroupBinding>(
            inflater,
            R.layout.layout_en_word_group,
            binding.container,
            true
        )
        val iterator = words.listIterator()
        var wordLineBinding =
            DataBindingUtil.inflate<LayoutEnWordLineBinding>(
                inflater,
                R.layout.layout_en_word_line,
                wordGroupBinding.container,
                false
            )
        // Needed for the clickable span on each word to receive taps; without it the words draw
        // but do not respond.
        wordLineBinding.line.movementMethod = LinkMovementMethod.getInstance()
        var lineBuilder = SpannableStringBuilder()
        // Usable row width, assuming the same margin and padding on both sides: parentWidth 1080,
        // marginEnd 24 and line paddingStart 16 give 1080 - 48 - 32 = 1000 px.
        val width =
            parentWidth -
                    ((binding.container.layoutParams as? ViewGroup.MarginLayoutParams)
                        ?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0) * 2 - wordLineBinding.line.paddingStart * 2
        while (iterator.hasNext()) {
            val word = iterator.next()
            appendEnWordSegment(
                words,
                lineBuilder,
                word
            )
            // Measured with the row TextView's own paint, so the width matches what the row will
            // draw.
            val desiredWidth =
                StaticLayout.getDesiredWidth(lineBuilder, 0, lineBuilder.length, wordLineBinding.line.paint)
            if (desiredWidth > width) {
                // Removes exactly the word and separator just appended, e.g. 5 + 1 characters for
                // "apple", restoring the row to its state before this word.
                lineBuilder.delete(
                    lineBuilder.length - word.word.length - wordSeparator.length,
                    lineBuilder.length
                )
                val deltaWidth = StaticLayout.getDesiredWidth(
                    lineBuilder,
                    0,
                    lineBuilder.length,
                    wordLineBinding.line.paint
                )
                // Still too wide without the current word means the row holds a single
                // carried-over word that by itself is wider than a row.
                if (deltaWidth > width) {
                    var spaceIndex =
                        lineBuilder.indexOf(" ")
                    // That word is committed as two rows, the text before and after its first
                    // ordinary space, and the current word then opens a fresh row.
                    if (spaceIndex != -1) {
                        val lineText = lineBuilder.subSequence(0, spaceIndex)
                        val nextLineText =
                            lineBuilder.subSequence(spaceIndex + 1, lineBuilder.length)
                        wordLineBinding.line.text = lineText
                        wordGroupBinding.container.addView(wordLineBinding.root)
                        val nextLine = DataBindingUtil.inflate<LayoutEnWordLineBinding>(
                            inflater,
                            R.layout.layout_en_word_line,
                            wordGroupBinding.container,
                            false
                        )
                        nextLine.line.movementMethod = LinkMovementMethod.getInstance()
                        nextLine.line.text = nextLineText
                        lineBuilder = SpannableStringBuilder()
                        wordGroupBinding.container.addView(nextLine.root)
                        wordLineBinding =
                            DataBindingUtil.inflate<LayoutEnWordLineBinding>(
                                inflater,
                                R.layout.layout_en_word_line,
                                wordGroupBinding.container,
                                false
                            )
                        wordLineBinding.line.movementMethod = LinkMovementMethod.getInstance()
                        lineBuilder.clear()
                        appendEnWordSegment(
                            words,
                            lineBuilder,
                            word
                        )
                    } else {
                        // No space to split at: the oversized word is committed as one row and the
                        // current word opens the next.
                        Logger.d("extreme long word: $lineBuilder")
                        wordLineBinding.line.text = lineBuilder
                        lineBuilder = SpannableStringBuilder()
                        wordGroupBinding.container.addView(wordLineBinding.root)
                        wordLineBinding = DataBindingUtil.inflate<LayoutEnWordLineBinding>(
                            inflater,
                            R.layout.layout_en_word_line,
                            wordGroupBinding.container,
                            false
                        )
                        wordLineBinding.line.movementMethod = LinkMovementMethod.getInstance()
                        lineBuilder.clear()
                        appendEnWordSegment(
                            words,
                            lineBuilder,
                            word
                        )
                    }
                } else {
                    // Normal wrap: the row without the current word fits, so it is committed and
                    // the word opens a new row.
                    if (lineBuilder.isNotBlank()) {
                        wordLineBinding.line.text = lineBuilder
                        lineBuilder = SpannableStringBuilder()
                        wordGroupBinding.container.addView(wordLineBinding.root)
                        wordLineBinding = DataBindingUtil.inflate(
                            inflater,
                            R.layout.layout_en_word_line,
                            wordGroupBinding.container,
                            false
                        )
                        wordLineBinding.line.movementMethod = LinkMovementMethod.getInstance()
                        lineBuilder.clear()
                        appendEnWordSegment(
                            words,
                            lineBuilder,
                            word
                        )
                    } else {
                        // An empty row here means the current word alone is wider than a row; it
                        // is re-appended without the separator so the split below sees only the
                        // word's own characters.
                        appendEnWordSegment(
                            words,
                            lineBuilder,
                            word,
                            false
                        )
                        // Same split as above, but the current word is consumed here, so nothing
                        // is carried into the next row.
                        var spaceIndex =
                            lineBuilder.indexOf(" ")
                        if (spaceIndex != -1) {
                            val lineText = lineBuilder.subSequence(0, spaceIndex)
                            val nextLineText =
                                lineBuilder.subSequence(spaceIndex + 1, lineBuilder.length)
                            wordLineBinding.line.text = lineText
                            wordGroupBinding.container.addView(wordLineBinding.root)
                            val nextLine = DataBindingUtil.inflate<LayoutEnWordLineBinding>(
                                inflater,
                                R.layout.layout_en_word_line,
                                wordGroupBinding.container,
                                false
                            )
                            nextLine.line.movementMethod = LinkMovementMethod.getInstance()
                            nextLine.line.text = nextLineText
                            lineBuilder = SpannableStringBuilder()
                            wordGroupBinding.container.addView(nextLine.root)
                            wordLineBinding =
                                DataBindingUtil.inflate<LayoutEnWordLineBinding>(
                                    inflater,
                                    R.layout.layout_en_word_line,
                                    wordGroupBinding.container,
                                    false
                                )
                            wordLineBinding.line.movementMethod = LinkMovementMethod.getInstance()
                            lineBuilder.clear()
                        } else {
                            Logger.d("extreme long word: $lineBuilder")
                            wordLineBinding.line.text = lineBuilder
                            lineBuilder = SpannableStringBuilder()
                            wordGroupBinding.container.addView(wordLineBinding.root)
                            wordLineBinding = DataBindingUtil.inflate<LayoutEnWordLineBinding>(
                                inflater,
                                R.layout.layout_en_word_line,
                                wordGroupBinding.container,
                                false
                            )
                            wordLineBinding.line.movementMethod = LinkMovementMethod.getInstance()
                            // The committed row holds the word, so the next row starts empty.
                            lineBuilder.clear()
                        }
                    }
                }
            }
        }
        // Only a row holding text is added; an empty word list leaves the group with no rows.
        if (lineBuilder.isNotEmpty()) {
            wordLineBinding.line.setText(lineBuilder, TextView.BufferType.SPANNABLE)
            wordGroupBinding.container.addView(wordLineBinding.root)
        }
    }

    /**
     * Appends one word, optionally followed by the separator, and spans the whole appended range:
     * an error-colour span when the word is in errors, and a clickable span that toggles it. The
     * separator sits inside both spans, so a tap on the gap just after a word toggles that word.
     */
    private fun appendEnWordSegment(
        allWords: List<WordItem>,
        stringBuilder: SpannableStringBuilder,
        word: WordItem,
        hasSeparator: Boolean = true
    ) {
        val idx = errors.indexOfFirst { it.id == word.id }
        val isRight = idx == -1
        val wordStart = stringBuilder.length
        stringBuilder.append(word.word)
        if (hasSeparator) {
            stringBuilder.append(wordSeparator)
        }
        // For an empty builder and "cat" with separator, both spans cover offsets 0 until 4.
        val wordEnd = stringBuilder.length
        if (!isRight) {
            stringBuilder.setSpan(
                ForegroundColorSpan(errorColor),
                wordStart,
                wordEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        stringBuilder.setSpan(
            SimpleClickableSpan {
                Logger.d("word ${word.word} clicked")
                // Looked up at click time rather than reusing isRight, since errors may have
                // changed after this row was built.
                val errorIdx = errors.indexOfFirst { it.id == word.id }
                if (errorIdx == -1) {
                    errors.add(word)
                } else {
                    errors.removeAt(errorIdx)
                }
                // The change is shown by rebuilding every English row from allWords, which
                // re-reads errors for each word's colour; clearing first keeps the group from
                // being duplicated.
                binding.container.removeAllViews()
                renderEnWords(allWords)
                if(errors.isEmpty()) {
                    binding.skipCount.setText(R.string.task_result_skip_zero)
                    binding.skipCount.setTextColor(itemView.context.getColorCompat(R.color.lab_text_color))
                } else {
                    binding.skipCount.text = itemView.context.getString(R.string.task_result_skip_count, errors.size)
                    binding.skipCount.setTextColor(itemView.context.getColorCompat(R.color.lab_text_alert_color))
                }
            },
            wordStart,
            wordEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Builds one numbered audio row per custom word; tapping the bubble plays the word, and
     * tapping the label also plays it and shows its text in a balloon above the label. These rows
     * never read or change errors.
     */
    private fun renderCustomWords(customWords: List<WordLikeItem>) {
        binding.container.setDividerDrawable(
            itemView.context.getDrawableCompat(R.drawable.divider_task_result_group_custom)
        )
        // Items of any other WordLikeItem type are dropped, and numbering counts only the kept
        // items.
        val words = customWords.mapNotNull { it as? CustomWordViewItem }
        val width =
            parentWidth -
                    ((binding.container.layoutParams as? ViewGroup.MarginLayoutParams)
                        ?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0) * 2
        val labelWidth = (width - itemView.context.dpToPx(36f)) / 2
        for ((idx, word) in words.withIndex()) {
            val wordItemBinding =
                DataBindingUtil.inflate<ItemCustomLessonAudioBinding>(
                    inflater,
                    R.layout.item_custom_lesson_audio,
                    binding.container,
                    false
                )
            wordItemBinding.audio = word
            // Two-digit, one-based ordinal: index 0 shows "01", index 11 shows "12".
            wordItemBinding.ordinal.text = String.format("%02d", idx + 1)
            wordItemBinding.ordinal.visibility = View.VISIBLE
            wordItemBinding.bubbleBackground.setOnClickListener {
                contract.playWord(word, wordItemBinding.anim)
            }
            wordItemBinding.label.setOnClickListener {
                contract.playWord(word, wordItemBinding.anim)
                // A blank word still plays but shows no balloon.
                if (word.word.isNotBlank()) {
                    val balloon = Balloon.Builder(it.context)
                        .setTextSize(16f)
                        .setWidth(BalloonSizeSpec.WRAP)
                        .setCornerRadius(6f)
                        .setText(word.word)
                        .setTextColor(Color.WHITE)
                        .setBackgroundColorResource(R.color.card_normal_back_color)
                        .setAlpha(0.9f)
                        .setAutoDismissDuration(5000L)
                        .setPadding(6)
                        .build()
                    // A touch outside closes the balloon before its 5000 ms auto-dismiss.
                    balloon.setOnBalloonOutsideTouchListener { _, _ ->
                        balloon.dismiss()
                    }
                    balloon.showAlignTop(wordItemBinding.label)
                }
            }
            // Rows are added in list order, separated by the divider set at the top of this
            // method.
            binding.container.addView(wordItemBinding.root)
        }
    }

}
