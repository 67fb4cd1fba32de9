/*
 * Carries the navigation arguments for the error-word list screen and converts them to and from a
 * Bundle under the keys "subjectId" and "errorCount". Missing keys fall back to 1 and 0, the same
 * defaults the constructor uses, so an empty bundle produces the default arguments.
 */
package site.timemachine.dictation.ui.errorwords

import android.os.Bundle
import androidx.navigation.NavArgs

data class ErrorWordListFragmentArgs(
    val subjectId: Int = 1,
    val errorCount: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("subjectId", this.subjectId)
        result.putInt("errorCount", this.errorCount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ErrorWordListFragmentArgs {
            bundle.setClassLoader(ErrorWordListFragmentArgs::class.java.classLoader)
            val __subjectId : Int
            // The containsKey check matters because getInt returns 0 for an absent key. Without
            // it, a missing subjectId would become 0 instead of 1.
            if (bundle.containsKey("subjectId")) {
                __subjectId = bundle.getInt("subjectId")
            } else {
                __subjectId = 1
            }
            val __errorCount : Int
            if (bundle.containsKey("errorCount")) {
                __errorCount = bundle.getInt("errorCount")
            } else {
                __errorCount = 0
            }
            return ErrorWordListFragmentArgs(__subjectId, __errorCount)
        }
    }
}
