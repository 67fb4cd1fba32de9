/*
 * Hosts a two-tab pager of to-do and finished task lists and starts the data load. setupBinding
 * inflates the layout, attaches the pager adapter and links the tabs with TabLayoutMediator; init
 * then asks the view model to fetch data.
 */
package site.timemachine.dictation.ui.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.FragmentTaskListBinding
import site.timemachine.dictation.ui.base.BaseFragment

class TaskListFragment : BaseFragment() {

    private lateinit var binding: FragmentTaskListBinding

    private val viewModel: TaskListViewModel by viewModels()

    override fun setupBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_task_list,
            container,
            false
        )
        // Ties layout bindings to the view's lifecycle instead of the fragment's, so they stop
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewPager.adapter = TaskListPagerAdapter(this)
        // Tab labels follow the pager order: position 0 is to-do and position 1 is finished.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            if (position == 0) {
                tab.setText(R.string.task_list_tab_todo)
            } else {
                tab.setText(R.string.task_list_tab_finished)
            }
        }.attach()
        return binding
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        viewModel.fetchData()
    }
}
