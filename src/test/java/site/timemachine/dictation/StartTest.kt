package site.timemachine.dictation

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun freshInstallShowsTheSplashThenThePrivacyScreen() {
        val activity = TestApp.launch()
        assertEquals(R.id.splashFragment, TestApp.destination(activity))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertEquals(R.id.splashFragment, TestApp.destination(activity))
        TestApp.leaveSplash(activity)
        assertEquals(R.id.privacyFragment, TestApp.destination(activity))
    }

    @Test
    fun confirmedAgreementRoutesToLoginAndAStoredTokenToMain() {
        TestApp.context.getSharedPreferences(TestApp.context.getString(R.string.shared_preference_key), 0)
            .edit().putBoolean("agreement_confirmed", true).commit()
        assertEquals(R.id.loginFragment, TestApp.destination(TestApp.start()))
        TestApp.logIn()
        assertEquals(R.id.mainFragment, TestApp.destination(TestApp.start()))
    }
}
