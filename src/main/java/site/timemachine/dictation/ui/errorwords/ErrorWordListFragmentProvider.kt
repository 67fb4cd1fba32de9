/*
 * Exposes a stored Fragment as a Function0 that returns that same instance on every call.
 */
package site.timemachine.dictation.ui.errorwords

import androidx.fragment.app.Fragment

class ErrorWordListFragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
