/*
 * Robolectric tests that drive MainActivity from a fresh start through the privacy screen, the
 * SMS-code login and the in-app browser. After each user action they check the navigation
 * destination, the stored preferences and the test server's state. The private helpers advance the
 * main looper's clock, find the current destination's fragment and its data binding, read the text
 * of every toast shown so far, and press back. Each action that posts work to the main thread is
 * followed by step or TestApp.waitUntil so that the work runs before the next assertion reads the
 * screen.
 */
package site.timemachine.dictation.ui.login

import android.content.Intent
import android.content.IntentFilter
import android.content.ComponentName
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import site.timemachine.dictation.MainActivity
import site.timemachine.dictation.NavMainDirections
import site.timemachine.dictation.R
import site.timemachine.dictation.TestApp
import site.timemachine.dictation.data.UserRepository
import site.timemachine.dictation.databinding.FragmentLoginBinding
import site.timemachine.dictation.ui.base.sharedPreference
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * A getter, so the shared preferences are looked up again through TestApp.context on every
     * access.
     */
    private val prefs get() = TestApp.context.sharedPreference()

    /**
     * Moves the main looper's clock forward by ms (100 by default) and runs whatever falls due in
     * that span. The larger value of 61_000 is used to let the resend countdown run out.
     */
    private fun step(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The primary navigation fragment of the nav_host's child manager is the fragment of the
     * current destination; the !! throws while no destination fragment is set.
     */
    private fun screen(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * The binding attached to the destination fragment's root view, cast to the caller's T, so
     * asking for the wrong binding type fails where the result is used.
     */
    private fun <T : ViewDataBinding> binding(activity: MainActivity): T = DataBindingUtil.getBinding(screen(activity).requireView())!!

    /**
     * Every toast shown so far, in order, mapped to the text of its R.id.text view; view!!
     * requires each toast to carry its own view. Because the list only grows, checks use "in" or
     * count rather than the last entry.
     */
    private fun toasts() = shadowOf(TestApp.context as android.app.Application).shownToasts.map { it.view!!.findViewById<TextView>(R.id.text).text.toString() }

    /**
     * Steps after the back press so the pop is processed before the caller asserts on the
     * destination.
     */
    private fun back(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        step()
    }

    @Test
    fun privacyLinksToTheAgreementAndAgreeGoesToLogin() {
        val activity = TestApp.start()
        assertEquals(R.id.privacyFragment, TestApp.destination(activity))
        val agreements = activity.findViewById<TextView>(R.id.agreements)
        assertTrue(agreements.text.contains("《用户协议》和《隐私政策》"))

        // All clickable spans of the agreements text are collected; the one whose start equals the
        // index of the first bracketed title is tapped, since both links share one TextView.
        val spans = (agreements.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        spans.first { (agreements.text as Spanned).getSpanStart(it) == agreements.text.indexOf("《用户协议》") }.onClick(agreements)
        step()
        assertEquals(R.id.browserFragment, TestApp.destination(activity))
        assertEquals("https://legal.example/agreement.html", shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        back(activity)
        assertEquals(R.id.privacyFragment, TestApp.destination(activity))

        activity.findViewById<TextView>(R.id.confirm).performClick()
        step()
        // Confirming stores agreement_confirmed as true; logInWithAnSmsCode seeds the same key so
        // the app opens on the login screen instead.
        assertTrue(prefs.getBoolean("agreement_confirmed", false))
        assertEquals(R.id.loginFragment, TestApp.destination(activity))
        // Back on the login screen closes the app.
        activity.onBackPressedDispatcher.onBackPressed()
        // No step runs after this back press, so the finish already happens within the dispatch.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun disagreeClosesTheApp() {
        val activity = TestApp.start()
        activity.findViewById<TextView>(R.id.disagree).performClick()
        assertTrue(activity.isFinishing)
        // contains checks that disagreeing writes no value at all, not even false.
        assertFalse(prefs.contains("agreement_confirmed"))
    }

    @Test
    fun logInWithAnSmsCode() {
        val phone = "13900000006"
        // commit writes synchronously, so the flag is already stored when TestApp.start reads it.
        prefs.edit().putBoolean("agreement_confirmed", true).commit()
        val activity = TestApp.start()
        assertEquals(R.id.loginFragment, TestApp.destination(activity))
        // Its privacy link opens the browser.
        binding<FragmentLoginBinding>(activity).agreements.let { text ->
            (text.text as Spanned).let { it.getSpans(it.indexOf("《隐私政策》"), it.length, ClickableSpan::class.java) }.single().onClick(text)
        }
        step()
        // The spans are searched only from the privacy title's index to the end, and single()
        // fails unless exactly one link lies in that range; it leads to a different URL than the
        // privacy screen's link.
        assertEquals("https://app.example/agreement/tingxie_privacy.html", shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        back(activity)
        assertEquals(R.id.loginFragment, TestApp.destination(activity))
        // Fetched again after returning, because navigating away can destroy the fragment's view
        // and give the new view a new binding.
        val login = binding<FragmentLoginBinding>(activity)

        login.phoneNumber.setText(phone)
        login.actionCaptcha.performClick()
        // Repeats a 100 ms step until the toast with this text appears; only then is the code read
        // from the test server, which records the sent code per phone number.
        TestApp.waitUntil { step(); "验证码已发送" in toasts() }
        val code = TestApp.server.sentCode(phone)!!
        // Right after sending, the button shows digits followed by a fixed suffix; after 61
        // seconds it shows its first label again.
        assertTrue(login.actionCaptcha.text.matches(Regex("\\d+秒后重新获取")))
        step(61_000)
        assertEquals("获取验证码", login.actionCaptcha.text.toString())

        // Without the tick only the hint shows.
        login.captchaCode.setText(code)
        step()
        // The agreement box is not ticked yet, so the action only reveals agreementHint and the
        // destination stays loginFragment.
        login.action.performClick()
        step()
        assertTrue(login.agreementHint.isShown)
        assertEquals(R.id.loginFragment, TestApp.destination(activity))

        // A wrong code: the server's message, and the screen stays.
        login.agreementContainer.performClick()
        // The wrong code always differs from the real one: "111111" when the server happened to
        // send "000000", otherwise "000000".
        login.captchaCode.setText(if (code == "000000") "111111" else "000000")
        step()
        login.action.performClick()
        TestApp.waitUntil { step(); "验证码错误或已过期" in toasts() }
        // One more second passes before counting, so the check also proves the error toast is not
        // shown a second time.
        step(1000)
        assertEquals(1, toasts().count { it == "验证码错误或已过期" })
        assertEquals(R.id.loginFragment, TestApp.destination(activity))

        // The expiry date is set on the server before the successful login so the test can see it
        // copied into speech_vip_expire_date.
        TestApp.server.setSpeechVipExpireDate(phone, "2030-06-06")
        login.captchaCode.setText(code)
        step()
        login.action.performClick()
        TestApp.waitUntil { step(); TestApp.destination(activity) == R.id.mainFragment }
        assertEquals("2030-06-06", prefs.getString("speech_vip_expire_date", null))
        // The token is stored with the "Bearer " prefix, and the stored uid must match the one
        // UserRepository holds in memory.
        assertTrue(prefs.getString("token", null)!!.startsWith("Bearer "))
        assertEquals(prefs.getString("uid", null), UserRepository.uid)
        // The stored token is the one requests carry: the server answers (no 401).
        runBlocking { UserRepository.getVipExpireDate() }
    }

    @Test
    fun browserLoadsHttpLinksInsideSendsOthersOutAndWalksBack() {
        val activity = TestApp.start()
        // The page is served by the test server, so its links can be read back below with
        // URL.readText.
        val page = TestApp.server.baseUrl() + "agreement.html"
        // Navigating by the global action reaches the browser straight from the start destination,
        // privacyFragment, which is where the final back returns to.
        activity.findNavController(R.id.nav_host).navigate(NavMainDirections.actionGlobalBrowserFragment(page))
        step()
        val webView = activity.findViewById<WebView>(R.id.webView)
        val web = shadowOf(webView)
        assertEquals(page, web.lastLoadedUrl)
        // The shadow WebView keeps no history by itself, so each loaded page is pushed by hand;
        // this gives a real back entry when back is pressed later.
        web.pushEntryToHistory(page)

        // The links of the page the stand-in serves.
        val links = Regex("href=\"([^\"]+)\"").findAll(URL(page).readText()).map { URL(URL(page), it.groupValues[1]).toString() }.toList()
        // The hrefs were resolved against the page URL, so relative links become absolute; the
        // first http(s) link and the first mailto link are picked.
        val next = links.first { it.startsWith("http") }
        val mail = links.first { it.startsWith("mailto:") }
        // Calls the app's WebViewClient directly with a minimal main-frame GET request; the
        // Boolean returned is the client's answer on whether it took over the load.
        fun open(url: String) = web.webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

        // The http link is taken over, yet it is loaded in this same WebView, as lastLoadedUrl
        // shows.
        assertTrue(open(next))
        assertEquals(next, web.lastLoadedUrl)
        web.pushEntryToHistory(next)

        // A mail app is there to take the mailto: link.
        val mailApp = ComponentName("example.mail", "example.mail.Compose")
        // A mail activity with an ACTION_VIEW filter for the mailto scheme is registered, so the
        // intent the app sends has somewhere to resolve.
        shadowOf(activity.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(activity.packageManager).addIntentFilterForActivity(mailApp,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        assertTrue(open(mail))
        // The mailto link leaves as an ACTION_VIEW intent carrying the URL as data, while the
        // WebView stays on the http page.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals(mail, sent.dataString)
        assertEquals(next, web.lastLoadedUrl)

        back(activity)
        assertEquals(R.id.browserFragment, TestApp.destination(activity))
        // The first back press is consumed by the WebView's history, which the single goBack call
        // shows, so the browser stays open.
        assertEquals(1, web.goBackInvocations)
        back(activity)
        assertEquals(R.id.privacyFragment, TestApp.destination(activity))
    }
}
