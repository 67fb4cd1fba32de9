/*
 * Supplies a fragment's arguments Bundle as a Function0.
 */
package site.timemachine.dictation.ui.errorwords

import android.os.Bundle
import androidx.fragment.app.Fragment

class ErrorWordListNavArgsBundleProvider(
    private val fragment: Fragment
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        // The arguments are read on each call, and a missing Bundle fails with
        // IllegalStateException instead of returning null.
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
