package site.timemachine.dictation.ui.dictation

/**
 * The body is empty, so invoking this callback has no effect.
 */
internal object InitGuideViewsNoOp6 : () -> Unit {
    override fun invoke() {
    }
}
