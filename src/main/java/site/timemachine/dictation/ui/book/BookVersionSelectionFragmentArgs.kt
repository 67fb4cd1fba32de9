/*
 * Carries a grade and a selected book id between screens through a Bundle, under the keys grade
 * and selectedId, which toBundle and fromBundle must keep identical. toBundle stores grade as
 * Parcelable or Serializable, choosing by a runtime check on GradeViewItem's class. fromBundle
 * reads it back, so the two checks must agree.
 */
package site.timemachine.dictation.ui.book

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import site.timemachine.dictation.ui.model.GradeViewItem

data class BookVersionSelectionFragmentArgs(
    val grade: GradeViewItem,
    val selectedId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(GradeViewItem::class.java)) {
            result.putParcelable("grade", this.grade as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GradeViewItem::class.java)) {
            result.putSerializable("grade", this.grade as Serializable)
        } else {
            throw UnsupportedOperationException(GradeViewItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("selectedId", this.selectedId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookVersionSelectionFragmentArgs {
            // Setting the class loader lets the bundle rebuild the app's own grade class when it
            // unparcels it.
            bundle.classLoader = BookVersionSelectionFragmentArgs::class.java.classLoader
            val __grade : GradeViewItem?
            if (bundle.containsKey("grade")) {
                if (Parcelable::class.java.isAssignableFrom(GradeViewItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(GradeViewItem::class.java)) {
                    __grade = bundle.get("grade") as GradeViewItem?
                } else {
                    throw UnsupportedOperationException(GradeViewItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A grade key that holds null is rejected just like a missing key, because the
                // property is non-null.
                if (__grade == null) {
                    throw IllegalArgumentException("Argument \"grade\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"grade\" is missing and does not have an android:defaultValue")
            }
            // The key check matters because getInt returns 0 for a missing key, which would
            // otherwise pass as a real id.
            if (bundle.containsKey("selectedId")) {
                val selectedId : Int = bundle.getInt("selectedId")
                return BookVersionSelectionFragmentArgs(__grade, selectedId)
            } else {
                throw IllegalArgumentException("Required argument \"selectedId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
