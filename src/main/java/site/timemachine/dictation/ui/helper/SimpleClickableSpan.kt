/*
 * A clickable span that passes each tap to the callback and leaves the text drawn as it would be
 * without the span.
 */
package site.timemachine.dictation.ui.helper

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class SimpleClickableSpan(
    private val click: (widget: View) -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) {
        click(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // 不调用 super，取消下划线和链接颜色
    }
}
