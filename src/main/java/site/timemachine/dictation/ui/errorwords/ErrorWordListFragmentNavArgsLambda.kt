package site.timemachine.dictation.ui.errorwords

import android.os.Bundle
import androidx.fragment.app.Fragment

class ErrorWordListFragmentNavArgsLambda(
    private val thisNavArgs: Fragment
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val result = thisNavArgs.arguments
        // A fragment created without arguments fails here instead of passing null onward.
        return result ?: throw IllegalStateException("Fragment $thisNavArgs has null arguments")
    }
}
