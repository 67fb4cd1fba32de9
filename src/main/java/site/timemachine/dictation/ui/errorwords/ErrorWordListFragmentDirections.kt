/*
 * Gives the error-word list screen its navigation actions. Each function forwards its arguments
 * unchanged to the matching NavMainDirections function and returns that NavDirections. As a
 * result, this screen reaches the shared destinations with exactly the same action objects as the
 * main graph. The private constructor means everything is reached through the companion object.
 */
package site.timemachine.dictation.ui.errorwords

import androidx.navigation.NavDirections
import site.timemachine.dictation.NavMainDirections

class ErrorWordListFragmentDirections private constructor() {
  companion object {
    /**
     * The id is passed through as is. No check or conversion happens here.
     */
    public fun actionSubjectSelectionFragmentToBookSelectionFragment(id: Int): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToBookSelectionFragment(id)

    public fun actionSubjectSelectionFragmentToCreateTaskFragment(id: Int): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToCreateTaskFragment(id)

    /**
     * Takes no arguments, so the destination receives only its own defaults.
     */
    public fun actionSubjectSelectionFragmentToCreateCustomTaskFragment(): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToCreateCustomTaskFragment()

    /**
     * @param subjectId Default value: 1
     * @param errorCount Default value: 0
     */
    public fun actionSubjectSelectionFragmentToErrorWordListFragment(subjectId: Int = 1,
        errorCount: Int = 0): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToErrorWordListFragment(subjectId, errorCount)

    /**
     * The global actions from here down mirror NavMainDirections one to one and add no arguments
     * of their own.
     */
    public fun actionGlobalMainFragment(): NavDirections = NavMainDirections.actionGlobalMainFragment()

    public fun actionGlobalWelcomeFragment(): NavDirections = NavMainDirections.actionGlobalWelcomeFragment()

    /**
     * The url string is forwarded without validation.
     */
    public fun actionGlobalBrowserFragment(url: String): NavDirections =
        NavMainDirections.actionGlobalBrowserFragment(url)

    public fun actionGlobalDebugFragment(): NavDirections = NavMainDirections.actionGlobalDebugFragment()

    /**
     * This id is a String, unlike the Int ids of the subject-selection actions above.
     */
    public fun actionGlobalDictationFragment(id: String): NavDirections =
        NavMainDirections.actionGlobalDictationFragment(id)

    public fun actionGlobalTaskResultFragment(taskId: String): NavDirections =
        NavMainDirections.actionGlobalTaskResultFragment(taskId)

    /**
     * Although its name has no Global prefix, this still delegates to NavMainDirections like the
     * rest.
     */
    public fun actionPayPayFragment(): NavDirections = NavMainDirections.actionPayPayFragment()

    public fun actionGlobalLoginFragment(): NavDirections = NavMainDirections.actionGlobalLoginFragment()

    /**
     * fillContent is nullable, and null is passed through unchanged.
     */
    public fun actionGlobalCustomLessonEditorFragment(fillContent: String?): NavDirections =
        NavMainDirections.actionGlobalCustomLessonEditorFragment(fillContent)

    public fun actionGlobalPrivacyFragment(): NavDirections = NavMainDirections.actionGlobalPrivacyFragment()
  }
}
