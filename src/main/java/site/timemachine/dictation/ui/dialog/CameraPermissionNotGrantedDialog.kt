/*
 * Builds a fixed camera-permission notice from string resources and shows it through the companion
 * helper, which takes only the click listener.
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
 * Tells that the camera may not be used; its one button hands over to the listener.
 */
class CameraPermissionNotGrantedDialog : BaseConfirmDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Title and message are assigned before super.onCreateView is called, while the button
        // changes below come after that call and act on binding.
        title = getString(R.string.camera_permission_not_granted_title)
        message = getString(R.string.camera_permission_not_granted_content)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding.negative.visibility = View.GONE
        binding.positive.setText(R.string.action_ok)
        return view
    }

    companion object {
        /**
         * Only the listener comes from the caller, because all text is read from resources in
         * onCreateView, so the instance needs nothing else before show.
         */
        fun show(fragmentManager: FragmentManager, listener: DialogInterface.OnClickListener) {
            CameraPermissionNotGrantedDialog().apply {
                clickListener = listener
            }.show(fragmentManager, "camera_permission")
        }
    }
}
