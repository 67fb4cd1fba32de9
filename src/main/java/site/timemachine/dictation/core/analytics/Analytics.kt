/*
 * Sends named analytics events to registered providers through a lazily created, process-wide
 * singleton. Callers get the instance from with, then call onEvent with one of the ACTION
 * constants and pairs keyed by the KEY constants. Each provider receives only the actions in its
 * actionsInConsideration set, while flush is forwarded to every provider.
 */
package site.timemachine.dictation.core.analytics

import android.content.Context
import kotlin.jvm.JvmStatic

class Analytics private constructor(context: Context) {
    /**
     * Starts with a single LogAnalyticsProvider, and nothing in this class adds more.
     */
    private val providers: MutableList<AnalyticsProvider> = mutableListOf(LogAnalyticsProvider())

    fun onEvent(action: String, data: List<Pair<String, String>>) {
        for (provider in providers) {
            if (provider.actionsInConsideration().contains(action)) {
                provider.onEvent(action, data)
            }
        }
    }

    fun flush() {
        for (provider in providers) {
            provider.flush()
        }
    }

    companion object {
        /**
         * Volatile so that the unlocked first read in with sees an instance that another thread
         * has fully published.
         */
        @Volatile
        var INSTANCE: Analytics? = null
            private set

        @JvmStatic
        fun with(context: Context): Analytics {
            // Double-checked locking: the second null check inside the lock stops two racing
            // callers from each creating an instance, and later calls ignore the context they
            // pass.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Analytics(context).also { INSTANCE = it }
            }
        }

        const val ACTION_REQUEST = "request"
        const val ACTION_SWITCH_CONTROL = "switch_control"
        const val ACTION_CREATE_TASK = "create_task"
        const val ACTION_START_TASK = "start_task"
        const val ACTION_FINISH_TASK = "finish_task"
        const val ACTION_DELETE_TASK = "delete_task"
        const val ACTION_RESET_TASK = "reset_task"
        const val ACTION_TASK_RESULT_PLAY_AUDIO = "task_result_play_audio"
        const val ACTION_READ_WEEKLY = "read_weekly"
        const val ACTION_SELECT_GRADE = "select_grade"
        const val ACTION_SELECT_BOOK = "select_book"
        const val ACTION_CREATE_CUSTOM_LESSON = "create_custom_lesson"
        const val ACTION_EDIT_CUSTOM_LESSON = "edit_custom_lesson"

        const val KEY_CONTROL_TYPE = "control_type"
        const val KEY_TASK_MODE = "task_mode"
        const val KEY_TASK_ID = "task_id"
        const val KEY_BOOK_ID = "book_id"
        const val KEY_GRADE_ID = "grade_id"
        const val KEY_TOTAL_WORDS = "total_words"
        const val KEY_CREATE_BY = "create_by"
        const val KEY_TASK_ORDER = "task_order"
        const val KEY_AUDIO_COUNT = "audio_count"
        const val KEY_VOLUME = "volume"
    }
}
