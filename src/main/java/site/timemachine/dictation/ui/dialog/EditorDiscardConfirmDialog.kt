/*
 * Builds the unsaved-changes prompt on the base confirm dialog from string resources and shows it
 * through a companion helper that takes only the listener.
 */
package site.timemachine.dictation.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import site.timemachine.dictation.R
import site.timemachine.dictation.ui.base.BaseConfirmDialog

/**
 * Asked when an editor is left with unsaved input: BUTTON_POSITIVE keeps editing, BUTTON_NEGATIVE
 * discards.
 */
class EditorDiscardConfirmDialog : BaseConfirmDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // Text is written straight to binding's views after the base view is built, not
            // through the title and message fields, and both buttons stay visible.
            binding.message.setText(R.string.editor_discard_confirm_content)
            binding.positive.setText(R.string.editor_discard_action_continue)
            binding.negative.setText(R.string.editor_discard_action_discard)
        }
    }

    companion object {
        /**
         * Shown under the tag "discard"; the caller chooses between keeping and discarding by the
         * which value its listener receives.
         */
        fun show(fragmentManager: FragmentManager, listener: DialogInterface.OnClickListener) {
            EditorDiscardConfirmDialog().apply {
                clickListener = listener
            }.show(fragmentManager, "discard")
        }
    }
}
