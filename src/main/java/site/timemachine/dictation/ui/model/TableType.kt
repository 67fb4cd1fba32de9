/*
 * Maps table categories between the strings exchanged with the API and the labels shown to the
 * user. fromApi turns an incoming API string into an entry, and displayName turns an entry into
 * text from Android string resources. Both fall back to Unknown or empty text instead of failing
 * on unrecognised input.
 */
package site.timemachine.dictation.ui.model

import android.content.res.Resources
import site.timemachine.dictation.R

/**
 * 表格类型
 */
enum class TableType(val apiName: String) {
    /**
     * 未知
     */
    Unknown(""),

    /**
     * 识字表
     */
    Know("literacy"),

    /**
     * 写字表
     */
    Write("writing"),

    /**
     * 多音多义字表
     */
    Words("multi"),

    /**
     * 重点字表
     */
    Important("important"),

    /**
     * 非重点字表
     */
    Unimportant("unimportant"),

    /**
     * 黑体字表
     */
    Bold("black"),

    /**
     * 星标字表
     */
    Asterisk("asterisk"),

    /**
     * 正常字词表
     */
    Normal("normal"),
    ;

    companion object {
        /**
         * 通过接口参数查找表格类型
         * @param apiName 接口参数
         * @return 查找到表格类型，未找到则返回[Unknown]
         */
        fun fromApi(apiName: String?): TableType {
            // Entries are scanned in declaration order and the first whose apiName equals the
            // argument wins. A null argument never equals any apiName, so it yields Unknown, as
            // does any unlisted string.
            return values().firstOrNull {
                it.apiName == apiName
            } ?: Unknown
        }
    }

    /**
     * 获取对应的汉字表名
     * @param resources 本地汉字资源
     * @return 根据[resources]查找的对应表格名
     */
    fun displayName(resources: Resources): String {
        // The label is resolved through the given resources on each call, so it follows their
        // current locale. Unknown reaches the else branch and yields empty text rather than
        // throwing.
        return when (this) {
            Know -> {
                resources.getString(R.string.label_table_know)
            }
            Write -> {
                resources.getString(R.string.label_table_write)
            }
            Words -> {
                resources.getString(R.string.label_table_words)
            }
            Important -> {
                resources.getString(R.string.label_table_important)
            }
            Unimportant -> {
                resources.getString(R.string.label_table_unimportant)
            }
            Bold -> {
                resources.getString(R.string.label_table_bold)
            }
            Asterisk -> {
                resources.getString(R.string.label_table_asterisk)
            }
            Normal -> {
                resources.getString(R.string.label_table_normal)
            }
            else -> {
                ""
            }
        }
    }
}
