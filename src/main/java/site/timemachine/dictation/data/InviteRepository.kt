/*
 * Checks invite codes against the server and decides from locally stored preferences whether the
 * user may go on.
 */
package site.timemachine.dictation.data

import android.content.Context
import kotlinx.coroutines.withContext
import site.timemachine.dictation.api.ApiNetManager
import site.timemachine.dictation.api.api.InviteApi
import site.timemachine.dictation.api.model.InviteCodeResponse
import site.timemachine.dictation.ui.base.sharedPreference

object InviteRepository : Repository() {
    private fun api(): InviteApi = ApiNetManager.getApi(InviteApi::class.java)

    suspend fun checkInviteCode(code: String): InviteCodeResponse = withContext(dispatcher) {
        api().putInviteCodeCheck(code)
    }

    /**
     * Returns true only when no invite_code is saved, a token is saved and agreement_confirmed is
     * true; for example a saved token alongside a stored invite code still yields false.
     */
    fun hasPermission(context: Context): Boolean {
        val key = sharedPreference(context).getString("invite_code", null)
        val token = sharedPreference(context).getString("token", null)
        val confirm = sharedPreference(context).getBoolean("agreement_confirmed", false)
        return key == null && token != null && confirm
    }
}
