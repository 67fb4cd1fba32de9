/*
 * Contract for one analytics sink that filters, records and flushes events.
 */
package site.timemachine.dictation.core.analytics

interface AnalyticsProvider {
    fun actionsInConsideration(): Set<String>

    fun onEvent(action: String, data: List<Pair<String, String>>)

    fun flush()
}
