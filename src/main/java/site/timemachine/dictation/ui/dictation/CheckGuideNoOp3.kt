/*
 * A callback object that does nothing when invoked and returns Unit.
 */
package site.timemachine.dictation.ui.dictation

internal object CheckGuideNoOp3 : () -> Unit {
    override fun invoke() {
    }
}
