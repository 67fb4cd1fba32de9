/*
 * Shows a task result as a list of exactly three rows: the task's words, a photo row and a
 * feedback row. setTask loads the task, its error words and the starting photo state, and
 * updatePhotoStatus replaces only the photo state. Both rebuild the whole list in differList and
 * submit it to listDiffer. Until setTask is called the list is empty. The words row gets the
 * shared errors list and the contract when it is created, and each row is bound according to its
 * holder class.
 */
package site.timemachine.dictation.ui.task.result

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.findNavController
import com.airbnb.lottie.LottieAnimationView
import site.timemachine.dictation.R
import site.timemachine.dictation.api.model.WordItem
import site.timemachine.dictation.databinding.ItemTaskResultGroupBinding
import site.timemachine.dictation.databinding.ItemTaskResultPhotoBinding
import site.timemachine.dictation.ui.base.AdapterViewType
import site.timemachine.dictation.ui.base.BaseAdapter
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.base.RecyclerViewItem
import site.timemachine.dictation.ui.base.layoutInflater
import site.timemachine.dictation.ui.base.navigateDefault
import site.timemachine.dictation.ui.browser.BrowserFragmentDirections
import site.timemachine.dictation.ui.model.TaskViewItem
import site.timemachine.dictation.ui.model.WordLikeItem

class TaskResultAdapter(private val contract: Contract) : BaseAdapter() {

    interface Contract {

        /**
         * The body is empty, so implementers may leave word playback out.
         */
        fun playWord(word: WordLikeItem, animator: LottieAnimationView) {}

        fun takePhoto()

        fun viewPhoto(uri: Uri)

        /**
         * The photo row passes true when progress is below 1 or the upload failed, so a failed
         * upload also reports true.
         */
        fun onPhotoAction(isUploading: Boolean)

        fun retryUpload()
    }

    private var currentTask: TaskViewItem? = null

    /**
     * Words the user marked wrong, shared with the words row so that its marks outlive its views.
     */
    val errors = mutableListOf<WordItem>()

    /**
     * Uri.EMPTY makes the photo row show its placeholder, and tapping it calls takePhoto.
     */
    private var photoData: TaskPhotoViewItem = TaskPhotoViewItem(false, 1.0f, Uri.EMPTY)

    fun setTask(task: TaskViewItem) {
        currentTask = task
        // The list is cleared and refilled in place, not replaced, because the words holder keeps
        // a reference to this same list object.
        errors.clear()
        // A null errorWords leaves the list empty.
        errors.addAll(task.response.errorWords ?: emptyList())
        // A blank imageUrl means no photo yet. Progress 1.0 marks a photo that is already stored
        // as complete.
        photoData = if (task.imageUrl.isNotBlank()) {
            TaskPhotoViewItem(false, 1.0f, Uri.parse(task.imageUrl))
        } else {
            TaskPhotoViewItem(false, 1.0f, Uri.EMPTY)
        }
        differList()
    }

    /**
     * The task and the errors list stay as they are. Only the photo row's data changes.
     */
    fun updatePhotoStatus(photoStatus: TaskPhotoViewItem) {
        photoData = photoStatus
        differList()
    }

    private fun differList() {
        val list = mutableListOf<RecyclerViewItem>()
        // With no task yet, an empty list is submitted and nothing else is built.
        val task = currentTask ?: return listDiffer.submitList(emptyList())
        list.add(task)
        list.add(photoData)
        list.add(Feedback())
        // The positions are fixed: 0 is the words, 1 is the photo and 2 is the feedback.
        listDiffer.submitList(list)
    }

    private data class Feedback(
        val id: Int = -2
    ) : RecyclerViewItem {
        override fun uniqueId() = id
        override fun type() = AdapterViewType.TYPE_FEEDBACK
    }

    /**
     * These view types must agree with the type() of the items, because
     * onBindViewHolder casts each item by its holder class.
     */
    override fun createBindingHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = parent.layoutInflater()
        return when (viewType) {
            // The words holder gets the parent's width as measured at creation time, plus the
            // shared errors list.
            AdapterViewType.TYPE_TASK -> TaskResultWordsViewHolder(
                DataBindingUtil.inflate<ItemTaskResultGroupBinding>(
                    inflater,
                    R.layout.item_task_result_group,
                    parent,
                    false
                ),
                parent.measuredWidth,
                contract,
                errors
            )
            AdapterViewType.TYPE_PHOTO -> TaskResultPhotoViewHolder(
                DataBindingUtil.inflate<ItemTaskResultPhotoBinding>(
                    inflater,
                    R.layout.item_task_result_photo,
                    parent,
                    false
                ),
                contract
            )
            AdapterViewType.TYPE_FEEDBACK -> BindingViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(
                    inflater,
                    R.layout.item_task_result_feedback,
                    parent,
                    false
                )
            )
            else -> super.createBindingHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        when (holder) {
            is TaskResultWordsViewHolder -> {
                // This cast holds because only TaskViewItem reports TYPE_TASK.
                holder.bind(getItem(position) as TaskViewItem)
            }
            is TaskResultPhotoViewHolder -> {
                holder.bind(getItem(position) as TaskPhotoViewItem)
            }
            else -> {
                // The feedback row opens the browser screen on a fixed web page. The click
                // listener is set again on every bind.
                holder.itemView.findViewById<View>(R.id.feedback)?.setOnClickListener {
                    it.findNavController()
                        .navigateDefault(
                            BrowserFragmentDirections.actionGlobalBrowserFragment(
                                "https://wj.qq.com/s2/8936900/73d8"
                            )
                        )
                }
            }
        }
    }

    /**
     * progress below 1 or isFailed set means the upload is unfinished. An empty uri means there is
     * no photo.
     */
    data class TaskPhotoViewItem(
        val isFailed: Boolean,
        val progress: Float,
        val uri: Uri
    ) : RecyclerViewItem {
        /**
         * The id is a constant because the list holds only one photo row.
         */
        override fun uniqueId(): Int = -2

        override fun type() = AdapterViewType.TYPE_PHOTO
    }
}
