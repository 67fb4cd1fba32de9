/*
 * Lists the book versions of a grade so the user can pick one. setupBinding inflates the layout
 * and gives the binding the view lifecycle owner and the nav controller. It then attaches the
 * adapter and fills it from the navigation arguments. init does nothing.
 */
package site.timemachine.dictation.ui.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import site.timemachine.dictation.R
import site.timemachine.dictation.api.model.BookItem
import site.timemachine.dictation.databinding.FragmentBookVersionSelectionBinding
import site.timemachine.dictation.ui.base.BaseFragment
import site.timemachine.dictation.ui.model.BookViewItem

class BookVersionSelectionFragment : BaseFragment() {
    private lateinit var binding: FragmentBookVersionSelectionBinding
    private val args by navArgs<BookVersionSelectionFragmentArgs>()
    private val adapter by lazy { BookVersionSelectionAdapter() }

    override fun setupBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        binding = DataBindingUtil.inflate<FragmentBookVersionSelectionBinding>(
            inflater,
            R.layout.fragment_book_version_selection,
            container,
            false
        )
            .apply {
                this.lifecycleOwner = viewLifecycleOwner
                this.navController = findNavController()
            }

        binding.recyclerView.adapter = adapter

        // The adapter reads only the id of this item, comparing it with each row's id to mark the
        // current row. It is set before setData, so rows bound from the submitted list already see
        // it.
        adapter.currentBook = BookViewItem(BookItem(id = args.selectedId))
        adapter.setData(args.grade.booksByVolume(args.grade.selectVolume))

        return binding
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
    }
}
