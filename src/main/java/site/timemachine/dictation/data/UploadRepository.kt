/*
 * Uploads a file to Qiniu storage, given either a path or a content Uri, and returns the stored
 * object's key. Each upload first fetches a fresh upload token through QiniuApi on the
 * repository's dispatcher. It then turns the SDK's completion callback into a suspending result.
 * Both overloads share one lazily created UploadManager.
 */
package site.timemachine.dictation.data

import android.content.ContentResolver
import android.net.Uri

import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

import site.timemachine.dictation.api.ApiNetManager
import site.timemachine.dictation.api.api.QiniuApi

object UploadRepository : Repository() {
    private val uploadManager by lazy { UploadManager() }

    private fun tokenApi(): QiniuApi = ApiNetManager.getApi(QiniuApi::class.java)

    /**
     * Called before every put, so no token is cached between uploads.
     */
    private suspend fun getUploadToken() = withContext(dispatcher) {
        tokenApi().getQiniuToken()
    }

    suspend fun upload(filePath: String): String = withContext(dispatcher) {
        val tokenResponse = getUploadToken()
        // The key argument is null, so the returned key is read from the response JSON; a non-OK
        // result becomes an IllegalStateException carrying the SDK's error text. The cancellation
        // lambda reads isActive of the withContext scope, so cancelling the caller lets the SDK
        // abort the transfer.
        suspendCoroutine<String> { continuation ->
            uploadManager.put(filePath, null, tokenResponse.token, UpCompletionHandler { _, info, response ->
                if (info.isOK) {
                    continuation.resume(response.getString("key"))
                } else {
                    continuation.resumeWithException(IllegalStateException(info.error))
                }
            }, UploadOptions(null, null, false, null) { !isActive })
        }
    }

    /**
     * Same flow as the path overload, but the Uri is read through the given resolver. A null
     * progressListener makes progress reports no-ops; otherwise it receives each percent the SDK
     * reports.
     */
    suspend fun upload(fileUri: Uri, resolver: ContentResolver, progressListener: ((percent: Double) -> Unit)? = null): String = withContext(dispatcher) {
        val tokenResponse = getUploadToken()
        suspendCoroutine { continuation ->
            uploadManager.put(fileUri, resolver, null, tokenResponse.token, UpCompletionHandler { _, info, response ->
                if (info.isOK) {
                    continuation.resume(response.getString("key"))
                } else {
                    continuation.resumeWithException(IllegalStateException(info.error))
                }
            }, UploadOptions(null, null, false,
                    { _, percent ->
                        progressListener?.invoke(percent)
                    }, { !isActive }))
        }
    }
}
