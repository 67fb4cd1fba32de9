/*
 * A callback object whose invoke does nothing and returns Unit at once.
 */
package site.timemachine.dictation.ui.dictation

internal object GuideStep1VoiceEndNoOp : () -> Unit {
    override fun invoke() {
    }
}
