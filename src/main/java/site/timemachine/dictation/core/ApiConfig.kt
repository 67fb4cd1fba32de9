/*
 * Holds the selectable backend environments and applies the active one to ApiNetManager along with
 * auth and device headers. The companion lazily builds a fixed list of configs, and assigning
 * currentIndex pushes that config's "dictation" base URL into ApiNetManager. init must run at
 * startup: it selects the config by name, restores the saved token, uid and VIP expiry from shared
 * preferences, then installs the static client headers. Later logins or logouts call applyToken
 * directly to swap the Authorization header.
 */
package site.timemachine.dictation.core

import android.content.Context
import android.os.Build
import com.orhanobut.logger.Logger
import site.timemachine.dictation.api.ApiNetManager
import site.timemachine.dictation.core.SharedPreferenceKey.KEY_SPEECH_VIP_EXPIRE_DATE
import site.timemachine.dictation.core.SharedPreferenceKey.KEY_TOKEN
import site.timemachine.dictation.core.SharedPreferenceKey.KEY_UID
import site.timemachine.dictation.data.UserRepository
import site.timemachine.dictation.ui.base.sharedPreference

/**
 * One backend environment: a display name, a host with scheme and port, and a map from service
 * name to path suffix that is appended to the host.
 */
data class ApiConfig(
    val name: String,
    val host: String,

    /***
     * Map<ServiceName, pathSuffix>
     */
    val paths: Map<String, String>
) {
    /**
     * Only the "dictation" key changes ApiNetManager's base URL and other keys are skipped.
     */
    fun apply() {
        Logger.d("ApiConfig: Applying api config $name")
        paths.forEach {
            val baseUrl = getBaseUrl(it.key)
            when (it.key) {
                "dictation" -> {
                    ApiNetManager.changeBaseUrl(baseUrl)
                }
            }
        }
    }

    /**
     * Builds a multi-line summary: the name, the host, one tab-indented "key: path" line per
     * entry, then the frontend host, which is the same as host.
     */
    fun getDescription(): StringBuilder {
        return StringBuilder().apply {
            appendLine(name)
            appendLine("Host: $host")
            paths.keys.forEach {
                append("\t")
                append("$it: ")
                appendLine(paths[it])
            }
            appendLine("Frontend Host: ${getFrontendHost()}")
        }
    }

    fun getFrontendHost(): String {
        return host
    }

    private fun getBaseUrl(pathKey: String): String {
        return "$host${paths[pathKey] ?: ""}"
    }

    companion object {
        /**
         * Only indices from 0 to default.size - 1 are stored and applied; anything else, such as
         * -1, is logged and the previous index stays in place.
         */
        var currentIndex: Int = 0
            set(value) {
                if (value >= 0 && value <= default.size - 1) {
                    field = value
                    // Resolves to the member apply() above, not the scope function, so setting the
                    // index re-points ApiNetManager at once.
                    default[field].apply()
                } else {
                    Logger.e("ApiConfig: Invalid config index $value")
                }
            }

        /**
         * Built on first access, so a dictation.api.host system property set before then is the
         * one that counts.
         */
        val default by lazy { getConfigs() }

        fun current(): ApiConfig {
            return default[currentIndex]
        }

        fun init(context: Context) {
            // apply api config
            currentIndex = default
                .indexOfFirst { it.name == "正式环境" }
            // apply token
            applyToken(context.sharedPreference()?.getString(KEY_TOKEN, null),
                context.sharedPreference()?.getString(KEY_UID, null),
                context.sharedPreference()?.getString(KEY_SPEECH_VIP_EXPIRE_DATE, null))
            // apply headers
            initDefaultHeaders(context)
        }

        /**
         * A null or blank token removes Authorization; uid and expiry are stored as given either
         * way, including null.
         */
        fun applyToken(token: String?, uid: String?, speechVipExpireDate: String?) {
            if (token.isNullOrBlank()) {
                ApiNetManager.removeDefaultHeader("Authorization")
            } else {
                ApiNetManager.addDefaultHeader("Authorization", token)
            }
            UserRepository.uid = uid
            UserRepository.speechVipExpireDate = speechVipExpireDate
        }

        fun currentHost(): String {
            return default[currentIndex].host
        }

        /**
         * Client-Source joins SDK level, brand and model with semicolons, for example
         * "android;33;brand;model"; the channel comes from ChannelUtil.
         */
        private fun initDefaultHeaders(context: Context) {
            ApiNetManager.addDefaultHeaders(mapOf(
                "User-Agent" to "android 1.0.1",
                "Client-Version" to "1.0.1",
                "Client-Source" to "android;${Build.VERSION.SDK_INT};${Build.BRAND};${Build.MODEL}",
                "Platform" to "Android",
                "Device-Type" to "phone",
                "Device-Brand" to ((Build.BRAND) ?: "unknown"),
                "Device-Model" to ((Build.MODEL) ?: "unknown"),
                "Client-Channel" to ChannelUtil.getChannel(context),
            ))
        }

        private fun getConfigs(): List<ApiConfig> {
            return listOf(
                ApiConfig("测试环境00", "http://api.dictation.example:80", mapOf(
                    "dictation" to "/")),
                // The system property dictation.api.host (a base URL) points the app at another host.
                ApiConfig("正式环境", System.getProperty("dictation.api.host")?.trimEnd('/') ?: "https://10.0.61.132:14666", mapOf(
                    "dictation" to "/")),
            )
        }
    }
}
