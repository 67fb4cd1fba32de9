/*
 * Checks where the app goes on start. A fresh install passes through the splash to the privacy
 * screen, a confirmed agreement leads to login, and a stored log-in leads to the main screen. Each
 * test drives MainActivity through TestApp, which also starts the backend the app calls.
 */
package site.timemachine.dictation

import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun freshInstallShowsTheSplashThenThePrivacyScreen() {
        val controller = TestApp.launch().create()
        // Destination IDs in the order the NavController reports them. The listener is added once
        // create() has set up the nav host, so the splash shows up as the first entry.
        val shown = mutableListOf<Int>()
        (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
            .addOnDestinationChangedListener { _, destination, _ -> shown += destination.id }
        TestApp.leaveSplash(controller.start().postCreate(null).resume().visible().get())
        assertEquals(listOf(R.id.splashFragment, R.id.privacyFragment), shown)
    }

    @Test
    fun confirmedAgreementRoutesToLoginAndAStoredTokenToMain() {
        // Only the agreement flag is set, with no token, so the first start lands on login. logIn
        // then stores a token before the second start.
        TestApp.context.getSharedPreferences(TestApp.context.getString(R.string.shared_preference_key), 0)
            .edit().putBoolean("agreement_confirmed", true).commit()
        assertEquals(R.id.loginFragment, TestApp.destination(TestApp.start()))
        TestApp.logIn()
        assertEquals(R.id.mainFragment, TestApp.destination(TestApp.start()))
    }
}
