/*
 * Lists the user's custom lessons so they can be selected, edited, deleted or previewed by playing
 * single words, and then turns the selected lessons into a task. The view model holds the lesson
 * list, the selection and playback. The fragment mirrors the selection into the action button's
 * enabled state after every toggle. The lesson editor returns its result as a JSON string under
 * "base_result" in the saved state handle, and that result is decoded into the view model.
 * Creating a task goes through a completion dialog, whose result runs createTask and then
 * navigates to either dictation or main.
 */
package site.timemachine.dictation.ui.task.custom

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import site.timemachine.dictation.R
import site.timemachine.dictation.api.model.CustomLessonItem
import site.timemachine.dictation.core.analytics.Analytics
import site.timemachine.dictation.core.api.handleSelf
import site.timemachine.dictation.core.api.toApiError
import site.timemachine.dictation.databinding.FragmentCreateCustomTaskBinding
import site.timemachine.dictation.ui.base.BaseConfirmDialog
import site.timemachine.dictation.ui.base.BaseFragment
import site.timemachine.dictation.ui.base.navigateDefault
import site.timemachine.dictation.ui.dictation.DictationFragmentDirections
import site.timemachine.dictation.ui.helper.RVLoadMoreListener
import site.timemachine.dictation.ui.main.MainFragmentDirections
import site.timemachine.dictation.ui.model.CustomLessonViewItem
import site.timemachine.dictation.ui.model.CustomWordViewItem
import site.timemachine.dictation.ui.model.LessonLikeItem
import site.timemachine.dictation.ui.model.TaskViewItem
import site.timemachine.dictation.ui.task.create.CreateTaskCompleteDialog

class CreateCustomTaskFragment : BaseFragment(), CustomLessonViewItem.Contract {
    private lateinit var binding: FragmentCreateCustomTaskBinding
    private val viewModel: CreateCustomTaskViewModel by viewModels()
    override fun setupBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        // This assignment must happen before any callback touches binding, because binding is
        // lateinit and onLessonClicked reads it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_create_custom_task,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.navController = findNavController()
        // Passing null opens the editor with nothing filled in, while onEditLesson passes the
        // lesson as JSON.
        binding.newLesson.setOnClickListener {
            navigateDefault(
                findNavController(),
                CustomLessonEditorFragmentDirections.actionGlobalCustomLessonEditorFragment(null)
            )
        }
        // The adapter is lazy, so this first access creates it with this fragment as its contract.
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(
            RVLoadMoreListener {
                viewModel.loadMore()
            }
        )
        // The button's state is read from the view model rather than assumed false, because
        // viewModels() state outlives view recreation and a selection may already exist.
        binding.actionBar.action.isEnabled = viewModel.selectedLessonList.isNotEmpty()
        binding.actionBar.action.setOnClickListener {
            CreateTaskCompleteDialog()
                .apply {
                    resultListener = CreateTaskCompleteDialog.ResultListener { order, playStyle, startDictation ->
                        this@CreateCustomTaskFragment.lifecycleScope.launchWhenResumed {
                            viewModel.createTask(order, playStyle)?.let {
                                // If startDictation is true, dictation opens on the new task's id;
                                // otherwise the app returns to the main screen.
                                if (startDictation) {
                                    navigateDefault(
                                        this@CreateCustomTaskFragment.findNavController(),
                                        DictationFragmentDirections.actionGlobalDictationFragment(
                                            it.id
                                        )
                                    )
                                } else {
                                    this@CreateCustomTaskFragment.findNavController()
                                        .navigate(MainFragmentDirections.actionGlobalMainFragment())
                                }
                            }
                        }
                    }
                }
                .show(childFragmentManager, "complete")

            // Playback stops as soon as the dialog is requested, so previewed word audio does not
            // keep playing behind it.
            viewModel.stopPlaying()
        }
        return binding
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        // observe editor result
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String>("base_result")
            ?.observe(viewLifecycleOwner) {
                // The editor result is a JSON CustomLessonItem, and decodeFromString throws if the
                // string does not match that shape.
                val lesson = Json.decodeFromString<CustomLessonItem>(it)
                viewModel.updateLesson(CustomLessonViewItem(lesson))
                // Removing the key stops LiveData from delivering the same result again when the
                // observer re-attaches after view recreation, which would apply the lesson twice.
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<String>("base_result")
            }
        // lesson list observe
        viewModel.lessonList.observe(viewLifecycleOwner) {
            // lessonList carries a Result: on success the adapter's data is replaced, and on
            // failure the exception becomes an API error handled with this context.
            it.onSuccess { lessonList ->
                adapter.setData(lessonList)
            }

            it.exceptionOrNull()?.run {
                toApiError().handleSelf(context)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping playback here keeps word audio from continuing once the fragment is no longer
        // visible.
        viewModel.stopPlaying()
    }

    private val adapter by lazy { CreateCustomTaskAdapter(this) }
    override fun onLessonClicked(lesson: LessonLikeItem) {
        // Only custom lessons can be selected; any other LessonLikeItem is ignored.
        if (lesson !is CustomLessonViewItem) return
        viewModel.changeLessonSelectState(lesson)
        binding.actionBar.action.isEnabled = viewModel.selectedLessonList.isNotEmpty()
    }

    override fun onEditLesson(lesson: LessonLikeItem) {
        if (lesson !is CustomLessonViewItem) return
        navigateDefault(
            findNavController(),
            CustomLessonEditorFragmentDirections.actionGlobalCustomLessonEditorFragment(
                Json.encodeToString(lesson.response)
            )
        )
        // The analytics event is logged with no parameters after navigation has been requested.
        Analytics.with(requireContext()).onEvent(Analytics.ACTION_EDIT_CUSTOM_LESSON, emptyList())
    }

    override fun onDeleteLesson(lesson: LessonLikeItem) {
        BaseConfirmDialog().apply {
            message = this@CreateCustomTaskFragment.getString(R.string.task_list_item_delete_confirm)
            // Only the positive button deletes, but any button dismisses the dialog.
            clickListener = DialogInterface.OnClickListener { dialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.deleteLesson(lesson as CustomLessonViewItem)
                }
                dialog.dismiss()
            }
        }.show(childFragmentManager, "delete")
    }

    override fun playCustomWord(word: CustomWordViewItem, animator: LottieAnimationView) {
        // The lambda passed to playWord cancels the animation and rewinds it to progress 0, so the
        // icon returns to its first frame.
        viewModel.playWord(word) {
            animator.cancelAnimation()
            animator.progress = 0F
        }
        animator.playAnimation()
    }
}
