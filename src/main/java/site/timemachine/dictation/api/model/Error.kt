package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 统一错误响应模型
 */
@Serializable
data class Error(
    @SerialName("error_code") val errorCode: String? = null,
    val errors: List<ErrorField>? = null,
    val message: String? = null,
    val status: Int? = null,
)
