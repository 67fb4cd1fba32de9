// Stand-in for an analytics service (none is rebuilt here): a provider that logs the events it receives.
package site.timemachine.dictation.core.analytics

import com.orhanobut.logger.Logger

/**
 * Stand-in for an analytics service: it considers the actions Analytics names and logs each event
 * it receives through Logger.
 */
class LogAnalyticsProvider : AnalyticsProvider {
    override fun actionsInConsideration(): Set<String> = setOf(
        Analytics.ACTION_REQUEST, Analytics.ACTION_SWITCH_CONTROL, Analytics.ACTION_CREATE_TASK,
        Analytics.ACTION_START_TASK, Analytics.ACTION_FINISH_TASK, Analytics.ACTION_DELETE_TASK,
        Analytics.ACTION_RESET_TASK, Analytics.ACTION_TASK_RESULT_PLAY_AUDIO, Analytics.ACTION_READ_WEEKLY,
        Analytics.ACTION_SELECT_GRADE, Analytics.ACTION_SELECT_BOOK, Analytics.ACTION_CREATE_CUSTOM_LESSON,
        Analytics.ACTION_EDIT_CUSTOM_LESSON
    )

    override fun onEvent(action: String, data: List<Pair<String, String>>) {
        Logger.i("analytics: $action $data")
    }

    override fun flush() = Unit
}
