/*
 * Fills one book row and handles picking that book. bind builds the title and info texts from the
 * book's optional fields and styles the action button by whether the row is the current book.
 * Clicking a non-current row records the book id in the saved task config for its subject, shows a
 * toast and pops back to the previous screen.
 */
package site.timemachine.dictation.ui.book

import android.widget.Toast

import androidx.navigation.findNavController

import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.ItemBookSelectionBinding
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.base.getColorCompat
import site.timemachine.dictation.ui.base.sharedPreference
import site.timemachine.dictation.ui.base.showToast
import site.timemachine.dictation.ui.model.BookViewItem
import site.timemachine.dictation.ui.model.CreateTaskConfig

class BookVersionViewHolder(
    override val binding: ItemBookSelectionBinding
) : BindingViewHolder(binding) {

    fun bind(book: BookViewItem, isSelected: Boolean) {
        binding.book = book
        val stringBuilder = StringBuilder()
        book.book.publisher?.shortName?.let {
            if (it.isBlank()) return@let
            stringBuilder.append(it)
            stringBuilder.append('\n')
        }
        book.book.shortName?.let {
            if (it.isBlank()) return@let
            stringBuilder.append("（")
            stringBuilder.append(it)
            stringBuilder.append("）")
            stringBuilder.append('\n')
        }
        // Blank or null parts are skipped, and trimEnd drops the last line break. Publisher short
        // name A and book short name B give A, a line break, then （B）; with neither, the text is
        // empty.
        binding.name.text = stringBuilder.trimEnd()

        stringBuilder.clear()
        book.book.publisher?.name?.let { stringBuilder.append(it) }
        book.book.pubYear?.let {
            // The dot separator goes in only after a non-blank publisher name, so a year on its
            // own shows without a leading dot.
            if (stringBuilder.isNotBlank()) stringBuilder.append("·")
            stringBuilder.append(
                itemView.context.getString(R.string.book_version_pub_year, it)
            )
        }
        binding.info.text = stringBuilder.trimEnd()

        binding.action.setTextColor(
                itemView.context.getColorCompat(
                        if (isSelected) R.color.can_click_text_color else R.color.lab_text_color
                )
        )
        binding.action.setText(
            if (isSelected) R.string.book_version_item_status_current else R.string.book_version_item_status_select
        )

        binding.action.setOnClickListener {
            if (!isSelected) {
                // Store the chosen book in the task config of its subject
                val sp = it.context.sharedPreference()
                val configs = CreateTaskConfig.loadConfigs(sp).toMutableMap()
                // If the subject has no saved config, the map is saved back unchanged and the
                // toast still shows.
                val config = configs[book.subjectId]
                config?.let {
                    configs[book.subjectId] = it.copy(lastBookId = book.id)
                }
                CreateTaskConfig.saveConfigs(sp, configs)
                it.context.showToast(R.string.book_version_info_success, Toast.LENGTH_SHORT)
                it.findNavController().popBackStack()
            }
        }
    }
}
