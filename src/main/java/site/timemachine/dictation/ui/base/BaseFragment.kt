/*
 * Base fragment that asks the subclass for a data binding in onCreateView and returns its root,
 * then calls init with that view from onViewCreated. It also queues Runnables added through
 * addToPendingActions, which the subclass runs by calling consumePendingActions. The companion
 * holds shared result keys and default navigation animations.
 */
package site.timemachine.dictation.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import site.timemachine.dictation.R
import java.util.ArrayList

abstract class BaseFragment : Fragment() {

    /**
     * Belongs to this instance only, so a recreated fragment starts with an empty queue.
     */
    protected val pendingActions: MutableList<Runnable> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Initialize the DataBinding.
        val binding = setupBinding(inflater, container, savedInstanceState)

        // Return the top-most View.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //  Now do your initialization that doesn't depend on DataBinding.
        init(view, savedInstanceState)
    }

    /**
     * Initialize the DataBinding.
     */
    protected abstract fun setupBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding

    protected abstract fun init(view: View, savedInstanceState: Bundle?)

    protected fun consumePendingActions() {
        // Runs actions in insertion order; if one throws, the rest are skipped and nothing is
        // cleared.
        pendingActions.forEach {
            it.run()
        }
        pendingActions.clear()
    }

    fun addToPendingActions(action: Runnable) {
        pendingActions.add(action)
    }

    companion object {
        const val KEY_RESULT = "base_result"
        const val ERROR_CODE_OK = "error_code_ok"

        /**
         * Builds fresh NavOptions on each call with the default enter, exit and pop animations.
         */
        fun defaultNavOptions(): NavOptions = navOptions {
            anim {
                enter = R.anim.nav_default_enter_anim
                exit = R.anim.nav_default_exit_anim
                popEnter = R.anim.nav_default_pop_enter_anim
                popExit = R.anim.nav_default_pop_exit_anim
            }
        }
    }
}
