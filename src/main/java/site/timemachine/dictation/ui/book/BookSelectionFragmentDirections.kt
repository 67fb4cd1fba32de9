/*
 * Builds the navigation requests used to leave the book selection screen. Each one pairs an action
 * id with a Bundle of arguments that the destination reads by key. Two private data classes carry
 * the arguments for this screen's own actions, and the pop action carries none. The remaining
 * factories forward to NavMainDirections, so actions shared across the app can also be reached
 * through this class.
 */
package site.timemachine.dictation.ui.book

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import site.timemachine.dictation.NavMainDirections
import site.timemachine.dictation.R
import site.timemachine.dictation.ui.model.GradeViewItem

/**
 * The constructor is private, so the class is never instantiated and only its companion functions
 * are used.
 */
class BookSelectionFragmentDirections private constructor() {
  private data class ActionBookSelectionFragmentToCreateTaskFragment(
    val id: Int
  ) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The key "id" must match the argument name the destination reads, or the value will not
        // be found there.
        result.putInt("id", this.id)
        return result
      }

    override fun getActionId(): Int = R.id.action_bookSelectionFragment_to_createTaskFragment
  }

  /**
   * Being a data class, two instances with the same grade and selectedId are equal.
   */
  private data class ActionBookSelectionFragmentToBookVersionSelectionFragment(
    val grade: GradeViewItem,
    val selectedId: Int
  ) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check runs on GradeViewItem's class at runtime, so the same branch is taken on every
        // call. If the class is neither Parcelable nor Serializable, the exception is thrown only
        // when the arguments are built, not when the directions object is created.
        if (Parcelable::class.java.isAssignableFrom(GradeViewItem::class.java)) {
          result.putParcelable("grade", this.grade as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GradeViewItem::class.java)) {
          result.putSerializable("grade", this.grade as Serializable)
        } else {
          throw UnsupportedOperationException(GradeViewItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // selectedId is written under its own key beside the grade, so the destination receives
        // both.
        result.putInt("selectedId", this.selectedId)
        return result
      }

    override fun getActionId(): Int = R.id.action_bookSelectionFragment_to_bookVersionSelectionFragment
  }

  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id, with an empty argument bundle.
     */
    public fun actionBookSelectionFragmentPop(): NavDirections =
        ActionOnlyNavDirections(R.id.action_bookSelectionFragment_pop)

    public fun actionBookSelectionFragmentToCreateTaskFragment(id: Int): NavDirections =
        ActionBookSelectionFragmentToCreateTaskFragment(id)

    public fun actionBookSelectionFragmentToBookVersionSelectionFragment(
      grade: GradeViewItem,
      selectedId: Int
    ): NavDirections = ActionBookSelectionFragmentToBookVersionSelectionFragment(grade, selectedId)

    public fun actionSubjectSelectionFragmentToBookSelectionFragment(id: Int): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToBookSelectionFragment(id)

    public fun actionSubjectSelectionFragmentToCreateTaskFragment(id: Int): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToCreateTaskFragment(id)

    public fun actionSubjectSelectionFragmentToCreateCustomTaskFragment(): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToCreateCustomTaskFragment()

    /**
     * When called without arguments, subjectId defaults to 1 and errorCount to 0, and both are
     * forwarded unchanged.
     */
    public fun actionSubjectSelectionFragmentToErrorWordListFragment(subjectId: Int = 1,
        errorCount: Int = 0): NavDirections =
        NavMainDirections.actionSubjectSelectionFragmentToErrorWordListFragment(subjectId, errorCount)

    public fun actionGlobalMainFragment(): NavDirections =
        NavMainDirections.actionGlobalMainFragment()

    public fun actionGlobalWelcomeFragment(): NavDirections =
        NavMainDirections.actionGlobalWelcomeFragment()

    public fun actionGlobalBrowserFragment(url: String): NavDirections =
        NavMainDirections.actionGlobalBrowserFragment(url)

    public fun actionGlobalDebugFragment(): NavDirections =
        NavMainDirections.actionGlobalDebugFragment()

    public fun actionGlobalDictationFragment(id: String): NavDirections =
        NavMainDirections.actionGlobalDictationFragment(id)

    public fun actionGlobalTaskResultFragment(taskId: String): NavDirections =
        NavMainDirections.actionGlobalTaskResultFragment(taskId)

    public fun actionPayPayFragment(): NavDirections = NavMainDirections.actionPayPayFragment()

    public fun actionGlobalLoginFragment(): NavDirections =
        NavMainDirections.actionGlobalLoginFragment()

    /**
     * fillContent may be null and is passed through as given.
     */
    public fun actionGlobalCustomLessonEditorFragment(fillContent: String?): NavDirections =
        NavMainDirections.actionGlobalCustomLessonEditorFragment(fillContent)

    public fun actionGlobalPrivacyFragment(): NavDirections =
        NavMainDirections.actionGlobalPrivacyFragment()
  }
}
