/*
 * Sets up process-wide services when the app starts. The logger and the API settings are
 * configured in every process the app runs in. Notification channels are registered, and the
 * distribution channel is logged, only when the current process is the main one. Android calls
 * Application.onCreate before any activity or service of the process is created, so the rest of
 * the app can rely on these settings. A coroutine scope bound to the main thread lives as long as
 * the application and is cancelled when the system reports low memory.
 */
package site.timemachine.dictation

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import site.timemachine.dictation.api.ApiNetManager
import site.timemachine.dictation.core.ApiConfig
import site.timemachine.dictation.core.ChannelUtil

class Dictation : Application() {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings. Once the scope
     * is cancelled in onLowMemory, it starts no further coroutines.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)


    override fun onCreate() {
        super.onCreate()

        initLogger()
        initApiManager()

        if (isMainProcessRunning()) {
            registerNotificationChannels()
            ChannelUtil.getChannel(this).let { Logger.d("current channel $it") }
        }
    }


    override fun onLowMemory() {
        super.onLowMemory()
        applicationScope.cancel()
    }

    private fun initLogger() {
        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .tag("timemachine")
            .build()
        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            // Debug and verbose output only for dev versions
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                // VERBOSE and DEBUG have values at or below Log.DEBUG, so they pass only when the
                // version text contains "dev". INFO and higher priorities fall back to the
                // adapter's default check.
                return if (priority <= Log.DEBUG)
                    "1.0.1".contains("dev")
                else
                    super.isLoggable(priority, tag)
            }
        })
    }

    private fun initApiManager() {
        // Both flags are assigned before ApiConfig.init runs, so their values are already in place
        // during that call.
        ApiNetManager.DEBUG = false
        ApiNetManager.LOGGABLE = false
        ApiConfig.init(this)
    }

    /**
     * Finds this process's pid in the running-process list and compares its name with the package
     * name, which Android uses as the main process's name. A secondary process has a different
     * name, so the check returns false there.
     */
    private fun isMainProcessRunning(): Boolean {
        val activityManager =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val procInfos = activityManager.runningAppProcesses
        val mainProcessName = packageName
        val myPid = android.os.Process.myPid()
        for (info in procInfos) {
            if (info.pid == myPid && mainProcessName == info.processName) {
                return true
            }
        }
        return false
    }

    private fun registerNotificationChannels() {
        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Reached only on API 26 and later, where NotificationChannel exists; older versions
            // register nothing.
            val channelId = getString(R.string.default_notification_channel_id)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, getString(R.string.notification_channel_name), importance)
            channel.description = getString(R.string.notification_channel_description)
            channel.setShowBadge(true)
            // Register the channel with the system
            val notificationManager: NotificationManager? = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
            // The safe cast yields null instead of throwing, and a null result simply skips
            // registration.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel)
            }
        }
    }
}
