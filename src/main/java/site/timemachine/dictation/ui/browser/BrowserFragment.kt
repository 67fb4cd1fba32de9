/*
 * Shows a web page in a WebView for the url in the navigation arguments, and hands any non-http
 * link to an outside app. setupBinding configures the WebView and installs a link interceptor and
 * a back handler. init then loads the start url. handleUrlLoading is the shared path for the first
 * url and every later link: http(s) stays in the WebView, and other schemes become an ACTION_VIEW
 * intent.
 */
package site.timemachine.dictation.ui.browser

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import site.timemachine.dictation.R
import site.timemachine.dictation.core.ApiConfig
import site.timemachine.dictation.databinding.FragmentBrowserBinding
import site.timemachine.dictation.ui.base.BaseFragment

class BrowserFragment : BaseFragment() {
    private lateinit var binding: FragmentBrowserBinding
    private val args: BrowserFragmentArgs by navArgs()
    /**
     * Set by handleUrlLoading once an outside activity is started; init reads it right after the
     * start url has been handled.
     */
    private var navigateOutside = false

    override fun setupBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewDataBinding {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_browser, container, false)
        binding.navController = findNavController()
        val settings: WebSettings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some mixed content load; the SDK check is there because this
            // setting only exists from Lollipop on.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // While the fragment is not visible, the WebView is left to load the link itself.
                if (!isVisible) return false
                return if (request != null) {
                    handleUrlLoading(view, request.url)
                } else super.shouldOverrideUrlLoading(view, request as WebResourceRequest?)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // This is the older callback, which gets a plain string; a null url is consumed by
                // returning true, so nothing loads.
                return handleUrlLoading(view, Uri.parse(url ?: return true))
            }
        }
        // The callback is tied to the view lifecycle, so it goes away with the view. Back steps
        // through web history first: after two followed links, two presses return to the first
        // page, and only then does it leave the screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    findNavController().navigateUp()
                }
            }
        })
        return binding
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        binding.webView.loadUrl(args.url)
        // Runs the start url through the same scheme check, so a non-http start url opens an
        // outside app.
        handleUrlLoading(binding.webView, Uri.parse(args.url))
        // If an outside app was launched, this screen is removed, so returning does not land on an
        // empty browser.
        if (navigateOutside) findNavController().popBackStack()
        // Queued actions run once here and are cleared so they never run twice.
        pendingActions.forEach { it.run() }
        pendingActions.clear()
    }

    /**
     * 请求白名单列表
     */
    private fun requestWhitelistHosts(): List<String> {
        val hosts = mutableListOf<String>()
        hosts.add(ApiConfig.current().getFrontendHost())
        return hosts
    }

    private fun isHostInWhiteList(host: String): Boolean {
        val hosts = requestWhitelistHosts()
        // A "*" entry accepts any host; otherwise the host must match exactly.
        return hosts.contains(host) || hosts.contains("*")
    }

    private fun handleUrlLoading(view: WebView?, url: Uri): Boolean {
        val scheme = url.scheme
        // The prefix test covers both http and https; a null scheme falls through to the
        // outside-app path.
        if (scheme?.startsWith("http") == true) {
            view?.loadUrl(url.toString())
            return true
        }
        // 非 http 链接交由外部应用打开
        var targetUrl = url
        // 多退少补，防止少'/'
        val path = targetUrl.path
        if (path != null && path.isBlank()) {
            targetUrl = targetUrl.buildUpon().path("/").build()
        }
        val intent = Intent(Intent.ACTION_VIEW, targetUrl)
        // With no matching activity, nothing starts and the flag stays false, but true is still
        // returned so the WebView never loads the link itself.
        val resolvedActivity = intent.resolveActivity(requireContext().packageManager)
        if (resolvedActivity != null) {
            navigateOutside = true
            startActivity(intent)
        }
        return true
    }

    companion object {
        const val URL_SURVEY = "https://wj.qq.com/s2/8275708/bdc2/"

        const val URL_ABOUT = "https://app.example/agreement/tingxie_about_me.html"
        const val URL_AGREEMENTS = "https://app.example/agreement/tingxie_agreement.html"
        const val URL_PRIVACY = "https://app.example/agreement/tingxie_privacy.html"
    }
}
