/*
 * Builds the microphone-permission notice from a string resource on the base confirm dialog, hides
 * the negative button and shows the dialog non-cancelable.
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
 * Tells that recording needs the microphone permission. Its one button is the only way out; the
 * listener decides what follows.
 */
class RecordPermissionNotGrantedDialog : BaseConfirmDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // The message goes straight to the view after the base view is built, and no title is
            // set here, so the title is whatever the base dialog shows.
            binding.message.setText(R.string.record_permission_not_granted_content)
            binding.negative.visibility = View.GONE
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager, listener: DialogInterface.OnClickListener) {
            RecordPermissionNotGrantedDialog().apply {
                // This is set before show, so pressing back or touching outside the dialog does
                // not dismiss it.
                isCancelable = false
                clickListener = listener
            }.show(fragmentManager, "record_permission")
        }
    }
}
