/*
 * Shows a centered, untitled dialog built from the dialog_buy_speech_vip layout that the user can
 * close only with its cancel or ok button. onCreateDialog strips the title and turns off
 * back-press and outside-touch dismissal. onCreateView inflates the binding and wires both buttons
 * to dismiss. onStart then runs after the dialog and its window exist, and makes the window
 * transparent, full width and wrap-content tall.
 */
package site.timemachine.dictation.ui.vip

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
import androidx.fragment.app.DialogFragment
import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.DialogBuySpeechVipBinding
import site.timemachine.dictation.ui.model.TaskViewItem

class BuySpeechVipDialog : DialogFragment() {
    private lateinit var binding: DialogBuySpeechVipBinding

    var resultListener: ResultListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<DialogBuySpeechVipBinding>(
            inflater,
            R.layout.dialog_buy_speech_vip,
            container,
            false
        )

        binding.cancel.setOnClickListener {
            dismiss()
        }

        binding.ok.setOnClickListener {
            dismiss()
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onStart() {
        super.onStart()

        // The dialog and its window can be null, for example when no dialog is being shown, and
        // then the window setup is skipped.
        dialog?.window?.let {
            onWindowAcquired(it)
        }
    }

    private fun onWindowAcquired(window: Window) {
        // This replaces the default window background, so only the inflated layout is drawn.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }

    /**
     * Listeners receive a play order, a play style and whether to start dictation, and are stored
     * in resultListener.
     */
    interface ResultListener {
        fun onResult(
            order: TaskViewItem.PlayOrder,
            playStyle: TaskViewItem.PlayStyle,
            startDictation: Boolean
        )
    }
}
