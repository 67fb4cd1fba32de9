/*
 * Drives the account center tab of MainActivity against TestApp.server: fetching the speech VIP
 * expiry into shared preferences, opening the web pages and info dialogs, toasting on a failed
 * fetch, logging out, and the debug screen closing as it opens. The helpers build on each other:
 * step advances the main looper's clock, tab clicks a tab and waits for the matching page to
 * resume, center returns that resumed AboutFragment, and dialog finds a resumed dialog under it by
 * tag. Tests that need a session go through loggedInMain, which logs in before starting the
 * activity and expects the main destination.
 */
package site.timemachine.dictation.ui.about

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.findNavController
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import site.timemachine.dictation.MainActivity
import site.timemachine.dictation.NavMainDirections
import site.timemachine.dictation.R
import site.timemachine.dictation.TestApp
import site.timemachine.dictation.data.UserRepository
import site.timemachine.dictation.ui.debug.DebugFragment
import site.timemachine.dictation.ui.base.sharedPreference
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AboutTest {
    private val phone = "13900000013"
    /**
     * A getter, so each read calls sharedPreference() on the test context at the time of use
     * rather than once at construction.
     */
    private val prefs get() = TestApp.context.sharedPreference()

    /**
     * Runs the main looper's tasks due within ms of Robolectric's clock, 100 ms by default; the
     * wait loops call it on each check so posted work and delays move on.
     */
    private fun step(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Texts of every toast shown so far, each read from the R.id.text view inside the toast's
     * view.
     */
    private fun toasts() = shadowOf(TestApp.context as android.app.Application).shownToasts
        .map { it.view!!.findViewById<TextView>(R.id.text).text.toString() }

    /**
     * Nav host, then its primary navigation fragment, then that fragment's children, where the
     * pages of the tabs are found.
     */
    private fun mainPages(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!
        .childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments

    /** Taps the tab and waits until its page is resumed. */
    private fun tab(activity: MainActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // A resumed AboutFragment satisfies the wait only for tabCenter, and any other resumed
        // page only for another tab, e.g. tapping createTask waits for a resumed page that is not
        // About.
        TestApp.waitUntil { step(); mainPages(activity).any { it.isResumed && (it is AboutFragment) == (id == R.id.tabCenter) } }
    }

    private fun center(activity: MainActivity): AboutFragment {
        tab(activity, R.id.tabCenter)
        // single throws unless exactly one resumed AboutFragment exists.
        return mainPages(activity).filterIsInstance<AboutFragment>().single { it.isResumed }
    }

    /**
     * Null when no fragment has the tag and also when the tagged dialog is not at least RESUMED,
     * so after a dismissal assertNull holds once the dialog leaves RESUMED.
     */
    private fun dialog(about: AboutFragment, tag: String) =
        (about.childFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.takeIf { it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }

    private fun loggedInMain(): MainActivity {
        TestApp.logIn(phone)
        // Fails at once if the saved session did not open on the main screen.
        return TestApp.start().also { assertEquals(R.id.mainFragment, TestApp.destination(it)) }
    }

    @Test
    fun centerTabFetchesTheVipDateOpensPagesAndShowsDialogs() {
        val activity = loggedInMain()
        // Set before the tab opens, so the fetch on the page's first resume returns this value.
        TestApp.server.setSpeechVipExpireDate(phone, "2030-08-30")
        var about = center(activity)
        TestApp.waitUntil { step(); prefs.getString("speech_vip_expire_date", null) == "2030-08-30" }

        // Each row is paired with the page name the browser must load under the agreement address.
        for ((item, page) in listOf(R.id.item_about to "about_me.html", R.id.agreements to "agreement.html", R.id.privacy to "privacy.html")) {
            about.requireView().findViewById<View>(item).performClick()
            step()
            assertEquals(R.id.browserFragment, TestApp.destination(activity))
            assertEquals("https://app.example/agreement/$page", shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
            // Changed while the browser is on top; the value differs per page, so prefs only get
            // it if the page fetches again on its return.
            TestApp.server.setSpeechVipExpireDate(phone, "2031-$page")
            activity.onBackPressedDispatcher.onBackPressed()
            TestApp.waitUntil { step(); mainPages(activity).any { it is AboutFragment && it.isResumed } }
            // Looked up again after the return rather than reusing the earlier reference.
            about = mainPages(activity).filterIsInstance<AboutFragment>().single { it.isResumed }
            // Each return resumes the page, which fetches the date again.
            TestApp.waitUntil { step(); prefs.getString("speech_vip_expire_date", null) == "2031-$page" }
        }

        // Each of these rows opens the "ok" dialog with its title and message and no negative
        // button; the positive button must dismiss it.
        for ((item, title, content) in listOf(
            Triple(R.id.item_charge, "微信推荐", "2022年8月30日前免费试用"),
            Triple(R.id.item_share_url, "微信推荐", "后续版本支持"),
            Triple(R.id.item_share_text, "微信分享", "后续版本支持"))) {
            about.requireView().findViewById<View>(item).performClick()
            step()
            val ok = dialog(about, "ok")!!.requireView()
            assertEquals(title, ok.findViewById<TextView>(R.id.title).text)
            assertEquals(content, ok.findViewById<TextView>(R.id.message).text)
            assertFalse(ok.findViewById<View>(R.id.negative).isShown)
            ok.findViewById<View>(R.id.positive).performClick()
            step()
            assertNull(dialog(about, "ok"))
        }
        // Neither the successful fetches nor the dialogs raised a toast.
        assertTrue(toasts().isEmpty())
    }

    @Test
    fun aFailedFetchShowsOneToastPerResume() {
        // A session the server no longer knows (no uid: the start posts no visit log).
        prefs.edit().putBoolean("agreement_confirmed", true).putString("token", "Bearer expired").commit()
        val activity = TestApp.start()
        val about = center(activity)
        // The first resume's failed fetch shows a toast.
        TestApp.waitUntil { step(); toasts().isNotEmpty() }
        tab(activity, R.id.createTask)
        // Identity check: switching tabs keeps the same fragment, so a second toast can only come
        // from its resume.
        assertTrue(center(activity) === about)
        TestApp.waitUntil { step(); toasts().count { it == "未获取到vip权限" } >= 2 }
        // One more second of clock with no third toast shows each resume toasts exactly once: the
        // first open and the return.
        step(1000)
        assertEquals(2, toasts().count { it == "未获取到vip权限" })
    }

    @Test
    fun logOutAsksThenClearsTheSessionAndOpensLogin() {
        val activity = loggedInMain()
        val about = center(activity)
        val logout = about.requireView().findViewById<View>(R.id.logout)

        logout.performClick()
        step()
        dialog(about, "logout")!!.requireView().let {
            assertEquals("确定要退出登录吗？", it.findViewById<TextView>(R.id.message).text)
            // Declining leaves the main screen and the token in place.
            it.findViewById<View>(R.id.negative).performClick()
        }
        step()
        assertEquals(R.id.mainFragment, TestApp.destination(activity))
        assertTrue(prefs.contains("token"))

        logout.performClick()
        step()
        dialog(about, "logout")!!.requireView().findViewById<View>(R.id.positive).performClick()
        step()
        assertEquals(R.id.loginFragment, TestApp.destination(activity))
        // Confirming removes token, uid and the VIP date from prefs.
        assertFalse(prefs.contains("token") || prefs.contains("uid") || prefs.contains("speech_vip_expire_date"))
        assertNull(UserRepository.uid)
        // The repository's next request is expected to fail with HTTP 401, raised by Retrofit as
        // HttpException.
        val refused = runCatching { runBlocking { UserRepository.getVipExpireDate() } }.exceptionOrNull()
        assertEquals(401, (refused as HttpException).code())
    }

    @Test
    fun theDebugScreenClosesAsSoonAsItOpens() {
        val activity = loggedInMain()
        val opened = mutableListOf<Fragment>()
        // Registered on the nav host's child manager before navigating and not recursive, so only
        // destination fragments whose views are created are recorded.
        activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, s: Bundle?) { opened += f }
            }, false)
        activity.findNavController(R.id.nav_host).navigate(NavMainDirections.actionGlobalDebugFragment())
        step()
        // Its view is made, then its init pops it: main is back on top.
        assertTrue(opened.first() is DebugFragment)
        // The first view made was the debug screen's, yet main is the destination right after one
        // step.
        assertEquals(R.id.mainFragment, TestApp.destination(activity))
    }
}
