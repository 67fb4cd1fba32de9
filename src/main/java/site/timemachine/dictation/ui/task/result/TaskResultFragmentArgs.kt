/*
 * Carries the result screen's one required argument, taskId, to and from a Bundle under the key
 * "taskId".
 */
package site.timemachine.dictation.ui.task.result

import android.os.Bundle
import androidx.navigation.NavArgs

data class TaskResultFragmentArgs(
    val taskId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("taskId", this.taskId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TaskResultFragmentArgs {
            // The class loader is set on the Bundle before any value is read from it.
            bundle.classLoader = TaskResultFragmentArgs::class.java.classLoader
            val __taskId : String?
            if (bundle.containsKey("taskId")) {
                __taskId = bundle.getString("taskId")
                // A key that is present but holds null is rejected the same way as a missing key.
                // Both throw IllegalArgumentException.
                if (__taskId == null) {
                    throw IllegalArgumentException("Argument \"taskId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"taskId\" is missing and does not have an android:defaultValue")
            }
            return TaskResultFragmentArgs(__taskId)
        }
    }
}
