/*
 * Builds the navigation actions available from the splash destination. Each factory forwards its
 * arguments unchanged to the same-named action in NavMainDirections. The private constructor
 * leaves only the companion functions usable. SplashFragment itself builds its actions through the
 * Main, Login and Privacy directions classes.
 */
package site.timemachine.dictation.ui.splash

import androidx.navigation.NavDirections
import site.timemachine.dictation.NavMainDirections

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSubjectSelectionFragmentToBookSelectionFragment(id: Int):
        NavDirections = NavMainDirections.actionSubjectSelectionFragmentToBookSelectionFragment(id)

    fun actionSubjectSelectionFragmentToCreateTaskFragment(id: Int): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToCreateTaskFragment(id)

    fun actionSubjectSelectionFragmentToCreateCustomTaskFragment(): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToCreateCustomTaskFragment()

    /**
     * When callers omit the arguments, subjectId is 1 and errorCount is 0; both are passed
     * straight through.
     */
    fun actionSubjectSelectionFragmentToErrorWordListFragment(subjectId: Int =
        1, errorCount: Int = 0): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToErrorWordListFragment(subjectId,
        errorCount)

    fun actionGlobalMainFragment(): NavDirections = NavMainDirections.actionGlobalMainFragment()

    fun actionGlobalWelcomeFragment(): NavDirections =
        NavMainDirections.actionGlobalWelcomeFragment()

    /**
     * The url string goes into the action's arguments as given.
     */
    fun actionGlobalBrowserFragment(url: String): NavDirections =
        NavMainDirections.actionGlobalBrowserFragment(url)

    fun actionGlobalDebugFragment(): NavDirections = NavMainDirections.actionGlobalDebugFragment()

    fun actionGlobalDictationFragment(id: String): NavDirections =
        NavMainDirections.actionGlobalDictationFragment(id)

    fun actionGlobalTaskResultFragment(taskId: String): NavDirections =
        NavMainDirections.actionGlobalTaskResultFragment(taskId)

    fun actionPayPayFragment(): NavDirections = NavMainDirections.actionPayPayFragment()

    fun actionGlobalLoginFragment(): NavDirections = NavMainDirections.actionGlobalLoginFragment()

    /**
     * fillContent may be null; null is forwarded unchanged.
     */
    fun actionGlobalCustomLessonEditorFragment(fillContent: String?): NavDirections =
        NavMainDirections.actionGlobalCustomLessonEditorFragment(fillContent)

    fun actionGlobalPrivacyFragment(): NavDirections = NavMainDirections.actionGlobalPrivacyFragment()
  }
}
