/*
 * Lists one subject's error words and turns a selection of them into a new task. The adapter owns
 * the selection and reports its size through selectedCount. That count drives the select-all
 * checkmark and whether the create button is enabled. The view model loads, pages and deletes the
 * words, and creates the task. After the completion dialog reports the chosen order and style, the
 * fragment either opens the dictation of the new task or returns to the main screen.
 */
package site.timemachine.dictation.ui.errorwords

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import site.timemachine.dictation.R
import site.timemachine.dictation.core.api.handleSelf
import site.timemachine.dictation.core.api.toApiError
import site.timemachine.dictation.databinding.FragmentErrorWordListBinding
import site.timemachine.dictation.ui.base.BaseFragment
import site.timemachine.dictation.ui.base.navigateDefault
import site.timemachine.dictation.ui.dictation.DictationFragmentDirections
import site.timemachine.dictation.ui.helper.RVLoadMoreListener
import site.timemachine.dictation.ui.main.MainFragmentDirections
import site.timemachine.dictation.ui.model.TaskViewItem
import site.timemachine.dictation.ui.task.create.CreateTaskCompleteDialog

/**
 * The error words of one subject. Tapping a word selects it; the management mode adds select all
 * and delete over the bottom button, which creates a task from the selected words.
 */
class ErrorWordListFragment : BaseFragment() {

    private val args: ErrorWordListFragmentArgs by NavArgsLazy(
        ErrorWordListFragmentArgs::class,
        ErrorWordListNavArgsBundleProvider(this)
    )

    /**
     * The factory takes the subject id and error count from args, so the fragment's arguments must
     * be present when the view model is first used.
     */
    private val viewModel: ErrorWordListViewModel by createViewModelLazy(
        ErrorWordListViewModel::class,
        ErrorWordListViewModelStoreProvider(ErrorWordListFragmentProvider(this)),
        { ErrorWordListViewModel.Factory(requireActivity().application, args.subjectId, args.errorCount) }
    )

    private lateinit var binding: FragmentErrorWordListBinding

    /**
     * Created on first use in setupBinding, so args.subjectId is read only at that point.
     */
    private val adapter by lazy { ErrorWordListAdapter(args.subjectId) }

    override fun setupBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        binding = FragmentErrorWordListBinding.inflate(inflater, container, false)

        return binding.apply {
            lifecycleOwner = viewLifecycleOwner
            navController = findNavController()
            toolbar.title = getString(R.string.error_words_page_title)
            errorRecyclerView.adapter = adapter
            // Each time the load-more listener fires, it calls loadData; paging is left to the
            // view model.
            errorRecyclerView.addOnScrollListener(RVLoadMoreListener {
                viewModel.loadData()
            })

            actionManagement.setOnClickListener {
                managementActionGroup.isVisible = !managementActionGroup.isVisible
            }
            selectAll.setOnClickListener {
                // The new state is the opposite of the current checkmark, which the selectedCount
                // observer keeps in line with the selection.
                adapter.changeSelectAllState(!selectAllState.isSelected)
            }
            delete.setOnClickListener {
                viewModel.deleteWords(adapter.selectedItems())
            }

            actionBar.action.setOnClickListener {
                // The selection is captured when the button is pressed, so changes made while the
                // dialog is open do not reach the task.
                val wordList = adapter.selectedItems()
                CreateTaskCompleteDialog().apply {
                    resultListener = object : CreateTaskCompleteDialog.ResultListener {
                        override fun onResult(
                            order: TaskViewItem.PlayOrder,
                            playStyle: TaskViewItem.PlayStyle,
                            startDictation: Boolean
                        ) {
                            // Creation waits until the fragment is resumed after the dialog
                            // closes. On failure, the error is handled by handleSelf and no
                            // navigation happens.
                            this@ErrorWordListFragment.lifecycleScope.launchWhenResumed {
                                runCatching {
                                    viewModel.createTask(wordList, order, playStyle)
                                }.onFailure {
                                    it.toApiError().handleSelf(this@ErrorWordListFragment.context)
                                }.onSuccess {
                                    // When startDictation is set, the dictation opens on the new
                                    // task's id; otherwise the app goes back to the main screen.
                                    if (startDictation) {
                                        this@ErrorWordListFragment.findNavController().navigateDefault(
                                            DictationFragmentDirections.actionGlobalDictationFragment(it.id)
                                        )
                                    } else {
                                        this@ErrorWordListFragment.findNavController().navigate(
                                            MainFragmentDirections.actionGlobalMainFragment()
                                        )
                                    }
                                }
                            }
                        }
                    }
                }.show(childFragmentManager, "complete")
            }
            // Stays disabled until the selectedCount observer sees at least one selected word.
            actionBar.action.isEnabled = false
        }
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        viewModel.wordListLiveData.observe(viewLifecycleOwner) { result ->
            result.onFailure {
                it.toApiError().handleSelf(this@ErrorWordListFragment.context)
            }
            result.onSuccess {
                // An empty result shows the empty view, and the adapter still receives the empty
                // list.
                binding.emptyContainer.root.isVisible = it.isEmpty()
                adapter.setWordList(it)
            }
        }

        adapter.selectedCount.observe(viewLifecycleOwner) { count ->
            // Select all shows as checked only while every listed word is selected.
            val allSelected = count > 0 && count == viewModel.wordListLiveData.value?.getOrNull()?.size
            // Example: with 10 words loaded, a count of 10 checks select all, and a count of 9
            // unchecks it. If the list failed or is not loaded, its size is null, so select all
            // stays unchecked.
            binding.selectAllState.isSelected = allSelected
            binding.selectAllState.setImageResource(
                if (allSelected) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background
            )
            // A count of 0 disables the create button, so a task is never built from an empty
            // selection.
            binding.actionBar.action.isEnabled = count > 0
        }
    }
}
