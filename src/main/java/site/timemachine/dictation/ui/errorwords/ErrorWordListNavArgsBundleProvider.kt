package site.timemachine.dictation.ui.errorwords

import android.os.Bundle
import androidx.fragment.app.Fragment

class ErrorWordListNavArgsBundleProvider(
    private val fragment: Fragment
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val result = fragment.arguments
        // A fragment created without arguments fails here instead of passing null onward.
        return result ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
