/*
 * Provides this fragment's navigation actions by forwarding each call, with the same arguments, to
 * the matching NavMainDirections function, so every action resolves to the main graph. The class
 * holds no state and is used only through its companion functions.
 */
package site.timemachine.dictation.ui.task.custom

import androidx.navigation.NavDirections
import site.timemachine.dictation.NavMainDirections

/**
 * The private constructor blocks instantiation, so callers use the companion functions on the
 * class name.
 */
class CreateCustomTaskFragmentDirections private constructor() {
    companion object {
        fun actionSubjectSelectionFragmentToBookSelectionFragment(id: Int): NavDirections =
            NavMainDirections.actionSubjectSelectionFragmentToBookSelectionFragment(id)

        fun actionSubjectSelectionFragmentToCreateTaskFragment(id: Int): NavDirections =
            NavMainDirections.actionSubjectSelectionFragmentToCreateTaskFragment(id)

        fun actionSubjectSelectionFragmentToCreateCustomTaskFragment(): NavDirections =
            NavMainDirections.actionSubjectSelectionFragmentToCreateCustomTaskFragment()

        /**
         * The defaults let callers omit both arguments; for example, calling this with no
         * arguments forwards subjectId 1 and errorCount 0.
         */
        fun actionSubjectSelectionFragmentToErrorWordListFragment(
            subjectId: Int = 1,
            errorCount: Int = 0
        ): NavDirections =
            NavMainDirections.actionSubjectSelectionFragmentToErrorWordListFragment(subjectId, errorCount)

        fun actionGlobalMainFragment(): NavDirections =
            NavMainDirections.actionGlobalMainFragment()

        fun actionGlobalWelcomeFragment(): NavDirections =
            NavMainDirections.actionGlobalWelcomeFragment()

        fun actionGlobalBrowserFragment(url: String): NavDirections =
            NavMainDirections.actionGlobalBrowserFragment(url)

        fun actionGlobalDebugFragment(): NavDirections =
            NavMainDirections.actionGlobalDebugFragment()

        fun actionGlobalDictationFragment(id: String): NavDirections =
            NavMainDirections.actionGlobalDictationFragment(id)

        fun actionGlobalTaskResultFragment(taskId: String): NavDirections =
            NavMainDirections.actionGlobalTaskResultFragment(taskId)

        fun actionPayPayFragment(): NavDirections =
            NavMainDirections.actionPayPayFragment()

        fun actionGlobalLoginFragment(): NavDirections =
            NavMainDirections.actionGlobalLoginFragment()

        /**
         * fillContent is nullable: the fragment above opens the editor through the editor's own
         * directions with null for a new lesson, or with a JSON-encoded lesson when editing.
         */
        fun actionGlobalCustomLessonEditorFragment(fillContent: String?): NavDirections =
            NavMainDirections.actionGlobalCustomLessonEditorFragment(fillContent)

        fun actionGlobalPrivacyFragment(): NavDirections =
            NavMainDirections.actionGlobalPrivacyFragment()
    }
}
