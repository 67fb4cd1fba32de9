package site.timemachine.dictation.ui.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities; MainActivity hosts the navigation graph on it.
 */
open class BaseActivity : AppCompatActivity()
