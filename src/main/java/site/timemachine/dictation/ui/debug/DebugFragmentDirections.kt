/*
 * Exposes, under DebugFragment's name, the navigation actions defined in NavMainDirections. Every
 * function in the companion passes its arguments unchanged to the NavMainDirections function of
 * the same name and returns the NavDirections that function builds. The private constructor makes
 * the companion the only way in, so callers write
 * DebugFragmentDirections.actionGlobalLoginFragment() and hand the result to a NavController.
 */
package site.timemachine.dictation.ui.debug

import androidx.navigation.NavDirections
import site.timemachine.dictation.NavMainDirections

class DebugFragmentDirections private constructor() {
  companion object {
    public fun actionSubjectSelectionFragmentToBookSelectionFragment(id: Int):
        NavDirections = NavMainDirections.actionSubjectSelectionFragmentToBookSelectionFragment(id)

    public fun actionSubjectSelectionFragmentToCreateTaskFragment(id: Int): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToCreateTaskFragment(id)

    public fun actionSubjectSelectionFragmentToCreateCustomTaskFragment(): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToCreateCustomTaskFragment()

    /**
     * With no arguments, subjectId is 1 and errorCount is 0. Kotlin fills in these defaults here
     * before forwarding, so NavMainDirections always receives both values.
     */
    public fun actionSubjectSelectionFragmentToErrorWordListFragment(subjectId: Int = 1,
        errorCount: Int = 0): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToErrorWordListFragment(subjectId,
        errorCount)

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

    public fun actionPayPayFragment(): NavDirections = NavMainDirections.actionPayPayFragment()

    public fun actionGlobalLoginFragment(): NavDirections = NavMainDirections.actionGlobalLoginFragment()

    /**
     * fillContent may be null and is passed on as it is.
     */
    public fun actionGlobalCustomLessonEditorFragment(fillContent: String?): NavDirections =
        NavMainDirections.actionGlobalCustomLessonEditorFragment(fillContent)

    public fun actionGlobalPrivacyFragment(): NavDirections =
        NavMainDirections.actionGlobalPrivacyFragment()
  }
}
