package site.timemachine.dictation

import android.content.Context
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import site.timemachine.dictation.core.ApiConfig
import site.timemachine.dictation.data.UserRepository
import site.timemachine.dictation.ui.base.sharedPreference
import stub.backend.BackendServer
import java.net.URI
import java.time.Duration

/**
 * The host's side of the app tests: the backend stand-in on the port that the build gives in the
 * setting dictation.api.host, a log-in through the app's own repository as LoginFragment stores
 * it, the app's start, and waiting on the main looper while requests run.
 */
object TestApp {
    val server: BackendServer by lazy { BackendServer.start(URI(System.getProperty("dictation.api.host")).port) }

    val context: Context get() = ApplicationProvider.getApplicationContext()

    fun logIn(phone: String = "13800000001") {
        server
        val response = runBlocking {
            UserRepository.requestCaptchaCode(phone)
            UserRepository.loginWithPhone(phone, server.sentCode(phone))
        }
        val token = "${response.tokenType} ${response.accessToken}"
        context.sharedPreference().edit()
            .putBoolean("agreement_confirmed", true)
            .putString("uid", response.uid)
            .putString("token", token)
            .commit()
        ApiConfig.applyToken(token, response.uid, response.speechVipExpireDate)
    }

    /** The launcher activity, not yet created: the caller takes it through its lifecycle. */
    fun launch(): ActivityController<MainActivity> {
        server
        // One process has one Application; Robolectric makes a new one per test while lifecycle's
        // AndroidViewModelFactory, Glide and FileProvider (its roots, under the old data directory)
        // keep the first in a static, so they are dropped here.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        Glide.tearDown()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        return Robolectric.buildActivity(MainActivity::class.java)
    }

    /** Starts the launcher activity and lets the splash route on. */
    fun start(): MainActivity = launch().setup().get().also { leaveSplash(it) }

    fun leaveSplash(activity: MainActivity) = waitUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        destination(activity) != R.id.splashFragment
    }

    fun destination(activity: MainActivity): Int? = activity.findNavController(R.id.nav_host).currentDestination?.id

    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(10)
        }
    }
}
