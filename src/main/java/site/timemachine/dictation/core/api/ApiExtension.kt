/*
 * Turns any Throwable into the API Error model and reports that Error to the user as a toast,
 * while an IgnoredError passes through silently.
 */
package site.timemachine.dictation.core.api

import android.content.Context
import android.widget.Toast
import com.orhanobut.logger.Logger
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import retrofit2.HttpException
import site.timemachine.dictation.api.model.Error
import site.timemachine.dictation.ui.base.showToast

fun Throwable.toApiError(): Error {
    val msg = this.message ?: this.localizedMessage ?: this.javaClass.simpleName
    Logger.e(this, "ApiError: %s", msg)
    return when (this) {
        is HttpException -> {
            // Reads a copy of the body's buffer so the body itself stays unread; a missing or
            // empty body becomes "{}".
            val s = this.response()?.errorBody()?.source()?.buffer?.clone()
                ?.readString(Charsets.UTF_8)?.ifEmpty { "{}" } ?: "{}"
            try {
                Json.decodeFromString<Error>(s)
            } catch (e: Throwable) {
                // Falls back to the HTTP status text and code when the body cannot be decoded as
                // an Error.
                Error(message = this.message(), status = this.code())
            }
        }

        is IgnoredError -> {
            Error(
                message = "ignored",
                status = Int.MIN_VALUE
            )
        }

        else -> {
            Error(
                errorCode = this::class.simpleName,
                message = msg
            )
        }
    }
}

fun Error.handleSelf(context: Context? = null, showToast: Boolean = true) {
    when (this.status) {
        // Returns early only for the sentinel pair that toApiError builds for IgnoredError, status
        // Int.MIN_VALUE with message "ignored".
        Int.MIN_VALUE -> when (this.message) {
            "ignored" -> return
            else -> Unit
        }

        else -> Unit
    }
    if (context != null && showToast) {
        context.showToast(this.message ?: "unknown error", Toast.LENGTH_SHORT)
    }
}
