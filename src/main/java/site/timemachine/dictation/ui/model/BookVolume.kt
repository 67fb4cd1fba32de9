/*
 * Maps the API's volume text to a volume by exact match on display name; any other text, including
 * empty, becomes Unknown.
 */
package site.timemachine.dictation.ui.model

enum class BookVolume(val displayName: String) {
    Up("上册"), Down("下册"), Unknown("");

    companion object {
        fun fromApiName(apiName: String): BookVolume {
            return when {
                apiName == Up.displayName -> Up
                apiName == Down.displayName -> Down
                else -> Unknown
            }
        }
    }
}
