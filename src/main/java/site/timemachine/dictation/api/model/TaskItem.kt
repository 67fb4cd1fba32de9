/*
 * Holds one task record that kotlinx.serialization reads from and writes to JSON, with its word
 * lists nested as WordItem and CustomWordItem entries.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object that lacks any of these keys still decodes.
 * SerialName maps the snake_case keys, while source, title, uid and words use their property names
 * directly.
 */
@Serializable
data class TaskItem(
	@SerialName("answer_image_url")
	val answerImageUrl: String? = null,

	@SerialName("book_id")
	val bookId: Int? = null,

	@SerialName("created_at")
	val createdAt: String? = null,

	@SerialName("custom_words")
	val customWords: List<CustomWordItem>? = null,

	@SerialName("deployed_at")
	val deployedAt: String? = null,

	@SerialName("end_at")
	val endAt: String? = null,

	@SerialName("error_words")
	val errorWords: List<WordItem>? = null,

	@SerialName("is_auto")
	val isAuto: Boolean? = null,

	@SerialName("is_finished")
	val isFinished: Boolean? = null,

	@SerialName("play_order")
	val playOrder: String? = null,

	val source: String? = null,

	@SerialName("subject_id")
	val subjectId: Int? = null,

	@SerialName("task_id")
	val taskId: String? = null,

	val title: String? = null,

	@SerialName("total_time")
	val totalTime: Int? = null,

	val uid: String? = null,

	@SerialName("word_count")
	val wordCount: Int? = null,

	val words: List<WordItem>? = null
)
