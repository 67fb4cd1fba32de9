package site.timemachine.dictation.api

import com.orhanobut.logger.Logger
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * Hands out the Retrofit services of the backend. Every request carries the default headers, unless
 * the call gives that header itself; the base URL can change at run time, so services are created
 * on each getApi call against the current one.
 */
object ApiNetManager {
    var DEBUG = false
    var LOGGABLE = false

    private var baseUrl = "http://localhost/"
    private var retrofit: Retrofit? = null
    private val defaultHeaders = ConcurrentHashMap<String, String>()
    private val json = Json { ignoreUnknownKeys = true }

    private val client by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder().apply {
                defaultHeaders.forEach { (name, value) ->
                    if (chain.request().header(name) == null) header(name, value)
                }
            }.build()
            if (LOGGABLE) Logger.d("${request.method} ${request.url}")
            chain.proceed(request)
        }.build()
    }

    fun <T> getApi(service: Class<T>): T = retrofit().create(service)

    @Synchronized
    private fun retrofit(): Retrofit = retrofit ?: Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .also { retrofit = it }

    @Synchronized
    fun changeBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
        retrofit = null
    }

    fun addDefaultHeader(name: String, value: String) {
        defaultHeaders[name] = value
    }

    fun removeDefaultHeader(name: String) {
        defaultHeaders.remove(name)
    }

    fun addDefaultHeaders(headers: Map<String, String>) {
        defaultHeaders.putAll(headers)
    }
}
