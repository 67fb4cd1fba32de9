package site.timemachine.dictation.ui.dictation

/**
 * The body is empty, so invoking this callback has no effect.
 */
internal object InitGuideViewsNoOp7 : () -> Unit {
    override fun invoke() {
    }
}
