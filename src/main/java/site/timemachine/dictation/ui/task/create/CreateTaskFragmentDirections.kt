/*
 * Builds navigation requests for the task-creation screen: each companion function returns a
 * NavDirections that a NavController can navigate with. Only the move to book selection is built
 * here with its own type, which packs the id into a Bundle. The pop action carries no arguments.
 * Every other function hands its arguments straight to NavMainDirections, so graph-wide actions
 * can be reached from this screen under the same names.
 */
package site.timemachine.dictation.ui.task.create

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import site.timemachine.dictation.NavMainDirections
import site.timemachine.dictation.R

/**
 * The private constructor leaves no way to make an instance, so callers reach everything through
 * the companion object.
 */
public class CreateTaskFragmentDirections private constructor() {
  /**
   * Being a data class, two instances built with the same id compare equal.
   */
  private data class ActionCreateTaskFragmentToBookSelectionFragment(
    public val id: Int
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_createTaskFragment_to_bookSelectionFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The id is stored under the key "id", so id 7 yields a Bundle holding id=7.
        result.putInt("id", this.id)
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections holds just the action id and passes an empty argument Bundle.
     */
    public fun actionCreateTaskFragmentPop(): NavDirections =
        ActionOnlyNavDirections(R.id.action_createTaskFragment_pop)

    public fun actionCreateTaskFragmentToBookSelectionFragment(id: Int): NavDirections =
        ActionCreateTaskFragmentToBookSelectionFragment(id)

    public fun actionSubjectSelectionFragmentToBookSelectionFragment(id: Int): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToBookSelectionFragment(id)

    public fun actionSubjectSelectionFragmentToCreateTaskFragment(id: Int): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToCreateTaskFragment(id)

    public fun actionSubjectSelectionFragmentToCreateCustomTaskFragment(): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToCreateCustomTaskFragment()

      /**
       * Called with no arguments, this passes subjectId 1 and errorCount 0 on to
       * NavMainDirections.
       */
      public fun actionSubjectSelectionFragmentToErrorWordListFragment(subjectId: Int = 1,
        errorCount: Int = 0): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToErrorWordListFragment(subjectId, errorCount)

    public fun actionGlobalMainFragment(): NavDirections =
        NavMainDirections.actionGlobalMainFragment()

    public fun actionGlobalWelcomeFragment(): NavDirections =
        NavMainDirections.actionGlobalWelcomeFragment()

    public fun actionGlobalBrowserFragment(url: String): NavDirections =
        NavMainDirections.actionGlobalBrowserFragment(url)

    public fun actionGlobalDebugFragment(): NavDirections =
        NavMainDirections.actionGlobalDebugFragment()

    public fun actionGlobalDictationFragment(id: String): NavDirections =
        NavMainDirections.actionGlobalDictationFragment(id)

    public fun actionGlobalTaskResultFragment(taskId: String): NavDirections =
        NavMainDirections.actionGlobalTaskResultFragment(taskId)

    public fun actionPayPayFragment(): NavDirections =
        NavMainDirections.actionPayPayFragment()

    public fun actionGlobalLoginFragment(): NavDirections =
        NavMainDirections.actionGlobalLoginFragment()

    /**
     * A null fillContent is passed on as is.
     */
    public fun actionGlobalCustomLessonEditorFragment(fillContent: String?): NavDirections =
        NavMainDirections.actionGlobalCustomLessonEditorFragment(fillContent)

    public fun actionGlobalPrivacyFragment(): NavDirections =
        NavMainDirections.actionGlobalPrivacyFragment()
  }
}
