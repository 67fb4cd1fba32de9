/*
 * Central list of SharedPreferences key strings so readers and writers agree on names.
 * ApiConfig.init reads the token, uid and VIP expiry keys to restore a session at startup.
 * Changing a value leaves existing stored data under the old key, where it is no longer read.
 */
package site.timemachine.dictation.core

object SharedPreferenceKey {
    const val KEY_TOKEN = "token"
    const val KEY_UID = "uid"
    const val KEY_SPEECH_VIP_EXPIRE_DATE = "speech_vip_expire_date"
    const val KEY_INVITE_CODE = "invite_code"
    const val KEY_API_CONFIG = "api_config"
    // 协议
    const val KEY_AGREEMENT_CONFIRMED = "agreement_confirmed"
    const val KEY_LAST_PLAY_STYLE = "last_play_style"

    const val KEY_LAST_TASK_ORDER = "last_task_order"
    const val KEY_CREATE_TASK_CONFIG = "create_task_config"
    const val KEY_DICTATION_AUTO_DURATION_INDEX = "dictation_auto_duration_index"

    const val KEY_DICTATION_GUIDE_COMPLETE = "dictation_guide_complete"
    const val KEY_DICTATION_AUTO_GUIDE_COMPLETE = "dictation_auto_guide_complete"

    const val KEY_RE_RECORD_GUIDE = "re_record_guide"
    const val KEY_TASK_RESULT_CHECK_GUIDE = "task_result_check_guide"

    const val KEY_ERROR_WORD_INDEX = "error_word_index"
    const val KEY_ERROR_WORD_DATE_INDEX = "error_word_date_index"

    const val KEY_TASK_FINISH_COUNT = "task_finish_count"
}
