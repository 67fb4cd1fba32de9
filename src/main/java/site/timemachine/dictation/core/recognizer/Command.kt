/*
 * Maps each voice command to a regex; Unknown matches any text, while "^$" matches only empty
 * text.
 */
package site.timemachine.dictation.core.recognizer

enum class Command(val pattern: Regex) {

    Start(Regex("(准备)*好|准备完|可以")),

    Next(Regex("好|完|OK|下(一)*个|可以")),

    Repeat(Regex("没听清|再说|什么|再来")),

    Skip(Regex("不(会|知道|认识)+|跳过|写不出")),

    Wake(Regex("在")),

    Unknown(Regex(".*")),

    Sleep(Regex("^$")),

    Previous(Regex("^$")),

    Finish(Regex("^$"))
}
