/*
 * Shows a bottom sheet with a single label field that is pre-filled from fillText and focused with
 * the soft keyboard open. When the keyboard's Done action fires, the text goes to resultListener
 * and the sheet closes. fillText must be set before the view is created, because it is read only
 * in onCreateView.
 */
package site.timemachine.dictation.ui.task.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.DialogCustomLessonLabelEditorBinding
import site.timemachine.dictation.ui.base.showSoftInput

class CustomLessonLabelEditorDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogCustomLessonLabelEditorBinding

    var resultListener: ((String) -> Unit)? = null

    var fillText: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_custom_lesson_label_editor, container, false)

        binding.apply {
            labelText.setText(fillText)

            labelText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // A null text becomes an empty string, so the listener always receives a
                    // non-null value.
                    resultListener?.invoke(labelText.text?.toString().orEmpty())
                    dismiss()
                }
                // Returning true for every action, not only Done, marks each editor action as
                // handled.
                true
            }

            labelText.requestFocus()

            // Posting delays the keyboard until the view is laid out; context is null if the
            // fragment has detached by then.
            labelText.post {
                context?.let { showSoftInput(it, labelText) }
            }
        }

        return binding.root
    }
}
