/*
 * Carries the task id to the dictation screen. fromBundle rebuilds the arguments from a navigation
 * Bundle, and toBundle writes them back under the same "id" key, so the two calls round-trip.
 */
package site.timemachine.dictation.ui.dictation

import android.os.Bundle
import androidx.navigation.NavArgs

data class DictationFragmentArgs(
    val id: String
) : NavArgs {
    /**
     * Uses the same "id" key that fromBundle reads.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DictationFragmentArgs {
            bundle.classLoader = DictationFragmentArgs::class.java.classLoader
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return DictationFragmentArgs(__id)
        }
    }
}
