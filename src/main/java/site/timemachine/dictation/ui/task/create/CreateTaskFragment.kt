/*
 * Lets the user pick lessons from a book and turn them into a task. setupBinding wires the click
 * handlers and gives the view model the book id from the navigation arguments. init observes the
 * book and unit results: each book result rebuilds one checkbox per table type the book offers and
 * pushes the checked set to the view model, which then filters the units the adapter shows. The
 * action button is enabled only while at least one lesson is selected, and it is checked again
 * after each filter or selection change.
 */
package site.timemachine.dictation.ui.task.create

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import site.timemachine.dictation.core.api.handleSelf
import site.timemachine.dictation.core.api.toApiError
import site.timemachine.dictation.databinding.FragmentCreateTaskBinding
import site.timemachine.dictation.databinding.LayoutTableFilterBinding
import site.timemachine.dictation.ui.base.BaseFragment
import site.timemachine.dictation.ui.base.navigateDefault
import site.timemachine.dictation.ui.dictation.DictationFragmentDirections
import site.timemachine.dictation.ui.main.MainFragmentDirections
import site.timemachine.dictation.ui.model.LessonLikeItem
import site.timemachine.dictation.ui.model.LessonViewItem
import site.timemachine.dictation.ui.model.TableType

class CreateTaskFragment : BaseFragment(), LessonLikeItem.Contract {

    private lateinit var binding: FragmentCreateTaskBinding

    private val viewModel by viewModels<CreateTaskViewModel>()
    private val args by navArgs<CreateTaskFragmentArgs>()
    private val adapter by lazy { CreateTaskAdapter(this) }

    /**
     * One binding per table type of the current book, in the book's filter order. It is cleared
     * and refilled on each successful book result, and getFilters and the reset handler read it.
     */
    private val filterBindingList = mutableListOf<LayoutTableFilterBinding>()

