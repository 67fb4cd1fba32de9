/*
 * Keeps the signed-in user's id and speech VIP expiry in memory, clears stored credentials on
 * logout, and runs the phone-number captcha, login and VIP-expiry requests through the user API on
 * the repository's dispatcher.
 */
package site.timemachine.dictation.data

import android.content.Context
import androidx.core.content.edit
import kotlinx.coroutines.withContext
import site.timemachine.dictation.api.ApiNetManager
import site.timemachine.dictation.api.api.UserApi
import site.timemachine.dictation.api.model.LoginRequest
import site.timemachine.dictation.api.model.LoginResponse
import site.timemachine.dictation.api.model.Success
import site.timemachine.dictation.api.model.VerificationItem
import site.timemachine.dictation.api.model.VipExpireDate
import site.timemachine.dictation.core.ApiConfig
import site.timemachine.dictation.ui.base.sharedPreference

object UserRepository : Repository() {
    /**
     * Login state comes only from this value being non-null; isLoggedIn does not read preferences.
     */
    var uid: String? = null
    var speechVipExpireDate: String? = null

    /**
     * The API object is fetched from ApiNetManager on every call rather than kept in a field.
     */
    private fun userApi(): UserApi = ApiNetManager.getApi(UserApi::class.java)

    fun isLoggedIn(): Boolean = uid != null

    fun logOut(context: Context) {
        val prefs = context.sharedPreference()
        // Removes the token, uid and VIP expiry date in one batched preferences edit, then clears
        // the token held by ApiConfig so that later requests carry none.
        prefs.edit {
            remove("token")
            remove("uid")
            remove("speech_vip_expire_date")
        }
        ApiConfig.applyToken(null, null, null)
    }

    suspend fun requestCaptchaCode(phoneNumber: String): Success = withContext(dispatcher) {
        // The verification type is "mobile"; loginWithPhone sends the same type together with the
        // code.
        val verificationItem = VerificationItem(
            "mobile",
            phoneNumber
        )
        userApi().postVerifications(verificationItem)
    }

    suspend fun loginWithPhone(
        phoneNumber: String,
        captchaCode: String
    ): LoginResponse = withContext(dispatcher) {
        val loginRequest = LoginRequest(
            "mobile",
            phoneNumber,
            captchaCode
        )
        userApi().postUserLogin(loginRequest)
    }

    suspend fun getVipExpireDate(): VipExpireDate = withContext(dispatcher) {
        userApi().postUserGetVipExpireDate()
    }
}
