/*
 * Phone-number and captcha login screen. `setupBinding` inflates the layout, wires the click and
 * focus listeners and must run first, because every later helper reads the `lateinit` `binding`.
 * `init` then observes the view model's LiveData to update button opacity and clear-button
 * visibility, and to react to the login result. A successful result saves the credentials through
 * `handleResponse` before navigating to the main screen.
 */
package site.timemachine.dictation.ui.login

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import site.timemachine.dictation.R
import site.timemachine.dictation.api.model.LoginResponse
import site.timemachine.dictation.core.ApiConfig
import site.timemachine.dictation.core.api.IgnoredError
import site.timemachine.dictation.core.api.handleSelf
import site.timemachine.dictation.core.api.toApiError
import site.timemachine.dictation.databinding.FragmentLoginBinding
import site.timemachine.dictation.ui.base.BaseFragment
import site.timemachine.dictation.ui.base.getColorCompat
import site.timemachine.dictation.ui.base.hideSoftInput
import site.timemachine.dictation.ui.base.navigateDefault
import site.timemachine.dictation.ui.base.sharedPreference
import site.timemachine.dictation.ui.browser.BrowserFragmentDirections
import site.timemachine.dictation.ui.helper.LinkSpan
import site.timemachine.dictation.ui.main.MainFragmentDirections

class LoginFragment : BaseFragment() {
    private lateinit var binding: FragmentLoginBinding
    private val viewModel: LoginViewModel by viewModels()

    override fun setupBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewDataBinding {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Back press finishes the whole activity instead of popping the navigation stack; because
        // it is bound to `viewLifecycleOwner`, the callback goes away with this view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        })
        Glide.with(this).load("http://localhost/dictation/dictation_qr_code.png").into(binding.qrCode)

        renderAgreements()

        // These focus listeners, together with the `phoneNumber`/`captchaCode` observers in
        // `init`, re-check the clear buttons whenever focus or text changes.
        binding.phoneNumber.setOnFocusChangeListener { _, _ ->
            checkClearPhoneVisibility()
        }
        binding.captchaCode.setOnFocusChangeListener { _, _ ->
            checkClearCaptchaVisibility()
        }
        // The consent state lives only in the checkbox's `isSelected` flag, which toggles when the
        // whole container is tapped.
        binding.agreementContainer.setOnClickListener {
            binding.checkbox.isSelected = !binding.checkbox.isSelected
        }

        // Focus and keyboard are dismissed before the consent check, so the agreement hint stays
        // visible even when login is blocked.
        binding.action.setOnClickListener {
            binding.phoneNumber.clearFocus()
            binding.captchaCode.clearFocus()
            hideSoftInput(it.context, binding.phoneNumber)
            hideSoftInput(it.context, binding.captchaCode)

            // Without consent, the hint is shown and the view model is never asked to log in.
            if (!binding.checkbox.isSelected) {
                binding.agreementHint.isVisible = true
                return@setOnClickListener
            }

            binding.agreementHint.isVisible = false
            viewModel.loginWithPhone()
        }
        binding.actionCaptcha.setOnClickListener {
            // Focus moves to the code field so the user can type the code as soon as it is
            // requested.
            binding.captchaCode.requestFocus()
            viewModel.requestCode()
        }
        // These calls set the initial state, since the listeners only fire on later changes.
        checkClearCaptchaVisibility()
        checkClearPhoneVisibility()
        return binding
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        viewModel.actionEnable.observe(viewLifecycleOwner) {
            // A disabled action is shown by fading the button to 20% opacity.
            binding.action.alpha = if (it) 1f else 0.2f
        }

        viewModel.actionCaptchaEnable.observe(viewLifecycleOwner) {
            binding.actionCaptcha.alpha = if (it) 1f else .5f
        }

        viewModel.phoneNumber.observe(viewLifecycleOwner) {
            checkClearPhoneVisibility()
        }

        viewModel.captchaCode.observe(viewLifecycleOwner){
            checkClearCaptchaVisibility()
        }

        // A real error is shown once and then replaced by `IgnoredError`, so a later re-emission
        // or re-observation skips it instead of reporting it again.
        viewModel.loginResult.observe(viewLifecycleOwner) {
            val error = it.exceptionOrNull()
            if (error != null && error !is IgnoredError) {
                error.toApiError().handleSelf(context)
                // Replace the handled error so it is not reported again
                viewModel.loginResult.postValue(Result.failure(IgnoredError()))
            }
            // Credentials are saved before navigating, so the main screen starts with the new
            // token already in `ApiConfig`.
            if (it.isSuccess) {
                handleResponse(it.getOrThrow())
                navigateDefault(findNavController(), MainFragmentDirections.actionGlobalMainFragment())
            }

        }
    }

    /**
     * If `sharedPreference()` is null, nothing is saved and `ApiConfig` is left unchanged.
     */
    private fun handleResponse(response: LoginResponse) {
        sharedPreference()?.edit()?.let {
            it.putString("uid", response.uid)
            it.putString("speech_vip_expire_date", response.speechVipExpireDate)
            // The token is type and value joined by a space; for example, type "Bearer" and value
            // "abc" give "Bearer abc".
            val token = "${response.tokenType} ${response.accessToken}"
            it.putString("token", token)
            // Any stored `invite_code` is dropped once login succeeds.
            it.remove("invite_code")
            // `ApiConfig` is updated in memory before `apply()` queues the asynchronous write.
            ApiConfig.applyToken(token, response.uid, response.speechVipExpireDate)
            it.apply()
        }
    }

    /**
     * Turns the agreement and privacy segments of the agreements text into coloured link spans
     * that open the in-app browser; this does nothing when the fragment has no context.
     */
    private fun renderAgreements() {
        val context = context ?: return
        val text = binding.agreements.text
        val span = SpannableStringBuilder(text)
        val privacy = getString(R.string.welcome_segment_privacy)
        val agreement = getString(R.string.welcome_segment_agreement)
        // `indexOf` finds only the first occurrence, and a segment missing from the text (-1) gets
        // no span.
        val agreeStart = span.indexOf(agreement)
        val privacyStart = span.indexOf(privacy)

        if (agreeStart != -1) {
            val colorLink = getColorCompat(context, R.color.lab_text_color)
            span.setSpan(LinkSpan(colorLink, false) {
                navigateDefault(findNavController(), BrowserFragmentDirections.actionGlobalBrowserFragment("https://app.example/agreement/tingxie_agreement.html"))
            }, agreeStart, agreeStart + agreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (privacyStart != -1) {
            val colorLink = getColorCompat(context, R.color.lab_text_color)
            span.setSpan(LinkSpan(colorLink, false) {
                navigateDefault(findNavController(), BrowserFragmentDirections.actionGlobalBrowserFragment("https://app.example/agreement/tingxie_privacy.html"))
            }, privacyStart, privacyStart + privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The `SPANNABLE` buffer keeps the spans, and `LinkMovementMethod` is what makes them
        // respond to taps.
        binding.agreements.setText(span, TextView.BufferType.SPANNABLE)
        binding.agreements.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun checkClearCaptchaVisibility() {
        // The clear button shows only while the field is focused and its value is non-blank;
        // `isInvisible` keeps its layout space, so the field does not shift.
        binding.clearCaptcha.isInvisible = !(binding.captchaCode.hasFocus() && !viewModel.captchaCode.value.isNullOrBlank())
    }

    private fun checkClearPhoneVisibility() {
        binding.clearPhone.isInvisible = !(binding.phoneNumber.hasFocus() && !viewModel.phoneNumber.value.isNullOrBlank())
    }
}
