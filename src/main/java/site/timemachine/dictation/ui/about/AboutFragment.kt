/*
 * Builds the about screen and its menu actions. setupBinding inflates the layout and wires each
 * item: three open fixed pages in the in-app browser, three show a one-button notice dialog, and
 * logout asks for confirmation first. init observes the view model's VIP expiry result, and
 * onResume asks the view model to reload it, so the observer gets a fresh result each time the
 * screen comes back to the foreground. A successful result is copied into UserRepository and into
 * shared preferences.
 */
package site.timemachine.dictation.ui.about

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import site.timemachine.dictation.R
import site.timemachine.dictation.data.UserRepository
import site.timemachine.dictation.databinding.FragmentAboutBinding
import site.timemachine.dictation.ui.base.BaseConfirmDialog
import site.timemachine.dictation.ui.base.BaseFragment
import site.timemachine.dictation.ui.base.navigateDefault
import site.timemachine.dictation.ui.base.sharedPreference
import site.timemachine.dictation.ui.base.showToast
import site.timemachine.dictation.ui.browser.BrowserFragmentDirections
import site.timemachine.dictation.ui.dialog.BaseOkDialog
import site.timemachine.dictation.ui.login.LoginFragmentDirections
import site.timemachine.wxsdk.WXUitl

class AboutFragment : BaseFragment() {

    private val TAG = "AboutFragment"

    private val THUMB_SIZE = 150

    /**
     * Scoped to this fragment, so the same instance and its LiveData survive configuration
     * changes.
     */
    private val viewModel: AboutViewModel by viewModels()

    private lateinit var binding: FragmentAboutBinding

    override fun setupBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewDataBinding {
        WXUitl.init(requireActivity())

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false)
        binding.apply {
            // Lets LiveData expressions in the layout follow the view's lifecycle and stop
            // updating once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            // Passes the controller into the layout so bindings there can navigate.
            navController = findNavController()
            itemAbout.setOnClickListener {
                navigateDefault(
                    navController = findNavController(),
                    directions = BrowserFragmentDirections.actionGlobalBrowserFragment(
                        url = "https://app.example/agreement/about_me.html",
                    ),
                )
            }

            itemCharge.setOnClickListener {
                BaseOkDialog.show(childFragmentManager, "微信推荐", "2022年8月30日前免费试用") { dialog, _ ->
                    dialog.dismiss()
                }
            }

            itemShareUrl.setOnClickListener {
                BaseOkDialog.show(childFragmentManager, "微信推荐", "后续版本支持") { dialog, _ ->
                    dialog.dismiss()
                }
            }

            itemShareText.setOnClickListener {
                BaseOkDialog.show(childFragmentManager, "微信分享", "后续版本支持") { dialog, _ ->
                    dialog.dismiss()
                }
            }

            agreements.setOnClickListener {
                navigateDefault(
                    navController = findNavController(),
                    directions = BrowserFragmentDirections.actionGlobalBrowserFragment(
                        url = "https://app.example/agreement/agreement.html",
                    ),
                )
            }

            privacy.setOnClickListener {
                navigateDefault(
                    navController = findNavController(),
                    directions = BrowserFragmentDirections.actionGlobalBrowserFragment(
                        url = "https://app.example/agreement/privacy.html",
                    ),
                )
            }

            logout.setOnClickListener {
                BaseConfirmDialog().apply {
                    message = this@AboutFragment.getString(R.string.logout_confirm_content)
                    // One listener handles every button, so the button index decides whether
                    // logout happens.
                    clickListener = DialogInterface.OnClickListener { dialog, which ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // Runs before navigation while this fragment is still attached,
                            // because requireContext throws once it is detached.
                            UserRepository.logOut(this@AboutFragment.requireContext())
                            navigateDefault(
                                navController = this@AboutFragment.findNavController(),
                                directions = LoginFragmentDirections.actionGlobalLoginFragment(),
                            )
                        }
                        // Runs for every button, so cancelling closes the dialog without logging
                        // out.
                        dialog.dismiss()
                    }
                }.show(childFragmentManager, "logout")
            }
        }
        return binding
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        // Sets the label right away, before any server result arrives.
        view.findViewById<TextView>(R.id.item_charge_text).let {
            it.text = "VIP 2022年8月30日前免费试用"
        }
        // Bound to viewLifecycleOwner, so the observer is removed with the view and a recreated
        // view does not stack duplicate observers.
        viewModel.vipExpireDate.observe(viewLifecycleOwner) { result ->
            result.onFailure {
                showToast("未获取到vip权限", Toast.LENGTH_LONG)
            }
            result.onSuccess {
                UserRepository.speechVipExpireDate = it.speechVipExpireDate.toString()
                // When sharedPreference() returns null the save is skipped and only the in-memory
                // copy is updated.
                sharedPreference()?.edit {
                    putString("speech_vip_expire_date", it.speechVipExpireDate)
                }
                view?.findViewById<TextView>(R.id.item_charge_text)?.let { text ->
                    text.text = "VIP 2022年8月30日前免费试用"
                }
            }
        }
    }

    override fun onResume() {
        // Runs on every resume, for example after coming back from the browser page, so the VIP
        // state is fetched again each time.
        viewModel.loadVipExpireDate()
        super.onResume()
    }

}
