/*
 * Shared integer view types that list items return from type() and adapters use to pick holders.
 */
package site.timemachine.dictation.ui.base

object AdapterViewType {
    const val TYPE_ITEM = 0
    const val TYPE_HEADER = 1
    const val TYPE_FOOTER = 2
    const val TYPE_EMPTY = 3

    const val TYPE_SUBJECT = 100
    const val TYPE_GRADE = 101

    const val TYPE_BOOK = 102

    const val TYPE_TASK = 103

    const val TYPE_FEEDBACK = 104

    const val TYPE_PHOTO = 105
}
