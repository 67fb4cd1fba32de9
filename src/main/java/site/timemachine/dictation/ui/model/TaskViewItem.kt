/*
 * Wraps one task response for a list adapter, turning nullable response fields into non-null
 * defaults and deriving display flags from them. isCustom decides both which word source playList
 * reads and which label subjectName shows. startAt and endAt start at zero and are only changed by
 * callers. uniqueId and type let the adapter identify and inflate the row.
 */
package site.timemachine.dictation.ui.model

import android.content.res.Resources
import site.timemachine.dictation.R
import site.timemachine.dictation.api.model.TaskItem
import site.timemachine.dictation.ui.base.AdapterViewType
import site.timemachine.dictation.ui.base.RecyclerViewItem

/**
 * 任务显示模型
 * @property response 任务响应详情
 */
data class TaskViewItem(val response: TaskItem) : RecyclerViewItem {

    /**
     * 任务编码，唯一标识
     */
    val id = response.taskId ?: ""
    /**
     * 任务标题
     */
    val title = response.title ?: ""
    /**
     * 是否为课程字词列表
     */
    val isLesson = response.source != "error"
    /**
     * 是否为自定义列表
     */
    val isCustom = (!response.customWords.isNullOrEmpty() || response.source == "custom") && response.words.isNullOrEmpty()
    /**
     * 开始时的时间戳
     */
    var startAt = 0L
    /**
     * 结束时的时间戳
     */
    var endAt = 0L
    /**
     * 是否已完成
     */
    val finished = response.isFinished ?: false
    /**
     * 学习项目ID
     */
    val subjectId = response.subjectId ?: 1

    /**
     * 字词显示的大小
     */
    val wordSizeSp = if (subjectId == 1) {
        // subjectId falls back to 1 when the response lacks it, so such tasks get the larger 24sp
        // size.
        24f
    } else {
        22f
    }

    /**
     * 学习模式
     */
    val playStyle = if (response.isAuto == true) {
        // A null or false isAuto both select Recognize, so only an explicit true enables automatic
        // play.
        PlayStyle.Auto
    } else {
        PlayStyle.Recognize
    }

    /**
     * 答案图片访问URL
     */
    val imageUrl = response.answerImageUrl ?: ""

    /**
     * 获取任务字词列表
     * @return [List<WordLikeItem>]
     */
    fun playList(): List<WordLikeItem> {
        // A task counts as custom only if its words are null or empty and it has custom words or
        // source "custom". So a response carrying both words and customWords plays words. A custom
        // task with null customWords yields an empty list.
        return if (!isCustom) {
            (response.words ?: emptyList()).map {
                WordViewItem(it)
            }
        } else {
            (response.customWords ?: emptyList()).map {
                CustomWordViewItem(it)
            }
        }
    }

    fun subjectName(resources: Resources): String {
        return when {
            // The custom check comes first, so a custom task with subjectId 2 is still labelled
            // custom.
            isCustom -> resources.getString(R.string.subject_custom)
            subjectId == 2 -> resources.getString(R.string.subject_english)
            else -> resources.getString(R.string.subject_chinese)
        }
    }

    /**
     * 学习模式
     * @property apiName 接口参数名称
     */
    enum class PlayStyle(val apiName: String) {
        /**
         * 语音识别
         */
        Recognize("voice"),

        /**
         * 自动播放
         */
        Auto("auto")
    }

    /**
     * 播放顺序
     * @property apiName 接口参数名称
     */
    enum class PlayOrder(val apiName: String) {
        /**
         * 顺序播放
         */
        Order("order"),

        /**
         * 随机播放
         */
        Random("random")
    }

    /**
     * The hash of the task id is used, so tasks lacking a taskId share one value and distinct ids
     * can collide.
     */
    override fun uniqueId() = id.hashCode()

    override fun type(): Int = AdapterViewType.TYPE_TASK
}
