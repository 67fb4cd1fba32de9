/*
 * Turns navigation requests into NavDirections values, each pairing a navigation-graph action id
 * with the arguments its destination receives. Callers use the companion functions. Those for
 * actions with parameters wrap the values in private data classes that write each one into a
 * Bundle under a fixed key, and the rest return ActionOnlyNavDirections holding just the id.
 * NavController.navigate(NavDirections) reads both the action id and the Bundle, so the key names
 * and value types here must match what each destination reads. Because the wrappers are data
 * classes, two directions with the same values are equal.
 */
package site.timemachine.dictation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavMainDirections private constructor() {
  /**
   * This action and the create-task action store the id as an Int under "id". The dictation action
   * stores a String under that same key, so each destination must read it with the matching
   * getter.
   */
  private data class ActionSubjectSelectionFragmentToBookSelectionFragment(
    val id: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_subjectSelectionFragment_to_bookSelectionFragment

    /**
     * A new Bundle is built on every call, so changes made to a returned Bundle do not carry into
     * later calls.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("id", this.id)
      return result
    }
  }

  private data class ActionSubjectSelectionFragmentToCreateTaskFragment(
    val id: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_subjectSelectionFragment_to_createTaskFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("id", this.id)
      return result
    }
  }

  /**
   * Defaults apply when a caller omits arguments: calling the factory with only 3 gives a Bundle
   * holding subjectId=3 and errorCount=0.
   */
  private data class ActionSubjectSelectionFragmentToErrorWordListFragment(
    val subjectId: Int = 1,
    val errorCount: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_subjectSelectionFragment_to_errorWordListFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("subjectId", this.subjectId)
      result.putInt("errorCount", this.errorCount)
      return result
    }
  }

  private data class ActionGlobalBrowserFragment(
    val url: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_browserFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("url", this.url)
      return result
    }
  }

  private data class ActionGlobalDictationFragment(
    val id: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_dictationFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("id", this.id)
      return result
    }
  }

  private data class ActionGlobalTaskResultFragment(
    val taskId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_taskResultFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("taskId", this.taskId)
      return result
    }
  }

  private data class ActionGlobalCustomLessonEditorFragment(
    val fillContent: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_customLessonEditorFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // A null fillContent is still written, so the key is present and getString returns null, the
      // same result as for an absent key.
      result.putString("fillContent", this.fillContent)
      return result
    }
  }

  /**
   * Both these classes and the outer constructor are private, so these functions are the only way
   * to obtain the directions. Each returns the NavDirections interface rather than a concrete
   * type.
   */
  companion object {
    fun actionSubjectSelectionFragmentToBookSelectionFragment(id: Int): NavDirections =
        ActionSubjectSelectionFragmentToBookSelectionFragment(id)

    fun actionSubjectSelectionFragmentToCreateTaskFragment(id: Int): NavDirections =
        ActionSubjectSelectionFragmentToCreateTaskFragment(id)

    /**
     * Actions without arguments use ActionOnlyNavDirections, whose getArguments returns an empty
     * Bundle.
     */
    fun actionSubjectSelectionFragmentToCreateCustomTaskFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_subjectSelectionFragment_to_createCustomTaskFragment)

    fun actionSubjectSelectionFragmentToErrorWordListFragment(subjectId: Int = 1, errorCount: Int =
        0): NavDirections = ActionSubjectSelectionFragmentToErrorWordListFragment(subjectId, errorCount)

    fun actionGlobalMainFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_mainFragment)

    fun actionGlobalWelcomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_welcomeFragment)

    fun actionGlobalBrowserFragment(url: String): NavDirections = ActionGlobalBrowserFragment(url)

    fun actionGlobalDebugFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_debugFragment)

    fun actionGlobalDictationFragment(id: String): NavDirections = ActionGlobalDictationFragment(id)

    fun actionGlobalTaskResultFragment(taskId: String): NavDirections =
        ActionGlobalTaskResultFragment(taskId)

    fun actionPayPayFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_pay_payFragment)

    fun actionGlobalLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_loginFragment)

    fun actionGlobalCustomLessonEditorFragment(fillContent: String?): NavDirections =
        ActionGlobalCustomLessonEditorFragment(fillContent)

    fun actionGlobalPrivacyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_privacyFragment)
  }
}
