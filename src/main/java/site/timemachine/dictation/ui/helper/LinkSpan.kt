/*
 * A clickable text span that passes each tap to the given callback and paints its text in
 * linkColor.
 */
package site.timemachine.dictation.ui.helper

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

// 链接样式
class LinkSpan(
    private val linkColor: Int,
    private val hasUnderline: Boolean = false,
    private val click: (widget: View) -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        click(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super runs first, so the color and underline set below replace its defaults.
        super.updateDrawState(ds)
        ds.color = linkColor
        // 按 hasUnderline 设置下划线
        ds.isUnderlineText = hasUnderline
    }
}
