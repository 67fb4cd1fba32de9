/*
 * Small helpers that format the current local time and turn ISO-8601 timestamps with an offset
 * into epoch milliseconds.
 */
package site.timemachine.dictation.core

import java.time.Instant
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

fun getStringDateTime(fmt: String = "yyyy-MM-dd"): String {
    return LocalDateTime.now().format(DateTimeFormatter.ofPattern(fmt))
}

fun parseIosDateTime(txtDateTime: String): Long {
    // The text must carry an offset such as "+08:00" or "Z"; without one, or on any malformed
    // input, parse throws instead of returning a value.
    return Instant.from(DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(txtDateTime)).toEpochMilli()
}

fun String.toEpochMillis(): Long? {
    return Instant.from(DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(this)).toEpochMilli()
}
