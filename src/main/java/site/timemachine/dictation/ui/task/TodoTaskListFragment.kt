package site.timemachine.dictation.ui.task

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import site.timemachine.dictation.R
import site.timemachine.dictation.core.analytics.Analytics
import site.timemachine.dictation.core.api.handleSelf
import site.timemachine.dictation.core.api.toApiError
import site.timemachine.dictation.databinding.FragmentSimpleRefreshableListBinding
import site.timemachine.dictation.ui.base.BaseConfirmDialog
import site.timemachine.dictation.ui.base.BaseFragment
import site.timemachine.dictation.ui.base.navigateDefault
import site.timemachine.dictation.ui.dictation.DictationFragmentDirections
import site.timemachine.dictation.ui.helper.RVLoadMoreListener
import site.timemachine.dictation.ui.model.TaskViewItem

class TodoTaskListFragment : BaseFragment(), TaskListAdapter.Contract {
    /**
     * Scoped to the parent fragment, so any other fragment asking the same parent for this view
     * model shares its instance and its list state.
     */
    private val viewModel by viewModels<TaskListViewModel>(ownerProducer = { requireParentFragment() })
    private lateinit var binding: FragmentSimpleRefreshableListBinding
    /**
     * Lazy and held by the fragment, so one adapter is kept across view recreations; that is why
     * its data observer must be removed along with each view.
     */
    private val adapter by lazy { TaskListAdapter(this, false) }
    override fun setupBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_simple_refreshable_list,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(RVLoadMoreListener {
            viewModel.loadTodoList()
        })
        binding.refreshLayout.setOnRefreshListener {
            viewModel.fetchData()
        }
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only inserts at the top scroll the list; for example one new item at 0 scrolls
                // up, while a page appended at position 20 leaves the scroll position alone.
                if (positionStart == 0) {
                    binding.recyclerView.smoothScrollToPosition(0)
                }
                super.onItemRangeInserted(positionStart, itemCount)
            }
        }.also { observer ->
            // The adapter outlives the view, so the observer is removed with the view.
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = adapter.unregisterAdapterDataObserver(observer)
            })
        })
        return binding
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        viewModel.todoList.observe(viewLifecycleOwner) {
            // Cleared before the success or failure check so the spinner stops on either outcome.
            binding.refreshLayout.isRefreshing = false
            it.onFailure {
                it.toApiError().handleSelf(context)
            }
            it.onSuccess {
                adapter.setTaskList(it)
            }
        }
    }

    override fun startTask(task: TaskViewItem) {
        findNavController().navigateDefault(
            DictationFragmentDirections.actionGlobalDictationFragment(
                task.id
            )
        )
    }

    override fun deleteTask(task: TaskViewItem) {
        val confirmDialog = BaseConfirmDialog()
        confirmDialog.message = getString(R.string.task_list_item_delete_confirm)
        // Every button dismisses the dialog, but only the positive one deletes the task and
        // records the analytics event.
        confirmDialog.clickListener = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                viewModel.deleteTask(task)
                // The event is logged right after the delete request is handed to the view model,
                // without waiting for its result.
                Analytics.with(requireContext()).onEvent(
                    Analytics.ACTION_DELETE_TASK,
                    listOf(Analytics.KEY_TASK_ID to task.id)
                )
            }
            dialog.dismiss()
        }
        confirmDialog.show(childFragmentManager, "confirm")
    }

    override fun resetTask(task: TaskViewItem) {

    }
}
