package site.timemachine.dictation.api.model

import kotlinx.serialization.Serializable

/**
 * Response of analyze_url. No caller reads any field of it, so it declares none.
 */
@Serializable
class AnalyzeUrlResponse
