/*
 * Dialog where the user picks play order and play style for a new task. When the view is created,
 * the radio groups are preset from the last saved choices, or from Order and Recognize if none are
 * stored. Either button saves the current choices, sends them to resultListener with a flag
 * telling whether dictation should start, and then dismisses. resultListener is a plain field, so
 * the caller must set it on the instance that is shown.
 */
package site.timemachine.dictation.ui.task.create

import android.app.Dialog
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import site.timemachine.dictation.R
import site.timemachine.dictation.core.SharedPreferenceKey
import site.timemachine.dictation.databinding.DialogCreateTaskCompleteBinding
import site.timemachine.dictation.ui.base.sharedPreference
import site.timemachine.dictation.ui.model.TaskViewItem

class CreateTaskCompleteDialog : DialogFragment() {

    /**
     * Set in onCreateView; currentOrder and currentPlayStyle read it, so they work only after the
     * view exists.
     */
    private lateinit var binding: DialogCreateTaskCompleteBinding

    /**
     * When null, the buttons still save the choices and dismiss, but the result goes nowhere.
     */
    var resultListener: ResultListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_create_task_complete, container, false)
        // The two buttons differ only in the startDictation flag: false here, true for dictation.
        binding.complete.setOnClickListener {
            savePreference(it.context.sharedPreference())
            resultListener?.onResult(
                currentOrder(),
                currentPlayStyle(),
                false
            )
            dismiss()
        }
        binding.dictation.setOnClickListener {
            savePreference(it.context.sharedPreference())
            resultListener?.onResult(
                currentOrder(),
                currentPlayStyle(),
                true
            )
            dismiss()
        }

        // If this returns null, the groups keep whatever the layout checks.
        sharedPreference()?.let { sp ->
            val orderName =
                sp.getString(SharedPreferenceKey.KEY_LAST_TASK_ORDER, null) ?: TaskViewItem.PlayOrder.Order.name
            // valueOf throws IllegalArgumentException if the stored string is not an enum constant
            // name.
            val playOrder = TaskViewItem.PlayOrder.valueOf(orderName)

            val styleName =
                sp.getString(SharedPreferenceKey.KEY_LAST_PLAY_STYLE, null) ?: TaskViewItem.PlayStyle.Recognize.name
            val playStyle = TaskViewItem.PlayStyle.valueOf(styleName)

            // Example: with nothing stored, the order and recognize buttons are checked.
            when (playOrder) {
                TaskViewItem.PlayOrder.Random -> binding.orderGroup.check(R.id.random)
                TaskViewItem.PlayOrder.Order -> binding.orderGroup.check(R.id.order)
            }

            when (playStyle) {
                TaskViewItem.PlayStyle.Auto -> binding.styleGroup.check(R.id.auto)
                TaskViewItem.PlayStyle.Recognize -> binding.styleGroup.check(R.id.recognize)
            }
        }

        return binding.root
    }

    /**
     * Stores enum names so onCreateView can read them back with valueOf.
     */
    private fun savePreference(sp: SharedPreferences) {
        sp.edit {
            putString(SharedPreferenceKey.KEY_LAST_TASK_ORDER, currentOrder().name)
            putString(SharedPreferenceKey.KEY_LAST_PLAY_STYLE, currentPlayStyle().name)
        }
    }

    /**
     * A window feature must be requested before content is set, so it is done here on the newly
     * created dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Runs once the dialog window exists. A transparent background lets the layout draw its own,
     * and the width fills the screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { onWindowAcquired(it) }
    }

    private fun onWindowAcquired(window: Window) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }

    /**
     * Any state other than order being checked, including neither button checked, gives Random.
     */
    private fun currentOrder() =
        if (this.binding.order.isChecked) TaskViewItem.PlayOrder.Order else TaskViewItem.PlayOrder.Random

    /**
     * Likewise, Auto is chosen unless recognize is checked.
     */
    private fun currentPlayStyle() =
        if (this.binding.recognize.isChecked) TaskViewItem.PlayStyle.Recognize else TaskViewItem.PlayStyle.Auto

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface ResultListener {
        fun onResult(
            order: TaskViewItem.PlayOrder,
            playStyle: TaskViewItem.PlayStyle,
            startDictation: Boolean
        )
    }
}
