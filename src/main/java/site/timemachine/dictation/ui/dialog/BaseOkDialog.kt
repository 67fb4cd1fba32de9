/*
 * Shows a titled message with only the positive button, and is set up by a single call to the
 * companion's show helper.
 */
package site.timemachine.dictation.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import site.timemachine.dictation.ui.base.BaseConfirmDialog

/**
 * A message with a single OK button; the listener gets BUTTON_POSITIVE.
 */
class BaseOkDialog : BaseConfirmDialog() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // This runs inside also, after the base view is built, so the same view is returned
            // but with its negative button gone.
            binding.negative.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Title, message and listener are set on the new instance before show commits it under the
         * tag "ok".
         */
        fun show(fragmentManager: FragmentManager, title: String, content: String, listener: DialogInterface.OnClickListener) {
            BaseOkDialog().apply {
                this.title = title
                message = content
                clickListener = listener
            }.show(fragmentManager, "ok")
        }
    }
}
