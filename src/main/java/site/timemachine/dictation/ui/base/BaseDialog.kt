package site.timemachine.dictation.ui.base

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs; subclasses inflate their own content in onCreateView.
 */
open class BaseDialog : DialogFragment()
