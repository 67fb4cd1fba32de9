/*
 * Supplies the main screen's pager with one page per MainFragment.Tab value, held by the host
 * fragment's child fragment manager and view lifecycle.
 */
package site.timemachine.dictation.ui.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import site.timemachine.dictation.ui.about.AboutFragment
import site.timemachine.dictation.ui.subject.SubjectSelectionFragment
import site.timemachine.dictation.ui.task.TaskListFragment

class MainAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {
    override fun getItemCount(): Int {
        return MainFragment.Tab.values().size
    }

    /**
     * Position 0 gives the task list, 1 gives subject selection and 2 gives about; any other
     * position falls back to the task list.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            MainFragment.Tab.Task.ordinal -> TaskListFragment()
            MainFragment.Tab.CreateTask.ordinal -> SubjectSelectionFragment()
            MainFragment.Tab.Center.ordinal -> AboutFragment()
            else -> TaskListFragment()
        }
    }
}
