/*
 * Checks that ellipsisEnd leaves a TextView's text unchanged when it already fits on one line, for
 * maxLine 1 and for maxLine 0.
 */
package site.timemachine.dictation.ui.base

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExtensionsTest {

    /** A laid-out one-line text after ellipsisEnd(maxLine) has run on the next layout. */
    private fun ellipsized(maxLine: Int): String {
        val view = TextView(ApplicationProvider.getApplicationContext())
        view.layoutParams = ViewGroup.LayoutParams(1000, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.text = "一行字"
        // Measured and laid out at an exact 1000 px width so the text has a real layout before
        // ellipsisEnd is called.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, 1000, view.measuredHeight)
        view.ellipsisEnd(maxLine)
        // Fired by hand, as this view is attached to no window and nothing else triggers a layout
        // pass.
        view.viewTreeObserver.dispatchOnGlobalLayout()
        return view.text.toString()
    }

    @Test
    fun textThatFitsIsKeptWithTheEmptySuffix() {
        assertEquals("一行字", ellipsized(1))
        // A maxLine of 0 keeps the fitting text as well.
        assertEquals("一行字", ellipsized(0))
    }
}
