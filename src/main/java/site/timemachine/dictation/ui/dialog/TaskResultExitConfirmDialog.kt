/*
 * Builds the exit confirmation on top of the shared confirm dialog. show creates the dialog with
 * its message and listener already set, and onCreateView then relabels the two buttons once the
 * base view exists.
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
 * Asks before leaving the task result while its photo is not uploaded: the negative button
 * leaves, the positive one stays.
 */
class TaskResultExitConfirmDialog : BaseConfirmDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The button labels are set only after super.onCreateView has built the view they belong
        // to.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding.negative.setText(R.string.task_result_exit_confirm_leave)
        binding.positive.setText(R.string.task_result_exit_confirm_stay)
        return view
    }

    companion object {
        fun show(fragmentManager: FragmentManager, message: String, listener: DialogInterface.OnClickListener) {
            // message and clickListener are set before show, so they are in place when the dialog
            // builds its view. The tag "task_result_exit" names the dialog in the fragment
            // manager.
            TaskResultExitConfirmDialog().apply {
                this.message = message
                clickListener = listener
            }.show(fragmentManager, "task_result_exit")
        }
    }
}
