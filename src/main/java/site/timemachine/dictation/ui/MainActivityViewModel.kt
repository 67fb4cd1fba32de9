/*
 * Holds the main screen's permission state. On creation it launches a coroutine that asks
 * InviteRepository for permission and publishes the answer through hasPermission. For a logged-in
 * user it then posts a user log entry.
 */
package site.timemachine.dictation.ui

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import site.timemachine.dictation.api.ApiNetManager
import site.timemachine.dictation.api.api.UserApi
import site.timemachine.dictation.data.InviteRepository
import site.timemachine.dictation.data.UserRepository

class MainActivityViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds no value until the check launched from init completes.
     */
    val hasPermission = MutableLiveData<Boolean>()

    init {
        checkPermission()
    }

    private fun checkPermission() {
        viewModelScope.launch {
            val granted = InviteRepository.hasPermission(getApplication())
            // Assigning value directly works because viewModelScope runs on the main dispatcher.
            hasPermission.value = granted
            // 更新用户登录日志
            if (UserRepository.isLoggedIn()) {
                // Runs only after hasPermission is set, so the log request never delays the
                // permission result.
                ApiNetManager.getApi(UserApi::class.java).postUserLog()
            }
        }
    }
}
