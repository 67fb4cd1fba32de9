/*
 * Groups the navigation actions used from the subject selection screen behind one companion
 * object. Each function passes its arguments unchanged to the function of the same name on
 * NavMainDirections and returns the NavDirections it gets back. The fragment then hands that value
 * to navigateDefault. Besides the actions specific to this screen, it also exposes the global
 * actions, so the fragment can reach them through this type.
 */
package site.timemachine.dictation.ui.subject

import androidx.navigation.NavDirections
import site.timemachine.dictation.NavMainDirections

/**
 * The private constructor leaves the companion object as the only way in.
 */
class SubjectSelectionFragmentDirections private constructor() {
  companion object {
    fun actionSubjectSelectionFragmentToBookSelectionFragment(id: Int):
        NavDirections = NavMainDirections.actionSubjectSelectionFragmentToBookSelectionFragment(id)

    fun actionSubjectSelectionFragmentToCreateTaskFragment(id: Int): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToCreateTaskFragment(id)

    fun actionSubjectSelectionFragmentToCreateCustomTaskFragment(): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToCreateCustomTaskFragment()

    /**
     * Defaults are subjectId 1 and errorCount 0, though SubjectSelectionFragment passes both
     * explicitly every time.
     */
    fun actionSubjectSelectionFragmentToErrorWordListFragment(
        subjectId: Int = 1,
        errorCount: Int = 0,
    ): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToErrorWordListFragment(
      subjectId,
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

    /**
     * fillContent may be null and is passed on as is.
     */
    fun actionGlobalCustomLessonEditorFragment(fillContent: String?): NavDirections =
        NavMainDirections.actionGlobalCustomLessonEditorFragment(fillContent)

    fun actionGlobalPrivacyFragment(): NavDirections = NavMainDirections.actionGlobalPrivacyFragment()
  }
}
