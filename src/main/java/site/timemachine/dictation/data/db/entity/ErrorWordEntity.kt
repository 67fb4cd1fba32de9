/*
 * Stores a word as a Room row for one subject. The word id, the word text and the subject are kept
 * as queryable columns, and the full WordItem is kept as a JSON payload. fromItem encodes an item
 * into a new row, and toWordViewItem decodes the payload back for display.
 */
package site.timemachine.dictation.data.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import site.timemachine.dictation.api.model.WordItem
import site.timemachine.dictation.ui.model.WordViewItem

@Entity(tableName = "error_words", indices = [Index("subjectId")])
data class ErrorWordEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    val wordId: Int,
    val word: String,
    val subjectId: Int = 1,
    val payload: String
) {
    fun toWordViewItem(): WordViewItem {
        // Throws a serialization exception if payload is not valid WordItem JSON.
        val wordItem: WordItem = Json.decodeFromString(payload)
        return WordViewItem(wordItem, false)
    }

    companion object {
        fun fromItem(item: WordItem, subjectId: Int) : ErrorWordEntity {
            // id stays null so Room assigns a fresh key on insert.
            return ErrorWordEntity(
                wordId = item.id,
                word = item.word,
                subjectId = subjectId,
                payload = Json.encodeToString(item)
            )
        }
    }


}
