/*
 * Shows the splash screen and then routes the user to one of three screens after a fixed pause. It
 * goes to the main screen if the shared view model reports permission, to login if the stored
 * agreement flag is true, and to the privacy screen otherwise. setupBinding inflates the layout
 * and keeps the binding, and init starts the timed routing coroutine; both are BaseFragment hooks.
 */
package site.timemachine.dictation.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.delay
import site.timemachine.dictation.databinding.FragmentSplashBinding
import site.timemachine.dictation.R
import site.timemachine.dictation.ui.MainActivityViewModel
import site.timemachine.dictation.ui.base.BaseFragment
import site.timemachine.dictation.ui.base.navigateDefault
import site.timemachine.dictation.ui.base.sharedPreference
import site.timemachine.dictation.ui.login.LoginFragmentDirections
import site.timemachine.dictation.ui.main.MainFragmentDirections
import site.timemachine.dictation.ui.privacy.PrivacyFragmentDirections

class SplashFragment : BaseFragment() {

    private lateinit var binding: FragmentSplashBinding
    /**
     * Scoped to the host activity, so this fragment reads the same hasPermission state as the
     * activity and its other fragments.
     */
    private val viewModel: MainActivityViewModel by activityViewModels()

    override fun setupBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        binding = DataBindingUtil.inflate<FragmentSplashBinding>(
            inflater,
            R.layout.fragment_splash,
            container,
            false
        ).apply {
            // Gives the binding a lifecycle owner so LiveData-backed expressions in the layout
            // refresh while the view is alive.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding
    }

    override fun init(view: View, savedInstanceState: Bundle?) {

        // The block runs only while the view lifecycle is resumed and is cancelled when the view
        // is destroyed, so navigation never fires on a torn-down view.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Keep the splash visible before routing to the next screen
            delay(2000)
            // Permission is checked first, so it wins even when the agreement flag is unset; a
            // null LiveData value fails the "== true" test and counts as no permission.
            if (viewModel.hasPermission.value == true) {
                navigateDefault(
                    findNavController(),
                    MainFragmentDirections.actionGlobalMainFragment()
                )
            } else if (sharedPreference()?.getBoolean(
                    "agreement_confirmed",
                    false
                ) == true
            ) {
                // Reached only when preferences are available and "agreement_confirmed" is stored
                // as true; null preferences or a missing key fall through to the privacy branch.
                navigateDefault(
                    findNavController(),
                    LoginFragmentDirections.actionGlobalLoginFragment()
                )
            } else {
                // Default route, for example on a first launch with no permission and no saved
                // agreement.
                navigateDefault(
                    findNavController(),
                    PrivacyFragmentDirections.actionGlobalPrivacyFragment()
                )
            }
        }
    }
}
