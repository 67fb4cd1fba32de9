/*
 * A no-argument callback whose invoke returns at once without side effects.
 */
package site.timemachine.dictation.ui.dictation

internal object StartCommandVoiceEndNoOp : () -> Unit {
    override fun invoke() {
    }
}
