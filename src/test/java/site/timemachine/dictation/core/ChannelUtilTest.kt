/*
 * Checks that ChannelUtil reads the channel from the APK file the app reports as installed. It
 * first uses a signed APK with no channel, then a copy with a channel added by ChannelWriter.
 */
package site.timemachine.dictation.core

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import site.timemachine.dictation.TestApp
import site.timemachine.tools.channel.ChannelWriter
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChannelUtilTest {
    /**
     * Makes apk the installed file by pointing sourceDir at it. The package meta-data is replaced
     * by a bundle that holds only FROM_BUNDLE set to false.
     */
    private fun installed(apk: File) {
        val context = TestApp.context
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!.metaData =
            Bundle().apply { putBoolean("FROM_BUNDLE", false) }
        context.applicationInfo.sourceDir = apk.path
    }

    @Test
    fun anApkWithoutAChannelGivesTheDefaultAndAV1ChannelIsReadAfterTheV2Lookup() {
        val apk = File.createTempFile("app", ".apk")
        javaClass.getResourceAsStream("/channel/v2-signed.apk")!!.use { input -> apk.outputStream().use { input.copyTo(it) } }
        installed(apk)
        assertEquals("QDDEV", ChannelUtil.getChannel(TestApp.context))

        // The channel goes into a second file, so apk stays as it was and each assertion reads a
        // different input.
        val withChannel = File.createTempFile("app", ".apk")
        ChannelWriter().addV1Channel("gkchannel_QD006", apk, withChannel)
        installed(withChannel)
        assertEquals("gkchannel_QD006", ChannelUtil.getChannel(TestApp.context))
    }
}
