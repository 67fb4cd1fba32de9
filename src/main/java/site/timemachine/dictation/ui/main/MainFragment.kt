/*
 * Builds the main screen from a pager of tab pages and three bottom buttons, which are kept in
 * step through changeTabPage. Button clicks and the pager's page-selected events both call
 * changeTabPage. It moves the pager and marks only the matching button as selected. The binding is
 * assigned in setupBinding, so calling changeTabPage before that fails on the uninitialized
 * lateinit. Pressing back on this screen closes the activity.
 */
package site.timemachine.dictation.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.FragmentMainBinding
import site.timemachine.dictation.ui.base.BaseFragment

class MainFragment : BaseFragment() {
    private lateinit var binding: FragmentMainBinding
    private val viewModel: MainViewModel by viewModels()

    override fun setupBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ViewDataBinding {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            // Swiping is off, so pages change only through the bottom buttons.
            viewPager2.isUserInputEnabled = false
            viewPager2.adapter = MainAdapter(this@MainFragment)
            // Keeps the button highlight matched to whatever page the pager reports as selected.
            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    changeTabPage(position)
                }
            })
            tabTask.root.setOnClickListener {
                changeTabPage(Tab.Task.ordinal)
            }

            createTask.root.setOnClickListener {
                changeTabPage(Tab.CreateTask.ordinal)
            }

            tabCenter.root.setOnClickListener {
                changeTabPage(Tab.Center.ordinal)
            }
        }
        return binding
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the callback is removed along with the view; while it is
        // enabled, back closes the activity rather than reaching the default handling.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            })
    }

    /**
     * currentItem is a Tab ordinal; for example, 1 moves the pager to subject selection and sets
     * the selected flags true only on createTask and its icon, false on the other two buttons.
     */
    fun changeTabPage(currentItem: Int) {
        binding.viewPager2.currentItem = currentItem
        binding.run {
            tabTask.bottomBtnIcon.isSelected = currentItem == Tab.Task.ordinal
            tabTask.isSelected = currentItem == Tab.Task.ordinal
            createTask.bottomBtnIcon.isSelected = currentItem == Tab.CreateTask.ordinal
            createTask.isSelected = currentItem == Tab.CreateTask.ordinal
            tabCenter.bottomBtnIcon.isSelected = currentItem == Tab.Center.ordinal
            tabCenter.isSelected = currentItem == Tab.Center.ordinal
        }
    }

    /**
     * Ordinals serve as pager positions here and in MainAdapter, so reordering entries changes
     * which page each button opens.
     */
    enum class Tab {
        Task, CreateTask, Center
    }
}
