/*
 * Exposes navigation actions under this fragment's name by forwarding each call, with the same
 * arguments, to NavMainDirections and returning its NavDirections. The private constructor means
 * callers only use the companion functions, never an instance.
 */
package site.timemachine.dictation.ui.browser

import androidx.navigation.NavDirections
import site.timemachine.dictation.NavMainDirections

class BrowserFragmentDirections private constructor() {
    companion object {
        fun actionSubjectSelectionFragmentToBookSelectionFragment(id: Int): NavDirections = NavMainDirections.actionSubjectSelectionFragmentToBookSelectionFragment(id)

        fun actionSubjectSelectionFragmentToCreateTaskFragment(id: Int): NavDirections = NavMainDirections.actionSubjectSelectionFragmentToCreateTaskFragment(id)

        fun actionSubjectSelectionFragmentToCreateCustomTaskFragment(): NavDirections = NavMainDirections.actionSubjectSelectionFragmentToCreateCustomTaskFragment()

        /**
         * Callers that omit the arguments get subjectId 1 and errorCount 0, which are passed on
         * unchanged.
         */
        fun actionSubjectSelectionFragmentToErrorWordListFragment(subjectId: Int = 1, errorCount: Int = 0): NavDirections = NavMainDirections.actionSubjectSelectionFragmentToErrorWordListFragment(subjectId, errorCount)

        fun actionGlobalMainFragment(): NavDirections = NavMainDirections.actionGlobalMainFragment()

        fun actionGlobalWelcomeFragment(): NavDirections = NavMainDirections.actionGlobalWelcomeFragment()

        /**
         * The url given here is forwarded as is; BrowserFragment reads a url from its navigation
         * arguments and loads it.
         */
        fun actionGlobalBrowserFragment(url: String): NavDirections = NavMainDirections.actionGlobalBrowserFragment(url)

        fun actionGlobalDebugFragment(): NavDirections = NavMainDirections.actionGlobalDebugFragment()

        fun actionGlobalDictationFragment(id: String): NavDirections = NavMainDirections.actionGlobalDictationFragment(id)

        fun actionGlobalTaskResultFragment(taskId: String): NavDirections = NavMainDirections.actionGlobalTaskResultFragment(taskId)

        fun actionPayPayFragment(): NavDirections = NavMainDirections.actionPayPayFragment()

        fun actionGlobalLoginFragment(): NavDirections = NavMainDirections.actionGlobalLoginFragment()

        /**
         * fillContent may be null and is forwarded without any check.
         */
        fun actionGlobalCustomLessonEditorFragment(fillContent: String?): NavDirections = NavMainDirections.actionGlobalCustomLessonEditorFragment(fillContent)

        fun actionGlobalPrivacyFragment(): NavDirections = NavMainDirections.actionGlobalPrivacyFragment()
    }
}
