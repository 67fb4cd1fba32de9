/*
 * Builds navigation actions for the main screen. Two functions wrap destination ids from R in
 * ActionOnlyNavDirections. The rest forward their arguments unchanged to the matching
 * NavMainDirections functions. Each function only creates a NavDirections value, and navigation
 * happens only when that value is passed to a NavController.
 */
package site.timemachine.dictation.ui.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import site.timemachine.dictation.NavMainDirections
import site.timemachine.dictation.R

/**
 * The private constructor leaves the companion functions as the only way to use this type.
 */
class MainFragmentDirections private constructor() {
  companion object {
    fun actionMainFragmentToSubjectSelectionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_subjectSelectionFragment)

    fun actionMainFragmentToMyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_myFragment)

    /**
     * id is forwarded unchanged as the action's argument; the same holds for the next action.
     */
    fun actionSubjectSelectionFragmentToBookSelectionFragment(id: Int): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToBookSelectionFragment(id)

    fun actionSubjectSelectionFragmentToCreateTaskFragment(id: Int): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToCreateTaskFragment(id)

    fun actionSubjectSelectionFragmentToCreateCustomTaskFragment(): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToCreateCustomTaskFragment()

    /**
     * When omitted, subjectId defaults to 1 and errorCount to 0, so a call with no arguments still
     * builds the action with those values.
     */
    fun actionSubjectSelectionFragmentToErrorWordListFragment(subjectId: Int = 1, errorCount:
        Int = 0): NavDirections = NavMainDirections.actionSubjectSelectionFragmentToErrorWordListFragment(subjectId, errorCount)

    fun actionGlobalMainFragment(): NavDirections = NavMainDirections.actionGlobalMainFragment()

    fun actionGlobalWelcomeFragment(): NavDirections =
        NavMainDirections.actionGlobalWelcomeFragment()

    /**
     * The url string is passed through as is.
     */
    fun actionGlobalBrowserFragment(url: String): NavDirections =
        NavMainDirections.actionGlobalBrowserFragment(url)

    fun actionGlobalDebugFragment(): NavDirections = NavMainDirections.actionGlobalDebugFragment()

    /**
     * The dictation id and, in the next action, taskId are strings forwarded without checks.
     */
    fun actionGlobalDictationFragment(id: String): NavDirections =
        NavMainDirections.actionGlobalDictationFragment(id)

    fun actionGlobalTaskResultFragment(taskId: String): NavDirections =
        NavMainDirections.actionGlobalTaskResultFragment(taskId)

    fun actionPayPayFragment(): NavDirections = NavMainDirections.actionPayPayFragment()

    fun actionGlobalLoginFragment(): NavDirections = NavMainDirections.actionGlobalLoginFragment()

    /**
     * fillContent may be null and is forwarded as is.
     */
    fun actionGlobalCustomLessonEditorFragment(fillContent: String?): NavDirections =
        NavMainDirections.actionGlobalCustomLessonEditorFragment(fillContent)

    fun actionGlobalPrivacyFragment(): NavDirections =
        NavMainDirections.actionGlobalPrivacyFragment()
  }
}
