/*
 * Shows the finished tasks held by a view model shared with the parent fragment, in a
 * pull-to-refresh list. setupBinding wires the list, the refresh gesture and an adapter observer,
 * and stores the binding. init then feeds each finishedList result into the adapter and uses that
 * binding, so setupBinding must run first. Delete and reset requests come back from the view
 * holders through the Contract. Each one passes a confirm dialog before it calls the view model
 * and logs an analytics event.
 */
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
import androidx.recyclerview.widget.RecyclerView
import site.timemachine.dictation.R
import site.timemachine.dictation.core.analytics.Analytics
import site.timemachine.dictation.core.api.handleSelf
import site.timemachine.dictation.core.api.toApiError
import site.timemachine.dictation.databinding.FragmentSimpleRefreshableListBinding
import site.timemachine.dictation.ui.base.BaseConfirmDialog
import site.timemachine.dictation.ui.base.BaseFragment
import site.timemachine.dictation.ui.helper.RVLoadMoreListener
import site.timemachine.dictation.ui.model.TaskViewItem

class FinishedTaskListFragment : BaseFragment(), TaskListAdapter.Contract {

    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share this view
     * model instance and its data.
     */
    private val viewModel: TaskListViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Created lazily once per fragment instance, not once per view, so the same adapter is
     * reattached when the view is recreated.
     */
    private val adapter by lazy { TaskListAdapter(this, true) }

    private lateinit var binding: FragmentSimpleRefreshableListBinding

    override fun setupBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding =
        DataBindingUtil.inflate<FragmentSimpleRefreshableListBinding>(
            inflater,
            R.layout.fragment_simple_refreshable_list,
            container,
            false
        ).also {
            this.binding = it
            it.lifecycleOwner = viewLifecycleOwner
            it.recyclerView.adapter = adapter
            // Scrolling triggers loadFinishedList, while the refresh gesture calls fetchData; both
            // results are expected back through the finishedList observer in init.
            it.recyclerView.addOnScrollListener(RVLoadMoreListener { viewModel.loadFinishedList() })
            it.refreshLayout.setOnRefreshListener {
                viewModel.fetchData()
            }
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // Only an insert starting at position 0, such as a list filled from empty,
                    // scrolls back to the top; inserts further down leave the scroll position
                    // alone.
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
        }

    override fun init(view: View, savedInstanceState: Bundle?) = with(viewModel) {
        finishedList.observe(viewLifecycleOwner) { resp ->
            binding.refreshLayout.isRefreshing = false
            // Each emission carries either a failure, which is converted and handled as an API
            // error, or a list that is given to the adapter.
            resp.exceptionOrNull()?.toApiError()?.handleSelf(context)
            resp.getOrNull()?.let { adapter.setTaskList(it) }
        }
    }

    override fun startTask(task: TaskViewItem) {
    }

    override fun deleteTask(task: TaskViewItem) {
        BaseConfirmDialog().also { dialog ->
            dialog.message = getString(R.string.task_list_item_delete_confirm)
            // Called for any dialog button. Only the positive button deletes the task and logs the
            // event with its id, and every button dismisses the dialog.
            dialog.clickListener = DialogInterface.OnClickListener { d, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.deleteTask(task)
                    Analytics.with(requireContext())
                        .onEvent(Analytics.ACTION_DELETE_TASK, listOf(Analytics.KEY_TASK_ID to task.id))
                }
                d.dismiss()
            }
            dialog.show(childFragmentManager, "confirm")
        }
    }

    /**
     * Same confirm flow as deleteTask, but the positive button resets the task and logs the reset
     * action.
     */
    override fun resetTask(task: TaskViewItem) {
        BaseConfirmDialog().also { dialog ->
            dialog.message = getString(R.string.task_list_item_reset_confirm)
            dialog.clickListener = DialogInterface.OnClickListener { d, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.resetTask(task)
                    Analytics.with(requireContext())
                        .onEvent(Analytics.ACTION_RESET_TASK, listOf(Analytics.KEY_TASK_ID to task.id))
                }
                d.dismiss()
            }
            dialog.show(childFragmentManager, "confirm")
        }
    }
}
