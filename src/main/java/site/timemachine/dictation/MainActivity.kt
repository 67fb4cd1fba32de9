/*
 * Shows the main layout as this activity's content and logs the launching intent's data URI, which
 * may be null.
 */
package site.timemachine.dictation

import android.os.Bundle
import androidx.activity.viewModels
import com.orhanobut.logger.Logger
import site.timemachine.dictation.ui.MainActivityViewModel
import site.timemachine.dictation.ui.base.BaseActivity

class MainActivity : BaseActivity() {

    /**
     * viewModels creates the ViewModel lazily on first access, scoped to this activity so it
     * survives configuration changes.
     */
    private val viewModel by viewModels<MainActivityViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)

        Logger.d("Activity created with data ${intent.data}")
    }

}
