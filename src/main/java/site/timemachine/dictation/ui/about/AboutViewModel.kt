/*
 * Loads the VIP expiry date for the about screen. Any exception from the repository call becomes a
 * failed Result, which submitTo hands to the observed LiveData.
 */
package site.timemachine.dictation.ui.about

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import site.timemachine.dictation.api.model.VipExpireDate
import site.timemachine.dictation.data.UserRepository
import site.timemachine.dictation.data.submitTo

class AboutViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds no value until the first load finishes.
     */
    val vipExpireDate = MutableLiveData<Result<VipExpireDate>>()

    fun loadVipExpireDate() {
        viewModelScope.launch {
            val result = runCatching {
                UserRepository.getVipExpireDate()
            }
            result.submitTo(vipExpireDate)
        }
    }

}
