/*
 * Keeps the state of the phone-number login form. The phone and code inputs feed two
 * MediatorLiveData flags that enable the "get code" and "log in" actions. A 60-second
 * CountDownTimer rewrites the code button label and blocks repeat requests while it runs.
 * requestCode starts the timer before calling UserRepository and undoes it if the call fails.
 * loginWithPhone sends the wrapped repository result into loginResult through submitTo. The timer
 * is cancelled when the ViewModel is cleared.
 */
package site.timemachine.dictation.ui.login

import android.app.Application
import android.os.CountDownTimer
import android.widget.Toast

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import site.timemachine.dictation.R
import site.timemachine.dictation.api.model.LoginResponse
import site.timemachine.dictation.core.api.handleSelf
import site.timemachine.dictation.core.api.toApiError
import site.timemachine.dictation.data.UserRepository
import site.timemachine.dictation.data.submitTo
import site.timemachine.dictation.ui.base.showToast

class LoginViewModel(application: Application) : AndroidViewModel(application) {
  val phoneNumber = MutableLiveData<String>()

  val captchaCode = MutableLiveData<String>()

  /**
   * 验证码动作的文字，如"获取验证码"或者"15秒后重新发送"
   */
  val actionCaptchaText = MutableLiveData<String>(
    application.getString(R.string.login_action_get_code)
  )

  /**
   * 验证码可否发送
   */
  val actionCaptchaEnable = MediatorLiveData<Boolean>()

  /**
   * 登录可否进行
   */
  val actionEnable = MediatorLiveData<Boolean>()

  val loginResult = MutableLiveData<Result<LoginResponse>>()

  private var isTimerRunning = false

  /**
   * The timer ticks every 1000 ms. Seconds are truncated, so 14,600 ms left shows as 14.
   */
  private var captchaTimer: CountDownTimer = object: CountDownTimer(COOL_DOWN_CODE, 1000) {
    override fun onTick(millisUntilFinished: Long) {
      val seconds = (millisUntilFinished / 1000).toInt()
      actionCaptchaText.postValue(
        getApplication<Application>().getString(R.string.login_action_get_code_timer, seconds)
      )
    }

    // The label is reset and the flag cleared before the re-check, so the button enables again if
    // the phone number still has 11 characters.
    override fun onFinish() {
      actionCaptchaText.postValue(
        getApplication<Application>().getString(R.string.login_action_get_code)
      )
      isTimerRunning = false
      checkActionCaptchaEnable()
    }

  }

  init {
    // Only phoneNumber is a source here, so timer state changes must call checkActionCaptchaEnable
    // explicitly.
    actionCaptchaEnable.addSource(phoneNumber) {
      checkActionCaptchaEnable()
    }

    actionEnable.apply {
      addSource(phoneNumber) {
        checkActionEnable()
      }
      addSource(captchaCode) {
        checkActionEnable()
      }
    }

    // Both flags start as false, because a null phone or code fails the length comparisons.
    checkActionCaptchaEnable()
    checkActionEnable()
  }

  /**
   * 校验是否可以请求验证码，由于请求时有倒计时，所以需要增加相关的判定
   */
  private fun checkActionCaptchaEnable() {
    val phone = phoneNumber.value
    // 手机号为 11 位
    val enable = phone?.length == 11
        && !isTimerRunning
    // postValue delivers the flag asynchronously on the main thread, not immediately.
    actionCaptchaEnable.postValue(enable)
  }

  private fun checkActionEnable() {
    val phone = phoneNumber.value
    val code = captchaCode.value
    // 手机号 11 位，验证码 6 位
    val enable = phone?.length == 11
        && code?.length == 6
    actionEnable.postValue(enable)
  }

  /**
   * 请求验证码，并启动倒计时
   */
  fun requestCode() {
    val phone = phoneNumber.value ?: return
    // This guard stops a second request and a second timer start during the cooldown.
    if (isTimerRunning) {
      return
    }
    viewModelScope.launch {
      // The timer starts before the network call, so the button is disabled at once, not after the
      // request returns.
      captchaTimer.start()
      isTimerRunning = true
      checkActionCaptchaEnable()
      runCatching { UserRepository.requestCaptchaCode(phone) }
        .onSuccess {
          getApplication<Application>().showToast(R.string.login_info_captcha_sent, Toast.LENGTH_SHORT)
        }.onFailure {
          // On failure the cooldown is rolled back in full (timer, label and flag), the error is
          // reported, and the button is re-enabled.
          captchaTimer.cancel()
          actionCaptchaText.postValue(
            getApplication<Application>().getString(R.string.login_action_get_code)
          )
          isTimerRunning = false
          it.toApiError().handleSelf(getApplication())
          checkActionCaptchaEnable()
        }
    }
  }

  /**
   * 请求手机验证码登录
   */
  fun loginWithPhone() {
    // If either input is null the call does nothing. It does not consult actionEnable.
    val phone = phoneNumber.value ?: return
    val code = captchaCode.value ?: return
    viewModelScope.launch {
      runCatching {
        UserRepository.loginWithPhone(phone, code)
      }.submitTo(loginResult)
    }
  }

  override fun onCleared() {
    // Cancelling stops later ticks from posting to LiveData once the ViewModel is gone.
    captchaTimer.cancel()
    super.onCleared()
  }

  companion object {
    // 60 秒内不可重复发送
    const val COOL_DOWN_CODE = 60_000L
  }
}
