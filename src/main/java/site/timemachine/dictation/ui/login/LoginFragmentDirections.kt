/*
 * Builds the navigation actions the login screen can fire by passing each call straight to the
 * matching factory on NavMainDirections with the same arguments. No method adds logic of its own.
 * Each one returns the NavDirections built there, so argument names, defaults and destinations all
 * come from the shared main graph.
 */
package site.timemachine.dictation.ui.login

import androidx.navigation.NavDirections

import site.timemachine.dictation.NavMainDirections

/**
 * The private constructor means no instance can be made, so callers reach these actions only
 * through the companion object.
 */
class LoginFragmentDirections private constructor() {
  companion object {
    fun actionSubjectSelectionFragmentToBookSelectionFragment(
      id: Int
    ): NavDirections = NavMainDirections.actionSubjectSelectionFragmentToBookSelectionFragment(id)

    fun actionSubjectSelectionFragmentToCreateTaskFragment(
      id: Int
    ): NavDirections = NavMainDirections.actionSubjectSelectionFragmentToCreateTaskFragment(id)

    fun actionSubjectSelectionFragmentToCreateCustomTaskFragment(): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToCreateCustomTaskFragment()

    /**
     * If the caller leaves out both arguments, subjectId is 1 and errorCount is 0, and both are
     * forwarded in that order.
     */
    fun actionSubjectSelectionFragmentToErrorWordListFragment(subjectId: Int = 1, errorCount: Int = 0): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToErrorWordListFragment(subjectId, errorCount)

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
     * fillContent may be null and is forwarded unchanged.
     */
    fun actionGlobalCustomLessonEditorFragment(fillContent: String?): NavDirections =
        NavMainDirections.actionGlobalCustomLessonEditorFragment(fillContent)

    fun actionGlobalPrivacyFragment(): NavDirections = NavMainDirections.actionGlobalPrivacyFragment()
  }
}
