/*
 * Holds the nullable fillContent navigation argument for the custom lesson editor and converts it
 * to and from a Bundle under the "fillContent" key.
 */
package site.timemachine.dictation.ui.task.custom

import android.os.Bundle
import androidx.navigation.NavArgs

data class CustomLessonEditorFragmentArgs(
        val fillContent: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("fillContent", this.fillContent)
        return __outBundle
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomLessonEditorFragmentArgs {
            bundle.classLoader = CustomLessonEditorFragmentArgs::class.java.classLoader
            val __fillContent : String?
            if (bundle.containsKey("fillContent")) {
                __fillContent = bundle.getString("fillContent")
            } else {
                throw IllegalArgumentException("Required argument \"fillContent\" is missing and does not have an android:defaultValue")
            }
            return CustomLessonEditorFragmentArgs(__fillContent)
        }
    }
}
