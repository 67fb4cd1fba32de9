/*
 * Shows a list of subjects and sends a tap to the matching screen. The ViewModel loads the list,
 * the fragment observes it and hands successful results to the adapter, and the adapter calls back
 * into onSubjectClick through SubjectContract. For ids 1 and 2, a map of CreateTaskConfig per id
 * is loaded from shared preferences when the binding is built. That map decides between book
 * selection and direct task creation, and it is written back on each such tap.
 */
package site.timemachine.dictation.ui.subject

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.FragmentSubjectSelectionBinding
import site.timemachine.dictation.ui.base.BaseFragment
import site.timemachine.dictation.ui.base.navigateDefault
import site.timemachine.dictation.ui.base.sharedPreference
import site.timemachine.dictation.ui.model.CreateTaskConfig
import site.timemachine.dictation.ui.model.SubjectContract
import site.timemachine.dictation.ui.model.SubjectViewItem
import site.timemachine.dictation.ui.model.TableType

class SubjectSelectionFragment : BaseFragment(), SubjectContract {
    private val viewModel by viewModels<SubjectSelectionViewModel>()

    /**
     * Created lazily with this fragment as its SubjectContract, so item taps arrive at
     * onSubjectClick.
     */
    private val adapter: SubjectSelectionAdapter by lazy {
        SubjectSelectionAdapter(this)
    }

    private lateinit var binding: FragmentSubjectSelectionBinding
    /**
     * Keyed by subject id and kept for the life of the fragment instance, not the view. Because
     * putAll overwrites existing keys, a reload after the view is rebuilt replaces in-memory
     * entries with the stored ones.
     */
    private val createTaskConfigs: MutableMap<Int, CreateTaskConfig> = mutableMapOf()

    override fun setupBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_subject_selection,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.navController = findNavController()
        // Only adapter position 0 gets a top offset. Every other item keeps the offsets left by
        // the superclass call.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Extra top margin for the first item only
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top =
                        resources.getDimensionPixelSize(R.dimen.common_margin_vertical)
                }
            }
        })
        binding.recyclerView.adapter = adapter

        // If sharedPreference() gives null, nothing is loaded and the map keeps its current
        // entries.
        sharedPreference()?.also { pref ->
            createTaskConfigs.putAll(CreateTaskConfig.loadConfigs(pref))
        }
        return binding
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        viewModel.subjectListLiveData.observe(viewLifecycleOwner) { item ->
            if (item.isSuccess) {
                // A failed Result is ignored, so the list keeps whatever it last showed.
                adapter.listDiffer.submitList(item.getOrNull())
            }
        }
    }

    override fun onSubjectClick(subject: SubjectViewItem) {
        // Ids not matched below do nothing.
        when (subject.id) {
            1, 2 -> {
                // The first tap for an id stores a default config whose lastBookId is -1, which
                // leads to book selection below.
                val lastConfig = createTaskConfigs.getOrPut(subject.id) {
                    CreateTaskConfig(
                        subject.subject,
                        -1,
                        listOf(TableType.Unknown),
                    )
                }
                // The map is saved before navigating, including any entry just created.
                sharedPreference()?.also { pref ->
                    CreateTaskConfig.saveConfigs(pref, createTaskConfigs)
                }
                // Any lastBookId of zero or below counts as no earlier book. For example, a stored
                // 12 goes straight to task creation with book 12, while the default -1 goes to
                // book selection with the subject id.
                if (lastConfig.lastBookId <= 0) {
                    navigateDefault(
                        findNavController(),
                        SubjectSelectionFragmentDirections.actionSubjectSelectionFragmentToBookSelectionFragment(subject.id)
                    )
                } else {
                    navigateDefault(
                        findNavController(),
                        SubjectSelectionFragmentDirections.actionSubjectSelectionFragmentToCreateTaskFragment(
                            lastConfig.lastBookId
                        )
                    )
                }
            }

            36 -> {
                navigateDefault(
                    findNavController(),
                    SubjectSelectionFragmentDirections.actionSubjectSelectionFragmentToCreateCustomTaskFragment()
                )
            }

            // Both ids pass subjectId 1. Id 38 passes errorCount 1 and id 39 passes errorCount 0.
            38, 39 -> {
                navigateDefault(
                    findNavController(),
                    if (subject.id == 38) {
                        SubjectSelectionFragmentDirections.actionSubjectSelectionFragmentToErrorWordListFragment(
                            1,
                            1
                        )
                    } else {
                        SubjectSelectionFragmentDirections.actionSubjectSelectionFragmentToErrorWordListFragment(
                            1,
                            0
                        )
                    }
                )
            }

            // Same pattern with subjectId 2: id 40 passes errorCount 1 and id 41 passes errorCount
            // 0.
            40, 41 -> {
                navigateDefault(
                    findNavController(),
                    if (subject.id == 40) {
                        SubjectSelectionFragmentDirections.actionSubjectSelectionFragmentToErrorWordListFragment(
                            2,
                            1
                        )
                    } else {
                        SubjectSelectionFragmentDirections.actionSubjectSelectionFragmentToErrorWordListFragment(
                            2,
                            0
                        )
                    }
                )
            }
        }
    }
}
