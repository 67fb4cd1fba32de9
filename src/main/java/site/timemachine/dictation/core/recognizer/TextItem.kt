/*
 * Parses a JSON recognition result into TextItems. Each entry of the "ws" array gives the "w" of
 * its first "cw" candidate, stamped with the current time. Missing fields give empty text, which
 * is then filtered out. A SerializationException yields an empty list.
 */
package site.timemachine.dictation.core.recognizer

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

data class TextItem(val text: String, val time: Long) {
    companion object {
        fun fromApi(content: String): List<TextItem> {
            return try {
                val json = Json.parseToJsonElement(content).jsonObject
                json["ws"]?.jsonArray?.map { jsonElement ->
                    val word = jsonElement.jsonObject
                    val cw = word["cw"]
                    // The timestamp is the parse time, not a value from the JSON; CommandHandler
                    // expires items by it.
                    TextItem(
                        cw?.jsonArray?.firstOrNull()?.jsonObject?.get("w")?.jsonPrimitive?.content
                            ?: "", System.currentTimeMillis()
                    )
                } ?: listOf()
            } catch (e: SerializationException) {
                e.printStackTrace()
                listOf()
            }.filter { it.text.isNotEmpty() }
        }
    }
}
