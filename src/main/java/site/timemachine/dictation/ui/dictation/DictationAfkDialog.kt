package site.timemachine.dictation.ui.dictation

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.DialogDictationAfkBinding
import site.timemachine.dictation.ui.base.BaseDialog

/**
 * Shown when the dictation has heard no command for a long time. Its only button closes it and
 * reports through resultListener that the dictation goes on.
 */
class DictationAfkDialog : BaseDialog() {
    private lateinit var binding: DialogDictationAfkBinding

    var resultListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_dictation_afk, container, false)

        binding.action.setOnClickListener {
            resultListener?.invoke()
            dismiss()
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back and outside touches are ignored, so the button is the only way out.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { onWindowAcquired(it) }
    }

    private fun onWindowAcquired(window: Window) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }
}
