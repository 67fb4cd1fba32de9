package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 单词信息项数据类
 * @property id 单词ID
 * @property language 语言标识
 * @property tip 单词相关提示或注释
 * @property tipVoiceUrl 提示语音URL
 * @property word 单词文本
 * @property wordType 词性类型
 * @property wordVoiceUrl 单词语音URL
 */
@Serializable
data class WordItem(
    val id: Int,                              // 单词ID
    val language: String? = null,            // 语言标识，可选字段
    val tip: String? = null,                  // 单词学习提示，可选字段
    @SerialName("tip_voice_url")
    val tipVoiceUrl: String? = null,          // 提示语音URL，可选字段
    val word: String,                         // 单词文本内容
    @SerialName("word_type")
    val wordType: String? = null,            // 词性类型，可选字段
    @SerialName("word_voice_url")
    val wordVoiceUrl: String,                 // 单词发音音频URL
)
