package site.timemachine.dictation.ui.dictation

/**
 * An invocable action that makes the dictation fragment loop its listening animation.
 */
internal class LoopListeningAnimAction(private val fragment: DictationFragment) : () -> Unit {
    override fun invoke() {
        // 循环播放“正在监听”动画
        fragment.animLoopListening()
    }
}