    override fun setupBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewDataBinding {

        binding = FragmentCreateTaskBinding.inflate(inflater, container, false)

        return binding.apply {
            lifecycleOwner = viewLifecycleOwner
            navController = findNavController()
            createTaskRecyclerView.adapter = adapter

            filter.setOnClickListener {
                if (filterContainer.isGone) {
                    showFilters()
                } else {
                    hideFilters()
                }
            }

            filterReset.setOnClickListener {
                filterBindingList.forEach {
                    it.checkbox.isChecked = true
                }
                // Reset checks every box and gives the view model the book's full filter list. If
                // no book has loaded yet, it gives an empty list instead. The panel stays open.
                viewModel.updateFilters(viewModel.bookLiveData.value?.getOrNull()?.run { filters } ?: emptyList())
                actionBar.action.isEnabled = viewModel.selectedLessonList.isNotEmpty()
            }
            filterConfirm.setOnClickListener {
                viewModel.updateFilters(getFilters())
                // Confirm re-filters the last loaded unit list and hands it to the adapter. If no
                // units have loaded yet, only the view model's filters change.
                viewModel.unitListLiveData.value?.getOrNull()?.let {
                    adapter.setUnits(viewModel.applyFilters(it))
                }
                hideFilters()
                actionBar.action.isEnabled = viewModel.selectedLessonList.isNotEmpty()
            }
            // An empty listener makes the panel take taps, so they don't reach the views behind
            // it.
            filterContainer.setOnClickListener {}

            reselectBook.setOnClickListener {
                // Nothing happens if no book has loaded. A book without a subject sends -1 as the
                // subject id.
                val book = viewModel.bookLiveData.value?.getOrNull()?.book ?: return@setOnClickListener
                val subjectId = book.subject?.id ?: -1
                findNavController().navigateDefault(
                    CreateTaskFragmentDirections.actionCreateTaskFragmentToBookSelectionFragment(
                        subjectId
                    )
                )
            }

            actionBar.action.setOnClickListener {
                CreateTaskCompleteDialog().apply {
                    resultListener = CreateTaskCompleteDialog.ResultListener { playOrder, playStyle, startTask ->
                        this@CreateTaskFragment.lifecycleScope.launchWhenResumed {
                            val task = viewModel.createTask(playOrder, playStyle)
                            task?.let {
                                if (startTask) {
                                    this@CreateTaskFragment.findNavController().navigateDefault(
                                        DictationFragmentDirections.actionGlobalDictationFragment(it.id)
                                    )
                                } else {
                                    this@CreateTaskFragment.findNavController().navigate(
                                        MainFragmentDirections.actionGlobalMainFragment()
                                    )
                                }
                            }
                        }
                    }
                }.show(childFragmentManager, "complete")
            }

            // The id is set here, before init registers its observers.
            viewModel.bookId = args.id

            // Uses any selection the view model already holds, for example one that survived a
            // configuration change.
            actionBar.action.isEnabled = viewModel.selectedLessonList.isNotEmpty()
        }
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        viewModel.bookLiveData.observe(viewLifecycleOwner) { result ->
            result.exceptionOrNull()?.let {
                // Errors are reported through handleSelf. A failed result skips onSuccess, so the
                // existing checkboxes stay as they are.
                it.toApiError().handleSelf(context)
            }
            result.onSuccess {
                adapter.setBook(it)

                filterBindingList.clear()
                binding.filterList.removeAllViews()

                val configs = viewModel.configs
                val config = configs[it.book.subject?.id ?: -1]
                // A single saved Unknown type stands for all of the book's filters
                val hasLast = config?.lastTableTypes?.size == 1
                // Example: a saved [Unknown] with book filters [A, B] gives [A, B]. A saved [A]
                // gives [A]. With no saved config, the result is empty.
                val current = if (hasLast && config?.lastTableTypes?.firstOrNull() == TableType.Unknown) {
                    it.filters
                } else {
                    config?.lastTableTypes ?: emptyList()
                }
                val currentFilters = current.toMutableList()
                // A saved type the book doesn't offer resets the choice to all of the book's
                // filters, so saved [A, C] with book [A, B] becomes [A, B]. An empty list passes
                // containsAll, so every box starts unchecked.
                val allOffered = it.filters.containsAll(currentFilters)
                if (!allOffered) {
                    currentFilters.clear()
                    currentFilters.addAll(it.filters)
                }
                it.filters.forEach { tableType ->
                    LayoutTableFilterBinding.inflate(layoutInflater, binding.filterList, true).apply {
                        this.filter = tableType
                        this.checkbox.isChecked = currentFilters.contains(tableType)
                    }.let { binding ->
                        filterBindingList.add(binding)
                    }
                }
                // The view model gets the same set the checkboxes show, so a later confirm with no
                // changes is a no-op.
                viewModel.updateFilters(currentFilters)
            }
        }

        viewModel.unitListLiveData.observe(viewLifecycleOwner) { result ->
            result.exceptionOrNull()?.let {
                it.toApiError().handleSelf(context)
            }
            result.onSuccess {
                adapter.setUnits(viewModel.applyFilters(it))
            }
        }
    }

    private fun getFilters(): List<TableType> {
        return filterBindingList.mapNotNull {
            if (it.checkbox.isChecked) {
                // Each binding in the list has its filter set when it is inflated, so the non-null
                // assertion holds here.
                it.filter!!
            } else null
        }
    }

    private fun showFilters() {
        binding.filterContainer.visibility = View.VISIBLE
        // A bold label marks that the panel is open, and a normal label means it is closed.
        binding.filterText.setTypeface(null, Typeface.BOLD)
    }

    private fun hideFilters() {
        binding.filterContainer.visibility = View.GONE
        binding.filterText.setTypeface(null, Typeface.NORMAL)
    }

    override fun onLessonClicked(lesson: LessonLikeItem) {
        // Only LessonViewItem toggles selection. Other LessonLikeItem kinds the adapter reports
        // are ignored.
        if (lesson is LessonViewItem) {
            viewModel.changeLessonSelectState(lesson)
            binding.actionBar.action.isEnabled = viewModel.selectedLessonList.isNotEmpty()
        }
    }
}
