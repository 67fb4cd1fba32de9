/*
 * Exposes the navigation actions available from the custom lesson editor screen: each function
 * passes its arguments unchanged to the matching NavMainDirections function and returns the
 * NavDirections it builds. The private constructor leaves the companion functions as the only way
 * to use the class.
 */
package site.timemachine.dictation.ui.task.custom

import androidx.navigation.NavDirections
import site.timemachine.dictation.NavMainDirections

class CustomLessonEditorFragmentDirections private constructor() {
    companion object {
        fun actionSubjectSelectionFragmentToBookSelectionFragment(id: Int): NavDirections = NavMainDirections.actionSubjectSelectionFragmentToBookSelectionFragment(id)
        fun actionSubjectSelectionFragmentToCreateTaskFragment(id: Int): NavDirections = NavMainDirections.actionSubjectSelectionFragmentToCreateTaskFragment(id)
        fun actionSubjectSelectionFragmentToCreateCustomTaskFragment(): NavDirections = NavMainDirections.actionSubjectSelectionFragmentToCreateCustomTaskFragment()
        /**
         * Calling this with no arguments passes subjectId 1 and errorCount 0 on to
         * NavMainDirections.
         */
        fun actionSubjectSelectionFragmentToErrorWordListFragment(subjectId: Int = 1, errorCount: Int = 0): NavDirections = NavMainDirections.actionSubjectSelectionFragmentToErrorWordListFragment(subjectId, errorCount)
        fun actionGlobalMainFragment(): NavDirections = NavMainDirections.actionGlobalMainFragment()
        fun actionGlobalWelcomeFragment(): NavDirections = NavMainDirections.actionGlobalWelcomeFragment()
        fun actionGlobalBrowserFragment(url: String): NavDirections = NavMainDirections.actionGlobalBrowserFragment(url)
        fun actionGlobalDebugFragment(): NavDirections = NavMainDirections.actionGlobalDebugFragment()
        /**
         * The dictation and task result actions take String ids, while the subject-selection
         * actions take Int ids.
         */
        fun actionGlobalDictationFragment(id: String): NavDirections = NavMainDirections.actionGlobalDictationFragment(id)
        fun actionGlobalTaskResultFragment(taskId: String): NavDirections = NavMainDirections.actionGlobalTaskResultFragment(taskId)
        fun actionPayPayFragment(): NavDirections = NavMainDirections.actionPayPayFragment()
        fun actionGlobalLoginFragment(): NavDirections = NavMainDirections.actionGlobalLoginFragment()
        /**
         * A null fillContent is accepted here, matching the nullable field in
         * CustomLessonEditorFragmentArgs.
         */
        fun actionGlobalCustomLessonEditorFragment(fillContent: String?): NavDirections = NavMainDirections.actionGlobalCustomLessonEditorFragment(fillContent)
        fun actionGlobalPrivacyFragment(): NavDirections = NavMainDirections.actionGlobalPrivacyFragment()
    }
}
