/*
 * Parses ISO-8601 timestamps that carry an offset and converts them to the device's local offset.
 */
package site.timemachine.dictation.core

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Parse date time extension.
 *
 * Example:
 * ```
 * "2021-06-25T03:31:37.000000Z".parseAsISO8601()
 * ```
 *
 * See: [java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME]
 */
fun String.parseAsISO8601(): OffsetDateTime? {
    // Any parse failure, including a missing offset, yields null; "…03:31:37Z" on a UTC+8 device
    // becomes 11:31:37+08:00.
    return try {
        OffsetDateTime
            .from(DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(this))
            .atZoneSameInstant(ZoneId.systemDefault())
            .toOffsetDateTime()
    } catch (e: Exception) {
        null
    }
}
