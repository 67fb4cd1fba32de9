/*
 * Carries the url argument of the browser destination and rebuilds it from a navigation Bundle, so
 * the fragment gets either a non-null String or an IllegalArgumentException.
 */
package site.timemachine.dictation.ui.browser

import android.os.Bundle
import androidx.navigation.NavArgs

data class BrowserFragmentArgs(
    val url: String
) : NavArgs {
    companion object {
        /**
         * The key "url" must match the argument name the browser destination declares.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrowserFragmentArgs {
            bundle.setClassLoader(BrowserFragmentArgs::class.java.classLoader)
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                // A key that is present but holds null, as after putString("url", null), is
                // refused too, so both failing paths throw before the constructor runs.
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return BrowserFragmentArgs(__url)
        }
    }
}
