/*
 * Binds the photo row from a TaskPhotoViewItem. An empty URI shows a placeholder that starts
 * taking a photo. Any other URI is loaded through Glide, center-cropped with 5dp rounded corners,
 * and tapping it opens the photo. The action button and the mask report the upload state to the
 * adapter's contract.
 */
package site.timemachine.dictation.ui.task.result

import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import site.timemachine.dictation.R
import site.timemachine.dictation.databinding.ItemTaskResultPhotoBinding
import site.timemachine.dictation.ui.base.BindingViewHolder
import site.timemachine.dictation.ui.base.dpToPx
import site.timemachine.dictation.ui.base.thumbnailUrl

class TaskResultPhotoViewHolder(
    override val binding: ItemTaskResultPhotoBinding,
    private val contract: TaskResultAdapter.Contract
) : BindingViewHolder(binding) {

    /**
     * Each click listener is set or cleared on every bind, because a recycled holder must not keep
     * handlers from the item it showed before.
     */
    fun bind(data: TaskResultAdapter.TaskPhotoViewItem) {
        binding.data = data
        if (data.uri == Uri.EMPTY) {
            // A load still running from an earlier bind is cancelled, so it cannot replace this.
            Glide.with(itemView).clear(binding.taskPhoto)
            binding.taskPhoto.setImageResource(R.drawable.bg_task_result_photo)
            binding.taskPhoto.setOnClickListener {
                contract.takePhoto()
            }
        } else {
            // The "http" prefix also matches https. Web addresses are loaded as a 512 thumbnail,
            // and any other scheme loads the URI directly.
            if (data.uri.scheme?.startsWith("http") == true) {
                Glide.with(itemView)
                    .asBitmap()
                    .load(data.uri.toString().thumbnailUrl(512))
                    .transform(CenterCrop(), RoundedCorners(itemView.context.dpToPx(5f)))
                    .placeholder(R.drawable.place_holder_corner_image)
                    .into(binding.taskPhoto)
            } else {
                Glide.with(itemView)
                    .asBitmap()
                    .load(data.uri)
                    .transform(CenterCrop(), RoundedCorners(itemView.context.dpToPx(5f)))
                    .placeholder(R.drawable.place_holder_corner_image)
                    .into(binding.taskPhoto)
            }
            binding.taskPhoto.setOnClickListener {
                contract.viewPhoto(data.uri)
            }
        }
        binding.action.setOnClickListener {
            // For example, progress 0.4 that has not failed sends true, while progress 1.0 that
            // has not failed sends false.
            contract.onPhotoAction(data.progress < 1 || data.isFailed)
        }
        if (data.isFailed) {
            binding.photoMask.setOnClickListener {
                contract.retryUpload()
            }
        } else {
            // Clearing the listener stops a row that was recycled from a failed upload from still
            // retrying.
            binding.photoMask.setOnClickListener(null)
        }
    }
}
