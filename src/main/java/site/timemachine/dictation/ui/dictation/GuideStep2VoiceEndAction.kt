/*
 * Runs when the step-2 guide voice ends. It turns the guide to step 3, shows an OK button and
 * plays the step-3 media with an empty completion callback. Tapping OK hides the guide, shows the
 * help indicator for three seconds, then calls prepareTask, so dictation starts only after the
 * guide closes.
 */
package site.timemachine.dictation.ui.dictation

import android.view.View

import site.timemachine.dictation.R

internal class GuideStep2VoiceEndAction(private val fragment: DictationFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.apply {
            // 隐藏步骤2的语音区域，仍保留其布局空间
            step2VoiceArea.visibility = View.INVISIBLE

            // 设置步骤3的文本和按钮
            step2Text.setText(R.string.dictation_guide_step_3)
            step2Action.setText(R.string.action_ok)
            // 显示按钮进行下一步
            step2Action.visibility = View.VISIBLE

            // 点击确定
            step2Action.setOnClickListener {
                // 关闭指引view
                stepContainer.visibility = View.GONE
                guideContainer.visibility = View.GONE
                // 显示帮助指示
                helpIndicator.visibility = View.VISIBLE
                // 3秒后隐藏帮助指示
                root.postDelayed({
                    // The delayed hide checks visibility because the fragment may have left the
                    // screen within the 3000 ms.
                    if (fragment.isVisible) {
                        fragment.binding.helpIndicator.visibility = View.GONE
                    }
                }, 3000)
                // 可以进行听写初始化了
                fragment.viewModel.prepareTask()
            }

            // 播放步骤3的媒体
            fragment.viewModel.playWithAction(
                listOf(DictationViewModel.MEDIA_DICTATION_GUIDE_STEP_3)
            ) {}
        }
    }
}
