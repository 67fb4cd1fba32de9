/*
 * Builds NavDirections for leaving the dictation screen. The one local action wraps a task id and
 * puts it under the "taskId" key of an argument Bundle, paired with its resource action id. Every
 * other factory passes its arguments unchanged to NavMainDirections, so this screen reaches the
 * app-wide actions through one entry point. Callers only ever get the NavDirections interface,
 * never the concrete private type.
 */
package site.timemachine.dictation.ui.dictation

import android.os.Bundle

import androidx.navigation.NavDirections

import site.timemachine.dictation.NavMainDirections
import site.timemachine.dictation.R

/**
 * The private constructor leaves the companion object as the only way to use this class.
 */
class DictationFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same taskId compare equal.
   */
  private data class ActionDictationFragmentToTaskResultFragment(
    val taskId: String,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_dictationFragment_to_taskResultFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The key must match the argument name the destination reads. For example, taskId "t1"
        // yields a Bundle holding taskId=t1.
        result.putString("taskId", this.taskId)
        return result
      }
  }

  companion object {
    fun actionDictationFragmentToTaskResultFragment(taskId: String): NavDirections =
        ActionDictationFragmentToTaskResultFragment(taskId)

    fun actionSubjectSelectionFragmentToBookSelectionFragment(id: Int): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToBookSelectionFragment(id)

    fun actionSubjectSelectionFragmentToCreateTaskFragment(id: Int): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToCreateTaskFragment(id)

    fun actionSubjectSelectionFragmentToCreateCustomTaskFragment(): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToCreateCustomTaskFragment()

    /**
     * Subject 1 and zero errors are used when the caller leaves these arguments out.
     */
    fun actionSubjectSelectionFragmentToErrorWordListFragment(subjectId: Int = 1, errorCount: Int =
        0): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToErrorWordListFragment(subjectId,
        errorCount)

    fun actionGlobalMainFragment(): NavDirections = NavMainDirections.actionGlobalMainFragment()

    fun actionGlobalWelcomeFragment(): NavDirections = NavMainDirections.actionGlobalWelcomeFragment()

    fun actionGlobalBrowserFragment(url: String): NavDirections =
        NavMainDirections.actionGlobalBrowserFragment(url)

    fun actionGlobalDebugFragment(): NavDirections = NavMainDirections.actionGlobalDebugFragment()

    fun actionGlobalDictationFragment(id: String): NavDirections =
        NavMainDirections.actionGlobalDictationFragment(id)

    fun actionGlobalTaskResultFragment(taskId: String): NavDirections =
        NavMainDirections.actionGlobalTaskResultFragment(taskId)

    fun actionPayPayFragment(): NavDirections = NavMainDirections.actionPayPayFragment()

    fun actionGlobalLoginFragment(): NavDirections = NavMainDirections.actionGlobalLoginFragment()

    fun actionGlobalCustomLessonEditorFragment(fillContent: String?): NavDirections =
        NavMainDirections.actionGlobalCustomLessonEditorFragment(fillContent)

    fun actionGlobalPrivacyFragment(): NavDirections = NavMainDirections.actionGlobalPrivacyFragment()
  }
}
