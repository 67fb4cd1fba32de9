/*
 * Exposes navigation actions to this screen, each one a direct call into NavMainDirections with
 * the same arguments, so destinations and argument handling live there. Each returns the
 * NavDirections that NavMainDirections builds, ready to pass to a NavController's navigate. The
 * private constructor leaves the companion functions as the only way in.
 */
package site.timemachine.dictation.ui.book

import androidx.navigation.NavDirections

import site.timemachine.dictation.NavMainDirections

class BookVersionSelectionFragmentDirections private constructor() {
    companion object {
        fun actionSubjectSelectionFragmentToBookSelectionFragment(id: Int):
                NavDirections = NavMainDirections.actionSubjectSelectionFragmentToBookSelectionFragment(id)

        fun actionSubjectSelectionFragmentToCreateTaskFragment(id: Int):
                NavDirections = NavMainDirections.actionSubjectSelectionFragmentToCreateTaskFragment(id)

        fun actionSubjectSelectionFragmentToCreateCustomTaskFragment(): NavDirections =
                NavMainDirections.actionSubjectSelectionFragmentToCreateCustomTaskFragment()

        /**
         * Callers that omit arguments get subjectId 1 and errorCount 0 from these defaults, which
         * are always passed on explicitly.
         */
        fun actionSubjectSelectionFragmentToErrorWordListFragment(
            subjectId: Int = 1,
            errorCount: Int = 0
        ): NavDirections = NavMainDirections.actionSubjectSelectionFragmentToErrorWordListFragment(subjectId,
                errorCount)

        fun actionGlobalMainFragment(): NavDirections = NavMainDirections.actionGlobalMainFragment()

        fun actionGlobalWelcomeFragment(): NavDirections = NavMainDirections.actionGlobalWelcomeFragment()

        /**
         * url is passed on as given, with no checks here.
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
         * fillContent may be null and is passed on unchanged.
         */
        fun actionGlobalCustomLessonEditorFragment(fillContent: String?): NavDirections =
                NavMainDirections.actionGlobalCustomLessonEditorFragment(fillContent)

        fun actionGlobalPrivacyFragment(): NavDirections = NavMainDirections.actionGlobalPrivacyFragment()
    }
}
