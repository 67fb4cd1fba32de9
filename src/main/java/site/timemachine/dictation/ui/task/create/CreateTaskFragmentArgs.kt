/*
 * Holds the one required navigation argument, an Int id, and moves it to and from a Bundle under
 * the key "id". fromBundle throws IllegalArgumentException when the key is absent. A key that is
 * present is read with getInt, which gives 0 if the stored value is not an Int.
 */
package site.timemachine.dictation.ui.task.create

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreateTaskFragmentArgs(
    val id: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("id", this.id)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateTaskFragmentArgs {
            bundle.classLoader = CreateTaskFragmentArgs::class.java.classLoader
            val __id : Int
            if (bundle.containsKey("id")) {
                __id = bundle.getInt("id")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return CreateTaskFragmentArgs(
                __id
            )
        }
    }
}
