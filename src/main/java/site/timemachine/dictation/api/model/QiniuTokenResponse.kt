package site.timemachine.dictation.api.model

import kotlinx.serialization.Serializable

/**
 * Upload token from qiniu/token, passed to UploadManager.put; a missing key decodes as null.
 */
@Serializable
data class QiniuTokenResponse(
    val token: String? = null,
)
