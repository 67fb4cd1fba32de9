/*
 * Confirmation dialog showing a title and message, routing both buttons to one clickListener with
 * BUTTON_POSITIVE or BUTTON_NEGATIVE. Set title, message and clickListener before the view is
 * created, since onCreateView copies them into the binding once.
 */
package site.timemachine.dictation.ui.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.DialogBaseConfirmBinding

open class BaseConfirmDialog : BaseDialog() {
    protected lateinit var binding: DialogBaseConfirmBinding

    var title: String = ""
    var message: String = ""
    var clickListener: DialogInterface.OnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_base_confirm, container, false)

        binding.title.text = title
        binding.title.visibleIf(title.isNotBlank())
        binding.message.text = message
        binding.positive.setOnClickListener {
            // Nothing here dismisses the dialog, and with a null clickListener the buttons do
            // nothing.
            clickListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        }
        binding.negative.setOnClickListener {
            clickListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
        }

        return binding.root
    }
}
