/*
 * Builds the navigation targets reachable from the task result screen. Only the pop action belongs
 * to this screen. Every other factory forwards its arguments unchanged to the matching
 * NavMainDirections action of the main graph, so the result screen can reach the app's shared
 * screens without referring to NavMainDirections itself.
 */
package site.timemachine.dictation.ui.task.result

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import site.timemachine.dictation.NavMainDirections
import site.timemachine.dictation.R

/**
 * The constructor is private, so callers use only the companion's factories.
 */
class TaskResultFragmentDirections private constructor() {
    companion object {
        fun actionTaskResultFragmentPop(): NavDirections {
            // The pop action carries no arguments and no Bundle.
            return ActionOnlyNavDirections(R.id.action_taskResultFragment_pop)
        }

        fun actionSubjectSelectionFragmentToBookSelectionFragment(id: Int): NavDirections {
            return NavMainDirections.actionSubjectSelectionFragmentToBookSelectionFragment(id)
        }

        fun actionSubjectSelectionFragmentToCreateTaskFragment(id: Int): NavDirections {
            return NavMainDirections.actionSubjectSelectionFragmentToCreateTaskFragment(id)
        }

        fun actionSubjectSelectionFragmentToCreateCustomTaskFragment(): NavDirections {
            return NavMainDirections.actionSubjectSelectionFragmentToCreateCustomTaskFragment()
        }

        /**
         * When callers omit the arguments, subjectId defaults to 1 and errorCount to 0. They are
         * passed on by position in the same order.
         */
        fun actionSubjectSelectionFragmentToErrorWordListFragment(subjectId: Int = 1, errorCount: Int = 0): NavDirections {
            return NavMainDirections.actionSubjectSelectionFragmentToErrorWordListFragment(subjectId,errorCount)
        }

        fun actionGlobalMainFragment(): NavDirections {
            return NavMainDirections.actionGlobalMainFragment()
        }

        fun actionGlobalWelcomeFragment(): NavDirections {
            return NavMainDirections.actionGlobalWelcomeFragment()
        }

        fun actionGlobalBrowserFragment(url: String): NavDirections {
            return NavMainDirections.actionGlobalBrowserFragment(url)
        }

        fun actionGlobalDebugFragment(): NavDirections {
            return NavMainDirections.actionGlobalDebugFragment()
        }

        fun actionGlobalDictationFragment(id: String): NavDirections {
            return NavMainDirections.actionGlobalDictationFragment(id)
        }

        /**
         * The taskId here is a String, matching the key that TaskResultFragmentArgs reads.
         */
        fun actionGlobalTaskResultFragment(taskId: String): NavDirections {
            return NavMainDirections.actionGlobalTaskResultFragment(taskId)
        }

        fun actionPayPayFragment(): NavDirections {
            return NavMainDirections.actionPayPayFragment()
        }

        fun actionGlobalLoginFragment(): NavDirections {
            return NavMainDirections.actionGlobalLoginFragment()
        }

        /**
         * fillContent may be null, and it is passed on as it is.
         */
        fun actionGlobalCustomLessonEditorFragment(fillContent: String?): NavDirections {
            return NavMainDirections.actionGlobalCustomLessonEditorFragment(fillContent)
        }

        fun actionGlobalPrivacyFragment(): NavDirections {
            return NavMainDirections.actionGlobalPrivacyFragment()
        }
    }
}
