/*
 * Stores a TaskItem as a Room row keyed by taskId. Creation time and finished state are copied
 * into columns for sorting and filtering, and the whole item is kept as JSON. fromItem builds a
 * row from an item, and toTaskItem and toTaskViewItem decode that payload back.
 */
package site.timemachine.dictation.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.UUID

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import site.timemachine.dictation.api.model.TaskItem
import site.timemachine.dictation.ui.model.TaskViewItem

@Entity(tableName = "tasks")
data class TaskEntity(
    @PrimaryKey
    val taskId: String,
    val createAt: Long,
    val finishedAt: Long = 0,
    val finished: Boolean,
    val payload: String
) {
    fun toTaskItem(): TaskItem {
        // Throws if payload is not valid TaskItem JSON.
        return Json.decodeFromString(payload)
    }

    fun toTaskViewItem(): TaskViewItem {
        return TaskViewItem(toTaskItem())
    }

    companion object {
        /// rfc 3339
        fun fromItem(item: TaskItem): TaskEntity {
            val createdAt =
                try {
                    // A timestamp with an offset becomes epoch milliseconds. If parsing throws for
                    // any reason, the row is stamped with the current time instead.
                    Instant.from(DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(item.createdAt)).toEpochMilli()
                } catch (e: Exception) {
                    Instant.now().toEpochMilli()
                }
            // A null taskId gets a random UUID, so the same id-less item saved twice gives two
            // rows. A null isFinished is stored as unfinished, and finishedAt keeps its default of
            // 0.
            return TaskEntity(
                item.taskId ?: UUID.randomUUID().toString(),
                createAt = createdAt,
                finished = item.isFinished ?: false,
                payload = Json.encodeToString(item)
            )
        }
    }
}
