/*
 * Lets the user pick a textbook for the subject given by the navigation argument id, in a
 * three-column grid of grade volumes and books. The view model supplies the grade list and the
 * selected book as LiveData, and the fragment passes both to the adapter, which reports taps back
 * through its Contract callbacks. Each subject's CreateTaskConfig in shared preferences gives the
 * book to preselect. Confirming writes the chosen book back into that config and opens task
 * creation.
 */
package site.timemachine.dictation.ui.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager

import com.orhanobut.logger.Logger

import site.timemachine.dictation.R
import site.timemachine.dictation.api.model.GradeItem
import site.timemachine.dictation.core.analytics.Analytics
import site.timemachine.dictation.core.api.handleSelf
import site.timemachine.dictation.core.api.toApiError
import site.timemachine.dictation.databinding.FragmentBookSelectionBinding
import site.timemachine.dictation.ui.base.AdapterViewType
import site.timemachine.dictation.ui.base.BaseFragment
import site.timemachine.dictation.ui.base.navigateDefault
import site.timemachine.dictation.ui.base.sharedPreference
import site.timemachine.dictation.ui.model.BookViewItem
import site.timemachine.dictation.ui.model.CreateTaskConfig
import site.timemachine.dictation.ui.model.GradeViewItem

class BookSelectionFragment : BaseFragment(), BookSelectionAdapter.Contract {
    /**
     * The factory lambda runs only when the view model is first accessed, once arguments are
     * available, so reading args declared below is fine.
     */
    private val viewModel by viewModels<BookSelectionViewModel> {
        BookSelectionViewModel.Factory(args.id)
    }
    private val args by navArgs<BookSelectionFragmentArgs>()

    private val adapter by lazy { BookSelectionAdapter(this) }
    private lateinit var binding: FragmentBookSelectionBinding
    /**
     * This field outlives view recreation while the fragment instance is kept. The saved book is
     * therefore preselected with the true flag only after the first successful grade load, not
     * each time a re-attached observer receives the cached value.
     */
    private var isInit = true

    override fun setupBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ViewDataBinding {
        binding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_book_selection, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.navController = findNavController()

        val manager = GridLayoutManager(context, 3)
            .apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // a book takes the full row, the others one column
                        return if (adapter.getItemViewType(position) == AdapterViewType.TYPE_BOOK) 3 else 1
                    }
                }
            }
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        // Restores the enabled state when the view is rebuilt while the view model already holds a
        // selection; otherwise the button stays disabled until a book or volume is chosen.
        binding.actionBar.action.isEnabled = viewModel.selectedBookLiveData.value != null
        binding.actionBar.action.setOnClickListener {
            viewModel.selectedBookLiveData.value?.let { item ->
                val preference = it.context.sharedPreference()
                val configs = CreateTaskConfig.loadConfigs(preference)
                val mutableConfigs = configs.toMutableMap()
                val config = mutableConfigs[viewModel.subjectId]
                // With no saved config for this subject, nothing is stored and only a warning is
                // logged, but the navigation below still happens.
                if (config == null) {
                    Logger.w("config not found")
                } else {
                    mutableConfigs[viewModel.subjectId] = config.copy(lastBookId = item.id)
                    CreateTaskConfig.saveConfigs(preference, mutableConfigs)
                }
                val directions =
                    BookSelectionFragmentDirections.actionBookSelectionFragmentToCreateTaskFragment(
                        item.id
                    )
                findNavController().navigateDefault(directions)
            }
        }
        return binding
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        viewModel.gradeViewLiveData.observe(viewLifecycleOwner) { result ->
            result.exceptionOrNull()?.let { it.toApiError().handleSelf(context) }
            // map is used only for its side effects on success; a failed result skips this block
            // after its error was handled above.
            result.map {
                adapter.setGradeList(it)
                binding.toolbar.title = getString(R.string.book_selection_page_title, it.firstOrNull()?.subjectName)
                if (isInit) {
                    sharedPreference()?.let { pref -> // load default book
                        val configs = CreateTaskConfig.loadConfigs(pref)
                        val config = configs[args.id]
                        if (config != null) {
                            viewModel.selectBookById(config.lastBookId, true)
                        }
                    }
                    isInit = false
                }
            }
        }
        viewModel.selectedBookLiveData.observe(viewLifecycleOwner) {
            // Each new selection is pushed to the adapter and logged as a book-selection analytics
            // event carrying the book id.
            adapter.currentBook = it
            context?.let { context ->
                Analytics.with(context).onEvent(Analytics.ACTION_SELECT_BOOK, listOf(Analytics.KEY_BOOK_ID to it.id.toString()))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so any saved book is reselected with the false flag and the action
        // enabled each time, besides the one-time selection in init.
        sharedPreference()?.let { pref -> // load default book
            val configs = CreateTaskConfig.loadConfigs(pref)
            val config = configs[args.id]
            if (config != null) {
                viewModel.selectBookById(config.lastBookId, false)
                binding.actionBar.action.isEnabled = true
            }
        }
    }

    override fun onVolumeSelected(grade: GradeViewItem) {
        viewModel.selectGradeVolume(grade)
        binding.actionBar.action.isEnabled = true
        context?.let { context ->
            Analytics.with(context).onEvent(
                Analytics.ACTION_SELECT_GRADE,
                listOf(
                    Analytics.KEY_GRADE_ID to grade.grade.id.toString(),
                    Analytics.KEY_VOLUME to grade.selectVolume.displayName
                )
            )
        }
    }

    override fun onChangeBook(currentBook: BookViewItem) {
        val navController = findNavController()
        val directions =
            BookSelectionFragmentDirections.actionBookSelectionFragmentToBookVersionSelectionFragment(
                viewModel.selectedGrade() ?: GradeViewItem(GradeItem(), emptyList()),
                viewModel.selectedBookLiveData.value?.id ?: -1
            )
        navController.navigateDefault(directions)
    }
}
