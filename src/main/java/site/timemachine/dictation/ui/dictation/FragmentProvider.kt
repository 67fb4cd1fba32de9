/*
 * Wraps a fragment as a function that returns that same instance on each call.
 */
package site.timemachine.dictation.ui.dictation

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
