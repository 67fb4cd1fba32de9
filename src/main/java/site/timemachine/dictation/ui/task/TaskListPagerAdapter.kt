/*
 * Supplies the two pages: position 0 is the to-do list and any other position is the finished
 * list.
 */
package site.timemachine.dictation.ui.task

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Reading viewLifecycleOwner requires that the fragment's view already exists.
 */
class TaskListPagerAdapter(fragment: Fragment) : FragmentStateAdapter(
    fragment.childFragmentManager,
    fragment.viewLifecycleOwner.lifecycle
) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) {
            TodoTaskListFragment()
        } else {
            FinishedTaskListFragment()
        }
}
