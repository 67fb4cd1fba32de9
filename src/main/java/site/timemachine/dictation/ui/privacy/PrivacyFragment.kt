/*
 * Shows the user agreement screen and acts on the user's choice. setupBinding inflates the layout
 * and wires the two buttons: disagree closes the host activity, and confirm stores an
 * "agreement_confirmed" flag and then opens the login screen. renderAgreements runs after the
 * binding exists. It makes the agreement and privacy segments of the text tappable, and each
 * segment opens its document in the in-app browser.
 */
package site.timemachine.dictation.ui.privacy

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.FragmentPrivacyBinding
import site.timemachine.dictation.ui.base.BaseFragment
import site.timemachine.dictation.ui.base.getColorCompat
import site.timemachine.dictation.ui.base.navigateDefault
import site.timemachine.dictation.ui.base.sharedPreference
import site.timemachine.dictation.ui.browser.BrowserFragmentDirections
import site.timemachine.dictation.ui.helper.LinkSpan
import site.timemachine.dictation.ui.login.LoginFragmentDirections

/**
 * Displays user agreements.
 */
class PrivacyFragment : BaseFragment() {

  /**
   * Assigned in setupBinding. Reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var binding: FragmentPrivacyBinding

  override fun setupBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): ViewDataBinding {
    // The last argument is false, so the view is not added to container here.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy, container, false)
    binding.disagree.setOnClickListener {
      // If the fragment has no activity, the safe call makes the tap do nothing.
      activity?.finish()
    }
    binding.confirm.setOnClickListener {
      // When sharedPreference() returns null the flag is not saved, but navigation to login still
      // happens. The core-ktx edit block applies asynchronously by default.
      sharedPreference()?.edit {
        putBoolean("agreement_confirmed", true)
      }
      findNavController().navigateDefault(LoginFragmentDirections.actionGlobalLoginFragment())
    }
    // This must come after binding is assigned, because renderAgreements reads binding.agreements.
    renderAgreements()
    return binding
  }

  private fun renderAgreements() {
    // If the fragment is not attached, the method returns early and the text stays as the layout
    // set it, with no links.
    val context = context ?: return
    val contentBuilder = SpannableStringBuilder(binding.agreements.text)
    val agreement = getString(R.string.welcome_segment_agreement)
    val privacy = getString(R.string.welcome_segment_privacy)
    // indexOf gives the first match only, or -1. For example, if the text is "Read X now" and
    // agreement is "X", the span covers indexes 5 to 6.
    val agreementIndex = contentBuilder.indexOf(agreement)
    val privacyIndex = contentBuilder.indexOf(privacy)
    // The end index is exclusive. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text
    // is inserted at its edges.
    if (agreementIndex != -1) {
      contentBuilder.setSpan(
          LinkSpan(
              linkColor = getColorCompat(context, R.color.lab_text_color),
              hasUnderline = false,
              click = {
                findNavController().navigateDefault(
                    BrowserFragmentDirections.actionGlobalBrowserFragment(
                        "https://legal.example/agreement.html"))
              }),
          agreementIndex, agreementIndex + agreement.length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // This is checked on its own, so a missing agreement segment does not block the privacy link.
    if (privacyIndex != -1) {
      contentBuilder.setSpan(
          LinkSpan(
              linkColor = getColorCompat(context, R.color.lab_text_color),
              hasUnderline = false,
              click = {
                findNavController().navigateDefault(
                    BrowserFragmentDirections.actionGlobalBrowserFragment(
                        "https://legal.example/privacy.html"))
              }),
          privacyIndex, privacyIndex + privacy.length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // SPANNABLE keeps the spans attached to the text the view shows.
    binding.agreements.setText(contentBuilder, TextView.BufferType.SPANNABLE)
    // The movement method lets taps on the text be dispatched to the spans' click handlers.
    binding.agreements.movementMethod = LinkMovementMethod.getInstance()
  }

  /**
   * Left empty, because all view setup happens in setupBinding.
   */
  override fun init(view: View, savedInstanceState: Bundle?) {

  }
}
