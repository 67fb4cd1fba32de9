/*
 * Works out the distribution channel string for the installed app. A FROM_BUNDLE meta-data flag
 * forces a fixed value; otherwise ChannelReader reads the installed APK file, trying its V2 lookup
 * first and falling back to V1. An empty result, or any exception, gives the caller's default.
 */
package site.timemachine.dictation.core

import android.content.Context
import android.content.pm.PackageManager
import java.io.File
import java.io.IOException
import site.timemachine.tools.apk.exception.ZipFormatException
import site.timemachine.tools.channel.ChannelReader

object ChannelUtil {
    fun getChannel(context: Context, default: String = "QDDEV"): String {
        return try {
            val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val metaData = appInfo.metaData
            // If the app has no meta-data, metaData is null and this throws; the catch below turns
            // that into the default.
            if (metaData.getBoolean("FROM_BUNDLE")) {
                "QD001"
            } else {
                val channelV2 = getChannelV2(context)
                val channel = if (channelV2.isBlank()) {
                    getChannelV1(context)
                } else {
                    channelV2
                }
                if (channel.isBlank()) default else channel
            }
        } catch (e: Exception) {
            default
        }
    }

    fun getChannelV2(context: Context): String {
        return try {
            // IO and zip-format failures become an empty string so getChannel falls through to V1;
            // other exceptions reach getChannel's catch.
            ChannelReader.getV2Channel(File(context.applicationInfo.sourceDir)) ?: ""
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        } catch (e: ZipFormatException) {
            e.printStackTrace()
            ""
        }
    }

    fun getChannelV1(context: Context): String {
        return try {
            ChannelReader.getV1Channel(File(context.applicationInfo.sourceDir), "gkchannel") ?: ""
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        } catch (e: ZipFormatException) {
            e.printStackTrace()
            ""
        }
    }
}
