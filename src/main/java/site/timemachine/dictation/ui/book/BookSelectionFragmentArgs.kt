/*
 * Converts the single required Int argument id to and from a Bundle under the key "id"; fromBundle
 * throws IllegalArgumentException when the key is absent.
 */
package site.timemachine.dictation.ui.book

import android.os.Bundle

import androidx.navigation.NavArgs

data class BookSelectionFragmentArgs(
    val id: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("id", this.id)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookSelectionFragmentArgs {
            bundle.classLoader = BookSelectionFragmentArgs::class.java.classLoader
            val __id : Int
            // getInt returns 0 for a missing key, so containsKey is what separates an absent
            // argument from a real 0.
            if (bundle.containsKey("id")) {
                __id = bundle.getInt("id")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return BookSelectionFragmentArgs(__id)
        }
    }
}
